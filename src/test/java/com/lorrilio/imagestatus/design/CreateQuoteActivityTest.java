/*
 * Drives the quote editor end to end under Robolectric with native graphics. It opens the editor
 * from the dashboard, from a shared image or from an edit intent, and changes its text,
 * background, font, watermark, tint, rotation and text colour through its dialogs. It then saves
 * or shares the result and checks the stored files, the quotes.sqlite rows, the broadcasts and the
 * FileProvider URIs. startStub pauses Choreographer frames at 16 ms steps, and runUntil advances
 * them together with image loads and stub API replies. start waits for the loading overlay to
 * hide, and the other helpers find dialog views once they are laid out and send taps and touches.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lorrilio.imagestatus.MyApplication;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;
import com.yalantis.ucrop.UCropActivity;

import com.lorrilio.imagestatus.testing.FileProviderRoots;
import com.lorrilio.imagestatus.testing.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateQuoteActivityTest {

    private ApiStubServer stub;
    /**
     * The Robolectric application, used to read started activities and sent broadcasts and to
     * reach the cache, files and assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startStub() throws Exception {
        stub = ApiStubServer.start();
        // Reset before each test, because a static value survives from one test to the next in the
        // same process.
        AppUtils.showAds = false; // the editor's "changed since saved" flag is static
        // With the Choreographer paused and a 16 ms frame delay, frames run only as the main
        // looper's clock advances, as runUntil does in 20 ms steps, so layout and animation move
        // forward in predictable increments.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** lets frames and other threads' work (image loads, API answers) run until the condition holds */
    static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 times. Each round sleeps 20 ms of real time for background threads and
        // then advances the main looper 20 ms of simulated time, about 4 s in all. The final
        // assert fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    static CreateQuoteActivity start(Intent intent) throws InterruptedException {
        CreateQuoteActivity activity = Robolectric.buildActivity(CreateQuoteActivity.class, intent).setup().get();
        // The editor shows ll_loading while it prepares its canvas, so waiting for it to leave
        // VISIBLE means later clicks act on a ready editor.
        runUntil(() -> activity.findViewById(R.id.ll_loading).getVisibility() != android.view.View.VISIBLE);
        return activity;
    }

    @Test
    public void dashboardCreateQuoteOpensTheEditorCanvasWithABundledPictureThenAGradient() throws Exception {
        // Cleared so the dashboard does not find the application already marked as initialised by
        // an earlier test.
        MyApplication.initialized = false;
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        for (String background : new String[]{"image", "gradient"}) { // each open alternates the start background
            dashboard.findViewById(R.id.iv_create_quote_dash).performClick();
            // The editor intent may be queued only after frames or background work run, so this
            // waits for it. getNextStartedActivity then consumes it, so the next round sees a
            // fresh intent.
            runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(CreateQuoteActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("isFromHome", false));

            CreateQuoteActivity editor = start(next);
            // getBackgroundType comes from the myUtil AppUtils, not from the helpers AppUtils
            // imported above.
            assertEquals(background, com.lorrilio.imagestatus.myUtil.AppUtils.getBackgroundType(editor));
            assertEquals("Double tap to edit", ((TextView) editor.findViewById(R.id.tv_create_quote_text)).getText().toString());
            ImageView canvas = editor.findViewById(R.id.iv_create_quote);
            // Both background kinds end up as a BitmapDrawable on the canvas, so the loop waits
            // for one before finishing this editor and opening the next.
            runUntil(() -> canvas.getDrawable() instanceof BitmapDrawable);
            editor.finish();
        }
    }

    @Test
    public void imageSharedFromAnotherAppBecomesTheBackground() throws Exception {
        // Writes a 40x50 solid red PNG to the cache directory and passes it as a file URI in a
        // SEND intent aimed straight at the editor, the way another app sharing an image would.
        File image = new File(app.getCacheDir(), "shared.png");
        Bitmap red = Bitmap.createBitmap(40, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image)).setClass(app, CreateQuoteActivity.class);
        CreateQuoteActivity editor = start(send);
        ImageView background = editor.findViewById(R.id.iv_create_quote);
        runUntil(() -> background.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        // The image is one solid colour, so the centre pixel shows red whatever scaling the canvas
        // applied.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }
    @Test
    public void textSavedInEditQuoteTextShowsOnTheCanvasAndIsARecentQuote() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        editor.findViewById(R.id.ll_edit_quote).performClick();
        // Clicking the edit panel only queues an intent, so the test builds EditQuoteTextActivity
        // from it by hand, because Robolectric does not launch started activities itself.
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditQuoteTextActivity.class.getName(), edit.getComponent().getClassName());
        EditQuoteTextActivity text = Robolectric.buildActivity(EditQuoteTextActivity.class, edit).setup().get();
        ((EditText) text.findViewById(R.id.et_quote_text)).setText("Be yourself.");
        ((EditText) text.findViewById(R.id.et_quote_by)).setText("Oscar Wilde");
        // The open editor gets the new text after this click without being resumed, so the test
        // polls its quote view instead of reading it at once.
        text.findViewById(R.id.iv_done_quote_change).performClick();
        TextView quote = editor.findViewById(R.id.tv_create_quote_text);
        runUntil(() -> quote.getText().toString().equals("Be yourself."));
        assertEquals("Oscar Wilde", ((TextView) editor.findViewById(R.id.tv_create_quote_by)).getText().toString());
        // Opened read-only from the app's database file to confirm that the quote and its author
        // were stored in recent_quotes. It is closed in finally so a failed assert does not leave
        // it open.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(editor.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT quote_by FROM recent_quotes WHERE quote = ?", new String[]{"Be yourself."})) {
            assertTrue(c.moveToFirst());
            assertEquals("Oscar Wilde", c.getString(0));
        } finally {
            db.close();
        }
    }
    /**
     * Scrolls the sample strip so the item at position gets a bound view holder, then clicks it.
     * Pending fragment transactions are executed so any dialog fragment the click adds, such as
     * the colour picker, exists before the caller looks for it.
     */
    static void clickStripItem(CreateQuoteActivity editor, int position) throws InterruptedException {
        RecyclerView strip = editor.findViewById(R.id.rv_sample_images);
        strip.scrollToPosition(position);
        runUntil(() -> strip.findViewHolderForAdapterPosition(position) != null);
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        editor.getSupportFragmentManager().executePendingTransactions();
    }

    /** a view of the colour picker dialog, once its tabs are laid out */
    private static View pickerView(CreateQuoteActivity editor, int id) throws InterruptedException {
        // The lookup is done once inside the lambda to poll and once more to return the view,
        // because the lambda can only report true or false.
        runUntil(() -> findInPicker(editor, id) != null);
        return findInPicker(editor, id);
    }

    /** taps an entry of the picker's colour or gradient list, Select, then a ratio of the crop dialog */
    private static void pickAndCrop(CreateQuoteActivity editor, int listId, int position, int ratioId) throws InterruptedException {
        // The entry's view holder is bound only after the list lays out, so the code polls for it
        // after polling for the list.
        RecyclerView list = (RecyclerView) pickerView(editor, listId);
        runUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        Taps.tap(list.findViewHolderForAdapterPosition(position).itemView);
        Taps.tap(pickerView(editor, R.id.tv_select));
        // Select opens the crop-ratio dialog, which is then the latest dialog ShadowDialog knows.
        // ratioId picks its shape, such as ll_square_crop or ll_insta_crop.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(ratioId));
    }

    /**
     * If the color_picker fragment is absent or has no view yet, this throws instead of returning
     * null, so the picker must already have been opened and its transactions executed before
     * pickerView polls.
     */
    private static View findInPicker(CreateQuoteActivity editor, int id) {
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("color_picker"))
                .requireView().findViewById(id);
    }

    /**
     * Idles the main looper and waits for the loading overlay to hide again, then reads the centre
     * pixel of the canvas bitmap. For a solid colour background that pixel is the colour itself.
     */
    private static int shownCentre(CreateQuoteActivity editor) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        CreateQuoteActivityTest.runUntil(() -> editor.findViewById(R.id.ll_loading).getVisibility() != View.VISIBLE);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_create_quote)).getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void aColourAndAGradientApplyAndConfirmingNothingSaysSo() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        // Strip item 0 opens the colour picker. Tapping Select before choosing anything must only
        // show a warning toast.
        clickStripItem(editor, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(pickerView(editor, R.id.tv_select));
        assertEquals("Please choose one color!", ShadowToast.getTextOfLatestToast());
        pickAndCrop(editor, R.id.rv_color_palates, 2, R.id.ll_square_crop); // the third colour MyApplication stored
        // The square-cropped background is one solid fill, so its centre must equal the stored
        // colour exactly rather than nearly.
        assertEquals(-13730510, shownCentre(editor));

        clickStripItem(editor, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((TabLayout) pickerView(editor, R.id.tab_color_picker)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        Taps.tap(pickerView(editor, R.id.tv_select));
        assertEquals("Please choose a gradient!", ShadowToast.getTextOfLatestToast());
        pickAndCrop(editor, R.id.rv_gradient_palates, 0, R.id.ll_square_crop);
        // Called only for its waiting. The gradient is then checked on the middle row: its
        // leftmost pixel against the first colour of colorPairs entry 0, and its rightmost pixel
        // against that entry's last colour.
        shownCentre(editor);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_create_quote)).getDrawable()).getBitmap();
        int[] pair = AppUtils.colorPairs.get(0);
        assertEquals(pair[0], shown.getPixel(0, shown.getHeight() / 2));
        assertEquals(pair[pair.length - 1], shown.getPixel(shown.getWidth() - 1, shown.getHeight() / 2));
    }
    /**
     * Allows each RGB channel to differ by up to 4 and does not compare alpha. The failure message
     * is the actual colour in hex.
     */
    private static void assertNear(int expected, int actual) {
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) <= 4
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 4
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 4);
    }

    @Test
    public void aBundledBackgroundAndACroppedGalleryImageApply() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        // A bundled picture goes through decoding and scaling before it is shown, so its centre is
        // compared loosely with assertNear instead of exactly.
        clickStripItem(editor, 5);
        assertNear(Color.rgb(0x64, 0x41, 0x98), shownCentre(editor)); // abc5, a placeholder of one colour

        // the gallery item (last) asks for the picker; a png comes back and goes through the crop screen
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        clickStripItem(editor, editor.<RecyclerView>findViewById(R.id.rv_sample_images).getAdapter().getItemCount() - 1);
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        FileProviderRoots.clear();
        // These mappings let the editor derive image/png and image/gif from the file extension
        // when it checks the type of the returned URI.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("gif", "image/gif");
        // An empty gif is returned first to reach the type check, which must reject it with a
        // toast before any crop starts.
        File gif = new File(app.getFilesDir(), "moving.gif");
        new FileOutputStream(gif).close();
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", gif)));
        assertEquals("Only jpg/png file types are allowed!", ShadowToast.getTextOfLatestToast());

        File picked = new File(app.getFilesDir(), "picked.png");
        Bitmap blue = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(editor).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", picked)));
        // The accepted png starts the uCrop activity for a result. It is built here and run until
        // it finishes on its own, and its result code and intent are then fed back to the editor.
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        runUntil(cropper::isFinishing);
        shadowOf(editor).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ImageView background = editor.findViewById(R.id.iv_create_quote);
        // The previous background is also a BitmapDrawable, so the wait also requires pixel (1,1)
        // to be strongly blue. Otherwise the first half of the check would pass at once.
        runUntil(() -> background.getDrawable() instanceof BitmapDrawable
                && Color.blue(((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(1, 1)) > 240);
        assertNear(Color.BLUE, shownCentre(editor));
    }
    private static View dialogView(CreateQuoteActivity editor, String tag, int id) throws InterruptedException {
        // The same polling as pickerView, but for any dialog fragment found by its tag, such as
        // FontStyle.
        runUntil(() -> ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id) != null);
        return ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id);
    }

    /**
     * Sends a down event and then an up event 50 ms later at (x, y) in the view's own coordinates.
     * It is used where the touch position matters, such as seek bars and list rows.
     */
    private static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps a seek bar at that fraction of its width, once it is shown with a size. */
    private static void slide(android.widget.SeekBar bar, float fraction) throws InterruptedException {
        // A seek bar turns touch x into progress only once it is laid out. A tap on a bar with
        // zero width would not give the intended fraction.
        runUntil(() -> bar.isShown() && bar.getWidth() > 0 && bar.getHeight() > 0);
        tap(bar, bar.getWidth() * fraction, bar.getHeight() / 2f);
    }

    private static float width(TextView text, Typeface typeface) {
        // Copies the quote's paint so that changing the typeface leaves the view untouched, then
        // measures the text. Matching widths are taken as evidence of the same typeface, because
        // the view does not expose a font file name.
        Paint paint = new Paint(text.getPaint());
        paint.setTypeface(typeface);
        return paint.measureText(text.getText().toString());
    }

    @Test
    public void aFontChosenInTheFontTabIsAppliedAndKept() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        editor.findViewById(R.id.ll_text_colors).performClick();
        editor.getSupportFragmentManager().executePendingTransactions();
        ((TabLayout) dialogView(editor, "FontStyle", R.id.tab_font_style)).getTabAt(1).select();
        RecyclerView fonts = (RecyclerView) dialogView(editor, "FontStyle", R.id.rv_font_type);
        // Position 7 is scrolled into view and then touched near its left edge through the list's
        // own touch dispatch, so the list's item touch handling runs instead of a plain click on
        // the row.
        fonts.scrollToPosition(7);
        runUntil(() -> fonts.findViewHolderForAdapterPosition(7) != null);
        // The expected file name is read from the editor's fonts list at the same position. The
        // preferences must then hold its fonts/ path under Fonts and index 7 under FontID.
        String chosen = editor.fonts.get(7).getFileName();
        View row = fonts.findViewHolderForAdapterPosition(7).itemView;
        tap(fonts, row.getLeft() + 10, row.getTop() + row.getHeight() / 2f);

        Typeface expected = Typeface.createFromAsset(app.getAssets(), "fonts/" + chosen);
        TextView quote = editor.findViewById(R.id.tv_create_quote_text);
        // A width within 0.01 px of one measured with the chosen typeface shows that the quote
        // text uses that font.
        assertEquals(width(quote, expected), quote.getPaint().measureText(quote.getText().toString()), 0.01f);
        SharedPreferences prefs = app.getSharedPreferences("MP", Context.MODE_PRIVATE);
        assertEquals("fonts/" + chosen, prefs.getString("Fonts", ""));
        assertEquals(7, prefs.getInt("FontID", -1));

        // the next editor opens with it
        CreateQuoteActivity again = start(new Intent(app, CreateQuoteActivity.class));
        TextView quote2 = again.findViewById(R.id.tv_create_quote_text);
        assertEquals(width(quote2, expected), quote2.getPaint().measureText(quote2.getText().toString()), 0.01f);
        // Checks that the kept font measures differently from Bebas Neue Bold, so the equality
        // above cannot pass merely because both widths come from that font.
        assertTrue(width(quote2, Typeface.createFromAsset(app.getAssets(), "fonts/Bebas Neue Bold.ttf"))
                != quote2.getPaint().measureText(quote2.getText().toString()));
    }
    @Test
    public void watermarkTextSetInWatermarkModeShowsAndTheAppWatermarkStaysWhileUnpaid() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        // Watermark mode shows the watermark toolbar and its add options. ll_edit_wm then queues
        // EditWMActivity, which is built by hand from that intent.
        editor.findViewById(R.id.iv_watermark).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_wm_toolbar).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_add_wm_options).getVisibility());
        editor.findViewById(R.id.ll_edit_wm).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(EditWMActivity.class.getName(), edit.getComponent().getClassName());
        EditWMActivity wm = Robolectric.buildActivity(EditWMActivity.class, edit).setup().get();
        ((EditText) wm.findViewById(R.id.et_wm_text)).setText("@my_quotes");
        wm.findViewById(R.id.iv_done_wm_change).performClick();
        TextView watermark = editor.findViewById(R.id.tv_add_water_mark);
        runUntil(() -> watermark.getText().toString().equals("@my_quotes"));

        // Done leaves watermark mode. The toolbar becomes GONE only after frames run, hence the
        // wait.
        editor.findViewById(R.id.iv_add_wm_done).performClick();
        runUntil(() -> editor.findViewById(R.id.rl_wm_toolbar).getVisibility() == View.GONE);
        assertEquals("@my_quotes", watermark.getText().toString());
        // the billing stand-in answers unpaid: the app's own watermark stays on the canvas
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tv_water_mark).getVisibility());
        editor.findViewById(R.id.iv_in_app_options).performClick();
        assertEquals(PremiumFeaturesActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
    /**
     * Reads the solid colour of a size button's GradientDrawable, which must differ between the
     * chosen and the unchosen sizes.
     */
    private static int colourOf(android.app.Dialog dialog, int imageId) {
        return ((android.graphics.drawable.GradientDrawable) ((ImageView) dialog.findViewById(imageId)).getDrawable())
                .getColor().getDefaultColor();
    }

    /**
     * Walks all of external storage and returns the first file whose name starts with
     * PictureQuotes and ends with .jpg, or null when none matches.
     */
    private static File savedQuote() throws Exception {
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(
                android.os.Environment.getExternalStorageDirectory().toPath())) {
            return files.map(java.nio.file.Path::toFile)
                    .filter(f -> f.getName().startsWith("PictureQuotes") && f.getName().endsWith(".jpg"))
                    .findFirst().orElse(null);
        }
    }

    @Test
    public void saveAt2xWritesTwiceTheCanvasAndAnEditQuoteRowAndASecondSaveSaysSo() throws Exception {
        // Granted before the editor starts so the save can write to external storage.
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        View canvas = editor.findViewById(R.id.frame_create_quote);
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Taps.tap(dialog.findViewById(R.id.btn_save_2_x));
        // After tapping 2x, its icon colour must differ from the default size's, which shows that
        // the selection moved.
        assertNotEquals("the chosen size looks chosen", colourOf(dialog, R.id.iv_save_default), colourOf(dialog, R.id.iv_save_2_x));
        // The 2x label shows twice the canvas layout params as WIDTHxHEIGHT. For example, a 540 by
        // 540 canvas would show 1080x1080.
        assertEquals(canvas.getLayoutParams().width * 2 + "x" + canvas.getLayoutParams().height * 2,
                ((TextView) dialog.findViewById(R.id.tv_save_extra_large)).getText().toString());
        Taps.tap(dialog.findViewById(R.id.btn_save_image));
        assertEquals("Image Saved In Gallery", ShadowToast.getTextOfLatestToast());

        // The file sits in a folder whose name starts with "Created - ". Its bounds, read with
        // inJustDecodeBounds so no pixels are allocated, must be twice the canvas size.
        File saved = savedQuote();
        assertTrue(saved.getParentFile().getName().startsWith("Created - "));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(saved.getPath(), size);
        assertEquals(canvas.getWidth() * 2, size.outWidth);
        assertEquals(canvas.getHeight() * 2, size.outHeight);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(editor.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Exactly one edit_quote row must name the saved file, and a file of the same name must
        // also exist in the app's files directory.
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM edit_quote WHERE fileName = ?", new String[]{saved.getName()})) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        } finally {
            db.close();
        }
        assertTrue(new File(editor.getFilesDir(), saved.getName()).exists());

        // Advancing the clock one second means a second write would show as a different
        // lastModified. The unchanged time therefore proves that the repeated save wrote nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long modified = saved.lastModified();
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_image));
        assertEquals("File already downloaded!", ShadowToast.getTextOfLatestToast());
        assertEquals(modified, saved.lastModified());
    }
    /**
     * ll_insta_crop crops to four fifths and 1.5x scales the result, giving a width that is not
     * divisible by 4. The pixel at x=1 must decode to the stored colour on every row down the
     * image, so no row of the saved jpg is shifted.
     */
    @Test
    public void aFourFifthsColourQuoteSavedAt1o5xDecodesToItsColourThoughItsWidthIsNoMultipleOf4() throws Exception {
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        clickStripItem(editor, 0);
        pickAndCrop(editor, R.id.rv_color_palates, 2, R.id.ll_insta_crop);
        shownCentre(editor);
        Taps.tap(editor.findViewById(R.id.iv_save_created_quote));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_1o5_x));
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_image));

        Bitmap saved = android.graphics.BitmapFactory.decodeFile(savedQuote().getPath());
        assertTrue(saved.getWidth() + " px wide", saved.getWidth() % 4 != 0);
        for (int y = 0; y < saved.getHeight(); y++) {
            assertEquals("row " + y, -13730510, saved.getPixel(1, y)); // the third colour, down the left edge
        }
    }

    @Test
    public void sharingAnUnsavedQuoteSavesItFirstAndSendsItsFileProviderUri() throws Exception {
        FileProviderRoots.clear();
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        // The new text arrives through the BROADCAST_QUOTE_TEXT broadcast, so the quote differs
        // from the default before sharing.
        app.sendBroadcast(new Intent("com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT")
                .putExtra("Quote", "Share me.").putExtra("QuoteBy", ""));
        TextView quote = editor.findViewById(R.id.tv_create_quote_text);
        runUntil(() -> quote.getText().toString().equals("Share me."));
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        // Sharing saves first, so the file exists straight after the tap, but the chooser starts
        // only later, hence the wait for it.
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_image));
        File saved = savedQuote();
        assertNotNull(saved);
        runUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent chooser = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", saved), uri);
    }
    /**
     * Like the previous test, but the text is never changed, so sharing must still save the
     * untouched quote first.
     */
    @Test
    public void sharingAnUntouchedNewQuoteSavesItFirst() throws Exception {
        FileProviderRoots.clear();
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_image));
        File saved = savedQuote();
        assertNotNull(saved);
        runUntil(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
        Intent send = shadowOf(editor).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(FileProvider.getUriForFile(app, app.getPackageName() + ".provider", saved),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aColourCodeTypedInTheCustomPickerAppliesAndALetterThatIsNoHexDigitIsIgnored() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        clickStripItem(editor, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // tv_custom switches the picker to its custom page, which has a hex code field and a
        // sample view showing the typed colour.
        Taps.tap(pickerView(editor, R.id.tv_custom));
        EditText code = (EditText) pickerView(editor, R.id.et_hash_code);
        View sample = pickerView(editor, R.id.sample);
        code.setText("#2196F3");
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) sample.getBackground()).getColor());
        // g is not a hex digit, so the sample keeps the last valid colour rather than changing or
        // failing.
        code.setText("#2196Fg");
        assertEquals(0xFF2196F3, ((android.graphics.drawable.ColorDrawable) sample.getBackground()).getColor());
    }

    @Test
    public void draggingTheWatermarkInWatermarkModeMovesIt() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        editor.findViewById(R.id.iv_watermark).performClick();
        View watermark = editor.findViewById(R.id.ll_add_water_mark);
        View canvas = editor.findViewById(R.id.touchable_frame_create_quote);
        float x = watermark.getX();
        long now = android.os.SystemClock.uptimeMillis();
        // A 40 px horizontal drag on the touchable frame must move the watermark by the same 40
        // px, within half a pixel.
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 140, 100, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 140, 100, 0));
        assertEquals(x + 40, watermark.getX(), 0.5f);
    }

    @Test
    public void editAgainRestoresTheTextAndOverwritesTheSameFileUpdatingItsRow() throws Exception {
        shadowOf(app).grantPermissions(AppUtils.storagePermissions);
        CreateQuoteActivity first = start(new Intent(app, CreateQuoteActivity.class));
        app.sendBroadcast(new Intent("com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT")
                .putExtra("Quote", "First words.").putExtra("QuoteBy", "Me"));
        runUntil(() -> ((TextView) first.findViewById(R.id.tv_create_quote_text)).getText().toString().equals("First words."));
        first.findViewById(R.id.iv_save_created_quote).performClick();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_image));
        File saved = savedQuote();
        // Finishing and idling the first editor means only the second one is active when the text
        // broadcast below is sent.
        first.finish();
        shadowOf(Looper.getMainLooper()).idle();

        // isEdited with the saved FileName reopens that quote, and the editor must restore its
        // text and show the Edit Quote title.
        Intent edit = new Intent(app, CreateQuoteActivity.class).putExtra("isEdited", true).putExtra("FileName", saved.getName());
        CreateQuoteActivity editor = Robolectric.buildActivity(CreateQuoteActivity.class, edit).setup().get();
        TextView quote = editor.findViewById(R.id.tv_create_quote_text);
        runUntil(() -> quote.getText().toString().equals("First words."));
        assertEquals("Edit Quote", ((TextView) editor.findViewById(R.id.tv_app_title)).getText().toString());
        app.sendBroadcast(new Intent("com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT")
                .putExtra("Quote", "Second words.").putExtra("QuoteBy", "Me"));
        runUntil(() -> quote.getText().toString().equals("Second words."));
        editor.findViewById(R.id.iv_save_created_quote).performClick();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_save_image));

        assertEquals("Image Saved In Gallery", ShadowToast.getTextOfLatestToast());
        // The folder still holds one file and edit_quote one row, now holding the new text. This
        // shows the save overwrote the file and updated the row instead of adding new ones.
        assertEquals(1, saved.getParentFile().list().length);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(editor.getDatabasePath("quotes.sqlite").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT quoteData FROM edit_quote", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertTrue(c.getString(0).contains("Second words."));
        } finally {
            db.close();
        }
        // The save of an edited quote must also have sent BROADCAST_EDITED_IMAGE, searched for
        // among all broadcasts the application recorded.
        boolean sent = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= "com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE".equals(i.getAction());
        }
        assertTrue(sent);
    }
    @Test
    public void backWithChangesAsksNoStaysYesLeaves() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class).putExtra("isFromHome", true));
        app.sendBroadcast(new Intent("com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT")
                .putExtra("Quote", "Unsaved.").putExtra("QuoteBy", ""));
        runUntil(() -> ((TextView) editor.findViewById(R.id.tv_create_quote_text)).getText().toString().equals("Unsaved."));
        // With unsaved text, back opens a yes/no dialog. No closes it and keeps the editor open,
        // while yes finishes the editor.
        editor.findViewById(R.id.ib_back).performClick();
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Taps.tap(ask.findViewById(R.id.btn_no));
        assertTrue(!ask.isShowing() && !editor.isFinishing());
        editor.findViewById(R.id.ib_back).performClick();
        Taps.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(editor.isFinishing());
    }
    @Test
    public void aTextColourPickedAfterTheOpacityKeepsItOnTheQuoteAndLeavesTheWatermark() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        TextView quote = editor.findViewById(R.id.tv_create_quote_text);
        TextView watermark = editor.findViewById(R.id.tv_add_water_mark);
        int watermarkColour = watermark.getCurrentTextColor();
        Taps.tap(editor.findViewById(R.id.ll_font_adjust_quote)); // the text colour dialog
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        View opacity = picker.findViewById(R.id.opacity_bar);
        View colours = picker.findViewById(R.id.cpv_text);
        runUntil(() -> opacity.getWidth() > 0 && colours.getWidth() > 0);
        // Opacity is set first at 0.4 of the bar's width, then a colour is picked at the centre of
        // the colour view. The alpha must survive that later colour pick.
        tap(opacity, opacity.getWidth() * 0.4f, opacity.getHeight() / 2f);
        tap(colours, colours.getWidth() / 2f, colours.getHeight() / 2f);

        assertEquals(255 - 102, Color.alpha(quote.getCurrentTextColor())); // 0.4 of 255 picked as transparency
        // The watermark's text colour must stay exactly as it was, compared in hex so a failure
        // shows both values.
        assertEquals(Integer.toHexString(watermarkColour), Integer.toHexString(watermark.getCurrentTextColor()));
    }

    @Test
    public void theTintBarDarkensTheBackground() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        Taps.tap(editor.findViewById(R.id.ll_quote_tint));
        android.widget.SeekBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.sb_quote_tint);
        // At 0.75 of the bar the progress must exceed 50, and the tint view becomes black with
        // alpha equal to the progress. For example, progress 191 gives argb(191, 0, 0, 0). At the
        // far end the alpha reaches 255.
        slide(bar, 0.75f);
        int tint = ((android.graphics.drawable.ColorDrawable) editor.findViewById(R.id.quote_tint_view).getBackground()).getColor();
        assertTrue(bar.getProgress() > 50);
        assertEquals(Color.argb(bar.getProgress(), 0, 0, 0), tint);
        slide(bar, 1f);
        assertEquals(255, Color.alpha(((android.graphics.drawable.ColorDrawable) editor.findViewById(R.id.quote_tint_view).getBackground()).getColor()));
    }

    @Test
    public void theStyleTabRotationBarAtItsMiddleLeavesTheQuoteUnrotated() throws Exception {
        CreateQuoteActivity editor = start(new Intent(app, CreateQuoteActivity.class));
        editor.findViewById(R.id.ll_text_colors).performClick();
        editor.getSupportFragmentManager().executePendingTransactions();
        android.widget.SeekBar bar = (android.widget.SeekBar) dialogView(editor, "FontStyle", R.id.sb_frame_rotation);
        // A tap at the middle of the rotation bar must leave the quote frame's rotation at exactly
        // 0 degrees.
        slide(bar, 0.5f);
        assertEquals(0f, editor.imageFrame.getRotation(), 0f);
    }
}
