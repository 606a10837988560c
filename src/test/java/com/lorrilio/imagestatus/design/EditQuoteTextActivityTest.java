/*
 * Drives EditQuoteTextActivity under Robolectric through its three ways of changing a quote:
 * clearing and saving typed text, filling a random quote, and picking one from
 * SampleQuotesActivity. Each test launches the screen through start with "Quote" and "QuoteBy"
 * extras and reads fields back through text. Results are checked through a broadcast receiver, the
 * quotes database file or the next started intent. Broadcasts and the sample list only arrive once
 * the main looper is idled, so each such click is followed by idle().
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditQuoteTextActivityTest {

    /**
     * setup() runs create, start and resume, so the fields already hold the extras when the test
     * reads them.
     */
    private EditQuoteTextActivity start(String quote, String quoteBy) {
        Intent intent = new Intent().putExtra("Quote", quote).putExtra("QuoteBy", quoteBy);
        return Robolectric.buildActivity(EditQuoteTextActivity.class, intent).setup().get();
    }

    /**
     * Casts to EditText, so only ids of EditText views may be passed here.
     */
    private String text(EditQuoteTextActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void saveBroadcastsTheTypedQuoteAndAuthorToTheEditor() {
        EditQuoteTextActivity activity = start("Old words", "Someone");
        assertEquals("Old words", text(activity, R.id.et_quote_text));
        assertEquals("Someone", text(activity, R.id.et_quote_by));
        // Clear must empty both fields, not only the quote text.
        activity.findViewById(R.id.iv_clear_quote_change).performClick();
        assertEquals("", text(activity, R.id.et_quote_text));
        assertEquals("", text(activity, R.id.et_quote_by));

        List<String[]> received = new ArrayList<>();
        // The receiver is registered before the done click so the broadcast sent on save is
        // caught; registering after the click would leave received empty.
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(new String[]{intent.getStringExtra("Quote"), intent.getStringExtra("QuoteBy")});
            }
        }, new IntentFilter("com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT"));
        ((EditText) activity.findViewById(R.id.et_quote_text)).setText("Stay hungry, stay foolish.");
        ((EditText) activity.findViewById(R.id.et_quote_by)).setText("Steve Jobs");
        activity.findViewById(R.id.iv_done_quote_change).performClick();
        // Robolectric delivers the broadcast on the main looper, so received stays empty until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one broadcast is expected, so a save that sends twice also fails here.
        assertEquals(1, received.size());
        assertEquals("Stay hungry, stay foolish.", received.get(0)[0]);
        assertEquals("Steve Jobs", received.get(0)[1]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void randomFillsTheQuoteFieldFromTheQuotesTable() {
        EditQuoteTextActivity activity = start("", "");
        activity.findViewById(R.id.iv_sample_quotes_random).performClick();
        String shown = text(activity, R.id.et_quote_text);
        // Random writes only the quote field, which must now be non-empty.
        assertTrue(!shown.isEmpty());
        // The database is opened read-only straight from the activity's database path. TRIM on the
        // column lets a stored quote with surrounding spaces match the shown text.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM quotes WHERE TRIM(quote) = ?", new String[]{shown})) {
            c.moveToFirst();
            assertTrue(c.getInt(0) > 0);
        } finally {
            db.close();
        }
    }

    @Test
    public void aSampleQuotePickedLandsInTheQuoteField() {
        EditQuoteTextActivity activity = start("", "Keep me");
        activity.findViewById(R.id.iv_sample_quotes_get).performClick();
        // getNextStartedActivity takes the queued intent; Robolectric does not launch it, so
        // SampleQuotesActivity is built from it by hand below.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SampleQuotesActivity.class.getName(), next.getComponent().getClassName());

        SampleQuotesActivity samples = Robolectric.buildActivity(SampleQuotesActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = samples.findViewById(R.id.rv_sample_quotes);
        // Child 2 is the third laid-out row, so the list must show at least three rows after the
        // idle above.
        String picked = ((TextView) list.getChildAt(2).findViewById(R.id.tv_sample_quotes)).getText().toString();
        list.getChildAt(2).findViewById(R.id.cv_sample_quotes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(samples.isFinishing());
        // The shown quote equals the trimmed sample text, and the author field keeps "Keep me", so
        // a pick replaces only the quote.
        assertEquals(picked.trim(), text(activity, R.id.et_quote_text));
        assertEquals("Keep me", text(activity, R.id.et_quote_by));
    }
}
