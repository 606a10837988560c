/*
 * Receives Firebase Cloud Messaging events. When a token is issued, it registers the device with a
 * backend and subscribes to the topic the backend returns. When a data message of type
 * quote_of_the_day arrives, it builds and posts a picture notification. Registration takes one of
 * two paths by platform level: Retrofit on Lollipop and newer, and a Volley form POST below it.
 * Both paths subscribe only when the reply's result equals success, ignoring case. The
 * notification path parses the message's data into a Quote, downloads its thumbnail on the calling
 * thread, and attaches an intent carrying the quote as JSON.
 */
package com.lorrilio.imagestatus.fcm;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.lorrilio.imagestatus.MyApplication;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.design.QuoteDetailsActivity;
import com.lorrilio.imagestatus.design.QuoteOfDayActivity;
import com.lorrilio.imagestatus.model.Quote;
import com.lorrilio.imagestatus.model.TopicResponse;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.manchesterapps.picturequotesandstatus.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Holds the ANDROID_ID read in onNewToken and starts empty. registerDevice gets the id as a
     * parameter that shadows this field, so it never reads the field directly.
     */
    String deviceId = "";

    /**
     * Works in a fixed order: choose the target activity, round-trip the payload through Quote,
     * create the channel on Oreo and newer, then build and post. color must be a form
     * Color.parseColor accepts, such as #FF5722, and data must be JSON whose keys match Quote's
     * serialized names.
     */
    private void showQuoteNotification(Context context, String title, String body, String color, String data) {
        Intent intent;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        // The app-wide initialized flag picks the target. When it is set, an existing
        // QuoteOfDayActivity is brought forward with the activities above it cleared. Otherwise
        // QuoteDetailsActivity starts in a fresh task that replaces any existing one.
        if (MyApplication.initialized) {
            intent = new Intent(getApplicationContext(), QuoteOfDayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(getApplicationContext(), QuoteDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        // Parsing into Quote and serializing again keeps only the keys Quote maps: id, url,
        // thumbnail_url, image_name, width, height and flag. Any other key in data never reaches
        // the quote_object extra.
        Quote quoteOfDay = new Gson().fromJson(data, Quote.class);
        intent.putExtra("quote_object", new Gson().toJson(quoteOfDay));
        // FLAG_ONE_SHOT lets this pending intent be sent only once, so a second tap on the same
        // notification does not start the activity again.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        // One URI serves two purposes: it is the channel sound on Oreo and newer, and the builder
        // sound on older versions, where channels do not exist.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/2131820546");

        // Channels exist only from Oreo on. Creating a channel whose id already exists does not
        // override settings the user changed, so repeating this for every message is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Quote", "Quote of the day", importance);
            channel.setDescription("Show quote of the day every day");
            channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.enableVibration(true);
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        // This channel id must equal the one created above, or Oreo and newer devices do not show
        // the notification.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Quote");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle(new NotificationCompat.Builder(context, "Quote"));
        // Blocks while the thumbnail downloads. On any failure downloadBitmap returns null instead
        // of throwing.
        bigPictureStyle.bigPicture(downloadBitmap(quoteOfDay.getThumbnailUrl()));
        notificationBuilder.setStyle(bigPictureStyle);
        notificationBuilder.setColor(Color.parseColor(color));
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setSound(sound);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        if (notificationManager != null) {
            // A fixed tag and id make each new quote notification replace the previous one instead
            // of stacking.
            notificationManager.notify("Quote", (int) 123, notificationBuilder.build());
        }
    }

    /**
     * Subscribing is asynchronous. The outcome is only logged, and nothing here retries a failed
     * subscription.
     */
    private void subscribeToTopic(String topic) {
        Log.d("subscribeTopic", "" + topic);
        FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(task -> {
            String msg = task.isSuccessful() ? "Subscribed" : "Not subscribed!";
            Log.d("FCM>>>", msg);
        });
    }

    /**
     * Does nothing when offline. Within this class only onNewToken calls this, so a token that
     * arrives without network stays unregistered.
     */
    private void registerDevice(String deviceId, String token) {
        if (NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            // Both branches send the same five values: token, device id, lowercased timezone, app
            // name and version. Only the transport and the reply parsing differ.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);
                // The timezone id is lowercased, so Europe/London is sent as europe/london.
                apiService.registerDevice(token, deviceId, TimeZone.getDefault().getID().toLowerCase(), "picture_quotes", "4.5").enqueue(new Callback<TopicResponse>() {
                    // The empty handler drops network and parse failures without logging or
                    // retrying.
                    @Override
                    public void onFailure(Call<TopicResponse> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                        // Subscribes only when a body exists and its result matches success in any
                        // case. A reply with topic en joins the topic pqc_en.
                        if (response.body() != null) {
                            if (response.body().getResult().equalsIgnoreCase("success")) {
                                subscribeToTopic("pqc_" + response.body().getTopic());
                            }
                        }
                    }
                });
            } else {
                // Successful replies go to handleRegisterResponse, and the empty error listener
                // drops failures.
                StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, "http://quotes-api.example/api/v2/register-device", response -> handleRegisterResponse(response), error -> {
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("fcm_id", token);
                        params.put("device_id", deviceId);
                        params.put("timezone", TimeZone.getDefault().getID().toLowerCase());
                        params.put("app_name", "picture_quotes");
                        params.put("app_version", "4.5");
                        return params;
                    }
                };

                Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
            }
        }
    }

    /**
     * Parses the Volley reply by hand. If the body is not JSON or lacks result or topic, a
     * JSONException is thrown, printed, and ends the method without subscribing.
     */
    private void handleRegisterResponse(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            if (jsonObject.getString("result").equalsIgnoreCase("success")) {
                subscribeToTopic("pqc_" + jsonObject.getString("topic"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the data map. String concatenation turns a missing key into the text null, so a
     * message without notification_type fails the check and is ignored.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> mRecieved = remoteMessage.getData();
        String title = "" + mRecieved.get("title");
        String body = "" + mRecieved.get("body");
        String color = "" + mRecieved.get("color");
        String notificationType = "" + mRecieved.get("notification_type");
        String data = "" + mRecieved.get("data");

        if (notificationType.equalsIgnoreCase("quote_of_the_day")) {
            showQuoteNotification(getApplicationContext(), title, body, color, data);
        }
    }

    /**
     * Runs each time FCM issues a token, and each run registers the device again with the new
     * token.
     */
    @Override
    @SuppressLint("HardwareIds")
    public void onNewToken(String s) {
        super.onNewToken(s);
        Log.e("FCMID>>>", s);
        Log.d("subscribeTopic", "call");

        // ANDROID_ID serves as the device id. The lint HardwareIds warning for reading it is
        // suppressed on this method.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        registerDevice(deviceId, s);
    }

    /*
     *  Method to download Bitmap images using the URL.
     */

    public Bitmap downloadBitmap(String url) {
        // Reads the whole image before returning, so it must not run on the main thread. Any
        // failure, including a null or malformed url or an unreachable host, is printed and
        // returns null.
        try {
            URL urlConnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlConnection.openConnection();
            connection.setDoInput(true);
            connection.connect();

            // decodeStream returns null when the bytes are not an image it can decode.
            return BitmapFactory.decodeStream(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();

            return null;
        }
    }
}
