/*
 * Builds a DividerView from a hand-made AttributeSet and checks that each attribute lands in its
 * field.
 */
package com.lorrilio.imagestatus.myUtil;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DividerViewTest {

    @Test
    public void readsItsAttributesThroughTheFixedResourceIds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.color, "#FF0000")
                .addAttribute(R.attr.dashGap, "7px")
                .addAttribute(R.attr.dashLength, "9px")
                .addAttribute(R.attr.dashThickness, "2px")
                .build();
        DividerView divider = new DividerView(activity, attrs);
        // "#FF0000" has no alpha, so the parsed color is fully opaque: 0xFFFF0000.
        assertEquals(0xFFFF0000, divider.color);
        assertEquals(7, divider.dashGap);
        assertEquals(9, divider.dashLength);
        // dashThickness is read into strokeWidth. Pixel values carry over unchanged, so 2px gives
        // 2.
        assertEquals(2, divider.strokeWidth);
    }
}
