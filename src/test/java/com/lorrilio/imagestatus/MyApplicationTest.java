/*
 * Checks the application start under Robolectric. With an empty preference file, the start writes
 * default colour and gradient palettes, fills the shared static lists from them and subscribes to
 * a messaging topic. With saved palettes, it reads them back unchanged. A second test opens the
 * quotes database the start copied and checks that it has rows.
 */
package com.lorrilio.imagestatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrilio.imagestatus.helpers.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /**
     * Parses the stored colour JSON into a list of integers, in the shape the start wrote it.
     */
    private static List<Integer> storedColors(Context context) {
        return new Gson().fromJson(com.lorrilio.imagestatus.myUtil.AppUtils.getColorsJson(context),
                new TypeToken<ArrayList<Integer>>() {
                }.getType());
    }

    @Test
    public void firstStartStoresTheDefaultsAndTheNextStartReadsThemBack() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // a first start: nothing saved yet
        app.getSharedPreferences("MP", Context.MODE_PRIVATE).edit().clear().commit();
        // The lists are static and outlive each onCreate, so they are cleared first to show only
        // what this start fills in.
        AppUtils.selectedIds.clear();
        AppUtils.colorPairs.clear();
        // Robolectric already ran onCreate once, and calling it again runs the start against the
        // cleared file.
        app.onCreate();

        List<Integer> colors = storedColors(app);
        assertEquals(36, colors.size());
        assertEquals(Integer.valueOf(-16777216), colors.get(0));
        assertEquals(colors, AppUtils.selectedIds);
        List<int[]> gradients = new Gson().fromJson(com.lorrilio.imagestatus.myUtil.AppUtils.getGradientsJson(app),
                new TypeToken<ArrayList<int[]>>() {
                }.getType());
        assertEquals(AppUtils.colorPairs.size(), gradients.size());
        assertTrue(gradients.size() > 100);
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("all_pqc"));

        // The next start finds a saved palette: it reads that one back and writes no defaults over it.
        com.lorrilio.imagestatus.myUtil.AppUtils.setColorsJson(app, "[1,2,3]");
        // One gradient of two colours, so colorPairs should end up holding one pair whose second
        // colour is 5.
        com.lorrilio.imagestatus.myUtil.AppUtils.setGradientsJson(app, "[[4,5]]");
        AppUtils.selectedIds.clear();
        AppUtils.colorPairs.clear();
        app.onCreate();

        assertEquals(Arrays.asList(1, 2, 3), AppUtils.selectedIds);
        assertEquals(1, AppUtils.colorPairs.size());
        assertEquals(5, AppUtils.colorPairs.get(0)[1]);
        assertEquals(Arrays.asList(1, 2, 3), storedColors(app));
        // Clears the static lists so later tests do not see these values.
        AppUtils.selectedIds.clear();
        AppUtils.colorPairs.clear();
    }

    @Test
    public void startCopiesTheBundledQuotesDatabase() {
        Context app = RuntimeEnvironment.getApplication();
        // Relies on the start that Robolectric ran for this test having copied the file to the
        // app's database path.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor categories = db.rawQuery("SELECT count(*) FROM category", null);
             Cursor quotes = db.rawQuery("SELECT count(*) FROM quotes q JOIN category c ON q.category_id = c._id", null)) {
            categories.moveToFirst();
            quotes.moveToFirst();
            assertTrue(categories.getInt(0) >= 3);
            // Requires at least three categories and, across the join, at least three quotes per
            // category on average. Only quotes whose category exists are counted.
            assertTrue(quotes.getInt(0) >= 3 * categories.getInt(0));
        } finally {
            db.close();
        }
    }
}
