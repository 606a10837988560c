/*
 * Holds typed references to a home screen's five image views, one frame container and five linear
 * layouts, so callers read fields instead of looking views up by id. A subclass passes the views
 * to the protected constructor, which hands the binding component, root and local field count to
 * ViewDataBinding and then stores each view in a final field.
 */
package com.lorrilio.imagestatus.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHomeBinding extends ViewDataBinding {
    public final ImageView imageOne;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final ImageView imageFive;
    public final FrameLayout frameOne;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final LinearLayout layoutThree;
    public final LinearLayout layoutFour;
    public final LinearLayout layoutFive;

    /**
     * Arguments are matched by position, not name: ivLieks becomes imageTwo, ivMore becomes
     * imageFive, flContainer becomes frameOne and more becomes layoutFive.
     */
    protected ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageOne, ImageView ivLieks, ImageView imageThree, ImageView imageFour, ImageView ivMore, FrameLayout flContainer, LinearLayout layoutOne, LinearLayout layoutTwo, LinearLayout layoutThree, LinearLayout layoutFour, LinearLayout more) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageOne = imageOne;
        imageTwo = ivLieks;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        imageFive = ivMore;
        frameOne = flContainer;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.layoutFive = more;
    }
}
