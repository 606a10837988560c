/*
 * Draws a square of saturation and brightness for the current hue and lets the user drag a ring
 * across it to pick both values. All state lives in the hsv array. setColor overwrites all three
 * components, onTouchEvent rewrites only saturation and value, and onDraw reads all three, so the
 * hue shown is the one from the last setColor. Each accepted touch repaints the view and passes
 * the full colour to the listener, but setColor does not notify it.
 */
package com.lorrilio.imagestatus.colorPicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }

    private final Paint squarePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds hue, saturation and value in that order, with hue in degrees from 0 to 360 and the
     * other two from 0 to 1. It starts at hue 0 with full saturation and full brightness.
     */
    private final float[] hsv = new float[]{0f, 1f, 1f};
    private OnColorChangedListener onColorChangedListener;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbPaint.setStyle(Paint.Style.STROKE);
        // A 3 dp stroke is converted to pixels through the display density, so it looks the same
        // width on any screen.
        thumbPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.onColorChangedListener = listener;
    }

    public void setColor(int color) {
        // Decomposes the colour into hsv in place and drops alpha. The listener is not called
        // here.
        Color.colorToHSV(color, hsv);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        // The pure hue at full saturation and value is the right-edge colour of the square; hue
        // 120, for example, gives opaque green.
        int hueColor = Color.HSVToColor(new float[]{hsv[0], 1f, 1f});
        Shader saturation = new LinearGradient(0, 0, w, 0, Color.WHITE, hueColor, Shader.TileMode.CLAMP);
        Shader value = new LinearGradient(0, 0, 0, h, Color.WHITE, Color.BLACK, Shader.TileMode.CLAMP);
        // Multiplying the vertical white-to-black gradient by the horizontal white-to-hue gradient
        // makes x control saturation and y control value. The top-left corner is white and the
        // bottom edge is black.
        squarePaint.setShader(new ComposeShader(value, saturation, PorterDuff.Mode.MULTIPLY));
        canvas.drawRect(0, 0, w, h, squarePaint);
        // Saturation maps to x and value maps to y inverted. For example, s 0.5 and v 0.25 on a
        // 200x100 view put the ring at (100, 75).
        float x = hsv[1] * w;
        float y = (1f - hsv[2]) * h;
        canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Only down, move and up change the colour; cancel and every other action fall through to
        // the default handler.
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE && action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(event);
        }
        // Returning true before layout still claims the gesture, so later move events keep
        // arriving.
        if (getWidth() <= 0 || getHeight() <= 0) {
            return true;
        }
        if (getParent() != null) {
            // Stops a scrolling parent from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Clamping keeps both values within 0..1 when the finger leaves the view; an x of -20
        // gives saturation 0.
        hsv[1] = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        invalidate();
        if (onColorChangedListener != null) {
            // Runs on every down, move and up, so one drag delivers many opaque colours to the
            // listener.
            onColorChangedListener.onColorChanged(Color.HSVToColor(hsv));
        }
        return true;
    }
}
