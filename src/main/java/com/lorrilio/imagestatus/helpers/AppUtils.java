/*
 * Gathers helpers for unit conversion, fonts, permissions, sound, media scanning, toasts and a
 * success dialog. It also holds many public static mutable fields that act as process-wide shared
 * state. Any code can read or write these statics at any time without synchronization, and their
 * values last only as long as the process. The text-style statics start at values that mostly
 * match the field defaults in TextStyle. One shared Dialog reference ensures a new success dialog
 * first dismisses the previous one.
 */
package com.lorrilio.imagestatus.helpers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.DialogSuccessInAppBinding;

import com.manchesterapps.picturequotesandstatus.R;

import java.io.File;
import java.util.ArrayList;

public class AppUtils {

    /**
     * Both legacy storage permissions in one array, ready to pass as the varargs of
     * hasPermissions.
     */
    public static final String[] storagePermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};


    /**
     * Uses the system display metrics rather than an activity's, and truncates the result. 10 dp
     * at density 2.625 gives 26.25, returned as 26.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static int listItemHeight = 110;

    /**
     * These flags start as written and change only when some caller assigns them. Nothing here
     * resets them before the process restarts.
     */
    public static boolean dialogShown = false;

    public static boolean permissionAsked = false;

    public static boolean animationsEnabled = true;

    public static int textColor;

    public static long lastShownTime = 0L;

    public static boolean isDownloading, isLoading;

    public static boolean isFirstRun = true;

    /**
     * A boxed Boolean, so it starts as null, a third state apart from true and false.
     */
    public static Boolean lastConnectionState;


    public static GradientDrawable backgroundDrawable;

    public static Dialog successDialog;

    /**
     * Both start at zero until a caller assigns them.
     */
    public static int dialogWidth;
    public static int dialogHeight;

    /**
     * Same math as dpToPx, but it takes a double and reads density directly. 110 at density 2.0
     * gives 220.
     */
    public static int scaleByDensity(double initialValue) {
        double metrics = Resources.getSystem().getDisplayMetrics().density;
        return (int) (initialValue * metrics);
    }

    /**
     * Loads the bundled font resource through ResourcesCompat, which also handles API levels older
     * than native font resources.
     */
    public static Typeface loadRundschriftFont(Context context) {
        return ResourcesCompat.getFont(context, R.font.rundschriftpro);
    }

    /**
     * Uses the application context so asset loading does not depend on a short-lived activity. The
     * path must match the file name exactly, spaces included, or createFromAsset throws.
     */
    public static Typeface loadAmericanTypewriterFont(Context context) {
        Context c = context.getApplicationContext();
        return Typeface.createFromAsset(c.getAssets(), "fonts/American Typewriter Condensed Bold.ttf");
    }

    /**
     * Returns true below Marshmallow, where permissions are granted at install, and also when
     * context or permissions is null or the array is empty. Otherwise it returns false at the
     * first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks the sound setting in myUtil.AppUtils, written in full because that class shares this
     * one's simple name.
     */
    public static void playSound(Context context, int id) {
        if (com.lorrilio.imagestatus.myUtil.AppUtils.isSoundEnabled(context)) {
            MediaPlayer mp;
            // MediaPlayer.create returns null when the resource cannot be prepared. The next call
            // then throws, and the catch below swallows it.
            mp = MediaPlayer.create(context, id);
            try {
                if (mp.isPlaying()) {
                    mp.stop();
                    mp.release();
                    mp = MediaPlayer.create(context, id);
                }
                mp.start();
                // Releasing on completion frees each call's player once playback ends, so repeated
                // calls do not pile up players.
                mp.setOnCompletionListener(MediaPlayer::release);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Asks the media scanner to index the file so other apps that list media can find it.
     */
    public static void scanMediaFile(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));

        context.sendBroadcast(mediaScanIntent);
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps at most one success dialog. A dialog still showing is dismissed before a new one
     * replaces the shared reference. A null context does nothing.
     */
    public static void showSuccessDialog(String msg, Context context) {
        if (context != null) {
            if (successDialog != null && successDialog.isShowing()) {
                try {
                    successDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    Log.e("WindowManagerBad ", e.toString());
                }
            }
            try {
                // Inflates with no parent because the Dialog supplies the window the view is
                // placed in.
                DialogSuccessInAppBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_success_in_app, null, false);
                successDialog = new Dialog(context, R.style.MyAlertDialogPrivacy);
                successDialog.setCancelable(true);
                successDialog.setContentView(binding.getRoot());

                // Both buttons dismiss whatever successDialog points to at click time. That is
                // this dialog until a later call replaces the reference.
                binding.closeButton.setOnClickListener(v -> successDialog.dismiss());
                // Registering even a null listener marks the layout clickable, so taps on the
                // dialog's content are consumed there.
                binding.contentLayout.setOnClickListener(null);
                binding.okButton.setOnClickListener(v -> successDialog.dismiss());
                binding.messageText.setText(msg);
                successDialog.show();
            } catch (WindowManager.BadTokenException e) {
                Log.e("WindowManagerBad ", e.toString());
            }
        }
    }

    /**
     * Boxed Booleans that start false. If one is set to null, unboxing it into a boolean throws.
     */
    public static Boolean showAds = false;
    public static Boolean isOffline = false;
    public static Boolean isPremium = false;

    /**
     * One list instance each, shared by every caller without synchronization.
     */
    public static ArrayList<Integer> selectedIds = new ArrayList<>();
    public static ArrayList<int[]> colorPairs = new ArrayList<>();


    /*
     * Store text style variables
     * */

    public static int tintColor = 0xFFFFFFFF;

    /**
     * The text-style statics below start at values that mostly match TextStyle's field defaults,
     * including text size 24, two max lines, 41 by 41 buttons and 10 top and bottom padding.
     */
    public static int gravity = Gravity.CENTER;

    /**
     * Written as 0x0D, which equals the 13 that TextStyle uses for its fontStyle default.
     */
    public static int fontStyle = 0x0000000D;

    public static int maxLines = 2;

    public static int paddingLeft = 0;

    public static int borderColor = 0xFFFFFFFF;

    public static int shadowColor = 0xFF000000;

    public static int offsetX = 0;

    public static int textShadowColor = 0xFF000000;

    public static int textSize = 24;

    public static int strokeWidth = 0;

    public static int buttonHeight = 41;

    public static int buttonWidth = 41;

    public static int cornerRadius = 0;

    public static int paddingTop = 10;

    public static int paddingBottom = 10;

    /**
     * Starts null, unlike gradientColors, so a caller must check it before indexing.
     */
    public static int[] savedGradientColors;

    /**
     * The same two starting colors as TextStyle's gradient. Here, though, one array is shared by
     * everything that reads this field.
     */
    public static int[] gradientColors = {Color.parseColor("#000000"), Color.parseColor("#EEEEEE")};

    /**
     * Also starts null until assigned.
     */
    public static int[] selectedGradientColors;

    public static GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;

    public static int gradientType = 0;

    public static float textSpacing = 7.5f;

    public static float offsetY = 0;

    public static float rotation = 0;

    /**
     * A float starting at 32, while TextStyle's int cornerPadding starts at 24.
     */
    public static float cornerPadding = 32f;

    public static float shadowDx = 0;

    public static float shadowDy = 0;

    public static float shadowRadiusF = 0;

    public static float shadowRadiusG = 0;

    public static String quoteText = "";

    public static int[] shadowColors;

    public static float shadowOffsetX = 0;

    public static boolean hasBanner = true;
}
