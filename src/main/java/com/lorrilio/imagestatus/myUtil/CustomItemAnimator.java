package com.lorrilio.imagestatus.myUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator that rebinds a changed row in place (no cross-fade), so that a page of the
 * quotes pager does not blink when only its like state changes.
 */
public class CustomItemAnimator extends DefaultItemAnimator {

    /**
     * Returning true for every holder reuses the same view on a change, so notifyItemChanged runs
     * no cross-fade.
     */
    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
