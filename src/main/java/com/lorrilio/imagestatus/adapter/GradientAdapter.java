/*
 * Shows gradient swatches, each drawn as a GradientBackground from one int[] of colors, and shares
 * the selection through statics: GradientFragment.selectedIndex and gradientPreview,
 * ColorPickerDialog.gradientSelected and the gradient fields of AppUtils. A tap writes all of
 * these and rebinds the list.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.BaseColorPaletteBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.GradientFragment;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.GradientBackground;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

/**
 * RecyclerView adapter that shows the gradient palettes
 */
public class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {

    private ArrayList<int[]> palettes;
    private Activity activity;
    /**
     * Used only to draw the rows; a change shows once rows are rebound, and a tap stores
     * LEFT_RIGHT whatever this holds.
     */
    public GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public GradientAdapter(ArrayList<int[]> values, Activity context) {
        this.palettes = values;
        this.activity = context;
    }

    @Override
    public GradientAdapter.GradientViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        BaseColorPaletteBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(activity),
                        R.layout.row_layout_color_palates, viewGroup, false);
        return new GradientAdapter.GradientViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(GradientAdapter.GradientViewHolder gradientViewHolder, int i) {
        // Type 0 equals GradientDrawable.LINEAR_GRADIENT, the same type used for the preview built
        // on a tap.
        GradientBackground background = new GradientBackground(0, palettes.get(i), orientation);
        gradientViewHolder.binding.colorImage.setImageDrawable(background);

        if (GradientFragment.selectedIndex == i) {
            gradientViewHolder.binding.selectedImage.setVisibility(View.VISIBLE);
            // After a tap, notifyDataSetChanged rebinds the selected row, so this line replaces
            // the preview built in onPaletteClick with the row's drawable, which uses this
            // adapter's orientation rather than LEFT_RIGHT.
            GradientFragment.gradientPreview = background;
        } else {
            // Only the mark's visibility changes here; no image is set on it.
            gradientViewHolder.binding.selectedImage.setVisibility(View.GONE);
        }
        gradientViewHolder.binding.rootCard.setOnClickListener(v -> {

            // User pressed a gradient palette
            onPaletteClick(gradientViewHolder, v);
        });
    }

    @Override
    public int getItemCount() {
        return palettes.size();
    }

    /**
     * User pressed a gradient palette. Stores its colors as the current gradient and rebinds the list
     */
    private void onPaletteClick(GradientAdapter.GradientViewHolder gradientViewHolder, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        ColorPickerDialog.gradientSelected = true;
        // The position is read at tap time, and the same index picks the palette stored below.
        GradientFragment.selectedIndex = gradientViewHolder.getAdapterPosition();

        // The colors array is the same instance held in palettes, not a copy.
        AppUtils.gradientColors = palettes.get(gradientViewHolder.getAdapterPosition());
        AppUtils.gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
        // 0 here matches the LINEAR_GRADIENT type of the preview built next.
        AppUtils.gradientType = 0;
        GradientFragment.gradientPreview = new GradientBackground(GradientDrawable.LINEAR_GRADIENT,
                AppUtils.gradientColors, AppUtils.gradientOrientation);

        notifyDataSetChanged();
    }

    /**
     * Local Class for view holder
     */
    class GradientViewHolder extends RecyclerView.ViewHolder {
        BaseColorPaletteBinding binding;

        GradientViewHolder(BaseColorPaletteBinding vi) {
            super(vi.getRoot());
            binding = vi;
        }
    }
}
