/*
 * Exercises PurchaseValidationActivity, a report form with an image picker, against a local
 * ApiStubServer. pick() writes a file into app storage and hands its FileProvider URI back as the
 * gallery result; fillAndSubmit() fills the text fields and taps submit. Tests then check what the
 * stub received, the success dialog, or the error text under the picker. Each test starts a new
 * stub, clears FileProvider roots, registers png and txt MIME mappings and grants storage
 * permissions before building the activity; the stub is stopped afterwards.
 */
package com.lorrilio.imagestatus.design;

import static com.lorrilio.imagestatus.testing.Taps.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import com.lorrilio.imagestatus.testing.FileProviderRoots;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseValidationActivityTest {

    private ApiStubServer stub;
    private PurchaseValidationActivity activity;

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        FileProviderRoots.clear();
        // Mappings let the activity tell an image from a text file by extension.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png");
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        activity = Robolectric.buildActivity(PurchaseValidationActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(AppUtils.storagePermissions);
    }

    @After
    public void stop() {
        stub.stop();
    }

    /**
     * Returns the written bytes so a test can compare them with what the stub stored.
     */
    private byte[] pick(String name, byte[] content) throws Exception {
        File file = new File(activity.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The authority is the package name plus ".provider", matching what the activity's content
        // lookups expect.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        tap(activity.findViewById(R.id.cv_pick_image));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The pick card starts a chooser; the real gallery request is the intent wrapped in
        // EXTRA_INTENT.
        Intent gallery = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // Passing the same request intent lets Robolectric route the result to the matching
        // request code.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        return content;
    }

    /**
     * Image checks run on submit, so a test can call this before or after picking a file.
     */
    private void fillAndSubmit() {
        ((EditText) activity.findViewById(R.id.et_name)).setText("Ann");
        ((EditText) activity.findViewById(R.id.et_email)).setText("ann@mail.example");
        ((EditText) activity.findViewById(R.id.et_message)).setText("Purchase not restored");
        tap(activity.findViewById(R.id.cv_submit));
    }

    @Test
    public void reportArrivesWithItsImage() throws Exception {
        byte[] image = pick("screenshot.png", new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        assertEquals("screenshot.png", ((TextView) activity.findViewById(R.id.tv_picked_image_name)).getText().toString());
        fillAndSubmit();
        // Submission is asynchronous; a dialog appearing marks that the upload finished.
        Waits.until(() -> ShadowDialog.getLatestDialog() != null);

        Map<String, String> report = stub.getReports().get(0);
        assertEquals("Ann", report.get("name"));
        assertEquals("Purchase not restored", report.get("message"));
        // The report carries the device's ANDROID_ID.
        assertEquals(Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID),
                report.get("device_id"));
        // The image reaches the stub byte for byte.
        assertArrayEquals(image, stub.getReportImages().get(0));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        assertTrue(com.lorrilio.imagestatus.myUtil.AppUtils.isReportProblem(activity));
        // Tapping yes both closes the dialog and finishes the activity.
        tap(success.findViewById(R.id.tv_yes));
        assertFalse(success.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void imageChecksKeepTheirMessages() throws Exception {
        TextView error = activity.findViewById(R.id.tv_image_error);
        fillAndSubmit();
        // Submitting with no image sets this message.
        assertEquals("Please pick an image from gallery!", error.getText().toString());
        pick("notes.txt", "hello".getBytes());
        // A file whose extension maps to text/plain replaces it with the image-only message.
        assertEquals("Only image file allowed!", error.getText().toString());
        fillAndSubmit();
        // A fixed pause gives any upload that did start time to reach the stub before checking
        // that none arrived.
        Thread.sleep(300);
        assertEquals(0, stub.getReports().size());
    }
}
