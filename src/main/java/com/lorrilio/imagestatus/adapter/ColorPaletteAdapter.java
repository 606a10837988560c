/*
 * Lists color swatches for the quote editor and marks with a check icon the swatch whose index
 * equals the static CreateQuoteActivity.lastSelectedColor. A tap stores the tapped index in that
 * field and rebinds every row. Binding the marked row then calls applyBottomTextColor on the host,
 * so picking a color and applying it both happen in onBindViewHolder.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.BaseColorPaletteBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.IntBox;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class ColorPaletteAdapter extends RecyclerView.Adapter<ColorPaletteAdapter.ColorViewHolder> {

    private ArrayList<IntBox> colors;
    private Activity activity;

    public ColorPaletteAdapter(ArrayList<IntBox> colors, Activity activity) {
        this.colors = colors;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseColorPaletteBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_color_palates, parent, false);
        return new ColorViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final ColorViewHolder holder, final int position) {
        holder.binding.colorImage.setBackgroundColor(colors.get(position).getValue());
        // For example, after a tap on row 3 lastSelectedColor is 3 and the full refresh rebinds
        // all rows. Row 3 shows the check and passes its color value to the activity, while every
        // other row hides its check. The cast requires the host to be a CreateQuoteActivity
        // whenever a row matches.
        if (CreateQuoteActivity.lastSelectedColor == position) {
            holder.binding.selectedImage.setVisibility(View.VISIBLE);
            // Row 1 gets the black check icon, and any other selected row gets the white one.
            if (position == 1)
                holder.binding.selectedImage.setImageResource(R.drawable.ic_right_black);
            else
                holder.binding.selectedImage.setImageResource(R.drawable.ic_right_white);
            ((CreateQuoteActivity) activity).applyBottomTextColor(colors.get(holder.getAdapterPosition()).getValue());
        } else {
            // Hiding the check on every row that is not selected keeps a recycled view from
            // showing a stale mark.
            holder.binding.selectedImage.setVisibility(View.GONE);
        }

        holder.binding.rootCard.setOnClickListener(v -> onColorClick(holder, v));

    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    class ColorViewHolder extends RecyclerView.ViewHolder {

        BaseColorPaletteBinding binding;

        ColorViewHolder(BaseColorPaletteBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    /**
     * A full refresh is used because the row that was selected before may be anywhere in the list
     * and must lose its check.
     */
    private void onColorClick(ColorViewHolder holder, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        CreateQuoteActivity.lastSelectedColor = holder.getAdapterPosition();
        notifyDataSetChanged();
    }
}
