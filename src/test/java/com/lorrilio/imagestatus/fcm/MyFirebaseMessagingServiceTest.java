/*
 * Feeds MyFirebaseMessagingService hand-built RemoteMessages and a token under Robolectric. A
 * quote-of-the-day message must post a notification whose tap opens one of two activities, chosen
 * by the static MyApplication.initialized flag. Other message types must post nothing. A new token
 * must register the device with the API stub and add a topic subscription.
 */
package com.lorrilio.imagestatus.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.lorrilio.imagestatus.MyApplication;
import com.lorrilio.imagestatus.design.QuoteDetailsActivity;
import com.lorrilio.imagestatus.design.QuoteOfDayActivity;
import com.lorrilio.imagestatus.testing.Waits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import apistub.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private ApiStubServer stub;
    private MyFirebaseMessagingService service;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        stub = ApiStubServer.start();
        // The service is built through Robolectric so it is created as the system would create it.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void stop() {
        stub.stop();
        // initialized is static, so it is reset for later tests.
        MyApplication.initialized = false;
    }

    private RemoteMessage message(String type) {
        // The image and thumbnail URLs point at the stub, so the notification can fetch its
        // picture from it.
        String quote = "{\"id\":4,\"image_name\":\"quote_4.jpg\",\"url\":\"" + stub.baseUrl() + "/images/quote_4.jpg\",\"thumbnail_url\":\""
                + stub.baseUrl() + "/images/thumb_quote_4.jpg\"}";
        // Everything travels in data fields: notification_type picks the handling, and data
        // carries the quote as JSON.
        return new RemoteMessage.Builder("app@fcm.googleapis.com").addData("notification_type", type).addData("title", "Quote of the day")
                .addData("body", "Start your day with this quote").addData("color", "#3F51B5").addData("data", quote).build();
    }

    /** Posts the message, checks the notification the user sees and taps it: the intent it opens. */
    private Intent tapQuoteOfTheDay() throws Exception {
        service.onMessageReceived(message("quote_of_the_day"));
        // The app is expected to post with tag "Quote" and id 123. With no such notification the
        // asserts below fail.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("Quote", 123);
        assertEquals("Quote", notification.getChannelId());
        assertEquals("Quote of the day", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Start your day with this quote", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A picture being present shows the image was fetched from the stub before the
        // notification was posted.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // Sending the PendingIntent acts as the user's tap, and Robolectric records the activity
        // it starts on the application.
        notification.contentIntent.send();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertTrue(opened.getStringExtra("quote_object").contains("\"id\":4"));
        return opened;
    }

    @Test
    public void quoteOfTheDayOpensItsScreenOnceTheAppHasStarted() throws Exception {
        MyApplication.initialized = true;
        assertEquals(QuoteOfDayActivity.class.getName(), tapQuoteOfTheDay().getComponent().getClassName());
    }

    @Test
    public void quoteOfTheDayOpensQuoteDetailsBeforeTheAppHasStarted() throws Exception {
        MyApplication.initialized = false;
        assertEquals(QuoteDetailsActivity.class.getName(), tapQuoteOfTheDay().getComponent().getClassName());
    }

    @Test
    public void otherMessageTypesPostNoNotification() {
        service.onMessageReceived(message("offer"));
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void newTokenRegistersTheDeviceAndSubscribesItsTopic() throws Exception {
        // Topics are counted first so the wait can notice the subscription the token adds
        // asynchronously.
        int before = FirebaseMessaging.getInstance().getSubscribedTopics().size();
        String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        service.onNewToken("token-16");
        Waits.until(() -> FirebaseMessaging.getInstance().getSubscribedTopics().size() > before);
        Map<String, String> registered = stub.getDevice(device);
        assertEquals("token-16", registered.get("fcm_id"));
        assertEquals("picture_quotes", registered.get("app_name"));
        // This is the same version the settings screen shows as App version 4.5.
        assertEquals("4.5", registered.get("app_version"));
        List<String> topics = FirebaseMessaging.getInstance().getSubscribedTopics();
        // The newest topic is expected to carry that version, with 4.5 written as 4_5.
        assertEquals("pqc_4_5", topics.get(topics.size() - 1));
    }
}
