/*
 * Exercises the contact form against a local API stub that is started fresh before each test and
 * stopped after it. The fill helper types all four fields and clicks submit, and each test then
 * inspects what the stub recorded. One test waits for a single posted message and checks each
 * field plus the app metadata sent with it. The other walks through each validation error and
 * confirms that nothing reached the stub and the screen stayed open.
 */
package com.lorrilio.imagestatus.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lorrilio.imagestatus.testing.Waits;
import com.manchesterapps.picturequotesandstatus.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

    private ApiStubServer stub;
    private ContactUsActivity activity;

    @Before
    public void startStub() throws Exception {
        // The stub is started before the activity is built, so any request the form sends has a
        // server to reach.
        stub = ApiStubServer.start();
        activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /**
     * Sets all four fields on every call, so values from an earlier call never leak into the next
     * check, and then clicks submit.
     */
    private void fill(String name, String email, String whatsapp, String message) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_wa_no)).setText(whatsapp);
        ((EditText) activity.findViewById(R.id.et_message)).setText(message);
        activity.findViewById(R.id.cv_submit).performClick();
    }

    @Test
    public void messageArrivesWithItsFields() throws Exception {
        fill("Ann", "ann@mail.example", "12345", "Love the app");
        // The post arrives asynchronously, so this polls until the stub has recorded exactly one
        // message before reading it.
        Waits.until(() -> stub.getContactMessages().size() == 1);

        Map<String, String> sent = stub.getContactMessages().get(0);
        assertEquals("Ann", sent.get("name"));
        assertEquals("ann@mail.example", sent.get("email"));
        assertEquals("12345", sent.get("whatsapp_no"));
        assertEquals("Love the app", sent.get("message"));
        assertEquals("picture_quotes", sent.get("app_name"));
        assertEquals("4.5", sent.get("app_version"));
        assertEquals("", sent.get("in_app_json"));
        assertTrue(sent.get("preference_json").startsWith("{"));
        assertEquals("Message sent. Our staff will respond you soon!", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fieldChecksSendNothing() throws Exception {
        TextInputLayout name = activity.findViewById(R.id.til_name);
        TextInputLayout email = activity.findViewById(R.id.til_email);
        TextInputLayout message = activity.findViewById(R.id.til_message);
        // Each call leaves one field invalid, in the order empty name, empty email, malformed
        // email, empty message, so each assertion sees the error of that one check.
        fill("", "ann@mail.example", "", "Hi");
        assertEquals("Please enter your name!", name.getError().toString());
        fill("Ann", "", "", "Hi");
        assertEquals("Please enter email address!", email.getError().toString());
        fill("Ann", "not an email", "", "Hi");
        assertEquals("Please enter valid email address!", email.getError().toString());
        fill("Ann", "ann@mail.example", "", "");
        assertEquals("Please enter message!", message.getError().toString());

        // Drains queued main-thread work and then sleeps briefly, so a request sent by mistake
        // would have time to reach the stub before the zero count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(0, stub.getContactMessages().size());
        assertTrue(!activity.isFinishing());
    }
}
