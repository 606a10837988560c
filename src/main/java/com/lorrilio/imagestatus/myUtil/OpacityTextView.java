package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.z;

public class OpacityTextView extends z {
    public OpacityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        setTextColor(getTextColors().withAlpha(alpha));
        setHintTextColor(getHintTextColors().withAlpha(alpha));
        setLinkTextColor(getLinkTextColors().withAlpha(alpha));
        return true;
    }
}
