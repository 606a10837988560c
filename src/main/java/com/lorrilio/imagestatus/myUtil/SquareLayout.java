/*
 * A LinearLayout kept square at its width. Measuring hands the superclass the width spec for both
 * axes, and layout forces the height to equal the laid-out width.
 */
package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the layout bounds and becomes both the stored layout height and the
        // bottom passed on, so a view 300 wide is laid out 300 tall.
        int height = r - l;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
        setMeasuredDimension(height, height);
        super.onLayout(changed, l, t, r, t + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824);
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
    }
}
