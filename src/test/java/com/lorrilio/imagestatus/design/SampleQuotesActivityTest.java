/*
 * Checks SampleQuotesActivity against the bundled quotes.sqlite database it reads from.
 * categoryQuotes() reads the expected quotes for a category straight from that database, so the
 * tests hold no fixed quote counts per category. select() and scrollToEnd() drive the category
 * spinner and the paged list, and the looper is idled after each so reloads and page loads finish.
 * The tests cover category filtering with 30-row pages, a tap that broadcasts the quote and
 * finishes, and the back button.
 */
package com.lorrilio.imagestatus.design;

import static com.lorrilio.imagestatus.testing.Taps.tap;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.manchesterapps.picturequotesandstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SampleQuotesActivityTest {

    private SampleQuotesActivity activity;

    /**
     * Opens the database read-only at the activity's database path and closes it in finally even
     * if the query throws; rows come back in database order, so callers compare sets or sizes.
     */
    private List<String> categoryQuotes(String name) {
        List<String> quotes = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT quote FROM quotes q JOIN category c ON q.category_id = c._id WHERE c.name = ?",
                new String[]{name})) {
            while (c.moveToNext()) {
                quotes.add(c.getString(0));
            }
        } finally {
            db.close();
        }
        return quotes;
    }

    /**
     * Finds the spinner index whose rendered label equals the category, selects it and idles so
     * the list reloads; throws AssertionError if no label matches.
     */
    private int select(String category) {
        Spinner spinner = activity.findViewById(R.id.sp_sample_quotes_category);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((TextView) spinner.getAdapter().getView(i, null, spinner)
                    .findViewById(R.id.tv_sample_quotes_category)).getText().toString().equals(category)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return i;
            }
        }
        throw new AssertionError("no category " + category);
    }

    /**
     * Scrolls to the last loaded item and past it so the next page loads, then idles for it to
     * arrive.
     */
    private void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void categoryFilterPagesWithoutRepeatingAQuote() {
        activity = Robolectric.buildActivity(SampleQuotesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Spinner spinner = activity.findViewById(R.id.sp_sample_quotes_category);
        // The spinner has six entries, "All" first.
        assertEquals(6, spinner.getCount());
        assertEquals("All", ((TextView) spinner.getAdapter().getView(0, null, spinner)
                .findViewById(R.id.tv_sample_quotes_category)).getText().toString());

        select("Motivation");
        RecyclerView list = activity.findViewById(R.id.rv_sample_quotes);
        List<String> motivation = categoryQuotes("Motivation");
        // The first page holds 30 quotes, all from Motivation.
        assertEquals(30, activity.quotes.size());
        Set<String> firstPage = new HashSet<>();
        activity.quotes.forEach(q -> firstPage.add(q.getValue()));
        assertTrue(motivation.containsAll(firstPage));

        scrollToEnd(list);
        assertEquals(motivation.size(), activity.quotes.size());
        assertEquals(motivation.size(), list.getAdapter().getItemCount());
        // HashSet.add returns false for a repeat, so every quote loaded after the first page must
        // be new.
        for (int i = 30; i < activity.quotes.size(); i++) {
            assertTrue(firstPage.add(activity.quotes.get(i).getValue()));
        }

        select("Friendship");
        // Right after switching, the list holds exactly the Friendship quotes, and scrolling to
        // the end adds nothing beyond that count.
        assertEquals(new HashSet<>(categoryQuotes("Friendship")), quoteSet());
        scrollToEnd(list);
        assertEquals(categoryQuotes("Friendship").size(), list.getAdapter().getItemCount());
    }

    private Set<String> quoteSet() {
        Set<String> set = new HashSet<>();
        activity.quotes.forEach(q -> set.add(q.getValue()));
        return set;
    }

    @Test
    public void tappingAQuoteHandsItOn() {
        activity = Robolectric.buildActivity(SampleQuotesActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> received = new ArrayList<>();
        // Registered on the application context for the quote broadcast action, collecting the
        // SampleQuote extra.
        activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getStringExtra("SampleQuote"));
            }
        }, new IntentFilter("com.lorrilio.imagestatus.BROADCAST_QUOTE"));
        RecyclerView list = activity.findViewById(R.id.rv_sample_quotes);
        String shown = ((TextView) list.getChildAt(0).findViewById(R.id.tv_sample_quotes)).getText().toString();
        list.getChildAt(0).findViewById(R.id.cv_sample_quotes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        // Compared after trim, since the broadcast text may differ from the shown text only by
        // surrounding whitespace.
        assertEquals(shown, received.get(0).trim());
        // A tap sends exactly one broadcast and closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheScreen() {
        activity = Robolectric.buildActivity(SampleQuotesActivity.class).setup().get();
        tap(activity.findViewById(R.id.ib_back));
        assertTrue(activity.isFinishing());
    }
}
