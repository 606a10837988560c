/*
 * Seeds the recent_quotes table through QuotesDbHelper, then opens RecentQuotesActivity, either on
 * its own or from EditQuoteTextActivity, and checks the list it shows. The tests cover
 * newest-first order, a first page of 30 rows with the rest loaded on scroll, a tapped row
 * returning its text to the editor, and a long-press delete that removes the row from both the
 * list and the table.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecentQuotesActivityTest {

    /** Saves quotes 1..n as the editor does, quote n the newest. */
    private QuotesDbHelper saveRecentQuotes(int n) {
        QuotesDbHelper db = new QuotesDbHelper(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= n; i++) {
            // Even-numbered quotes get an author, odd ones an empty author.
            db.saveRecentQuote("Quote " + i, i % 2 == 0 ? "Author " + i : "");
        }
        // one save a second: later saves have later "added" times
        db.getWritableDatabase().execSQL("UPDATE recent_quotes SET added = added + id");
        return db;
    }

    private String rowText(RecyclerView list, int position, int id) {
        // The view holder is null for a row not laid out, so callers scroll or idle first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedRecentQuoteComesBackToEditQuoteText() {
        saveRecentQuotes(35);
        // The editor starts with empty quote and author extras, so any text found later came from
        // the tapped row.
        Intent editorIntent = new Intent().putExtra("Quote", "").putExtra("QuoteBy", "");
        EditQuoteTextActivity edit = Robolectric.buildActivity(EditQuoteTextActivity.class, editorIntent).setup().get();
        edit.findViewById(R.id.iv_sample_quotes_recently).performClick();
        Intent next = shadowOf(edit).getNextStartedActivity();
        assertEquals(RecentQuotesActivity.class.getName(), next.getComponent().getClassName());

        // Building from the started intent carries over whatever extras the editor put on it.
        RecentQuotesActivity recent = Robolectric.buildActivity(RecentQuotesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = recent.findViewById(R.id.rv_recent_quotes);
        // Of 35 saved quotes only the first page of 30 is loaded at first.
        assertEquals(30, list.getAdapter().getItemCount());
        assertEquals("Quote 35", rowText(list, 0, R.id.tv_recent_quote_text));
        assertEquals("Quote 34", rowText(list, 1, R.id.tv_recent_quote_text));
        // The row prefixes the author with "- ".
        assertEquals("- Author 34", rowText(list, 1, R.id.tv_recent_quote_by));

        list.scrollToPosition(29);
        // Scrolling to the last loaded row and past it triggers the next page; the looper must
        // then run for it to arrive.
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35, list.getAdapter().getItemCount());
        for (int i = 0; i < 35; i++) {
            // All 35 now appear once each, newest first: Quote 35 down to Quote 1.
            assertEquals("Quote " + (35 - i), recent.quotes.get(i).getQuote());
        }

        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recent.isFinishing());
        assertEquals("Quote 34", ((EditText) edit.findViewById(R.id.et_quote_text)).getText().toString());
        // The editor fields get the plain text, with no "- " prefix on the author.
        assertEquals("Author 34", ((EditText) edit.findViewById(R.id.et_quote_by)).getText().toString());
    }

    @Test
    public void aLongPressedRecentQuoteIsDeletedOnYes() {
        QuotesDbHelper db = saveRecentQuotes(3);
        RecentQuotesActivity recent = Robolectric.buildActivity(RecentQuotesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = recent.findViewById(R.id.rv_recent_quotes);
        assertEquals("Quote 2", rowText(list, 1, R.id.tv_recent_quote_text));

        // A long press opens the delete confirmation dialog.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Click Yes to delete this quote.",
                ((TextView) dialog.findViewById(R.id.tv_alert)).getText().toString());
        dialog.findViewById(R.id.btn_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isShowing());
        // The middle row, Quote 2, is removed and the other two keep newest-first order.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Quote 3", rowText(list, 0, R.id.tv_recent_quote_text));
        assertEquals("Quote 1", rowText(list, 1, R.id.tv_recent_quote_text));
        // The table, read in id order, has lost the same row.
        try (Cursor c = db.getReadableDatabase().rawQuery("SELECT quote FROM recent_quotes ORDER BY id", null)) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("Quote 1", c.getString(0));
            c.moveToNext();
            assertEquals("Quote 3", c.getString(0));
        }
    }
}
