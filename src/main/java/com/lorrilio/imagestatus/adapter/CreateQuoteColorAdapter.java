/*
 * Shows text color swatches for CreateQuoteActivity and keeps the chosen position in that
 * activity's static defaultSelection. A tap only stores the new position and rebinds every row;
 * binding the selected row is what applies the color, through the activity's applyTextColor2. So
 * the text color changes only when the selected row is actually bound, and the host must be a
 * CreateQuoteActivity or the cast in onBindViewHolder throws ClassCastException.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.BaseColorPaletteBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.IntBox;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows the text color swatches
 */
public class CreateQuoteColorAdapter extends RecyclerView.Adapter<CreateQuoteColorAdapter.CreateQuoteColorViewHolder> {

    private ArrayList<IntBox> items;
    private Activity activity;
    /**
     * values is kept by reference and read on every bind and count, so changes to it show only
     * after a notify call.
     */
    public CreateQuoteColorAdapter(ArrayList<IntBox> values, Activity context) {
        this.items = values;
        this.activity = context;
    }

    @Override
    public CreateQuoteColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseColorPaletteBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_color_palates, viewGroup, false);
        return new CreateQuoteColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CreateQuoteColorViewHolder swatchViewHolder, int i) {
        swatchViewHolder.binding.colorImage.setBackgroundColor(items.get(i).getValue());

        // Show the selected color
        if (CreateQuoteActivity.defaultSelection == i) {
            // Visibility is set in both branches so a recycled holder drops a mark left from
            // another position; only position 1 uses the black mark.
            swatchViewHolder.binding.selectedImage.setVisibility(View.VISIBLE);
            if (i == 1) {
                swatchViewHolder.binding.selectedImage.setImageResource(R.drawable.ic_right_black);
            } else {
                swatchViewHolder.binding.selectedImage.setImageResource(R.drawable.ic_right_white);
            }
            ((CreateQuoteActivity) activity).
                    applyTextColor2(items.get(swatchViewHolder.getAdapterPosition()).getValue());
        } else {
            swatchViewHolder.binding.selectedImage.setVisibility(View.GONE);
        }
        swatchViewHolder.binding.rootCard.setOnClickListener(v -> {

            // User pressed a color swatch
            onSwatchClick(swatchViewHolder, v);

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Start Listeners

    /**
     * User pressed a color swatch. Marks it as selected and rebinds the list
     */
    private void onSwatchClick(CreateQuoteColorAdapter.CreateQuoteColorViewHolder swatchViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);

        // No color is applied here: notifyDataSetChanged rebinds the rows, and the bind of the new
        // selected row passes its color to applyTextColor2. Example: tapping row 4 sets
        // defaultSelection to 4, and row 4's rebind sends items.get(4).getValue() to the activity.
        CreateQuoteActivity.defaultSelection = swatchViewHolder.getAdapterPosition();
        notifyDataSetChanged();
    }

    // End Listeners

    /**
     * Local Class for view holder
     */
    class CreateQuoteColorViewHolder extends RecyclerView.ViewHolder {
        BaseColorPaletteBinding binding;

        CreateQuoteColorViewHolder(BaseColorPaletteBinding vi) {
            super(vi.getRoot());
            binding = vi;
        }
    }
}
