/*
 * Posts a repeating Runnable on a Handler while a view is held, with the touch callback and the
 * Runnable sharing the held view. A press starts the repeats, and lifting, cancelling or the view
 * becoming disabled stops them.
 */
package com.lorrilio.imagestatus.myUtil;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that clicks once on press and then keeps clicking while the view is held:
 * first after initialInterval ms, then every normalInterval ms, until the finger lifts.
 */
public class RepeatTouchListener implements View.OnTouchListener {

    /**
     * new Handler() binds to the looper of the thread that creates it, so this listener must be
     * built on a thread with a looper, such as the UI thread.
     */
    private final Handler handler = new Handler();
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View touchedView;

    private final Runnable repeater = new Runnable() {
        @Override
        public void run() {
            if (touchedView.isEnabled()) {
                // Reposting before the click keeps the rhythm steady. A click that disables the
                // view ends the repeats on the next run.
                handler.postDelayed(this, normalInterval);
                clickListener.onClick(touchedView);
            } else {
                stop();
            }
        }
    };

    public RepeatTouchListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(repeater);
                handler.postDelayed(repeater, initialInterval);
                touchedView = view;
                touchedView.setPressed(true);
                // Example with 400 and 100: clicks at 0, 400, 500 and 600 ms, and on every 100 ms
                // until release.
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stop();
                return true;
        }
        return false;
    }

    private void stop() {
        handler.removeCallbacks(repeater);
        if (touchedView != null) {
            touchedView.setPressed(false);
        }
        touchedView = null;
    }
}
