/*
 * Renders color swatches as RecyclerView rows and keeps the choice in static fields of
 * ColorPaletteFragment and ColorPickerDialog, so those classes read it with no callback from the
 * adapter. Binding compares each row's position with ColorPaletteFragment.selectedPosition, shows
 * a check mark on the match and copies that row's color into lastIndex. A tap writes the new
 * position and color, rebinds every row so the old mark disappears, and sets
 * ColorPickerDialog.colorSelected.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.BaseColorPaletteBinding;
import com.lorrilio.imagestatus.editor.ColorPaletteFragment;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.IntBox;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows the color swatches
 */
public class ColorSwatchAdapter extends RecyclerView.Adapter<ColorSwatchAdapter.ColorSwatchViewHolder> {

    private ArrayList<IntBox> items;
    /**
     * Row layout supplied by the caller; it must inflate to a BaseColorPaletteBinding with
     * colorImage, selectedImage and rootCard, or the cast of the inflated binding in
     * onCreateViewHolder fails.
     */
    private int layoutId;
    private Activity activity;

    public ColorSwatchAdapter(ArrayList<IntBox> values, int layoutId, Activity activity) {
        this.items = values;
        this.layoutId = layoutId;
        this.activity = activity;
    }

    @Override
    public ColorSwatchAdapter.ColorSwatchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseColorPaletteBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        layoutId, viewGroup, false);
        return new ColorSwatchAdapter.ColorSwatchViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ColorSwatchAdapter.ColorSwatchViewHolder colorSwatchViewHolder, int i) {
        colorSwatchViewHolder.binding.colorImage.setBackgroundColor(items.get(i).getValue());

        // Show the selected color
        if (ColorPaletteFragment.selectedPosition == i) {
            // The mark is made VISIBLE here and GONE in the else branch, so a recycled holder
            // never keeps a mark from the row it showed before.
            colorSwatchViewHolder.binding.selectedImage.setVisibility(View.VISIBLE);
            // Only position 1 gets the black check mark; a selected swatch at any other position
            // gets the white one.
            if (i == 1) {
                colorSwatchViewHolder.binding.selectedImage.setImageResource(R.drawable.ic_right_black);
            } else {
                colorSwatchViewHolder.binding.selectedImage.setImageResource(R.drawable.ic_right_white);
            }
            // Each rebind of the selected row rewrites lastIndex, so it keeps holding the color at
            // selectedPosition whenever that row is bound.
            ColorPaletteFragment.lastIndex = items.get(colorSwatchViewHolder.getAdapterPosition()).getValue();
        } else {
            colorSwatchViewHolder.binding.selectedImage.setVisibility(View.GONE);
        }
        colorSwatchViewHolder.binding.rootCard.setOnClickListener(v -> {

            // User pressed a color swatch
            onSwatchClick(colorSwatchViewHolder, v);

        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Start Listeners

    /**
     * User pressed a color swatch. Marks it as selected and flags the color choice
     */
    private void onSwatchClick(ColorSwatchViewHolder colorSwatchViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);

        // The position is read from the holder at tap time, not taken from the bound index, so it
        // stays correct if rows have moved since binding.
        ColorPaletteFragment.selectedPosition = colorSwatchViewHolder.getAdapterPosition();
        ColorPaletteFragment.lastIndex = items.get(colorSwatchViewHolder.getAdapterPosition()).getValue();
        notifyDataSetChanged();
        ColorPickerDialog.colorSelected = true;
    }

    // End Listeners

    /**
     * Local Class for view holder
     */
    class ColorSwatchViewHolder extends RecyclerView.ViewHolder {
        BaseColorPaletteBinding binding;

        ColorSwatchViewHolder(BaseColorPaletteBinding vi) {
            super(vi.getRoot());
            binding = vi;
        }
    }
}
