/*
 * Binds one created-quote row: an image with a loading bar and a retry view, plus a bottom bar
 * with edit, delete and share icons. Unlike the other concrete bindings here, it declares its own
 * fields. The public constructor has mapBindings fill a nine-slot array, and the private one casts
 * each slot and forwards to the protected constructor, which stores the nine views. The row has no
 * variables, so the dirty flag only records a pending rebind.
 */
package com.lorrilio.imagestatus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.manchesterapps.picturequotesandstatus.R;

public class CreatedQuoteRowBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivImage, 1);
        sViewsWithIds.put(R.id.pbLoading, 2);
        sViewsWithIds.put(R.id.iv_retry, 3);
        sViewsWithIds.put(R.id.layout_bottom, 4);
        sViewsWithIds.put(R.id.ll_edit_quote, 5);
        sViewsWithIds.put(R.id.iv_img_edit, 6);
        sViewsWithIds.put(R.id.iv_img_delete, 7);
        sViewsWithIds.put(R.id.iv_img_share, 8);
    }

    public final ImageView thumbnail;
    public final ImageView deleteButton;
    public final ImageView editButton;
    public final ImageView shareButton;
    public final ImageView previewImage;
    public final LinearLayout placeholderImage;
    public final LinearLayout editBadge;
    public final ProgressBar progressBar;
    public final RelativeLayout rootLayout;

    /**
     * -1 keeps the row pending until invalidateAll in the private constructor sets it to 1.
     */
    private long dirtyFlags = -1;


    public CreatedQuoteRowBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds nine slots: the root plus eight ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CreatedQuoteRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments do not follow slot order. thumbnail is slot 1 (ivImage), deleteButton 7,
        // editButton 6, shareButton 8 and previewImage 3 (iv_retry). placeholderImage is 4
        // (layout_bottom), editBadge 5, progressBar 2 and rootLayout 0.
        this(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.ProgressBar) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // rootLayout is assigned only by the delegated constructor, so this line must follow the
        // this(...) call. The tag is cleared before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Being protected, this constructor is open to subclasses. It only stores references and does
     * not mark the binding dirty; that happens in the private constructor.
     */
    protected CreatedQuoteRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView thumbnail,
                                     ImageView deleteButton, ImageView editButton, ImageView shareButton,
                                     ImageView previewImage, LinearLayout placeholderImage, LinearLayout editBadge,
                                     ProgressBar progressBar, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.shareButton = shareButton;
        this.previewImage = previewImage;
        this.placeholderImage = placeholderImage;
        this.editBadge = editBadge;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // The flag is set before the rebind request, so hasPendingBindings already returns true
        // when the request goes out.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound; clearing the flag makes hasPendingBindings return false.
            this.dirtyFlags = 0;
        }
    }
}
