/*
 * Manages a quotes SQLite database that ships as an asset and is copied into the app's database
 * directory. The file is copied again whenever the stored db_ver preference differs from 3. The
 * bundled quotes and category tables are only read here. Two local tables, recent_quotes and
 * edit_quote, hold recently used quotes and saved text styles as JSON. Most methods open the
 * database, read through a cursor and close both before returning. The random and category quote
 * lists also append each returned id to the searchQuery field of the context, which must be a
 * SampleQuotesActivity.
 */
package com.lorrilio.imagestatus.myUtil;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.lorrilio.imagestatus.design.SampleQuotesActivity;
import com.lorrilio.imagestatus.model.RecentQuote;
import com.lorrilio.imagestatus.model.StringHolder;
import com.lorrilio.imagestatus.model.TextPair;
import com.lorrilio.imagestatus.model.TextStyle;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class QuotesDbHelper extends SQLiteOpenHelper {
    private Context context;

    /**
     * Construction prepares the file itself, so the database is ready before any query runs; this
     * does disk I/O on the calling thread.
     */
    public QuotesDbHelper(Context context) {
        super(context, "quotes.sqlite", null, 3);
        this.context = context;
        initDatabase();
    }

    /**
     * An existing file copied under another version (the preference defaults to 1 when absent) is
     * copied again. That replaces every table in it, including recent_quotes and edit_quote, and
     * then the two local tables are created if missing. A missing file is only copied here; its
     * local tables are created when a later helper finds the file on construction.
     */
    private void initDatabase() {
        if (databaseExists()) {
            if (3 != this.context.getSharedPreferences("PREF", 0).getInt("db_ver", 1)) {
                copyDatabaseFromAssets();
            }
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS recent_quotes(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "quote TEXT," +
                    "quote_by TEXT," +
                    "added INTEGER(20))");

            db.execSQL("CREATE TABLE IF NOT EXISTS edit_quote(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "quoteData TEXT," +
                    "fileName TEXT)");
        }
        if (!databaseExists()) {
            copyDatabaseFromAssets();
        }
    }

    /**
     * Both hooks are empty: the schema comes from the asset copy and initDatabase, and a version
     * change runs no migration.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Removes one trailing comma so an accumulated id list fits inside IN(): "4,9," becomes "4,9".
     * Null, empty or comma-free input comes back unchanged.
     */
    private String stripTrailingComma(String s) {
        if (s == null || s.length() <= 0) {
            return s;
        }
        if (s.charAt(s.length() - 1) != ',') {
            return s;
        }
        return s.substring(0, s.length() - 1);
    }

    /**
     * Copies the asset in 1 KB chunks over the database path and records db_ver 3 only after the
     * whole copy and flush succeed. A failed copy leaves the preference as it was, so the next
     * construction tries again.
     */
    private void copyDatabaseFromAssets() {
        String parentPath = this.context.getDatabasePath("quotes.sqlite").getParent();
        String path = this.context.getDatabasePath("quotes.sqlite").getPath();
        File file = new File(parentPath);
        // The parent directory is created if absent; if that fails, nothing is copied and only a
        // warning is logged.
        if (file.exists() || file.mkdir()) {
            try (InputStream myInput = this.context.getAssets().open("quotes.sqlite");
                 OutputStream myOutput = new FileOutputStream(path)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int length = myInput.read(buffer);
                    // read returns -1 at the end of the stream, which ends the loop.
                    if (length <= 0) {
                        break;
                    }
                    myOutput.write(buffer, 0, length);
                }
                myOutput.flush();
                SharedPreferences.Editor prefs = this.context.getSharedPreferences("PREF", 0).edit();
                prefs.putInt("db_ver", 3);
                prefs.apply();
            } catch (IOException e) {
                // A failed copy is ignored silently
            }
        } else {
            Log.w("DbHelper", "Unable to create database directory");
        }
    }

    private boolean databaseExists() {
        return this.context.getDatabasePath("quotes.sqlite").exists();
    }

    public String getRandomQuote() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM quotes ORDER BY RANDOM() LIMIT 1", null);
        // An empty quotes table yields an empty string rather than null.
        String quote = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("quote")) : "";
        db.close();
        cursor.close();
        return quote;
    }

    /**
     * Picks up to 30 random rows and adds each id to the activity's searchQuery with a trailing
     * comma. Ids 4 and 9 append "4,9,", the form the excluding methods accept.
     */
    public ArrayList<StringHolder> getRandomQuotes() {
        String query = "SELECT * FROM quotes ORDER BY RANDOM() LIMIT 30";
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<StringHolder> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                StringHolder quote = new StringHolder();
                quote.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                quote.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
                quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                quotes.add(quote);
                ((SampleQuotesActivity) this.context).searchQuery += cursor.getString(cursor.getColumnIndex("_id")) + ",";
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return quotes;
    }

    public ArrayList<StringHolder> getRandomQuotesExcluding(String excluding) {
        // excluding goes into the SQL text as given, after stripTrailingComma, so it must be a
        // comma-separated list of ids; those rows are skipped and up to 30 others are picked at
        // random.
        String query = "SELECT * FROM quotes WHERE _id NOT IN(" + stripTrailingComma(excluding) + ") ORDER BY RANDOM() LIMIT 30";
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<StringHolder> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                StringHolder quote = new StringHolder();
                quote.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                quote.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
                quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                quotes.add(quote);
                ((SampleQuotesActivity) this.context).searchQuery += cursor.getString(cursor.getColumnIndex("_id")) + ",";
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return quotes;
    }

    /**
     * categoryId is joined into the query unquoted, so it must be a value SQL can compare
     * directly, such as a numeric id. With no ORDER BY, the 30 rows are the first ones SQLite
     * returns.
     */
    public ArrayList<StringHolder> getQuotesByCategory(String categoryId) {
        String query = "SELECT * FROM quotes WHERE category_id=" + categoryId + " LIMIT 30";
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<StringHolder> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                StringHolder quote = new StringHolder();
                quote.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                quote.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
                quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                quotes.add(quote);
                ((SampleQuotesActivity) this.context).searchQuery += cursor.getString(cursor.getColumnIndex("_id")) + ",";
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return quotes;
    }

    public ArrayList<StringHolder> getQuotesExcluding(String excluding, String categoryId) {
        // Applies both filters. When it is passed the searchQuery that earlier calls built up,
        // each call returns up to 30 rows of the category that were not returned before.
        String query = "SELECT * FROM quotes WHERE _id NOT IN(" + stripTrailingComma(excluding) + ") AND category_id=" + categoryId + " LIMIT 30";
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<StringHolder> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                StringHolder quote = new StringHolder();
                quote.setId(cursor.getInt(cursor.getColumnIndex("_id")));
                quote.setCategoryId(cursor.getString(cursor.getColumnIndex("category_id")));
                quote.setQuote(cursor.getString(cursor.getColumnIndex("quote")));
                quotes.add(quote);
                ((SampleQuotesActivity) this.context).searchQuery += cursor.getString(cursor.getColumnIndex("_id")) + ",";
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return quotes;
    }

    public ArrayList<TextPair> getCategories() {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<TextPair> categories = new ArrayList<>();
        // Categories come sorted by name, with their ids read as strings.
        Cursor cursor = db.rawQuery("SELECT * FROM category ORDER BY name", null);
        if (cursor.moveToFirst()) {
            do {
                TextPair category = new TextPair();
                category.setId(cursor.getString(cursor.getColumnIndex("_id")));
                category.setName(cursor.getString(cursor.getColumnIndex("name")));
                categories.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return categories;
    }

    /**
     * page is 1-based with 30 rows per page, newest first by added: page 1 reads LIMIT 0,30 and
     * page 3 reads LIMIT 60,30.
     */
    public ArrayList<RecentQuote> getRecentQuotesPage(int page) {
        SQLiteDatabase db = getReadableDatabase();
        ArrayList<RecentQuote> quotes = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM recent_quotes ORDER BY added DESC LIMIT " + ((page - 1) * 30) + ",30", null);
        if (cursor.moveToFirst()) {
            do {
                quotes.add(new RecentQuote(cursor.getInt(cursor.getColumnIndex("id")), cursor.getString(cursor.getColumnIndex("quote")), cursor.getString(cursor.getColumnIndex("quote_by"))));
            } while (cursor.moveToNext());
        }
        db.close();
        cursor.close();
        return quotes;
    }

    /**
     * Quotes are deduplicated by exact text. Every existing row with this text gets its quote_by
     * and added refreshed; otherwise a new row is inserted. added is Unix time in seconds, which
     * the page query sorts by.
     */
    public void saveRecentQuote(String quote, String quoteBy) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM recent_quotes WHERE quote = ?", new String[]{quote});
        if (cursor.moveToFirst()) {
            SQLiteDatabase updateDb = getWritableDatabase();
            ContentValues updateContent = new ContentValues();
            updateContent.put("quote_by", quoteBy);
            updateContent.put("added", Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000)));
            updateDb.update("recent_quotes", updateContent, "quote = ?", new String[]{quote});
            updateDb.close();
        } else {
            SQLiteDatabase dbWrite = getWritableDatabase();
            ContentValues content = new ContentValues();
            content.put("quote", quote);
            content.put("quote_by", quoteBy);
            content.put("added", Integer.parseInt(String.valueOf(System.currentTimeMillis() / 1000)));
            dbWrite.insert("recent_quotes", null, content);
            dbWrite.close();
        }
        db.close();
        cursor.close();
        Log.e("QuoteRecent>>>", quote);
    }

    /**
     * Deletes by the id that getRecentQuotesPage returns; the database handle is left open.
     */
    public void deleteRecentQuote(int id) {
        getWritableDatabase().execSQL("DELETE FROM recent_quotes WHERE id=" + id);
    }

    /**
     * Stores the TextStyle as Gson JSON keyed by fileName. No existing row is checked, so
     * inserting the same fileName twice leaves two rows, and getEditQuote reads whichever row the
     * cursor returns first. The logged value is the new row id, or -1 if the insert failed.
     */
    public void insertEditQuote(TextStyle data, String fileName) {
        String json = new Gson().toJson(data);
        SQLiteDatabase dbWrite = getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("quoteData", json);
        content.put("fileName", fileName);
        Log.i("DatabaseAdded>>>", String.valueOf(dbWrite.insert("edit_quote", null, content)));
        dbWrite.close();
    }

    /**
     * Replaces only quoteData on rows whose fileName matches; when none match, nothing is written
     * and the logged count is 0.
     */
    public void updateEditQuote(TextStyle data, String fileName) {
        String json = new Gson().toJson(data);
        SQLiteDatabase dbWrite = getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put("quoteData", json);
        Log.i("DatabaseUpdated>>>", String.valueOf(dbWrite.update("edit_quote", content, "fileName = ?", new String[]{fileName})));
        dbWrite.close();
    }

    /**
     * Returns null when no row has this fileName or when the stored JSON cannot be parsed. A null
     * fileName is searched as the text "null" because of String.valueOf.
     */
    public TextStyle getEditQuote(String fileName) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM edit_quote WHERE fileName = ?", new String[]{String.valueOf(fileName)});
        if (cursor.moveToFirst()) {
            TextStyle data = null;
            try {
                String json = cursor.getString(cursor.getColumnIndex("quoteData"));
                cursor.getInt(cursor.getColumnIndex("id"));
                data = new Gson().fromJson(json, TextStyle.class);
            } catch (Exception e) {
                Log.e("Databaseid>>>", Log.getStackTraceString(e));
            }
            cursor.close();
            db.close();
            return data;
        }
        cursor.close();
        db.close();
        return null;
    }
}
