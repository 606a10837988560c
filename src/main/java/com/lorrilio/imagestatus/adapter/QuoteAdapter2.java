/*
 * Shows Quote images in a RecyclerView. Each cell is sized to the quote's width and height, tinted
 * from a 16-step color cycle, and filled from the quote's URL through Glide. Tapping a card stores
 * the tapped position and a pending action on the host, which is a DashboardActivity or a
 * LikedQuotesActivity, and then calls that host's ad method. Binding position 0 also records its
 * container width in itemWidth once it is laid out.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorrilio.imagestatus.design.DashboardActivity;
import com.lorrilio.imagestatus.design.LikedQuotesActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Quote;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QuoteAdapter2 extends RecyclerView.Adapter<QuoteAdapter2.QuoteHolder> {
    /**
     * Held by reference from the constructor; positions from the holders index straight into it.
     */
    private ArrayList<Quote> items;
    private Activity activity;
    /**
     * Pixel width of the container at position 0. It stays 0 until the posted runnable in
     * onBindViewHolder runs, and it is written again each time position 0 is bound.
     */
    int itemWidth = 0;

    // Background colors for the item containers, picked by position
    private static final List<Integer> BACKGROUND_COLORS = Arrays.asList(
            -13730510, -15374912, -11652050, -6382300,
            -11171025, -13154481, -16615491, -4246004, -12245088, -16743537, -9823334, -5434281, -14142061, -3790808,
            -16750244, -16777216, -1
    );


    /**
     * Looks up the card, image and container by id once per inflated row, so binding does not
     * search the view tree again.
     */
    class QuoteHolder extends RecyclerView.ViewHolder {
        CardView card;
        ImageView image;
        ConstraintLayout container;

        QuoteHolder(View itemView) {
            super(itemView);
            card = itemView.findViewById(R.id.cv_quotes_list);
            image = itemView.findViewById(R.id.iv_quotes_list);
            container = itemView.findViewById(R.id.rl_quotes_list);
        }
    }


    public QuoteAdapter2(ArrayList<Quote> items, Activity activity) {
        this.items = items;
        this.activity = activity;
        int halfScreenWidth = activity.getResources().getDisplayMetrics().widthPixels / 2;
    }

    /**
     * Every row inflates the same layout whatever the view type.
     */
    @Override
    public QuoteHolder onCreateViewHolder(ViewGroup p, int vt) {
        View v = LayoutInflater.from(activity)
                .inflate(R.layout.row_layout_quotes_list, p, false);

        return new QuoteHolder(v);
    }


    @Override
    public void onBindViewHolder(QuoteHolder holder, int p) {
        int position = p;

        ConstraintSet set = new ConstraintSet();
        set.clone(holder.container);
        // For example, width 720 and height 1280 give "720:1280", so the image keeps that shape at
        // the container's width.
        String ratio = items.get(position).getWidth() + ":" + items.get(position).getHeight();
        set.setDimensionRatio(holder.image.getId(), ratio);
        set.applyTo(holder.container);

        // Posted to the view's queue so the width is read after this binding pass rather than
        // during it, when it can still be 0.
        if (p == 0) {
            holder.container.post(new Runnable() {
                @Override
                public void run() {
                    itemWidth = holder.container.getWidth();
                    Log.e("width ", "" + itemWidth);
                }
            });
        }

        // Same cycle as the other adapter: remainder 0 takes entry 0 and a remainder k from 1 to
        // 15 takes entry 16 - k, so position 18 (remainder 2) gets entry 14.
        switch (position % 16) {

            case 0:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(0));
                break;


            case 1:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(15));
                break;

            case 2:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(14));
                break;

            case 3:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(13));
                break;

            case 4:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(12));
                break;

            case 5:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(11));
                break;


            case 6:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(10));
                break;

            case 7:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(9));
                break;

            case 8:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(8));
                break;

            case 9:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(7));
                break;

            case 10:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(6));
                break;

            case 11:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(5));
                break;

            case 12:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(4));
                break;


            case 13:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(3));
                break;


            case 14:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(2));
                break;

            case 15:
                holder.container.setBackgroundColor(BACKGROUND_COLORS.get(1));
                break;


        }
        // Disk caching keeps both source and transformed data while the memory cache is skipped,
        // so rebinding reads from disk. Corners are rounded by 10 px.
        com.bumptech.glide.Glide.with(activity)
                .load(items.get(position).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .transform(new RoundedCorners(10))
                .into(holder.image);

        holder.card.setOnClickListener(b -> {
            onQuoteClick(holder,b);
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Plays the tap sound in every case. For a DashboardActivity or a LikedQuotesActivity host, it
     * first sets the host's pending action to "QuoteList" and its scroll position to this holder's
     * current position, then calls the host's ad method. Any other host gets only the sound.
     */
    private void onQuoteClick(QuoteHolder holder,View view) {
        AppUtils.playSound(activity, R.raw.button_tap);

        if (activity instanceof DashboardActivity) {
            ((DashboardActivity) activity).pendingAction = "QuoteList";
            ((DashboardActivity) activity).scrollPosition =holder.getAdapterPosition();
            ((DashboardActivity) activity).showInterstitialThenOpen();
        }else if (activity instanceof LikedQuotesActivity){
            ((LikedQuotesActivity) activity).scrollPos =holder.getAdapterPosition();
            ((LikedQuotesActivity) activity).pendingAction ="QuoteList";
            ((LikedQuotesActivity) activity).showAdThenContinue();

        }

    }


}
