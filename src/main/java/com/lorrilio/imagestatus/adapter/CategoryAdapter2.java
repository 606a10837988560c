/*
 * Shows categories, each with its name in a custom font and an image that Glide loads from the
 * category's URL. The adapter keeps the caller's list and reads it on every bind, count and click.
 * A tap plays a sound. When the host is a DashboardActivity, the tap also writes the chosen id and
 * name into that activity's fields, may show an interstitial, and then asks the activity to filter
 * by that category.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lorrilio.imagestatus.design.DashboardActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Category;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class CategoryAdapter2 extends RecyclerView.Adapter<CategoryAdapter2.CategoryViewHolder> {

    private ArrayList<Category> categories;
    private Activity activity;
    private Typeface typeface;

    public CategoryAdapter2(ArrayList<Category> categories, Activity activity) {
        this.categories = categories;
        this.activity = activity;
        // Stable ids come from getItemId, which returns the position itself. An item's id is
        // therefore its current index, not anything stored in the Category.
        setHasStableIds(true);
        // The typeface is created once here and shared by every view holder, which reads this
        // field in its constructor.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "fonts/choco-cookie.ttf");
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_status_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryViewHolder holder, final int position) {
        holder.titleText.setText(categories.get(position).getName());
        // The memory cache is skipped, but the disk cache keeps both the source data and the
        // transformed image. A rebind of the same URL is therefore served from disk.
        Glide.with(activity).load(categories.get(position).getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(holder.imageView);
        // The listener gets the holder rather than the bound position, so the category is looked
        // up again at click time.
        holder.cardLayout.setOnClickListener(v -> onCategoryClick(holder, v));

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Hosts other than DashboardActivity get only the tap sound.
     */
    private void onCategoryClick(CategoryViewHolder holder, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);

        // The id becomes a string by concatenating it with "", so id 7 is stored as "7". The
        // position is read from the holder at click time, so it matches the list as it is now.
        if (activity instanceof DashboardActivity) {

            ((DashboardActivity) activity).categoryId = categories.get(holder.getAdapterPosition()).getId() + "";
            ((DashboardActivity) activity).selectedTag = categories.get(holder.getAdapterPosition()).getName();
            // The interstitial is requested only when ads are not removed, but filterByCategory
            // runs right after in both cases.
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                ((DashboardActivity) activity).showInterstitialThenOpen();
            }
            ((DashboardActivity) activity).filterByCategory(categories.get(holder.getAdapterPosition()).getId() + "", categories.get(holder.getAdapterPosition()).getName());
        }
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        ImageView imageView;
        LinearLayout cardLayout;

        CategoryViewHolder(View itemView) {
            super(itemView);

            // These lookups run once per holder, and binds only change the text, the image and the
            // listener.
            cardLayout = itemView.findViewById(R.id.cv_category);
            imageView = itemView.findViewById(R.id.iv_category_image);
            titleText = itemView.findViewById(R.id.tv_category_title);
            titleText.setTypeface(typeface);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives every row its own type. RecyclerView then
        // reuses a holder only for the same position it was created for.
        return position;
    }
}
