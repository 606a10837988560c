/*
 * Checks that EditWMActivity saves typed watermark text in two places, a "WMText" broadcast and
 * the value AppUtils.getWatermarkText returns, and then finishes. A second instance must show the
 * stored text, and its clear button must empty both the field and the stored value. The two halves
 * share one method because the second depends on what the first saved.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.EditText;

import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditWMActivityTest {

    @Test
    public void savedWatermarkTextIsStoredAndBroadcast() {
        // Started with no extras, so whatever the field shows can only come from stored state; it
        // must begin empty.
        EditWMActivity activity = Robolectric.buildActivity(EditWMActivity.class).setup().get();
        List<String> received = new ArrayList<>();
        // Registered before the done click so the save broadcast is not missed.
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("WMText"));
            }
        }, new IntentFilter("com.lorrilio.imagestatus.BR_EDIT_WM"));
        EditText field = activity.findViewById(R.id.et_wm_text);
        assertEquals("", field.getText().toString());
        field.setText("@my_quotes");
        activity.findViewById(R.id.iv_done_wm_change).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, received.size());
        assertEquals("@my_quotes", received.get(0));
        // The stored value is read back through myUtil.AppUtils.
        assertEquals("@my_quotes", AppUtils.getWatermarkText(activity));
        assertTrue(activity.isFinishing());

        // A fresh instance proves the saved text is loaded at creation, not just left in the old
        // view.
        EditWMActivity again = Robolectric.buildActivity(EditWMActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.et_wm_text);
        assertEquals("@my_quotes", shown.getText().toString());
        // Clear writes the empty value to storage at once, with no done click needed.
        again.findViewById(R.id.iv_clear_wm_change).performClick();
        assertEquals("", shown.getText().toString());
        assertEquals("", AppUtils.getWatermarkText(again));
    }
}
