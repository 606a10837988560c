/*
 * Draws one dashed line through the middle of the view: across its width when horizontal, or down
 * its height otherwise. Color, dash length, gap, stroke width and orientation are read from XML
 * attributes once, at construction. They are baked into a single Paint that every draw reuses.
 * setOrientation is the only setter, and it redraws the view.
 */
package com.lorrilio.imagestatus.myUtil;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorrilio.imagestatus.ResourceIds;

public class DividerView extends View {
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;
    int color;
    int dashGap;
    int dashLength;
    private int orientation;
    private Paint paint;
    int strokeWidth;

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into ResourceIds.fontIds: 0 color, 1 dash gap, 2 dash
        // length, 3 stroke width, 4 orientation. That array's order must match these indices, and
        // the dimension fallbacks are raw pixel values.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.fontIds, 0, 0);
        try {
            this.dashGap = a.getDimensionPixelSize(1, 5);
            this.dashLength = a.getDimensionPixelSize(2, 5);
            this.strokeWidth = a.getDimensionPixelSize(3, 3);
            this.color = a.getColor(0, -16777216);
            this.orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        // DashPathEffect takes an on length, then an off length, and starts at phase 0.
        this.paint.setPathEffect(new DashPathEffect(new float[]{(float) this.dashLength, (float) this.dashGap}, 0.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float startX;
        float startY;
        float stopX;
        float stopY;
        // Any orientation value other than horizontal falls through to the vertical line.
        if (this.orientation == ORIENTATION_HORIZONTAL) {
            startX = 0.0f;
            startY = ((float) getHeight()) * 0.5f;
            stopY = startY;
            stopX = (float) getWidth();
            canvas.drawLine(startX, startY, stopX, stopY, this.paint);
            return;
        }
        startX = ((float) getWidth()) * 0.5f;
        startY = 0.0f;
        stopX = startX;
        stopY = (float) getHeight();
        canvas.drawLine(startX, startY, stopX, stopY, this.paint);
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // invalidate schedules a redraw so the new orientation appears.
        invalidate();
    }
}
