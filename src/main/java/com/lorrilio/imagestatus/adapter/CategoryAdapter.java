/*
 * Shows categories as rounded images with capitalized names, using a row layout chosen by the
 * caller. A tapped category's id and name go to the hosting PremiumCategoryActivity. The font is
 * loaded once in the constructor and applied to each holder as it is created, so binding only sets
 * the image, the text and the click listener.
 */
package com.lorrilio.imagestatus.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.lorrilio.imagestatus.databinding.CategoryItemBaseBinding;
import com.lorrilio.imagestatus.design.PremiumCategoryActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.Category;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private Activity activity;

    private ArrayList<Category> categories;
    /**
     * Row layout to inflate; it must inflate to a CategoryItemBaseBinding, since
     * onCreateViewHolder assigns the result to that type.
     */
    private int layoutRes;

    //font
    private Typeface typeface;

    public CategoryAdapter(ArrayList<Category> categories, int layoutRes, Activity activity) {
        this.categories = categories;
        this.layoutRes = layoutRes;
        this.activity = activity;

        // Loaded once per adapter from the app assets rather than once per row; each holder reads
        // this field in its constructor.
        typeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(),
                "fonts/RundschriftPro.ttf"
        );
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        CategoryItemBaseBinding binding;

        CategoryViewHolder(CategoryItemBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.binding.categoryName.setTypeface(typeface);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                layoutRes, parent, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // Images skip the memory cache but are kept on disk in both source and transformed form,
        // so scrolling back reloads them from disk; corners are rounded with a radius of 10
        // pixels.
        Glide.with(activity)
                .load(categories.get(position).getUrl())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new RoundedCorners(10))
                .into(holder.binding.categoryImage);

        holder.binding.categoryName.setText(capitalize(categories.get(position).getName()));
        // The holder is captured rather than the position, so the click reads getAdapterPosition
        // at tap time and follows later moves.
        holder.binding.itemLayout.setOnClickListener(view -> onCategoryClick(holder, view));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Any exception is caught and only printed, so a tap then does nothing beyond the sound. This
     * covers a host that is not PremiumCategoryActivity, or a position of -1 while the holder is
     * detached.
     */
    private void onCategoryClick(CategoryViewHolder holder, View view) {
        try {
            AppUtils.playSound(activity, R.raw.button_tap);
            ((PremiumCategoryActivity) activity).showCategoryImages(
                    categories.get(holder.getAdapterPosition()).getId(),
                    categories.get(holder.getAdapterPosition()).getName()
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Upper-cases only the first character: "quotes of love" becomes "Quotes of love". It needs at
     * least one character, since substring(0, 1) on an empty string throws.
     */
    private String capitalize(String text) {
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }
}
