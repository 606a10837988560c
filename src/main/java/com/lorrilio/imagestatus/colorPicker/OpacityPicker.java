/*
 * Provides a horizontal opacity slider from 0 to 255: a black-to-transparent strip with a marker,
 * where touches along the width map onto that range. setProgress clamps and repaints without
 * notifying anyone. Touches repaint and notify the listener, so callers can set the starting value
 * without triggering their own callback.
 */
package com.lorrilio.imagestatus.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OpacityPicker extends View {

    public interface OnOpacityPickedListener {
        void onOpacityPicked(int progress);
    }

    /**
     * The upper end of the progress range, the same span as an 8-bit alpha channel.
     */
    private static final int MAX = 255;
    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private OnOpacityPickedListener onOpacityPickedListener;

    public OpacityPicker(Context context) {
        this(context, null);
    }

    public OpacityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // The marker is grey so it stays visible over both the black end and the transparent end
        // of the strip.
        thumbPaint.setColor(Color.GRAY);
    }

    public void setOnOpacityPickedListener(OnOpacityPickedListener listener) {
        this.onOpacityPickedListener = listener;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 300 becomes 255 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The left end is opaque black and the right end fully transparent, so a higher progress
        // places the marker over a more transparent part of the strip.
        stripPaint.setShader(new LinearGradient(0, 0, w, 0, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, stripPaint);
        // Casting to float before dividing avoids integer division; progress 51 on a 255 px strip
        // gives x 51.
        float x = (float) progress / MAX * w;
        canvas.drawRect(x - 2, 0, x + 2, h, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        if (getWidth() <= 0) {
            return true;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // The result is rounded to the nearest step. A touch 40% of the way across gives
        // round(102.0), which is 102.
        progress = Math.round(Math.max(0f, Math.min(1f, event.getX() / getWidth())) * MAX);
        invalidate();
        if (onOpacityPickedListener != null) {
            // Fired on each down, move and up.
            onOpacityPickedListener.onOpacityPicked(progress);
        }
        return true;
    }
}
