/*
 * A text view that fades by putting the alpha into its text, hint and link colors instead of into
 * a drawing layer.
 */
package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class OpacityTextView extends AppCompatTextView {
    public OpacityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        // Returning true tells View that the alpha has already been applied here.
        return true;
    }
}
