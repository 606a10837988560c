/*
 * Shows a horizontal hue strip: a rainbow gradient with a thin marker at the current hue, where
 * each touch's x becomes a hue in degrees. The hue field is written only by touches and read by
 * onDraw, and each new value goes to the listener. There is no setter, so the marker sits at the
 * left edge until the first touch.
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

public class HuePicker extends View {

    public interface OnHuePickedListener {
        void onHuePicked(float hue);
    }

    private final Paint stripPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hue;
    private OnHuePickedListener onHuePickedListener;

    public HuePicker(Context context) {
        this(context, null);
    }

    public HuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnHuePickedListener(OnHuePickedListener listener) {
        this.onHuePickedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // Seven stops run at 0, 60, up to 360 degrees, and the last one repeats red so the strip
        // ends on the colour it started with. The null positions array spaces the stops evenly.
        int[] colors = new int[7];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        stripPaint.setShader(new LinearGradient(0, 0, w, 0, colors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, stripPaint);
        // Hue 180 on a 300 px strip puts the marker at x 150. The marker is an outlined rectangle
        // 4 px wide centred there.
        float x = hue / 360f * w;
        canvas.drawRect(x - 2, 0, x + 2, h, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Only width is checked because the hue mapping ignores height.
        if (getWidth() <= 0) {
            return true;
        }
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // x is clamped to the view width and scaled to degrees, so the result runs from 0 to 360
        // inclusive, and both ends are red.
        hue = Math.max(0f, Math.min(1f, event.getX() / getWidth())) * 360f;
        invalidate();
        if (onHuePickedListener != null) {
            // Fired on each down, move and up.
            onHuePickedListener.onHuePicked(hue);
        }
        return true;
    }
}
