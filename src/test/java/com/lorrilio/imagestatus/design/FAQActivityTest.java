/*
 * Checks FAQActivity's question list: it holds 13 entries and the first answer starts hidden. A
 * tap on the question row opens that answer and a second tap hides it again. The back button
 * finishes the screen.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    @Test
    public void tappingAQuestionShowsAndHidesItsAnswer() {
        FAQActivity activity = Robolectric.buildActivity(FAQActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_faq);
        assertEquals(13, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Cannot Save or Share image ?", ((TextView) row.findViewById(R.id.tv_faq_question)).getText().toString());
        // Answers are collapsed by default.
        assertEquals(View.GONE, row.findViewById(R.id.tv_faq_answer).getVisibility());

        row.findViewById(R.id.ll_faq_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The row is found again after each tap and idle, because a rebind may put a different
        // view at child 0.
        TextView answer = list.getChildAt(0).findViewById(R.id.tv_faq_answer);
        assertEquals(View.VISIBLE, answer.getVisibility());
        // Only a substring of the answer is checked, so wording around it can change freely.
        assertTrue(answer.getText().toString().contains("Storage Permission"));

        list.getChildAt(0).findViewById(R.id.ll_faq_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_faq_answer).getVisibility());

        activity.findViewById(R.id.ib_back).performClick();
        // Back closes the screen.
        assertTrue(activity.isFinishing());
    }
}
