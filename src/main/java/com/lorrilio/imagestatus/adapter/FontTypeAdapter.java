/*
 * Lists fonts by name, drawing each label in its own font loaded from assets/fonts plus the item's
 * file name, and greys the row at the static selectedFontIndex. The adapter sets no click
 * listeners and never writes selectedFontIndex, so rows show whatever value it holds when they are
 * bound.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.databinding.ListRowBindingBase;
import com.lorrilio.imagestatus.model.FontItem;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class FontTypeAdapter  extends RecyclerView.Adapter<FontTypeAdapter.FontTypeViewHolder> {

     ArrayList<FontItem> items;
    private Typeface typeface;
    /**
     * Static, so shared by every instance; it starts at 13, so with fewer than 14 fonts no row is
     * highlighted at first.
     */
    public static int selectedFontIndex = 13;
    private android.app.Activity activity;

    public FontTypeAdapter(ArrayList<FontItem> fonts, Activity context) {
        this.items = fonts;
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(FontTypeAdapter.FontTypeViewHolder fontTypeViewHolder, int i) {
        // A Typeface is created from the asset on every bind; the field holds only the last one
        // loaded.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                "fonts/" + items.get(i).getFileName());
        fontTypeViewHolder.binding.tvLabel.setText(items.get(i).getName());
        fontTypeViewHolder.binding.tvLabel.setTypeface(typeface);
        // Both cases set a color, so a recycled row never keeps the grey highlight.
        fontTypeViewHolder.binding.llContainer.setBackgroundColor(
                selectedFontIndex == i ? Color.parseColor("#AAAAAA"): Color.WHITE);
    }

    @Override
    public FontTypeAdapter.FontTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            ListRowBindingBase binding =
                    DataBindingUtil.inflate(LayoutInflater.from(activity),
                            R.layout.row_layout_font_types, viewGroup, false);
            return new FontTypeAdapter.FontTypeViewHolder(binding);
    }


    /**
     * Local Class for view holder
     */
    class FontTypeViewHolder extends RecyclerView.ViewHolder {
        ListRowBindingBase binding;

        FontTypeViewHolder(ListRowBindingBase v) {
            super(v.getRoot());
            binding = v;
        }
    }
}
