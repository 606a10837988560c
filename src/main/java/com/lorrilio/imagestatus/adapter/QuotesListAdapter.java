/*
 * Shows quote images, sizing each image view with a ConstraintSet dimension ratio built from its
 * ImageRef's height and width, and loading it through Glide with both caches off. A tap hands the
 * row position to the host, which reacts only if it is CreatedQuotesActivity or
 * DownloadedActivity; each stores scrollPos and pendingAction "QuoteList" before calling its own
 * ad method.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.imagestatus.databinding.QuotesItemBaseBinding;
import com.lorrilio.imagestatus.design.CreatedQuotesActivity;
import com.lorrilio.imagestatus.design.DownloadedActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ImageRef;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class QuotesListAdapter extends RecyclerView.Adapter<QuotesListAdapter.QuoteViewHolder> {

    private ArrayList<ImageRef> items;
    private Activity activity;

    public QuotesListAdapter(ArrayList<ImageRef> values, Activity context) {
        this.items = values;
        this.activity = context;
    }

    @Override
    public QuotesListAdapter.QuoteViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        QuotesItemBaseBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_quotes_list, viewGroup, false);
        return new QuotesListAdapter.QuoteViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(QuotesListAdapter.QuoteViewHolder categoriesViewHolder, int i) {
        // A fresh ConstraintSet clones the row's current constraints, so only the image's ratio
        // changes. Example: height 800 and width 600 give the string "800:600", height first.
        ConstraintSet constraints = new ConstraintSet();
        constraints.clone(categoriesViewHolder.binding.quotesList);
        constraints.setDimensionRatio(categoriesViewHolder.binding.quotesImage.getId(),
                items.get(i).getHeight() + ":" + items.get(i).getWidth());
        constraints.applyTo(categoriesViewHolder.binding.quotesList);

        // Caches are skipped, so each bind reads the image from its url again and shows its
        // current content.
        Glide.with(activity).load(items.get(i).getUrl())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(categoriesViewHolder.binding.quotesImage);

        // The listener is replaced on each bind so it captures the holder now showing this row.
        categoriesViewHolder.binding.rootCard.setOnClickListener(v -> {
            onQuoteClick(categoriesViewHolder, v);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Start Listeners

    /**
     * Open details page
     */
    private void onQuoteClick(QuotesListAdapter.QuoteViewHolder categoriesViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // scrollPos and pendingAction are set before the ad method runs; CreatedQuotesActivity
        // then calls showAdThenNavigate, DownloadedActivity calls showAdIfDue, and any other host
        // only plays the sound.
        if (activity instanceof CreatedQuotesActivity) {
            ((CreatedQuotesActivity) activity).scrollPos = categoriesViewHolder.getAdapterPosition();
            ((CreatedQuotesActivity) activity).pendingAction = "QuoteList";
            ((CreatedQuotesActivity) activity).showAdThenNavigate();
        } else if (activity instanceof DownloadedActivity) {
            ((DownloadedActivity) activity).scrollPos = categoriesViewHolder.getAdapterPosition();
            ((DownloadedActivity) activity).pendingAction = "QuoteList";
            ((DownloadedActivity) activity).showAdIfDue();
        }
    }

    // End Listeners

    /**
     * Local Class for view holder
     */
    class QuoteViewHolder extends RecyclerView.ViewHolder {
        QuotesItemBaseBinding binding;

        QuoteViewHolder(QuotesItemBaseBinding v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
