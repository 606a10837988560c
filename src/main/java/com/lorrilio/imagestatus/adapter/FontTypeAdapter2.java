/*
 * Lists fonts from the app's assets, drawing each font's name in that font and shading the row
 * whose index equals the static selectedPosition. This class sets no click listeners and never
 * changes selectedPosition. The shading moves only when other code updates the field and refreshes
 * the adapter.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.FontTypeBaseBinding;
import com.lorrilio.imagestatus.model.FontItem;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class FontTypeAdapter2 extends RecyclerView.Adapter<FontTypeAdapter2.FontViewHolder> {

    /**
     * The field is static, so every instance shares it. It starts at 13, so row 13 is shaded until
     * the field is changed.
     */
    public static int selectedPosition = 13;
    private ArrayList<FontItem> fonts;
    private Activity activity;

    public FontTypeAdapter2(ArrayList<FontItem> fonts, Activity activity) {
        this.fonts = fonts;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FontTypeBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.row_layout_wm_font_types, parent, false);
        return new FontViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final FontViewHolder holder, final int position) {
        // A new Typeface is created on every bind from "fonts/" plus the item's file name; for
        // example, file "a.ttf" loads "fonts/a.ttf".
        Typeface typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), "fonts/" + fonts.get(position).getFileName());
        holder.binding.fontTypeName.setText(fonts.get(position).getName());
        holder.binding.fontTypeName.setTypeface(typeface);
        // Both branches set a color, so a recycled row never keeps an old shade.
        holder.binding.fontTypeLayout.setBackgroundColor(selectedPosition == position ? Color.parseColor("#AAAAAA") : Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    class FontViewHolder extends RecyclerView.ViewHolder {

        FontTypeBaseBinding binding;

        FontViewHolder(FontTypeBaseBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }
}
