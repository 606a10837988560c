// Stand-in for com.like.LikeButton of the LikeButton library (com.github.jd-alexander:LikeButton).
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LikeButton extends FrameLayout implements View.OnClickListener {

    private final ImageView icon;
    private boolean isChecked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        // Shows a platform star and ignores attrs, whereas the library reads its icons and liked
        // state from them.
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        updateIcon();
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Toggles without the library's like animation.
        isChecked = !isChecked;
        updateIcon();
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(Boolean status) {
        isChecked = status != null && status;
        updateIcon();
    }

    public boolean isLiked() {
        return isChecked;
    }

    private void updateIcon() {
        icon.setImageResource(isChecked ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
