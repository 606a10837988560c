/*
 * Shows question and answer pairs as an accordion: each KeyValue's key goes to secondaryText and
 * its value to primaryText, which is visible only for the expanded row. At most one row is
 * expanded, tracked by expandedPosition, and a tap toggles it and rebinds every row. The Roboto
 * typeface is loaded once in the constructor and applied as each holder is created.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.QuoteCardBindingBase;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.KeyValue;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {

    private ArrayList<KeyValue> items;
    private android.app.Activity activity;
    private Typeface typeface;
    /**
     * -1 means no row is expanded, which is also the starting state.
     */
    private int expandedPosition = -1;

    public FaqAdapter(ArrayList<KeyValue> values, Activity context) {
        this.items = values;
        this.activity = context;
        // createFromAsset throws a RuntimeException if the font asset is missing, so a missing
        // file fails here at construction.
        this.typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "fonts/Roboto Regular.ttf");
    }

    @Override
    public FaqAdapter.FaqViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        QuoteCardBindingBase binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_faq, viewGroup, false);
        return new FaqAdapter.FaqViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FaqAdapter.FaqViewHolder faqViewHolder, int i) {
        faqViewHolder.binding.secondaryText.setText(items.get(i).getKey());
        faqViewHolder.binding.primaryText.setText(items.get(i).getValue());

        // Both branches set the answer's visibility and the arrow icon, so recycled holders drop
        // the state of their earlier row.
        if (expandedPosition == i) {
            faqViewHolder.binding.primaryText.setVisibility(View.VISIBLE);
            faqViewHolder.binding.imageView.setImageResource(R.drawable.ic_down);
        } else {
            faqViewHolder.binding.primaryText.setVisibility(View.GONE);
            faqViewHolder.binding.imageView.setImageResource(R.drawable.ic_right_arrow);
        }

        faqViewHolder.binding.actionsLayout.setOnClickListener(v -> {
            onToggleExpand(faqViewHolder, v);

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Start Listeners

    /**
     * Expands the tapped entry, or collapses it when it is already expanded
     *
     * @param v The view
     */
    private void onToggleExpand(FaqAdapter.FaqViewHolder faqViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Example: with row 3 expanded, tapping row 3 gives -1 and collapses everything; tapping
        // row 5 gives 5, and the rebind collapses row 3.
        expandedPosition = expandedPosition == faqViewHolder.getAdapterPosition() ? -1 : faqViewHolder.getAdapterPosition();
        // The whole list is rebound because the old and the new expanded rows both change.
        notifyDataSetChanged();
    }

    // End Listeners

    /**
     * Local Class for view holder
     */
    class FaqViewHolder extends RecyclerView.ViewHolder {
        QuoteCardBindingBase binding;

        FaqViewHolder(QuoteCardBindingBase v) {
            super(v.getRoot());
            binding = v;

            // Set once per holder because the typeface is the same for every row; a recycled
            // holder keeps it.
            binding.secondaryText.setTypeface(typeface);
            binding.primaryText.setTypeface(typeface);
        }
    }
}
