/*
 * Drives the quote-creation screen. A background image, or a colour or gradient drawable, is shown
 * in imageContainer. Over it sits a draggable, pinch-scalable quote block (mainText and
 * captionText inside imageFrame) and a separate draggable watermark (titleText inside
 * headerLayout), which has its own editing mode. onCreate wires the views and clicks, registers
 * receivers through which other screens push text, crops and purchases back, and fetches remote
 * config to choose ad networks. It then either restores a saved quote or picks a random
 * background. Style values live in helpers.AppUtils statics and myUtil.AppUtils settings;
 * saveQuoteState copies them into a TextStyle record and applyQuoteModel reads them back.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.DialogSaveQuoteBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.databinding.NativeAdBaseBinding;
import com.lorrilio.imagestatus.databinding.TextBaseBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.FontItem;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.BmpWriter;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.Window;
import androidx.recyclerview.widget.GridLayoutManager;
import com.lorrilio.imagestatus.adapter.ColorPaletteAdapter;
import com.lorrilio.imagestatus.databinding.BaseColorPickerPanelBinding;
import com.lorrilio.imagestatus.databinding.SeekBarBindingBase;
import com.lorrilio.imagestatus.editor.WatermarkShadowDialog;
import com.lorrilio.imagestatus.model.IntBox;
import java.io.IOException;
import android.widget.RatingBar;
import com.lorrilio.imagestatus.databinding.BaseColorPickerBinding;
import com.lorrilio.imagestatus.databinding.ShareCardBaseBinding;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import java.security.MessageDigest;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import com.lorrilio.imagestatus.adapter.CreateQuoteColorAdapter;
import com.lorrilio.imagestatus.myUtil.GradientBackground;
import android.content.ContentResolver;
import android.util.DisplayMetrics;
import android.webkit.MimeTypeMap;
import com.lorrilio.imagestatus.databinding.AbstractQuoteTintDialogBinding;
import com.lorrilio.imagestatus.databinding.CropBackgroundBinding;
import com.lorrilio.imagestatus.editor.ShadowFontDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;
import java.sql.Date;
import java.util.Random;
import android.os.Bundle;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lorrilio.imagestatus.databinding.AlertDialogBaseBinding;
import com.lorrilio.imagestatus.myUtil.DividerView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    // Pinch gesture that resizes the watermark text and stores the new size.
    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Holds the factor for the current event only: onScaleBegin resets it to 1 and onScale
         * overwrites it from the detector, which reports change since the previous event, so each
         * callback scales the size already on screen.
         */
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Scaling multiplies the current pixel size, e.g. a 40px watermark with a factor of
            // 1.05 becomes 42px; the size is then read back and truncated to int before saving, so
            // setWatermarkMode and restoreSavedTextStyle reapply that exact pixel value.
            float textSize = binding.titleText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * textSize);
            com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkTextSize(activity,
                    (int) binding.titleText.getTextSize());
            updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1.0f;
            return true;
        }
    }

    /**
     * Google unified native ad last delivered to setNativeAd; populateNativeAdView reads it, and
     * onSaveDialogDismiss destroys it and requests a replacement.
     */
    private UnifiedNativeAd nativeAd;
    /**
     * Google interstitial for this screen, created by loadCreateInterstitial when the Facebook
     * path is not chosen, reloaded each time it closes, and shown by showInterstitialAd.
     */
    private com.google.android.gms.ads.InterstitialAd adLoader;
    /**
     * Facebook share interstitial constructed by loadShareInterstitial; onActivityResult shows it
     * for request 100 only if it reports loaded and no Google share ad is ready.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Drawable resource ids feeding ImageListAdapter: index 0 is the colour tile, then the sample
     * backgrounds, then the premium tile and the gallery tile last; loadGalleryImages fills it and
     * the purchase receivers rebuild it in place.
     */
    private ArrayList<Integer> fontIndexes = new ArrayList<>();
    /**
     * Style record filled by saveQuoteState and read by applyQuoteModel and centerTextLayout;
     * restoreSavedQuote swaps in the stored record when editing.
     */
    private TextStyle quoteModel = new TextStyle();
    /**
     * quoteText/quoteAuthor are the texts last received from the edit screen; fileName is the
     * output name, cropFileName the existing name reused when overwriting in edit mode, and
     * pendingAction keeps "Gallery" across a permission request.
     */
    private String quoteText = "",
            quoteAuthor = "",
            fileName = "",
            cropFileName = "",
            pendingAction = "";
    /**
     * pendingSave is the double-tap window flag, set on each ACTION_DOWN and cleared 250 ms later;
     * firstLoad stops the first background load from counting as a change; autoFit is true only
     * when editing a saved quote and makes the loaders restore the saved layout.
     */
    private boolean pendingSave = false,
            firstLoad = true, isChanged = false,
            autoFit = false;
    /**
     * dragOffsetX/Y are the quote frame's offset from the finger and dragOffsetX2/Y2 the
     * watermark's; lastX/lastY are the watermark's last position, which saveQuoteState stores.
     * textScaleRatio is the fraction of screen width used as side margin, anchorY the canvas
     * container's laid-out Y, and gestureState the watermark gesture phase (0 down, 5 second
     * finger, 1 up).
     */
    private float lastX = 0.0f, lastY = 0.0f, dragOffsetX,
            dragOffsetY, dragOffsetX2, dragOffsetY2,
            textScaleRatio = 0.0834f, anchorY = 0,
            gestureState;
    /**
     * Side margin in px for imageFrame; onCreate sets it to screen width × textScaleRatio, e.g.
     * 1080 × 0.0834 ≈ 90.
     */
    private int horizontalMargin = 0;
    private Handler handler;
    private String premiumFeaturesAction = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity",
            cropAction = "com.lorrilio.imagestatus.BROADCAST_CROP",
            comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO",
            pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES",
            quoteTextAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT",
            editedImageAction = "com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE";

    /**
     * Static selection markers; the text colour dialog resets defaultSelection and the watermark
     * colour dialog resets lastSelectedColor to -1 whenever they close.
     */
    public static int defaultSelection = -1, lastSelectedColor = -1;
    /**
     * Created in onCreate and by setQuoteScaleListener(true); onTouch calls it with no null check,
     * so the touch listener must be removed whenever this is null.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * The canvas: sized to each loaded background, drawn into a bitmap on save, and the touch
     * target for dragging the quote block.
     */
    public RelativeLayout imageContainer;
    private NativeAd facebookNativeAd;
    private UnifiedNativeAdView googleNativeAdView;
    public FontTypeAdapter fontAdapter;
    public FontTypeAdapter2 adapter2;
    /**
     * Background colour/gradient picker; every ratio handler dismisses it, so those handlers
     * assume showColorPicker has run.
     */
    private ColorPickerDialog alignPanel;
    private WatermarkFontStyleDialog alignPicker;
    private FontStyleDialog fontHelper;
    public TextView mainText;
    /**
     * Alias of binding.progressContainer; its measured size is the bound each Glide transform
     * scales backgrounds into, and in watermark mode it receives the watermark drag and pinch
     * touches.
     */
    private FrameLayout adContainer;
    public LinearLayout imageFrame;
    /**
     * Root data binding for activity_create_quote; most view access goes through it.
     */
    private HomeScreenBinding binding;
    /**
     * The save dialog; dismissMainDialog and both permission-checking save handlers dismiss it.
     */
    private Dialog confirmDialog;
    /**
     * Last background bitmap delivered by a loader; saveQuoteState writes it to internal storage
     * so edit mode can reopen it by file name.
     */
    private Bitmap currentBitmap;
    private SharedPreferences prefs;
    public TextView captionText;
    private InterstitialAd interstitialAd;
    /**
     * Holds the quote text colour dialog from showColorPicker2; onBackPressed dismisses it before
     * anything else.
     */
    private Dialog loadingDialog;
    private ImageListAdapter adapter;
    /**
     * Toolbar save button; updateSaveIcon swaps its icon between the unsaved and the downloaded
     * state, and tapping it opens the save dialog.
     */
    private ImageView backgroundImage;
    /**
     * Tint seek bar. onCreate points it at a detached inflated copy so ratio handlers can reset it
     * before the tint dialog was ever shown; showTintDialog then replaces it with the live bar.
     */
    private SeekBar sizeSeekBar;
    public TextView authorText;
    /**
     * Database helper holding one TextStyle row per saved image, keyed by file name.
     */
    private QuotesDbHelper quoteStore;
    /**
     * Set to this in onCreate and used as the Context everywhere.
     */
    private Activity activity;
    private com.google.android.gms.ads.InterstitialAd googleAdConfig;
    private FirebaseRemoteConfig remoteConfig;
    private Typeface mAllFonts;

    /**
     * True while the watermark is part of the design; saveQuoteState stores it as the record's
     * bold flag, which applyQuoteModel uses to decide whether to restore the watermark.
     */
    private boolean isAnimating = false;
    /**
     * Font list built from assets/fonts by loadFonts; every stored font index (fontStyle,
     * textAlignment, selected font position) is a position in this list.
     */
    public ArrayList<FontItem> fonts = new ArrayList<>();

    /**
     * Receivers created in registerReceivers and unregistered one by one in onDestroy.
     */
    private BroadcastReceiver cropReceiver;
    private BroadcastReceiver alphaReceiver;
    private BroadcastReceiver backgroundReceiver;
    private BroadcastReceiver fontReceiver;
    private BroadcastReceiver pictureReceiver;
    private BroadcastReceiver colorReceiver;
    private float historicX, historicY;
    /**
     * Exists only in watermark mode; onTouch2 calls it without a null check, and that touch
     * listener is attached only while this is set.
     */
    private ScaleGestureDetector watermarkScaleDetector;
    public TextView infoText;
    public FontTypeAdapter2 fontTypeAdapter;
    private boolean backgroundChanged = false;
    private String premiumActivityClassName = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
    private String comboBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";
    /**
     * True when the intent carries isEdited; saves then overwrite cropFileName, update the stored
     * record instead of inserting one, and broadcast the edited-image action.
     */
    private boolean isEditMode;

    private float touchStartX;
    private float touchStartY;

    /**
     * Filter actions used by registerReceivers, assigned in the constructor; squoteText is the
     * quote-text action and squoteBy the action sent after an edit-mode save.
     */
    private String PREMIUM_ACTION;
    private String GALLERY_ACTION;
    private String IMAGE_ACTION;
    private String BROADCAST_ACTION;
    private String squoteText;
    private String squoteBy;
    /**
     * Same value the save handlers and the gallery tile pass as a literal 123;
     * onRequestPermissionsResult ignores the code and goes by pendingAction.
     */
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 123;
    private float touchDownX;
    private float touchDownY;

    private Typeface typeface;

    private BroadcastReceiver primaryReceiver;
    private BroadcastReceiver secondaryReceiver;
    private boolean isDragging = false;

    /**
     * When true, showDrawable lays the quote frame out centred even in edit mode instead of
     * restoring the saved position.
     */
    private boolean skipAutoFit = false;
    private boolean flagE = false;
    private float lastTouchOffset;
    private String premiumFeaturesActivityName = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";

    // Binds a loaded Facebook native ad into the ad container.
    private void bindFacebookNativeAd(NativeAd nativeAd, NativeAdBaseBinding binding) {
        // Clears any earlier view registration for this ad before the freshly inflated layout is
        // registered.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Add the Ad view into the ad container.
        LinearLayout nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, binding.nativeAdLayout, false);
        // Inflated with attachToRoot false and added explicitly, so the inflated LinearLayout
        // itself is returned for the lookups below.
        binding.nativeAdLayout.addView(nativeAdLayout);

        LinearLayout adView = nativeAdLayout.findViewById(R.id.ad_unit);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        // The AdChoices container is cleared first so repeated binds do not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = nativeAdLayout.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = nativeAdLayout.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = nativeAdLayout.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = nativeAdLayout.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = nativeAdLayout.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = nativeAdLayout.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(AppUtils.loadRundschriftFont(activity));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdTitle.setTypeface(AppUtils.loadRundschriftFont(activity));
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Media and icon views are handed to the SDK to fill itself; only the text fields are set
        // by hand above.
        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        adView.setVisibility(View.VISIBLE);
    }

    /**
     * Tap sound then dismiss; bound to the No card of the leave-editor prompt.
     */
    private void closeDialogWithTap(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Two-phase save then share. If the design is unsaved (AppUtils.showAds true) or the file is
     * missing, it renders linearHeader at the chosen quality, writes it, stores the style, and
     * posts a callback that scans the file, marks it saved and calls this method again; that
     * second call finds the file and opens the share chooser. An unrecognised quality id does
     * nothing.
     */
    private void shareOrSave(View linearHeader) {
        if(!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            AppUtils.isDownloading = true;
        }
        String file;
        // An empty fileName means nothing was saved this session, so the FileName extra from the
        // launching intent is used, letting an edited quote's existing file be shared directly.
        if (fileName.equals("")) {
            file = getIntent().getStringExtra("FileName");
        } else {
            file = fileName;
        }
        File e = new File(getCreatedFolderPath(activity) + file);
        // Shares straight away only when nothing changed since the last save and the file is on
        // disk; otherwise it renders and saves first.
        if (!AppUtils.showAds && e.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + getResources().getString(R.string.app_playstore_path));
            shareIntent.setType("image/*");
            // The file is exposed through the FileProvider authority built from the package name
            // plus ".provider".
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".provider", e));
            // Request code 100 makes onActivityResult show the share interstitial when the chooser
            // returns.
            startActivityForResult(Intent.createChooser(shareIntent, "Share"), 100);
            // The share interstitial is requested now so onActivityResult can show it once the
            // chooser returns.
            if(!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) loadShareInterstitial();
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(activity) == R.id.btn_save_default) {
            Bitmap answer = Bitmap.createBitmap(linearHeader.getWidth(), linearHeader.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(answer);
            // draw() paints the whole view tree, quote and watermark included, onto the bitmap.
            linearHeader.draw(canvas);
            //save on SD card
            try {
                // In edit mode the file keeps its existing name and is overwritten; otherwise the
                // name is PictureQuotes plus epoch seconds plus .jpg.
                if (autoFit) {
                    fileName = cropFileName;
                } else {
                    fileName = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                }
                File f = new File(getCreatedFolderPath(activity), fileName);
                BmpWriter bmpWriter2 = new BmpWriter();
                bmpWriter2.saveAsBmp(answer, f.getAbsolutePath());
                // Posted 500 ms later so the follow-up runs after this call returns; onFileSaved
                // then re-enters shareOrSave.
                new Handler().postDelayed(() -> onFileSaved(f, linearHeader), 500);
                AppUtils.isLoading = true;
                // Stored under the same name as the image, so the record and the private
                // background copy share the file-name key.
                saveQuoteState(fileName);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(activity) == R.id.btn_save_1o5_x) {
            Bitmap answer = Bitmap.createBitmap(linearHeader.getWidth(), linearHeader.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(answer);
            linearHeader.draw(canvas);
            float width = (float) (linearHeader.getWidth() * 1.5);
            float height = (float) (linearHeader.getHeight() * 1.5);
            //save on SD card
            Bitmap image = resizeBitmap(answer, width, height);
            try {
                if (autoFit) {
                    fileName = cropFileName;
                } else {
                    fileName = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                }
                File f = new File(getCreatedFolderPath(activity), fileName);
                BmpWriter bmpWriter2 = new BmpWriter();
                bmpWriter2.saveAsBmp(image, f.getAbsolutePath());
                new Handler().postDelayed(() -> onFileDownloaded(f, linearHeader), 500);
                AppUtils.isLoading = true;
                saveQuoteState(fileName);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(activity) == R.id.btn_save_2_x) {
            Bitmap answer = Bitmap.createBitmap(linearHeader.getWidth(), linearHeader.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(answer);
            linearHeader.draw(canvas);
            float width = (float) (linearHeader.getWidth() * 2);
            float height = (float) (linearHeader.getHeight() * 2);
            //save on SD card
            Bitmap image = resizeBitmap(answer, width, height);
            try {
                if (autoFit) {
                    fileName = cropFileName;
                } else {
                    fileName = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                }
                File f = new File(getCreatedFolderPath(activity), fileName);
                BmpWriter bmpWriter2 = new BmpWriter();
                bmpWriter2.saveAsBmp(image, f.getAbsolutePath());
                new Handler().postDelayed(() -> onFileExported(f, linearHeader), 500);
                AppUtils.isLoading = true;
                saveQuoteState(fileName);
            } catch (Exception e3) {
                e3.printStackTrace();
            }

        }
    }

    /**
     * Apply a snapshot of values from the remote config
     */
    private void applyRemoteConfig(Task<Void> snapshot) {
        // Only a successful fetch activates the values and starts ad loading, so a failed or
        // skipped fetch leaves every ad unloaded. Each key lands in an AppUtils static:
        // dialogShown picks the Facebook interstitial network, permissionAsked the Facebook native
        // network, animationsEnabled whether interstitials may show, lastShownTime a duration.
        if (snapshot.isSuccessful()) {
            remoteConfig.activate();
            AppUtils.dialogShown = remoteConfig.getString("ad_network_pqac").equalsIgnoreCase("facebook");
        AppUtils.permissionAsked = remoteConfig.getString("native_ad_network_pqac").equalsIgnoreCase("facebook");
        AppUtils.animationsEnabled = remoteConfig.getString("show_pqac").equalsIgnoreCase("true");
        AppUtils.lastShownTime = Long.parseLong(remoteConfig.getString("duration_pqac"));
        if(!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)){
            loadCreateInterstitial();
            // Facebook native is used only when remote config selects it and a Facebook package is
            // installed; otherwise the Google native view is inflated here so setNativeAd has a
            // view to fill.
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                    loadFacebookNativeAd();
            } else {
                googleNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.layout_native_google, null);
                loadPickerNativeAd();
            }
        }
        }
    }

    /**
     * Fetch from Firebase Remote Config
     */
    @SuppressLint("InflateParams")
    private void fetchRemoteConfig() {
        // A minimum cache age of 3600 s means a fetch within an hour of the last successful one
        // returns cached values; the listener is tied to this activity's lifecycle.
        remoteConfig.fetch(3600).addOnCompleteListener(this, snapshot -> {
            applyRemoteConfig(snapshot);
        });
    }

    /**
     * This function is called when user clicks on proceed to exit from the quote creator screen
     *
     * @param dialog object.
     */
    private void resetEditorAndExit(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Resets the shared AppUtils style statics to their defaults, since they outlive this
        // activity and would otherwise carry into the next editor session; onBackPressed repeats
        // the same list for the no-changes exit.
        fonts.clear();
        AppUtils.paddingLeft = 0;
        AppUtils.textSize = 24;
        AppUtils.strokeWidth = 0;
        AppUtils.borderColor = Color.parseColor("#FFFFFF");
        AppUtils.shadowColor = Color.BLACK;
        AppUtils.textShadowColor = Color.BLACK;
        AppUtils.buttonHeight = 41;
        AppUtils.buttonWidth = 41;
        AppUtils.cornerRadius = 0;
        AppUtils.shadowRadiusF = 0;
        AppUtils.offsetX = 0;
        AppUtils.offsetY = 0;
        AppUtils.maxLines = 2;
        AppUtils.shadowOffsetX = 0;
        AppUtils.shadowRadiusG = 0;
        AppUtils.shadowDx = 0;
        AppUtils.shadowDy = 0;
        // Clears the unsaved flag together with lastConnectionState.
        AppUtils.showAds = AppUtils.lastConnectionState = false;
        AppUtils.gravity = Gravity.CENTER;
        // Opened from home: finish back to it. Otherwise start the dashboard with CLEAR_TOP, which
        // removes activities above an existing dashboard instance.
        if (getIntent().getBooleanExtra("isFromHome", false)) {
            dialog.cancel();
            dialog.dismiss();
            activity.finish();
        } else {
            Intent intent = new Intent(activity, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Select the 2x default option for saving the file
     */
    private void selectSave2x(DialogSaveQuoteBinding b, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Picking a quality counts as a change, so the next save renders again instead of reusing
        // the file.
        updateSaveIcon(true);
        b.ivSave2x.setImageResource(R.drawable.ic_save_2x);
        b.tvSave2x.setTextColor(Color.BLACK);
        b.tvSave2xDesc.setTextColor(Color.BLACK);
        // The stored choice is the button's view id, compared against the same R.id values in
        // shareOrSave, saveImageToGallery and showSaveDialog.
        com.lorrilio.imagestatus.myUtil.AppUtils.setSaveQuality(activity, R.id.btn_save_2_x);
        b.ivSaveDefault.setImageResource(R.drawable.ic_save_default_gray);
        b.tvSaveDefault.setTextColor(Color.parseColor("#CCCCCC"));
        b.tvSaveDefaultDesc.setTextColor(Color.parseColor("#CCCCCC"));
        b.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        b.tvSave1o5x.setTextColor(Color.parseColor("#CCCCCC"));
        b.tvSave1o5xDesc.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Setup views with font and click listeners
     */
    private void setUpViews() {
        // Switches into watermark editing: quote drag and pinch off, watermark drag and pinch on,
        // and the watermark toolbar and bottom-bar buttons bound.
        setQuoteScaleListener(false);
        setWatermarkMode(true);
        binding.titleText.setText(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkText(activity));
        // Bindings by target: closeButton asks to remove the watermark, saveButton leaves the mode
        // keeping it, shadowLayout opens the watermark font picker, shareLayout the watermark text
        // editor, borderLayout the watermark shadow dialog, alignLayout the watermark colour
        // dialog, spacingLayout the opacity dialog.
        binding.includedToolbar.closeButton.setOnClickListener(v -> showBackWatermarkDialog(v));
        binding.includedToolbar.saveButton.setOnClickListener(v -> onStyleClick2(v));
        binding.shadowLayout.setOnClickListener(v -> onSaveClick(v));
        binding.shareLayout.setOnClickListener(v -> onResetClick(v));
        binding.borderLayout.setOnClickListener(v -> onTapButton(v));
        binding.alignLayout.setOnClickListener(v -> onToolClick(v));
        binding.spacingLayout.setOnClickListener(v -> onFontToolClick(v));
    }

    /**
     * Routes the toolbar back button through onBackPressed so it gets the same dialog and
     * watermark handling as the system back key.
     */
    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    /**
     * The view is set GONE only when the animation ends, so it stays visible while sliding; the
     * listener attached after startAnimation still gets the end callback because the animation
     * runs on later frames.
     */
    private void hideWithPullDown(View layoutSelect) {
        Animation animationHide = AnimationUtils.loadAnimation(this, R.anim.pull_down_popup);
        layoutSelect.startAnimation(animationHide);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutSelect.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Replaces each tab's label with custom_tab_textview in the app font; only tab 0 starts black
     * because the first tab added is the selected one, and the selection listener recolours tabs
     * after that.
     */
    private void setUpTabs(Activity activity, TabLayout tabLayout) {
        Typeface boldTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().
                getString(R.string.app_font));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBaseBinding textBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview,
                    null, false);
            textBaseBinding.textView.setTypeface(boldTypeface);
            if (i == 0) {
                textBaseBinding.textView.setTextColor(Color.BLACK);
            }
            textBaseBinding.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(textBaseBinding.getRoot());
        }
    }

    /**
     * Tap sound then dismiss; bound to the close icon of the leave-editor prompt.
     */
    private void dismissDialogWithTap(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Same deferred hide as hideWithPullDown, using the toolbar-up animation.
     */
    private void hideWithToolbarUp(View layoutToolbar) {
        Animation animationHide = AnimationUtils.loadAnimation(this, R.anim.toolbar_up);
        layoutToolbar.startAnimation(animationHide);
        animationHide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Watermark-dialog variant of setUpTabs: the initially selected tab uses watermark_color
     * instead of black.
     */
    private void setUpColoredTabs(Activity activity, TabLayout tabLayout) {
        Typeface boldTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            b.textView.setTypeface(boldTypeface);
            if (i == 0) {
                b.textView.setTextColor(getResources().getColor(R.color.watermark_color));
            }
            b.textView.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(b.getRoot());
        }
    }

    /**
     * The toolbar save icon opens the save/share dialog.
     */
    private void onDoneClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showSaveDialog();
    }

    private void cancelDialogWithTap(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Watermark colour dialog with a Preset tab (palette grid) and a Custom tab (picker, hue and
     * opacity bars). Every change applies to titleText and is saved at once, so closing needs no
     * confirm step.
     */
    private void showWatermarkColorDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final BaseColorPickerPanelBinding dataBinding = (BaseColorPickerPanelBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_color, null, false);
        final Dialog materialDialog = new Dialog(activity, R.style.QuoteDialog);
        materialDialog.setCancelable(true);
        materialDialog.setContentView(dataBinding.getRoot());
        materialDialog.show();
        // lastSelectedColor is static, so it is reset on both close paths rather than left for the
        // next dialog.
        materialDialog.setOnDismissListener(dialog -> {
            lastSelectedColor = -1;
        });
        materialDialog.setOnCancelListener(dialog -> {
            lastSelectedColor = -1;
        });

        dataBinding.closeDialogView.setOnClickListener(view1 -> materialDialog.dismiss());
        // Picker and opacity bar open on the saved watermark colour and opacity.
        dataBinding.colorPicker.setColor(com.lorrilio.imagestatus.myUtil.AppUtils.getTextColor(activity));
        dataBinding.opacityBar.setProgress(com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        final TabLayout.Tab tab1 = dataBinding.tabLayout.newTab();
        tab1.setText("Preset");
        dataBinding.tabLayout.addTab(tab1);
        final TabLayout.Tab tab2 = dataBinding.tabLayout.newTab();
        tab2.setText("Custom");
        dataBinding.tabLayout.addTab(tab2);
        // Replaces the close listener set just above, adding the tap sound.
        dataBinding.closeDialogView.setOnClickListener(view1 -> cancelDialogWithTap(materialDialog, view1));
        dataBinding.colorPicker.setOnColorChangedListener(color -> onWatermarkColorChanged(color));
        dataBinding.huePicker.setOnHuePickedListener(progress -> onHueChanged(dataBinding, progress));
        dataBinding.opacityBar.setOnOpacityPickedListener(progress -> onOpacityChanged(progress));

        // The custom tab views must be in place before the listener below runs, since it looks up
        // tv_custom_tab inside them.
        setUpColoredTabs(activity, dataBinding.tabLayout);
        dataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // the preset palette is shown on every tab but the custom one
                if (tab.getPosition() == 1) {
                    dataBinding.paletteList.setVisibility(View.GONE);
                } else {
                    dataBinding.paletteList.setVisibility(View.VISIBLE);
                }

                TextView text = ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab));
                text.setTextColor(getResources().getColor(R.color.watermark_color));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView text = ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab));
                text.setTextColor(Color.parseColor("#AAAAAA"));
            }
        });

        // Swatches come from the shared AppUtils.selectedIds colour list, each wrapped in an
        // IntBox, laid out 7 per row.
        ArrayList<IntBox> mixedColors = new ArrayList<>();
        for (int i = 0; i < AppUtils.selectedIds.size(); i++) {
            IntBox box = new IntBox(AppUtils.selectedIds.get(i));
            mixedColors.add(box);
        }

        GridLayoutManager layout = new GridLayoutManager(activity, 7);
        dataBinding.paletteList.setLayoutManager(layout);
        ColorPaletteAdapter adapter = new ColorPaletteAdapter(mixedColors, activity);
        dataBinding.paletteList.setAdapter(adapter);

    }

    /**
     * Opens the text editor with the current quote and author; the receiver registered for the
     * quote-text action is what applies Quote and QuoteBy extras back to the views.
     */
    private void openEditText() {
        Intent i = new Intent(this.activity, EditQuoteTextActivity.class);
        i.addFlags(67108864);
        i.putExtra("Quote", this.quoteText);
        i.putExtra("QuoteBy", this.quoteAuthor);
        startActivity(i);
    }

    /**
     * Solid colour at 4:5: width comes from the container's measured height, e.g. 1000 tall gives
     * 800 wide. The tint overlay and bar go to 0, dialogHeight records the width, and isOffline
     * true with isPremium false marks the background as a solid colour for saveQuoteState and
     * restoreSavedQuote.
     */
    private void applyRatio4to5Color(Dialog dialog, int color, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // Alpha 0 makes the black tint overlay fully transparent.
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = 0;
        int height = imageContainer.getMeasuredHeight();
        int width = (height * 4) / 5;
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setColor(color);
        gradDrawable.setSize(width, height);
        AppUtils.dialogHeight = width;
        alignPanel.dismiss();
        backgroundChanged = true;
        showDrawable2(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    /**
     * Watermark opacity dialog: progress is stored as transparency, so titleText gets alpha 255 -
     * progress, e.g. 55 gives 200.
     */
    private void showOpacityDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final SeekBarBindingBase dataBinding = (SeekBarBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_opacity, null, false);
        final Dialog materialDialog = new Dialog(activity, R.style.QuoteDialog);
        materialDialog.setCancelable(true);
        materialDialog.setContentView(dataBinding.getRoot());
        materialDialog.show();

        // Tapping the anchor view outside the bar closes the dialog.
        dataBinding.anchorView.setOnClickListener(view1 -> materialDialog.dismiss());
        int progress = com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity);
        dataBinding.seekBar.setProgress(progress);
        dataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSaveIcon(true);
                binding.titleText.onSetAlpha(255 - progress);
                com.lorrilio.imagestatus.myUtil.AppUtils.saveOpacity(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    /**
     * Colours the status bar for normal or watermark mode. API 21 and above set the window's
     * status bar colour and return; API 19 alone falls through to the translucent bar with a
     * coloured view below; other levels change nothing.
     */
    private void setStatusBarTheme(boolean isWaterMarkMode) {
        int statusBarColorId;
        int currentapiVersion = Build.VERSION.SDK_INT;
        if (!isWaterMarkMode) {
            statusBarColorId = R.color.colorPrimaryDark;
            if (currentapiVersion >= 21) {
                Window window = getWindow();
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(getResources().getColor(statusBarColorId));
                return;
            } else if (currentapiVersion != 19) {
                return;
            }
        } else {
            statusBarColorId = R.color.colorPrimaryDark2;
            if (currentapiVersion >= 21) {
                Window window = getWindow();
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(getResources().getColor(statusBarColorId));
                return;
            } else if (currentapiVersion != 19) {
                return;
            }
        }

        // KitKat: translucent status bar with a colored view drawn underneath it
        binding.adContainer.setVisibility(View.VISIBLE);
        Window window = activity.getWindow();
        window.setFlags(67108864, 67108864);
        int statusBarHeight = getStatusBarHeight(activity); // status bar height
        View statusBar = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        statusBar.setLayoutParams(params);
        // Height is the platform status_bar_height dimension, or 0 when not found, so the coloured
        // view matches the bar.
        statusBar.getLayoutParams().height = statusBarHeight;
        ((ViewGroup) window.getDecorView()).addView(statusBar);
        statusBar.setBackgroundColor(getResources().getColor(statusBarColorId));
    }

    /**
     * Opens the premium features screen with the same flags as the editor screens.
     */
    private void openPremiumFeatures(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent i = new Intent(this.activity, PremiumFeaturesActivity.class);
        i.addFlags(67108864);
        startActivity(i);
    }

    /**
     * Opacity is reapplied after the colour so the saved transparency still holds, then colour and
     * unsaved state are stored.
     */
    private void onWatermarkColorChanged(int color) {
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        com.lorrilio.imagestatus.myUtil.AppUtils.saveTextColor(activity, color);
        updateSaveIcon(true);
    }

    private void showShadowDialog() {
        WatermarkShadowDialog shadowDialog = new WatermarkShadowDialog();
        shadowDialog.show(getSupportFragmentManager(), "WMShadow");
    }

    /**
     * 9:16 portrait: height 1600 gives width 900. dialogHeight is left alone here;
     * captureCanvasBounds sets it once the new background is laid out.
     */
    private void applyRatio9to16Color(Dialog dialog, int color, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = 0;
        int height = imageContainer.getMeasuredHeight();
        int width = (height * 9) / 16;
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setColor(color);
        gradDrawable.setSize(width, height);
        alignPanel.dismiss();
        backgroundChanged = true;
        showDrawable2(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    /**
     * Opens the quote text editor with the current texts.
     */
    private void onEditTextClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        openEditText();
    }

    /**
     * Hue slider: builds a colour from the slider value, syncs the picker, and applies and saves
     * it for the watermark.
     */
    private void onHueChanged(BaseColorPickerPanelBinding dataBinding, float progress) {
        int color = Color.HSVToColor(new float[]{progress, progress, progress});
        dataBinding.colorPicker.setColor(color);
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        com.lorrilio.imagestatus.myUtil.AppUtils.saveTextColor(activity, color);
        updateSaveIcon(true);
    }

    /**
     * Opens the watermark text editor; the BR_EDIT_WM receiver is the path that applies a WMText
     * extra to titleText.
     */
    private void openEditWatermark() {
        Intent i = new Intent(this.activity, EditWMActivity.class);
        i.addFlags(67108864);
        startActivity(i);
    }

    /**
     * 16:9 landscape: height 900 gives width 1600.
     */
    private void applyRatio16to9Color(Dialog dialog, int color, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = 0;
        int height = imageContainer.getMeasuredHeight();
        int width = (height * 16) / 9;
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setColor(color);
        gradDrawable.setSize(width, height);
        alignPanel.dismiss();
        backgroundChanged = true;
        showDrawable2(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setQuoteScaleListener(boolean enabled) {
        if (enabled) {
            imageContainer.setOnTouchListener(this);
            scaleDetector = new ScaleGestureDetector(activity, new QuoteScaleListener());
        } else {
            imageContainer.setOnTouchListener(null);
            scaleDetector = null;
        }
    }

    /**
     * Opens the quote font style dialog, kept in fontHelper so back can close it.
     */
    private void onStyleClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showFontStyleDialog();
    }

    /**
     * Opacity bar inside the watermark colour dialog; same transparency-to-alpha rule as
     * showOpacityDialog.
     */
    private void onOpacityChanged(int progress) {
        updateSaveIcon(true);
        binding.titleText.onSetAlpha(255 - progress);
        com.lorrilio.imagestatus.myUtil.AppUtils.saveOpacity(activity, progress);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setWatermarkMode(boolean enabled) {
        if (enabled) {

            watermarkScaleDetector = new ScaleGestureDetector(activity, new WatermarkScaleListener());
            binding.includedToolbar.saveLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            // A brief background highlight marks the watermark as selected; clearBackground
            // removes it 100 ms later.
            binding.titleText.setBackgroundColor(0x33000000);
            new Handler().postDelayed(this::clearBackground, 100);
            setStatusBarTheme(true);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkText(activity));
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkTextSize(activity));
            binding.titleText.setGravity(com.lorrilio.imagestatus.myUtil.AppUtils.getGravity(activity));
            binding.titleText.setTextColor(com.lorrilio.imagestatus.myUtil.AppUtils.getTextColor(activity));
            binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
            // The stored rotation value multiplied by AppUtils.textSpacing gives the angle passed
            // to setRotation.
            binding.titleText.setRotation(com.lorrilio.imagestatus.myUtil.AppUtils.getRotation(activity) * AppUtils.textSpacing);
            binding.titleText.setShadowLayer(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowRadius(activity),
                    com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDx(activity),
                    com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDy(activity),
                    com.lorrilio.imagestatus.myUtil.AppUtils.getShadowColor(activity));
            // Made focusable in touch mode so it receives the watermark gestures.
            adContainer.setFocusableInTouchMode(true);
            adContainer.setOnTouchListener((view, motionEvent) -> onTouch2(view, motionEvent));
        } else {

            hideWithToolbarUp(binding.includedToolbar.saveLayout);
            hideWithPullDown(binding.bottomBar);
            setStatusBarTheme(false);
            adContainer.setOnTouchListener(null);
            adContainer.setFocusableInTouchMode(false);
            watermarkScaleDetector = null;
        }
    }

    /**
     * Square uses the container's measured width for both sides (held in a variable named height),
     * e.g. 1080 gives 1080×1080.
     */
    private void applyRatioSquareColor(Dialog dialog, int color, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = 0;
        int height = imageContainer.getMeasuredWidth();
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setColor(color);
        gradDrawable.setSize(height, height);
        alignPanel.dismiss();
        backgroundChanged = true;
        showDrawable2(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    /**
     * Builds external storage/<app name>/Created - <app name>/ and creates it on first use; the
     * returned path ends with a separator so callers can append a bare file name.
     */
    private String getCreatedFolderPath(Context context) {

        File folder = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name) + File.separator + "Created - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        String path = folder.getPath() + File.separator;
        return path;
    }

    /**
     * Opens the background source dialog.
     */
    private void onOptionClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showImagePickDialog();
    }

    /**
     * Display names come from asset file names: underscores become spaces and the extension is cut
     * at the last dot, e.g. Bebas_Neue.ttf gives "Bebas Neue"; every file in fonts/ is expected to
     * have an extension.
     */
    private void loadFonts() {
        try {
            for (String f : getAssets().list("fonts")) {
                String name = f.replace("_", " ").substring(0, f.lastIndexOf("."));
                FontItem item = new FontItem(name, f);
                fonts.add(item);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Background colour/gradient picker, kept in alignPanel so the ratio handlers can dismiss it
     * after applying.
     */
    private void showColorPicker() {
        this.alignPanel = new ColorPickerDialog();
        this.alignPanel.show(getSupportFragmentManager(), "color_picker");
    }

    /**
     * Checks two Facebook package names through PackageManager; every Facebook ad path requires
     * this to be true, otherwise Google units are used.
     */
    private boolean isFacebookInstalled() {
        try {
            activity.getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            try {
                activity.getPackageManager().getApplicationInfo("com.facebook.lite", 0);
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    /**
     * Opens the quote text colour dialog.
     */
    private void onColorPickerClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showColorPicker2();
    }

    /**
     * ACTION_GET_CONTENT limited to JPEG and PNG through EXTRA_MIME_TYPES on API 19+;
     * onActivityResult checks the type again for request 999 before cropping.
     */
    private void openGallery() {
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
    }

    /**
     * Scales through a matrix to the target size, e.g. 720×900 to 1080×1350 uses factors 1.5 and
     * 1.5. The source bitmap is recycled, so callers must not touch it afterwards.
     */
    private Bitmap resizeBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / ((float) width), newHeight / ((float) height));
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Close button of the quote text colour dialog.
     */
    private void onCancelClick(View v) {
        loadingDialog.dismiss();
    }

    /**
     * Background source dialog with a native ad slot. A Facebook ad is bound into the layout; a
     * Google ad view is detached from any earlier parent first, since a view can have only one
     * parent. With ads removed the ad frame and image are hidden. Closing runs
     * onSaveDialogDismiss, which replaces the shown ad.
     */
    private void showImagePickDialog() {
        NativeAdBaseBinding bindingAd = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_image_pick, null, false);
        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(bindingAd.getRoot());
        dialog.show();
        dialog.setOnDismissListener(this::onSaveDialogDismiss);
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                if (facebookNativeAd != null) bindFacebookNativeAd(facebookNativeAd, bindingAd);
            } else if (googleNativeAdView != null) {
                if (googleNativeAdView.getParent() != null) ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                bindingAd.topFrame.addView(googleNativeAdView);
            }
        } else bindingAd.bottomFrame.setVisibility(View.GONE);
        if (com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) bindingAd.adImage.setVisibility(View.GONE);
        // adDivider closes; the middle option opens the gallery, the bottom one the premium
        // category, the top one the background colour picker.
        bindingAd.adDivider.setOnClickListener(v -> dialog.dismiss());
        bindingAd.layoutAdMiddle.setOnClickListener(v -> onGalleryOptionClick(dialog, v));
        bindingAd.layoutAdBottom.setOnClickListener(v -> dismissAndOpenPremium(dialog, v));
        bindingAd.layoutAdTop.setOnClickListener(v -> onConfirmDismissClick(dialog, v));
    }

    /**
     * Order matters to onSampleClick: index 0 is the colour tile, the second-last the premium tile
     * and the last the gallery tile. With 63 samples the list has 66 entries and samples sit at 1
     * through 63.
     */
    private void loadGalleryImages() {
        fontIndexes.add(R.drawable.color_back_image);
        fontIndexes.add(R.drawable.abc1);
        fontIndexes.add(R.drawable.abc2);
        fontIndexes.add(R.drawable.abc3);
        fontIndexes.add(R.drawable.abc4);
        fontIndexes.add(R.drawable.abc5);
        fontIndexes.add(R.drawable.abc6);
        fontIndexes.add(R.drawable.abc7);
        fontIndexes.add(R.drawable.abc8);
        fontIndexes.add(R.drawable.abc9);
        fontIndexes.add(R.drawable.abc10);
        fontIndexes.add(R.drawable.abc11);
        fontIndexes.add(R.drawable.abc12);
        fontIndexes.add(R.drawable.abc13);
        fontIndexes.add(R.drawable.abc14);
        fontIndexes.add(R.drawable.abc15);
        fontIndexes.add(R.drawable.abc16);
        fontIndexes.add(R.drawable.abc17);
        fontIndexes.add(R.drawable.abc18);
        fontIndexes.add(R.drawable.abc19);
        fontIndexes.add(R.drawable.abc20);
        fontIndexes.add(R.drawable.abc21);
        fontIndexes.add(R.drawable.abc22);
        fontIndexes.add(R.drawable.abc23);
        fontIndexes.add(R.drawable.abc24);
        fontIndexes.add(R.drawable.abc25);
        fontIndexes.add(R.drawable.abc26);
        fontIndexes.add(R.drawable.abc27);
        fontIndexes.add(R.drawable.abc28);
        fontIndexes.add(R.drawable.abc29);
        fontIndexes.add(R.drawable.abc30);
        fontIndexes.add(R.drawable.abc31);
        fontIndexes.add(R.drawable.abc32);
        fontIndexes.add(R.drawable.abc33);
        fontIndexes.add(R.drawable.abc34);
        fontIndexes.add(R.drawable.abc35);
        fontIndexes.add(R.drawable.abc36);
        fontIndexes.add(R.drawable.abc37);
        fontIndexes.add(R.drawable.abc38);
        fontIndexes.add(R.drawable.abc39);
        fontIndexes.add(R.drawable.abc40);
        fontIndexes.add(R.drawable.abc41);
        fontIndexes.add(R.drawable.abc42);
        fontIndexes.add(R.drawable.abc43);
        fontIndexes.add(R.drawable.abc44);
        fontIndexes.add(R.drawable.abc45);
        fontIndexes.add(R.drawable.abc46);
        fontIndexes.add(R.drawable.abc47);
        fontIndexes.add(R.drawable.abc48);
        fontIndexes.add(R.drawable.abc49);
        fontIndexes.add(R.drawable.abc50);
        fontIndexes.add(R.drawable.abc51);
        fontIndexes.add(R.drawable.abc52);
        fontIndexes.add(R.drawable.abc53);
        fontIndexes.add(R.drawable.abc54);
        fontIndexes.add(R.drawable.abc55);
        fontIndexes.add(R.drawable.abc56);
        fontIndexes.add(R.drawable.abc57);
        fontIndexes.add(R.drawable.abc58);
        fontIndexes.add(R.drawable.abc59);
        fontIndexes.add(R.drawable.abc60);
        fontIndexes.add(R.drawable.abc61);
        fontIndexes.add(R.drawable.abc62);
        fontIndexes.add(R.drawable.abc63);
        // The premium tile shows unlocked or locked from the Premium_Images preference; the
        // purchase receivers rebuild the list to refresh it.
        if (prefs.getBoolean("Premium_Images", false)) fontIndexes.add(R.drawable.premium_gallery);
        else fontIndexes.add(R.drawable.premium_gallery_locked);
        fontIndexes.add(R.drawable.gallery);
    }

    /**
     * Opens the tint (darkening overlay) dialog.
     */
    private void onSaveButtonTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showTintDialog();
    }

    /**
     * Looks up the platform status_bar_height dimension by name; returns 0 when the identifier is
     * not found.
     */
    private int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        int currentResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (currentResId > 0) statusBarHeight = context.getResources().getDimensionPixelSize(currentResId);
        return statusBarHeight;
    }

    /**
     * Applies a picked colour to quote and author and keeps it in AppUtils.borderColor, which
     * saveQuoteState writes as the record's border colour and applyQuoteModel restores as the text
     * colour.
     */
    private void applyTextColor(int color) {
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        // Shadow radius, dx and dy are held in AppUtils.offsetY, shadowOffsetX and shadowRadiusG;
        // they are reapplied so the shadow survives the colour change.
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        // AppUtils.offsetX holds the quote's transparency, so alpha is 255 minus it.
        binding.footerText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);
        updateSaveIcon(true);
    }

    /**
     * Google native ad for the picker dialog: initialises Mobile Ads, requests a unified native ad
     * with unmuted video, and on success setNativeAd stores and displays it. Failures are ignored,
     * leaving the slot with whatever view it already had.
     */
    private void loadPickerNativeAd() {
        MobileAds.initialize(activity, activity.getString(R.string.ad_app_id));
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_image_picker_native));
        builder.forUnifiedNativeAd(this::setNativeAd);
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.setStartMuted(false);
        VideoOptions videoOptions1 = videoOptions.build();
        NativeAdOptions.Builder adOptions = new NativeAdOptions.Builder();
        adOptions.setVideoOptions(videoOptions1);
        builder.withNativeAdOptions(adOptions.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Maps the layout's views onto the ad's asset slots, then fills each optional asset or hides
     * its view when the ad lacks it; setNativeAd comes last so the SDK registers the filled view.
     * googleNativeAdView is inflated in applyRemoteConfig before the first load.
     */
    private void populateNativeAdView(UnifiedNativeAdView adView) {
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getHeadlineView()).setTypeface(AppUtils.loadRundschriftFont(activity));
        if (nativeAd.getBody() == null) adView.getBodyView().setVisibility(View.GONE);
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) adView.getCallToActionView().setVisibility(View.GONE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((Button) adView.getCallToActionView()).setTypeface(AppUtils.loadRundschriftFont(activity));
        }
        if (nativeAd.getIcon() == null) adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) adView.getPriceView().setVisibility(View.GONE);
        else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) adView.getStoreView().setVisibility(View.GONE);
        else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) adView.getStarRatingView().setVisibility(View.GONE);
        else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) adView.getAdvertiserView().setVisibility(View.GONE);
        else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Toolbar edit button enters watermark mode through setUpViews.
     */
    private void onEditButtonTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        setUpViews();
    }

    /**
     * Creates and loads a Facebook native ad for the picker; the listener does nothing, and
     * showImagePickDialog binds whatever facebookNativeAd holds when it opens.
     */
    private void loadFacebookNativeAd() {
        if (isFacebookInstalled()) {
            facebookNativeAd = new NativeAd(activity, activity.getResources().getString(R.string.fb_image_picker_native));
            NativeAdBase.NativeAdLoadConfigBuilder builder = facebookNativeAd.buildLoadAdConfig();
            builder.withAdListener(new NativeAdListener() {
                @Override
                public void onError(Ad ad, AdError error) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }
            });
            facebookNativeAd.loadAd(builder.build());
        }
    }

    /**
     * Confirms removing the watermark: Yes clears it and leaves watermark mode, No and close only
     * dismiss. Tapping outside the card dismisses, while the null listener makes the card itself
     * clickable so taps on it do not reach layoutMain.
     */
    private void showBackWatermarkDialog(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        ShareCardBaseBinding bindingAdBack = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_back_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        dialog.setContentView(bindingAdBack.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        bindingAdBack.tvNo.setTypeface(AppUtils.loadRundschriftFont(activity));
        bindingAdBack.tvAlert.setTypeface(AppUtils.loadRundschriftFont(activity));
        bindingAdBack.tvYes.setTypeface(AppUtils.loadRundschriftFont(activity));
        bindingAdBack.layoutMain.setOnClickListener(v -> dialog.dismiss());
        bindingAdBack.cardAlert.setOnClickListener(null);
        bindingAdBack.ivClose.setOnClickListener(v -> onDismissClick(dialog, v));
        bindingAdBack.cardNo.setOnClickListener(v -> dismissDialogWithSound(dialog, v));
        bindingAdBack.cardYes.setOnClickListener(v -> clearQuoteText(dialog, v));
    }

    /**
     * Loads the interstitial that showInterstitialAd shows: Facebook when remote config selects it
     * and the app is installed, otherwise Google. The Google ad reloads itself each time it
     * closes; the Facebook one is destroyed after dismissal.
     */
    private void loadCreateInterstitial() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_create_quote_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();
                builder.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity) && interstitialAd != null) {
                            interstitialAd.destroy();
                        }
                    }
                });
                interstitialAd.loadAd(builder.build());
            } catch (Exception ignored) {
            }
        } else {
            adLoader = new com.google.android.gms.ads.InterstitialAd(activity);
            adLoader.setAdUnitId(getString(R.string.gl_create_quote_inter));
            adLoader.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());
                }
            });
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Opens the quote shadow dialog.
     */
    private void onShowHelpTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showShadowDialog2();
    }

    /**
     * Hue slider for the quote: same steps as applyTextColor plus syncing the picker to the new
     * colour.
     */
    private void applyHsvColor(BaseColorPickerBinding bindingPicker, float progress) {
        int color = Color.HSVToColor(new float[]{progress, progress, progress});
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        bindingPicker.colorPicker.setColor(color);
        binding.footerText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);
        updateSaveIcon(true);
    }

    /**
     * Prepares the share interstitial that onActivityResult shows after the share chooser; the
     * Google branch creates and loads its unit here.
     */
    private void loadShareInterstitial() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                facebookInterstitial = new InterstitialAd(activity, getResources().getString(R.string.fb_create_quote_share_inter));
            } catch (Exception ignored) {
            }
        } else {
            googleAdConfig = new com.google.android.gms.ads.InterstitialAd(this);
            googleAdConfig.setAdUnitId(getString(R.string.gl_create_quote_share_inter));
            googleAdConfig.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Re-sets fields that already have declaration initialisers and assigns the broadcast actions
     * used by registerReceivers, which onCreate calls after construction.
     */
    public CreateQuoteActivity() {

        this.fontIndexes = new ArrayList<>();
        this.quoteText = "";
        this.quoteAuthor = "";
        this.fileName = "";
        this.cropFileName = "";
        this.pendingSave = false;
        this.firstLoad = true;
        this.isAnimating = false;
        this.isEditMode = false;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        this.textScaleRatio = 0.0834f;
        this.anchorY = 0.0f;
        this.horizontalMargin = 0;
        this.PREMIUM_ACTION = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
        this.GALLERY_ACTION = "com.lorrilio.imagestatus.BROADCAST_CROP";
        this.IMAGE_ACTION = "com.lorrilio.imagestatus.BROADCAST_COMBO";
        this.BROADCAST_ACTION = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";
        this.squoteText = "com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT";
        this.squoteBy = "com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE";
        this.quoteModel = new TextStyle();
    }

    /**
     * Watermark toolbar save: leaves watermark mode keeping the watermark (isAnimating true,
     * stored as the bold flag) and re-enables quote gestures.
     */
    private void onStyleClick2(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        setWatermarkMode(false);
        setQuoteScaleListener(true);
        this.isAnimating = true;
        updateSaveIcon(true);
    }

    /**
     * Snapshots all style values into quoteModel and persists it. The TextStyle field names do not
     * describe what they hold here (borderColor is the text colour, italic and underline the
     * background kind, bold whether a watermark exists); applyQuoteModel reads them back with the
     * same mapping, so both methods must change together.
     */
    private void saveQuoteState(String quoteFileName) {
        try {

            this.quoteModel.setTextColor(AppUtils.textColor);
            this.quoteModel.setFontStyle(AppUtils.fontStyle);
            File file = new File(getCreatedFolderPath(this.activity), quoteFileName);


            this.quoteModel.setImagePath(file.getAbsolutePath());


            quoteModel.setShadowTextColor(AppUtils.textShadowColor);
            quoteModel.setCornerRadius(AppUtils.cornerRadius);
            quoteModel.setButtonHeight(AppUtils.buttonHeight);
            quoteModel.setButtonWidth(AppUtils.buttonWidth);
            quoteModel.setStrokeWidth(AppUtils.strokeWidth);
            quoteModel.setTextSize(AppUtils.textSize);
            quoteModel.setBorderColor(AppUtils.borderColor);
            quoteModel.setOffsetX(AppUtils.offsetX);
            quoteModel.setShadowColor(AppUtils.shadowColor);
            quoteModel.setOffsetY(AppUtils.offsetY);
            quoteModel.setShadowRadius(AppUtils.shadowRadiusF);
            quoteModel.setShadowOffsetY(AppUtils.shadowRadiusG);
            quoteModel.setShadowOffsetX(AppUtils.shadowOffsetX);
            quoteModel.setMaxLines(AppUtils.maxLines);
            // shadowDx/shadowDy are the quote frame's X and Y and dialogHeight/tintColor its width
            // and height (set by captureCanvasBounds and dragging); centerTextLayout reads them
            // back as gradientAngle, gradientSpread, fillColor and strokeColor.
            quoteModel.setGradientAngle(AppUtils.shadowDx);
            quoteModel.setGradientSpread(AppUtils.shadowDy);
            // cornerPadding holds the quote text size in px, kept by the pinch listener;
            // applyQuoteModel uses it as the text size.
            quoteModel.setLineHeight(AppUtils.cornerPadding);
            quoteModel.setGravity(AppUtils.gravity);
            quoteModel.setStrokeColor(AppUtils.tintColor);
            quoteModel.setFillColor(AppUtils.dialogHeight);
            quoteModel.setPaddingLeft(AppUtils.paddingLeft);
            // isOffline marks a solid colour background and isPremium a gradient; neither set
            // means a bitmap.
            quoteModel.setItalic(AppUtils.isOffline);
            quoteModel.setUnderline(AppUtils.isPremium);
            quoteModel.setGradientColors(AppUtils.gradientColors);
            // The log reads two entries, so gradientColors must hold at least two colours or the
            // catch below skips the whole save.
            Log.i("GradientSaved>>>", "Start Color: " + AppUtils.gradientColors[0] + " End Color: " + AppUtils.gradientColors[1]);
            quoteModel.setGradientOrientation(AppUtils.gradientOrientation);
            // backgroundAlpha carries the gradient type; paddingTop/paddingBottom below carry the
            // rendered background width and height that showDrawable recorded.
            quoteModel.setBackgroundAlpha(AppUtils.gradientType);
            quoteModel.setPaddingTop(AppUtils.paddingTop);
            quoteModel.setPaddingBottom(AppUtils.paddingBottom);
            // Bold stores whether the watermark is present.
            quoteModel.setBold(isAnimating);
            quoteModel.setTintColor(com.lorrilio.imagestatus.myUtil.AppUtils.getTextColor(activity));
            quoteModel.setTextAlignment(com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity));
            quoteModel.setFontWeight(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkTextSize(activity));
            quoteModel.setMarginLeft(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDx(activity));
            quoteModel.setMarginRight(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDy(activity));
            quoteModel.setShadowDepth((int) com.lorrilio.imagestatus.myUtil.AppUtils.getShadowRadius(activity));
            quoteModel.setOutlineColor(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowColor(activity));
            quoteModel.setLetterSpacing(com.lorrilio.imagestatus.myUtil.AppUtils.getLetterSpacing(activity));
            quoteModel.setPadding(com.lorrilio.imagestatus.myUtil.AppUtils.getGravity(activity));
            // Watermark position from the last drag in onTouch2.
            quoteModel.setGradientStart(lastX);
            quoteModel.setGradientEnd(lastY);
            // lineSpacing carries the watermark opacity.
            quoteModel.setLineSpacing(com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
            quoteModel.setSubtitle(quoteText);
            quoteModel.setAuthor(quoteAuthor);
            Log.i("Blur>>>", String.valueOf(AppUtils.offsetY));
            Log.i("WidthStored>>>", String.valueOf(AppUtils.dialogHeight));
            Log.i("SpaceStore>>>", String.valueOf(AppUtils.maxLines));
            BmpWriter bmpWriter = new BmpWriter();
            // The background is kept privately under the same name as the exported image;
            // restoreSavedQuote reopens it with openFileInput.
            String backgroundPath = this.getFilesDir().getPath() + File.separator + quoteFileName;
            bmpWriter.saveAsBmp(currentBitmap, backgroundPath);
            if (!this.isEditMode) {
                this.quoteStore.insertEditQuote(quoteModel, quoteFileName);
            } else {
                this.quoteStore.updateEditQuote(quoteModel, quoteFileName);
            }
            // Only edit-mode saves broadcast the edited-image action.
            if (this.isEditMode) {
                this.sendBroadcast(new Intent(this.squoteBy));
            }


        } catch (Exception e) {

            // Failures are logged and sent to Crashlytics but not shown; the exported image may
            // already be written.
            e.printStackTrace();
            Log.e("Database>>>", Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().log(Log.getStackTraceString(e));

        }
    }

    /**
     * Ends the double-tap window started in onTouch.
     */
    private void clearPendingSave() {
        this.pendingSave = false;
    }

    /**
     * Quote/author opacity from the colour dialog's bar; the value is kept in AppUtils.offsetX for
     * saving, e.g. 100 gives alpha 155.
     */
    private void setTextOpacity(int i) {
        updateSaveIcon(true);
        AppUtils.offsetX = i;
        // The views take an alpha value, which is the inverse of the chosen opacity level
        float f = (float) (255 - i);
        this.binding.footerText.onSetAlpha((int) f);
        this.binding.subtitleText.onSetAlpha((int) f);
    }

    /**
     * Save-to-gallery path. Refuses when nothing changed since the last save (AppUtils.showAds
     * false) unless it is still the first load; otherwise shows an interstitial, renders at the
     * chosen scale, writes the file, marks the design saved and stores the record. Exceptions fall
     * through to the shared log and failure toast after the branches.
     */
    private void saveImageToGallery(View view) {
        Exception e;
        if (!AppUtils.showAds && !this.firstLoad) {

            Toast.makeText(this.activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
        } else {

            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isPremiumImagesPurchased(this.activity)) {
                AppUtils.isDownloading = true;
            }
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(this.activity)) {
                showInterstitialAd();
            }
            if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_default) {

                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap));
                try {

                    // New name from epoch seconds, replaced by cropFileName in edit mode so the
                    // existing file is overwritten.
                    this.fileName = "PictureQuotes" + System.currentTimeMillis() / 1000L;
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath = file.getAbsolutePath();
                    BmpWriter bmpWriter = new BmpWriter();
                    bmpWriter.saveAsBmp(createBitmap, absolutePath);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> shareFile(file), 500);
                    AppUtils.isLoading = true;
                    updateSaveIcon(false);
                    saveQuoteState(this.fileName);
                    // Returning here skips the failure toast below; only an exception reaches it.
                    return;
                } catch (Exception e2) {
                    e = e2;
                }
            } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_1o5_x) {

                Bitmap createBitmap2 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap2));
                // 1.5× output, e.g. a 720×900 canvas saved at 1080×1350.
                Bitmap scaleBitmap2 = resizeBitmap(createBitmap2, ((float) view.getWidth()) * 1.5f, ((float) view.getHeight()) * 1.5f);
                try {

                    this.fileName = "PictureQuotes" + System.currentTimeMillis() / 1000L;
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file2 = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath2 = file2.getAbsolutePath();
                    BmpWriter bmpWriter2 = new BmpWriter();
                    bmpWriter2.saveAsBmp(scaleBitmap2, absolutePath2);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> shareImage(file2), 500);
                    AppUtils.isLoading = true;
                    updateSaveIcon(false);
                    saveQuoteState(this.fileName);
                    return;
                } catch (Exception e3) {
                    e = e3;
                }
            } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_2_x) {

                Bitmap createBitmap3 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap3));
                // 2× output, e.g. a 720×900 canvas saved at 1440×1800.
                Bitmap scaleBitmap3 = resizeBitmap(createBitmap3, ((float) view.getWidth()) * 2.0f, ((float) view.getHeight()) * 2.0f);
                try {

                    this.fileName = "PictureQuotes" + System.currentTimeMillis() / 1000L;
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file3 = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath3 = file3.getAbsolutePath();
                    BmpWriter bmpWriter3 = new BmpWriter();
                    bmpWriter3.saveAsBmp(scaleBitmap3, absolutePath3);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> shareQuote(file3), 500);
                    AppUtils.isLoading = true;
                    updateSaveIcon(false);
                    saveQuoteState(this.fileName);
                    return;
                } catch (Exception e4) {
                    e = e4;
                }
            } else {
                return;
            }
            Log.e("ImageSave>>>", Log.getStackTraceString(e));
            Toast.makeText(this.activity, "Failed to Saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the watermark font picker.
     */
    private void onSaveClick(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        showFontPicker();
    }

    @SuppressLint("SetTextI18n")
    private void showSaveDialog() {
        DialogSaveQuoteBinding dialogSaveQuoteBinding = (DialogSaveQuoteBinding) DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_save_quote, null, false);
        this.confirmDialog = new Dialog(this.activity, R.style.QuoteDialog);
        this.confirmDialog.setCancelable(true);
        this.confirmDialog.setContentView(dialogSaveQuoteBinding.getRoot());
        this.confirmDialog.show();


        dialogSaveQuoteBinding.layoutCloseDialog.setOnClickListener(view -> dismissMainDialog(view));
        if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_default) {
            dialogSaveQuoteBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
            dialogSaveQuoteBinding.tvSaveDefaultDesc.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvSaveDefault.setTextColor(Color.BLACK);
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_1o5_x) {
            dialogSaveQuoteBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x);
            dialogSaveQuoteBinding.tvSave1o5xDesc.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvSave1o5x.setTextColor(Color.BLACK);
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(this.activity) == R.id.btn_save_2_x) {
            dialogSaveQuoteBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x);
            dialogSaveQuoteBinding.tvSave2xDesc.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvSave2x.setTextColor(Color.BLACK);
        }
        dialogSaveQuoteBinding.tvSaveDefaultDesc.setText(this.imageContainer.getLayoutParams().width + "x" + this.imageContainer.getLayoutParams().height);
        TextView textView = dialogSaveQuoteBinding.tvSave1o5xDesc;
        StringBuilder sb = new StringBuilder();
        // The cast truncates, e.g. width 725 × 1.5 = 1087.5 is shown as 1087.
        double d = (double) this.imageContainer.getLayoutParams().width;
        sb.append((int) (d * 1.5d));
        sb.append("x");
        double d2 = (double) this.imageContainer.getLayoutParams().height;
        sb.append((int) (d2 * 1.5d));
        textView.setText(sb.toString());
        dialogSaveQuoteBinding.tvSave2xDesc.setText((this.imageContainer.getLayoutParams().width * 2) + "x" + (this.imageContainer.getLayoutParams().height * 2));
        dialogSaveQuoteBinding.btnSaveImage.setOnClickListener(view -> requestPermissionThenSaveQuote(view));
        dialogSaveQuoteBinding.btnShareImage.setOnClickListener(view -> requestPermissionThenSaveImage(view));
        dialogSaveQuoteBinding.btnSaveDefault.setOnClickListener(view -> setDefaultSaveOption(dialogSaveQuoteBinding, view));
        dialogSaveQuoteBinding.btnSave1o5x.setOnClickListener(view -> setSaveOption1o5x(dialogSaveQuoteBinding, view));
        dialogSaveQuoteBinding.btnSave2x.setOnClickListener(view -> selectSave2x(dialogSaveQuoteBinding, view));
    }

    /**
     * Attached to the image-pick dialog: once it closes, the native ad it showed is destroyed and
     * a new one requested so the next opening shows a fresh ad. Nothing happens when ads are
     * removed or no ad was held.
     */
    private void onSaveDialogDismiss(DialogInterface dialogInterface) {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(this.activity)) {
            if (!(AppUtils.permissionAsked && isFacebookInstalled())) {
                if (this.nativeAd != null) {
                    this.nativeAd.destroy();
                    this.nativeAd = null;
                    loadPickerNativeAd();
                }
            } else if (this.facebookNativeAd != null) {
                this.facebookNativeAd.destroy();
                this.facebookNativeAd = null;
                loadFacebookNativeAd();
            }
        }
    }

    /**
     * Kept as the step showUriImage posts once the layout has been reset.
     */
    private void onImagePicked(Uri uri) {
        loadImage(uri);
    }

    /**
     * Registers six receivers, not exported, through which other screens push results in: a
     * cropped image URI, a premium purchase, two purchase actions that rebuild the sample list,
     * new watermark text, and edited quote text. They live for the activity's lifetime and are
     * removed in onDestroy.
     */
    private void registerReceivers() {
        this.cropReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Image_Uri carries the cropped image as a string URI; showUriImage resets the
                // layout before loading it.
                String str = "Image_Uri";
                if (intent.getStringExtra(str) != null) {
                    String stringExtra = intent.getStringExtra(str);
                    CreateQuoteActivity.this.showUriImage(Uri.parse(stringExtra));
                }
            }
        };
        registerReceiver(this.cropReceiver, new IntentFilter(this.GALLERY_ACTION), Context.RECEIVER_NOT_EXPORTED);
        this.colorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A premium purchase hides counterText, the same view onCreate hides when
                // watermark removal is owned.
                CreateQuoteActivity.this.binding.counterText.setVisibility(View.GONE);
            }
        };
        registerReceiver(this.colorReceiver, new IntentFilter(this.PREMIUM_ACTION), Context.RECEIVER_NOT_EXPORTED);
        this.alphaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CreateQuoteActivity.this.binding.counterText.setVisibility(View.GONE);
                // The list is cleared and refilled in place, which ImageListAdapter shares, so the
                // premium tile reflects the current Premium_Images preference.
                CreateQuoteActivity.this.fontIndexes.clear();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
                CreateQuoteActivity.this.loadGalleryImages();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
            }
        };
        registerReceiver(this.alphaReceiver, new IntentFilter(this.IMAGE_ACTION), Context.RECEIVER_NOT_EXPORTED);
        this.backgroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CreateQuoteActivity.this.fontIndexes.clear();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
                CreateQuoteActivity.this.loadGalleryImages();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
            }
        };
        registerReceiver(this.backgroundReceiver, new IntentFilter(this.BROADCAST_ACTION), Context.RECEIVER_NOT_EXPORTED);
        this.pictureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    // Applies the edited watermark text and marks the design changed.
                    CreateQuoteActivity.this.binding.titleText.setText(intent.getStringExtra("WMText"));
                    CreateQuoteActivity.this.updateSaveIcon(true);
                }
            }
        };
        registerReceiver(this.pictureReceiver, new IntentFilter("com.lorrilio.imagestatus.BR_EDIT_WM"), Context.RECEIVER_NOT_EXPORTED);
        this.fontReceiver = new BroadcastReceiver() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onReceive(Context context, Intent intent) {
                // An empty quote keeps the old text on screen, an empty author clears captionText,
                // and both empty restore the "Double tap to edit" placeholder with its shade.
                // Non-empty quotes are also saved as recent quotes.
                String stringExtra = intent.getStringExtra("Quote");
                String stringExtra2 = intent.getStringExtra("QuoteBy");
                // The shade is cleared first; only the both-empty case puts it back.
                CreateQuoteActivity.this.mainText.setBackgroundColor(0);
                CreateQuoteActivity.this.quoteAuthor = stringExtra2;
                CreateQuoteActivity.this.quoteText = stringExtra;
                if (!stringExtra.equalsIgnoreCase("")) {
                    CreateQuoteActivity.this.mainText.setText(CreateQuoteActivity.this.quoteText);
                    CreateQuoteActivity.this.updateSaveIcon(true);
                }
                if (!stringExtra2.equalsIgnoreCase("")) {
                    CreateQuoteActivity.this.captionText.setText(CreateQuoteActivity.this.quoteAuthor);
                } else {
                    CreateQuoteActivity.this.captionText.setText("");
                }
                if (stringExtra.equalsIgnoreCase("") && stringExtra2.equalsIgnoreCase("")) {
                    CreateQuoteActivity.this.quoteAuthor = "";
                    CreateQuoteActivity.this.quoteText = "";
                    CreateQuoteActivity.this.mainText.setText("Double tap to edit");
                    CreateQuoteActivity.this.captionText.setText("");
                    CreateQuoteActivity.this.mainText.setBackgroundColor(Color.parseColor("#66000000"));
                }
                QuotesDbHelper dbHelper = new QuotesDbHelper(context);
                if (!stringExtra.equalsIgnoreCase("")) {
                    dbHelper.saveRecentQuote(stringExtra, stringExtra2);
                }
            }
        };
        registerReceiver(this.fontReceiver, new IntentFilter(this.squoteText), Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Opens the watermark text editor.
     */
    private void onResetClick(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        openEditWatermark();
    }

    @SuppressLint("SetTextI18n")
    private void applyQuoteModel() {
        // A missing record falls back to a default TextStyle so the rest of the method can still
        // run.
        if (quoteModel == null) {
            quoteModel = new TextStyle();
            Toast.makeText(activity, "EditQuote : json parse failed!", Toast.LENGTH_LONG).show();
            Log.i("ModelEditQuote>>>", "NU!!");
        }

        AppUtils.shadowDx = quoteModel.getGradientAngle();
        AppUtils.shadowDy = quoteModel.getGradientSpread();


        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteModel.getLineHeight());
        // The author is always half the quote size, e.g. a 60px quote gives a 30px author.
        captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteModel.getLineHeight() / 2f);

        Log.i("BlurGet>>>", String.valueOf(quoteModel.getOffsetY()));

        // The saved strokeWidth times AppUtils.textSpacing rotates the whole quote frame.
        imageFrame.setRotation(quoteModel.getStrokeWidth() * AppUtils.textSpacing);

        // fontStyle is a position in the fonts list loaded from assets.
        String fontName = fonts.get(quoteModel.getFontStyle()).getFileName();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
        mainText.setTypeface(typeface);
        captionText.setTypeface(typeface);

        mainText.setTextColor(quoteModel.getBorderColor());
        captionText.setTextColor(quoteModel.getBorderColor());

        mainText.setShadowLayer(quoteModel.getOffsetY(), quoteModel.getShadowOffsetX(), quoteModel.getShadowOffsetY(), quoteModel.getShadowColor());
        captionText.setShadowLayer(quoteModel.getOffsetY(), quoteModel.getShadowOffsetX(), quoteModel.getShadowOffsetY(), quoteModel.getShadowColor());

        // Fresh layout params carry the saved gravity so quote and author align alike; the author
        // gets a 15dp top margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = quoteModel.getGravity();
        mainText.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = quoteModel.getGravity();
        layoutParams2.topMargin = AppUtils.dpToPx(15.0f);
        captionText.setLayoutParams(layoutParams2);

        mainText.setGravity(quoteModel.getGravity());
        captionText.setGravity(quoteModel.getGravity());

        binding.footerText.onSetAlpha(255 - quoteModel.getOffsetX());
        binding.subtitleText.onSetAlpha(255 - quoteModel.getOffsetX());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Letter spacing comes from the record's shadowRadius field.
            mainText.setLetterSpacing(quoteModel.getShadowRadius());
        }

        // maxLines holds the extra line spacing in px, applied with a multiplier of 1.
        mainText.setLineSpacing(quoteModel.getMaxLines(), 1f);

        // paddingLeft is the tint overlay's alpha on black, 0 to 255.
        binding.separator.setBackgroundColor(Color.argb(quoteModel.getPaddingLeft(), 0, 0, 0));

        quoteAuthor = quoteModel.getAuthor();
        quoteText = quoteModel.getSubtitle();

        AppUtils.paddingLeft = quoteModel.getPaddingLeft();
        AppUtils.dialogHeight = quoteModel.getFillColor();
        AppUtils.tintColor = quoteModel.getStrokeColor();
        AppUtils.gravity = quoteModel.getGravity();
        AppUtils.cornerPadding = quoteModel.getLineHeight();
        AppUtils.maxLines = quoteModel.getMaxLines();
        AppUtils.shadowRadiusF = quoteModel.getShadowRadius();
        AppUtils.shadowColor = quoteModel.getShadowColor();
        AppUtils.offsetX = quoteModel.getOffsetX();
        AppUtils.borderColor = quoteModel.getBorderColor();
        AppUtils.buttonWidth = quoteModel.getButtonWidth();
        AppUtils.buttonHeight = quoteModel.getButtonHeight();
        AppUtils.cornerRadius = quoteModel.getCornerRadius();
        AppUtils.textSize = quoteModel.getTextSize();
        AppUtils.strokeWidth = quoteModel.getStrokeWidth();
        AppUtils.textShadowColor = quoteModel.getShadowTextColor();
        AppUtils.shadowRadiusG = quoteModel.getShadowOffsetY();
        AppUtils.shadowOffsetX = quoteModel.getShadowOffsetX();
        AppUtils.offsetY = quoteModel.getOffsetY();
        AppUtils.fontStyle = quoteModel.getFontStyle();
        AppUtils.paddingBottom = quoteModel.getPaddingBottom();
        AppUtils.paddingTop = quoteModel.getPaddingTop();
        AppUtils.gradientColors = quoteModel.getGradientColors();
        AppUtils.gradientOrientation = quoteModel.getGradientOrientation();
        AppUtils.gradientType = quoteModel.getBackgroundAlpha();

        isAnimating = quoteModel.isBold();


        // Both texts empty shows the editing placeholder with its shade instead of blank text.
        if (quoteAuthor.equalsIgnoreCase("") && quoteText.equalsIgnoreCase("")) {
            mainText.setText("Double tap to edit");
            captionText.setText("");
            mainText.setBackgroundColor(Color.parseColor("#66000000"));
        } else {
            mainText.setText(quoteText);
            captionText.setText(quoteAuthor);
            mainText.setBackgroundColor(Color.TRANSPARENT);
        }
        // Keeps the quote font list's static selection in step with the restored font.
        if (FontTypeAdapter.selectedFontIndex != quoteModel.getFontStyle()) {
            FontTypeAdapter.selectedFontIndex = quoteModel.getFontStyle();
        }

        // With a saved watermark, its position, font, text and styling are restored and written
        // back into the myUtil.AppUtils settings so the watermark tools open on the saved values.
        // Here textAlignment is the font position, fontWeight the size in px, padding the gravity,
        // tintColor the colour, lineSpacing the opacity, marginTop the rotation, and
        // shadowDepth/marginLeft/marginRight/outlineColor the shadow radius/dx/dy/colour.
        if (quoteModel.isBold()) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setX(quoteModel.getGradientStart()); // set just X
            binding.headerLayout.setY(quoteModel.getGradientEnd());   // set just Y

            lastX = quoteModel.getGradientStart();
            lastY = quoteModel.getGradientEnd();

            String fontName2 = fonts.get(quoteModel.getTextAlignment()).getFileName();
            Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/" + fontName2);
            binding.titleText.setTypeface(typeface2);
            binding.titleText.setText(quoteModel.getText());
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteModel.getFontWeight());
            binding.titleText.setGravity(quoteModel.getPadding());
            binding.titleText.setTextColor(quoteModel.getTintColor());
            binding.titleText.onSetAlpha(255 - quoteModel.getLineSpacing());
            binding.titleText.setRotation(quoteModel.getMarginTop() * AppUtils.textSpacing);
            binding.titleText.setShadowLayer(quoteModel.getShadowDepth(), quoteModel.getMarginLeft(), quoteModel.getMarginRight(), quoteModel.getOutlineColor());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.titleText.setLetterSpacing(quoteModel.getLetterSpacing());
            }
            com.lorrilio.imagestatus.myUtil.AppUtils.saveGravity(activity, quoteModel.getPadding());
            com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkText(activity, quoteModel.getText());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowColor(activity, quoteModel.getOutlineColor());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveOpacity(activity, quoteModel.getLineSpacing());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowDy(activity, quoteModel.getMarginRight());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowDx(activity, quoteModel.getMarginLeft());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowRadius(activity, quoteModel.getShadowDepth());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveRotationProgress(activity, quoteModel.getCornerPadding());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveRotation(activity, quoteModel.getMarginTop());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowDxProgress(activity, quoteModel.getWidth());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowDyProgress(activity, quoteModel.getHeight());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveLetterSpacing(activity, quoteModel.getLetterSpacing());
            com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkTextSize(activity, quoteModel.getFontWeight());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveFontPath(activity, quoteModel.getFontAsset());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveSelectedFontPosition(activity, quoteModel.getTextAlignment());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveTextColor(activity, quoteModel.getTintColor());
            com.lorrilio.imagestatus.myUtil.AppUtils.saveLetterSpacing(activity, quoteModel.getLetterSpacing());

            // Returns early when the watermark font adapter already shows that position.
            if (FontTypeAdapter2.selectedPosition == quoteModel.getTextAlignment()) {
                return;
            } else {
                FontTypeAdapter2.selectedPosition = quoteModel.getTextAlignment();
            }
        } else {
            // Without a saved watermark, edit mode still restores the watermark font; otherwise
            // the adapter selection follows the stored preference.
            if (autoFit){
                FontTypeAdapter2.selectedPosition = quoteModel.getTextAlignment();

                String fontName2 = fonts.get(quoteModel.getTextAlignment()).getFileName();
                Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/" + fontName2);
                binding.titleText.setTypeface(typeface2);
            }else {
                if (FontTypeAdapter2.selectedPosition == com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity)) {
                    return;
                } else {
                    FontTypeAdapter2.selectedPosition = com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity);
                }
            }

        }


    }

    /**
     * Entry used by resetLayoutForSize once the layout reset has been posted.
     */
    private void loadBackground(int resourceId) {
        loadBackgroundImage(resourceId);
    }

    /**
     * Loads a drawable resource, such as a sample background, bypassing Glide's caches, fits it to
     * adContainer, then sizes appIcon, the overlays, imageFrame and imageContainer to the bitmap
     * and centres them.
     */
    private void loadBackgroundImage(int resourceId) {
        Glide.with(activity)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new BitmapTransformation() {
                    // Scales the image so its longer side fills the container
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                        // Portrait example: outWidth 1000, outHeight 2000 in a container 1600 tall
                        // gives ratio 0.5 and an 800×1600 bitmap; landscape: 2000×1000 in a
                        // container 1080 wide gives 1080×540.
                        if (outHeight > outWidth) {
                            double aspectRatio = (double) outWidth / (double) outHeight;
                            double height = adContainer.getMeasuredHeight();
                            double width = height * aspectRatio;
                            return Bitmap.createScaledBitmap(toTransform, (int) width, (int) height, false);
                        } else {
                            double aspectRatio = (double) outHeight / (double) outWidth;
                            double width = adContainer.getMeasuredWidth();
                            double height = width * aspectRatio;
                            return Bitmap.createScaledBitmap(toTransform, (int) width, (int) height, false);
                        }
                    }

                    @Override
                    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

                    }
                })
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        binding.appIcon.setColorFilter(null);
                        binding.progressContainer.setBackgroundColor(Color.WHITE);

                        // Kept so saveQuoteState can write this background into private storage.
                        currentBitmap = ((BitmapDrawable) resource).getBitmap();

                        // All three orientation branches do the same layout; the overlays share
                        // one params object, and only imageFrame gets the side margins.
                        if (((BitmapDrawable) resource).getBitmap().getHeight() > ((BitmapDrawable) resource).getBitmap().getWidth()) {
                            int bitmapWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                            int bitmapHeight = ((BitmapDrawable) resource).getBitmap().getHeight();

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            binding.appIcon.setLayoutParams(params);
                            binding.separator.setLayoutParams(params);
                            binding.bottomDivider.setLayoutParams(params);
                            binding.topDivider.setLayoutParams(params);

                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            params2.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                            imageFrame.setLayoutParams(params2);

                            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params3.gravity = Gravity.CENTER;
                            imageContainer.setLayoutParams(params3);
                            // captureCanvasBounds stores the bitmap width now and reads the
                            // frame's laid-out bounds on the next pre-draw.
                            captureCanvasBounds(bitmapWidth);


                            binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                            // The progress overlay is hidden 500 ms after the image is set.
                            binding.appIcon.postDelayed(() -> hideProgressPortrait(), 500);
                        } else if (((BitmapDrawable) resource).getBitmap().getWidth() > ((BitmapDrawable) resource).getBitmap().getHeight()) {
                            int bitmapWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                            int bitmapHeight = ((BitmapDrawable) resource).getBitmap().getHeight();

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            binding.appIcon.setLayoutParams(params);
                            binding.separator.setLayoutParams(params);
                            binding.bottomDivider.setLayoutParams(params);
                            binding.topDivider.setLayoutParams(params);

                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            params2.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                            imageFrame.setLayoutParams(params2);

                            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params3.gravity = Gravity.CENTER;
                            imageContainer.setLayoutParams(params3);
                            captureCanvasBounds(bitmapWidth);


                            binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                            binding.appIcon.postDelayed(() -> hideProgressLandscape(), 500);
                        } else {
                            int bitmapWidth = ((BitmapDrawable) resource).getBitmap().getWidth();
                            int bitmapHeight = ((BitmapDrawable) resource).getBitmap().getHeight();

                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            binding.appIcon.setLayoutParams(params);
                            binding.separator.setLayoutParams(params);
                            binding.bottomDivider.setLayoutParams(params);
                            binding.topDivider.setLayoutParams(params);

                            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                            params2.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                            imageFrame.setLayoutParams(params2);

                            FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(bitmapWidth, bitmapHeight);
                            params3.gravity = Gravity.CENTER;
                            imageContainer.setLayoutParams(params3);
                            captureCanvasBounds(bitmapWidth);


                            binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                            binding.appIcon.postDelayed(() -> hideProgressSquare(), 500);
                        }

                        // The first background load of a session does not count as a change.
                        if (!firstLoad) {
                            updateSaveIcon(true);
                        } else {
                            firstLoad = false;
                        }

                        // Reads imageContainer's Y once, on the first pre-draw after the new
                        // layout, when the position is final; onTouch adds anchorY when comparing
                        // centres.
                        imageFrame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                imageFrame.getViewTreeObserver().removeOnPreDrawListener(this);
                                anchorY = imageContainer.getY();
                                return true;
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }

                    private void hideProgressPortrait() {
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }

                    private void hideProgressLandscape() {
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }

                    private void hideProgressSquare() {
                        binding.toolbarLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Without storage permission, "Gallery" is kept in pendingAction so onRequestPermissionsResult
     * opens the gallery once granted.
     */
    private void onGalleryOptionClick(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            pendingAction = "Gallery";
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, GALLERY_PERMISSION_REQUEST_CODE);
        } else {
            openGallery();
        }
    }

    /**
     * Canvas pinch: resizes quote and author together, keeping the author at half the quote size;
     * the new size goes into AppUtils.cornerPadding, which saveQuoteState stores.
     */
    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Per-event factor, reset to 1 in onScaleBegin and overwritten on each onScale.
         */
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentFontSize = mainText.getTextSize();

            scaleFactor = detector.getScaleFactor();

            // E.g. a 40px quote with a factor of 1.1 becomes 44px and the author 22px.
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontSize * scaleFactor);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentFontSize * scaleFactor / 2f);

            AppUtils.cornerPadding = mainText.getTextSize();

            updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1.0f;
            return true;
        }
    }

    /**
     * Shows a bitmap, such as an edited quote's stored background, with the same fit-to-container
     * sizing as showDrawable. In edit mode it then places the quote frame from the saved record
     * through centerTextLayout and applyQuoteModel instead of centring it.
     */
    private void loadBitmap(Bitmap bitmap) {
        Glide.with(activity)
          .load(bitmap)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .transform(new BitmapTransformation() {
              @Override
              public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {

              }

              @Override
              protected Bitmap transform(@androidx.annotation.NonNull BitmapPool bitmapPool, @androidx.annotation.NonNull Bitmap bitmap, int outWidth, int outHeight) {
                  Bitmap scaledBitmap;
                  final int adWidth;
                  final int adHeight;
                  // Portrait: start from the container height and derive the width (adWidth holds
                  // the height and adHeight the width here). If that width overflows the
                  // container, cap it at the container width and derive the height instead; e.g.
                  // 1500×1600 in a 1080×1600 container gives width 1500, capped to 1080, height
                  // 1152.
                  if (outHeight > outWidth)
                  {
                      final double imRatio = (double) outWidth / (double) outHeight;
                      adWidth = adContainer.getMeasuredHeight();
                      adHeight = (int) (adWidth * imRatio);

                      if (adHeight > adContainer.getMeasuredWidth())
                      {
                          final int adHeight2 = adContainer.getMeasuredWidth();
                          final double imRatio2 = (double) outHeight / (double) outWidth;
                          final int adWidth2 = (int) (adHeight2 * imRatio2);
                          scaledBitmap = Bitmap.createScaledBitmap(bitmap, adHeight2, adWidth2, false);
                      }
                      else
                      {
                          scaledBitmap = Bitmap.createScaledBitmap(bitmap, adHeight, adWidth, false);
                      }

                  }
                  else
                  {
                      // Landscape or square: the width fills the container and the height follows
                      // the ratio, e.g. 2000×1000 in 1080 wide gives 1080×540.
                      final double imRatio = (double) outHeight / (double) outWidth;
                      adWidth = adContainer.getMeasuredWidth();
                      adHeight = (int) (adWidth * imRatio);
                      scaledBitmap = Bitmap.createScaledBitmap(bitmap, adWidth, adHeight, false);
                  }
                  return scaledBitmap;
              }
          }).into(new CustomTarget<Drawable>() {
              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                  // Kept so saveQuoteState can write this background into private storage.
                  currentBitmap = ((BitmapDrawable) resource).getBitmap();
                  binding.appIcon.setColorFilter(null);
                  binding.rootLayout.setBackgroundColor(Color.WHITE);

                  if (((BitmapDrawable) resource).getBitmap().getHeight() > ((BitmapDrawable) resource).getBitmap().getWidth())
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);

                      captureCanvasBounds(w);

                      // In edit mode the frame takes its saved size and offset; otherwise it is
                      // centred over the bitmap with the side margins.
                      if (autoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }


                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else if (((BitmapDrawable) resource).getBitmap().getWidth() > ((BitmapDrawable) resource).getBitmap().getHeight())
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);
                      captureCanvasBounds(w);

                      if (autoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }

                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);

                      captureCanvasBounds(w);

                      if (autoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }

                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);

                  }

                  // The first load of a session does not count as a change; later loads mark the
                  // design unsaved.
                  if (!firstLoad)
                      updateSaveIcon(true);

                  firstLoad = false;

                  imageFrame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                      @Override
                      public boolean onPreDraw() {
                          imageFrame.getViewTreeObserver().removeOnPreDrawListener(this);

                          // ✅ Now safe to read actual bounds
                          anchorY = imageContainer.getY();
                          return true;
                      }
                  });
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                  binding.toolbarLayout.setVisibility(View.GONE);
              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                  super.onLoadFailed(errorDrawable);

                  binding.toolbarLayout.setVisibility(View.GONE);
              }
          });
    }



    /**
     * Opens the watermark shadow dialog.
     */
    private void onTapButton(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showShadowDialog();
    }

    /**
     * Entry used by showDrawable2 once the layout reset has been posted.
     */
    private void loadDrawable(Drawable drawable) {
        showDrawable(drawable);
    }

    /**
     * Loads a colour or gradient drawable as the background with the same fitting as loadBitmap,
     * records its rendered size, and lays out the canvas. In edit mode the saved frame position is
     * restored unless skipAutoFit is set.
     */
    private void showDrawable(Drawable drawable) {
        Glide.with(activity)
          .load(drawable)
          .diskCacheStrategy(DiskCacheStrategy.NONE)
          .skipMemoryCache(true)
          .transform(new BitmapTransformation() {
              @Override
              public void updateDiskCacheKey(@androidx.annotation.NonNull MessageDigest messageDigest) {
              }

              @Override
              protected Bitmap transform(@androidx.annotation.NonNull BitmapPool bitmapPool, @androidx.annotation.NonNull Bitmap bitmap, int outWidth, int outHeight) {
                  Bitmap scaledBitmap;
                  final int adWidth;
                  final int adHeight;
                  // Same portrait capping as loadBitmap: height from the container first, width
                  // capped to the container width when it overflows.
                  if (outHeight > outWidth) {
                      final double imRatio = (double) outWidth / (double) outHeight;
                      adWidth = adContainer.getMeasuredHeight();
                      adHeight = (int) (adWidth * imRatio);

                      if (adHeight > adContainer.getMeasuredWidth()) {
                          final int adHeight2 = adContainer.getMeasuredWidth();
                          final double imRatio2 = (double) outHeight / (double) outWidth;
                          final int adWidth2 = (int) (adHeight2 * imRatio2);
                          scaledBitmap = Bitmap.createScaledBitmap(bitmap, adHeight2, adWidth2, false);
                      } else {
                          scaledBitmap = Bitmap.createScaledBitmap(bitmap, adHeight, adWidth, false);
                      }

                  } else {
                      final double imRatio = (double) outHeight / (double) outWidth;
                      adWidth = adContainer.getMeasuredWidth();
                      adHeight = (int) (adWidth * imRatio);
                      scaledBitmap = Bitmap.createScaledBitmap(bitmap, adWidth, adHeight, false);
                  }
                  return scaledBitmap;
              }
          }).into(new CustomTarget<Drawable>() {
              @Override
              public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                  binding.appIcon.setColorFilter(null);
                  binding.rootLayout.setBackgroundColor(Color.WHITE);

                  // paddingTop/paddingBottom hold the rendered width and height, so
                  // restoreSavedQuote can rebuild a colour or gradient at the same size.
                  AppUtils.paddingTop = ((BitmapDrawable) resource).getBitmap().getWidth();
                  AppUtils.paddingBottom = ((BitmapDrawable) resource).getBitmap().getHeight();


                  // Kept so saveQuoteState can write the rendered background into private storage.
                  currentBitmap = ((BitmapDrawable) resource).getBitmap();
                  if (((BitmapDrawable) resource).getBitmap().getHeight() > ((BitmapDrawable) resource).getBitmap().getWidth()) {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);

                      captureCanvasBounds(w);

                      if (autoFit && !skipAutoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }


                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else if (((BitmapDrawable) resource).getBitmap().getWidth() > ((BitmapDrawable) resource).getBitmap().getHeight()) {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);

                      captureCanvasBounds(w);

                      if (autoFit && !skipAutoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }

                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);
                  }
                  else
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.appIcon.setLayoutParams(layoutParams);
                      binding.bottomDivider.setLayoutParams(layoutParams);
                      binding.topDivider.setLayoutParams(layoutParams);
                      binding.separator.setLayoutParams(layoutParams);

                      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
                      params.gravity = Gravity.CENTER;
                      imageContainer.setLayoutParams(params);

                      captureCanvasBounds(w);

                      if (autoFit && !skipAutoFit)
                      {
                          centerTextLayout();
                          applyQuoteModel();
                      }
                      else
                      {
                          final RelativeLayout.LayoutParams virtualRegion = new RelativeLayout.LayoutParams(w, h);
                          virtualRegion.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                          virtualRegion.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                          imageFrame.setLayoutParams(virtualRegion);
                      }

                      binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.appIcon.postDelayed(() -> {
                          binding.toolbarLayout.setVisibility(View.GONE);
                      }, 500);

                      imageFrame.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                          @Override
                          public boolean onPreDraw() {
                              imageFrame.getViewTreeObserver().removeOnPreDrawListener(this);

                              // ✅ Now safe to read actual bounds
                              anchorY = imageContainer.getY();
                              return true;
                          }
                      });
                  }
                  // The first load of a session does not count as a change.
                  if (!firstLoad)
                      updateSaveIcon(true);

                  firstLoad = false;
              }

              @Override
              public void onLoadCleared(@Nullable Drawable placeholder) {
                  binding.toolbarLayout.setVisibility(View.GONE);
              }

              @Override
              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                  super.onLoadFailed(errorDrawable);

                  binding.toolbarLayout.setVisibility(View.GONE);
              }
          });
    }


    /**
     * Closes the source dialog and opens the premium category screen with CLEAR_TOP.
     */
    private void dismissAndOpenPremium(Dialog bd, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        bd.dismiss();
        Intent premiumCategoryIntent = new Intent(activity, PremiumCategoryActivity.class);
        premiumCategoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(premiumCategoryIntent);
    }

    /**
     * Loads a picked, shared or cropped image URI. It marks the design changed first, fits and
     * lays out like the other loaders, and hides the progress overlay straight away. It never
     * applies a saved quote layout, so the frame is re-centred.
     */
    private void loadImage(Uri uri) {
        updateSaveIcon(true);
        CustomTarget<Drawable> drawableTarget = new CustomTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable drawable) {
                super.onLoadFailed(drawable);
                binding.toolbarLayout.setVisibility(View.GONE);
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
                binding.toolbarLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                binding.appIcon.setColorFilter(null);
                binding.progressContainer.setBackgroundColor(Color.WHITE);
                BitmapDrawable bitmap = (BitmapDrawable) resource;
                currentBitmap = bitmap.getBitmap();

                // Height > Width
                if (bitmap.getBitmap().getHeight() > bitmap.getBitmap().getWidth()) {
                    int width = bitmap.getBitmap().getWidth();
                    int height = bitmap.getBitmap().getHeight();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    binding.appIcon.setLayoutParams(params);
                    binding.separator.setLayoutParams(params);
                    binding.bottomDivider.setLayoutParams(params);
                    binding.topDivider.setLayoutParams(params);

                    RelativeLayout.LayoutParams parent = new RelativeLayout.LayoutParams(width, height);
                    parent.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    parent.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                    imageFrame.setLayoutParams(parent);

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
                    frameParams.gravity = Gravity.CENTER;
                    imageContainer.setLayoutParams(frameParams);

                    binding.appIcon.setImageBitmap(bitmap.getBitmap());

                    captureCanvasBounds(width);
                }
                // Width > Height
                else if (bitmap.getBitmap().getWidth() > bitmap.getBitmap().getHeight()) {
                    int width = bitmap.getBitmap().getWidth();
                    int height = bitmap.getBitmap().getHeight();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    binding.appIcon.setLayoutParams(params);
                    binding.separator.setLayoutParams(params);
                    binding.bottomDivider.setLayoutParams(params);
                    binding.topDivider.setLayoutParams(params);

                    RelativeLayout.LayoutParams parent = new RelativeLayout.LayoutParams(width, height);
                    parent.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    parent.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                    imageFrame.setLayoutParams(parent);

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
                    frameParams.gravity = Gravity.CENTER;
                    imageContainer.setLayoutParams(frameParams);

                    binding.appIcon.setImageBitmap(bitmap.getBitmap());

                    captureCanvasBounds(width);
                }
                // Width == Height
                else {
                    int width = bitmap.getBitmap().getWidth();
                    int height = bitmap.getBitmap().getHeight();
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    binding.appIcon.setLayoutParams(params);
                    binding.separator.setLayoutParams(params);
                    binding.bottomDivider.setLayoutParams(params);
                    binding.topDivider.setLayoutParams(params);

                    RelativeLayout.LayoutParams parent = new RelativeLayout.LayoutParams(width, height);
                    parent.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    parent.setMargins(horizontalMargin, 0, horizontalMargin, 0);
                    imageFrame.setLayoutParams(parent);

                    FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(width, height);
                    frameParams.gravity = Gravity.CENTER;
                    imageContainer.setLayoutParams(frameParams);

                    captureCanvasBounds(width);

                    binding.appIcon.setImageBitmap(bitmap.getBitmap());
                }
                binding.toolbarLayout.setVisibility(View.GONE);

                imageFrame.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            // Remember where the container ended up after the new layout
                            @Override
                            public boolean onPreDraw() {

                                imageFrame.getViewTreeObserver().removeOnPreDrawListener(this);
                                anchorY = imageContainer.getY();

                                return true;
                            }
                        }
                );
            }
        };

        Glide.with(binding.appIcon)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new BitmapTransformation() {
                    @Override
                    public void updateDiskCacheKey(MessageDigest messageDigest) {

                    }

                    // Scale the image to fit the container, keeping its aspect ratio
                    @Override
                    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                        // E.g. outWidth 900, outHeight 1600 in a 1080×1600 container: width 900
                        // fits, so the result is 900×1600.
                        if (outHeight > outWidth) {

                            double ratio = (double) outWidth / (double) outHeight;
                            int height = adContainer.getMeasuredHeight();
                            int widgth = (int) (height * ratio);
                            if (widgth > adContainer.getMeasuredWidth()) {
                                widgth = adContainer.getMeasuredWidth();
                                height = (int) (widgth * ((double) outHeight / (double) outWidth));
                            }

                            return Bitmap.createScaledBitmap(toTransform, widgth, height, false);

                        } else {
                            // Landscape or square fills the container width, e.g. 2000×1000 in
                            // 1080 wide gives 1080×540.
                            double ratio = (double) outHeight / (double) outWidth;
                            int widgth = adContainer.getMeasuredWidth();
                            int height = (int) (widgth * ratio);
                            return Bitmap.createScaledBitmap(toTransform, widgth, height, false);
                        }
                    }
                })
                .into(drawableTarget);
    }

    /**
     * Opens the watermark colour dialog.
     */
    private void onToolClick(View view) {

        AppUtils.playSound(activity, R.raw.button_tap);
        showWatermarkColorDialog();
    }

    /**
     * Entry used by showBitmapLayout once the layout reset has been posted.
     */
    private void showBitmap(Bitmap bitmap) {
        loadBitmap(bitmap);
    }

    /**
     * Top option of the source dialog opens the background colour picker.
     */
    private void onConfirmDismissClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
        showColorPicker();
    }

    /**
     * Loads the stored record for an edited quote and rebuilds its background by kind: neither
     * flag reopens the private background file of the same name, italic rebuilds a solid colour
     * from shadowTextColor, underline rebuilds the gradient from its stored type, colours and
     * orientation. The AppUtils kind flags are set to match so a re-save keeps the same kind.
     */
    private void restoreSavedQuote(String currentFileName) {
        quoteModel = quoteStore.getEditQuote(currentFileName);
        if (quoteModel == null) {
            quoteModel = new TextStyle();
            Log.i("ModelEditQuote>>>", "NU!!");
        }
        try {
            if (!quoteModel.isItalic() && !quoteModel.isUnderline()) {
                // A missing private file ends in the catch below, leaving no background shown.
                currentBitmap = BitmapFactory.decodeStream(openFileInput(currentFileName));
                showBitmapLayout(currentBitmap);
                AppUtils.isPremium = false;
                AppUtils.isOffline = false;
            } else if (quoteModel.isItalic()) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(quoteModel.getShadowTextColor());
                // Rebuilt at the size showDrawable recorded when the quote was saved.
                gradientDrawable.setSize(quoteModel.getPaddingTop(), quoteModel.getPaddingBottom());
                showDrawable2(gradientDrawable);
                AppUtils.isPremium = false;
                AppUtils.isOffline = true;
            } else if (quoteModel.isUnderline()) {
                GradientDrawable gradientDrawable = new GradientBackground(quoteModel.getBackgroundAlpha(), quoteModel.getGradientColors(), quoteModel.getGradientOrientation());

                gradientDrawable.setSize(quoteModel.getPaddingTop(), quoteModel.getPaddingBottom());
                showDrawable2(gradientDrawable);
                AppUtils.isPremium = true;
                AppUtils.isOffline = false;
                Log.i("GradientGet>>>", "Start Color: " + quoteModel.getGradientColors()[0] + " End Color: " + quoteModel.getGradientColors()[1]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Opens the watermark opacity dialog.
     */
    private void onFontToolClick(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        showOpacityDialog();
    }

    /**
     * Quote text colour dialog, laid out like the watermark one but driving mainText and
     * captionText through applyTextColor, applyHsvColor and setTextOpacity, with
     * CreateQuoteColorAdapter presets. It is kept in loadingDialog so back closes it first;
     * closing resets defaultSelection.
     */
    private void showColorPicker2() {
        BaseColorPickerBinding baseColorPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_layout_text_color_picker, null, false);
        this.loadingDialog = new Dialog(this.activity, R.style.QuoteDialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(baseColorPickerBinding.getRoot());
        this.loadingDialog.show();
        this.loadingDialog.setOnCancelListener(dialogInterface -> CreateQuoteActivity.defaultSelection = -1);
        this.loadingDialog.setOnDismissListener(dialogInterface -> CreateQuoteActivity.defaultSelection = -1);
        // The opacity bar opens on the quote's current transparency.
        baseColorPickerBinding.opacityBar.setProgress(AppUtils.offsetX);
        TabLayout.Tab customTab = baseColorPickerBinding.tabLayout.newTab();
        customTab.setText("Preset");
        baseColorPickerBinding.tabLayout.addTab(customTab);
        TabLayout.Tab customTab3 = baseColorPickerBinding.tabLayout.newTab();
        customTab3.setText("Custom");
        baseColorPickerBinding.tabLayout.addTab(customTab3);

        baseColorPickerBinding.closeDialogView.setOnClickListener(view -> onCancelClick(view));

        baseColorPickerBinding.colorPicker.setOnColorChangedListener(arrc -> applyTextColor(arrc));

        baseColorPickerBinding.huePicker.setOnHuePickedListener(f -> applyHsvColor(baseColorPickerBinding, f));

        baseColorPickerBinding.opacityBar.setOnOpacityPickedListener(i -> setTextOpacity(i));

        setUpTabs(this.activity, baseColorPickerBinding.tabLayout);

        baseColorPickerBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            public void onTabReselected(TabLayout.Tab tab) {
            }

            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 1) {
                    baseColorPickerBinding.paletteList.setVisibility(View.GONE);
                } else {
                    baseColorPickerBinding.paletteList.setVisibility(View.VISIBLE);
                }
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });


        // Swatches come from the shared AppUtils.selectedIds colour list, 7 per row.
        ArrayList<IntBox> paletteModelArrayList = new ArrayList<>();
        for (int i = 0; i < AppUtils.selectedIds.size(); i++) {
            paletteModelArrayList.add(new IntBox(AppUtils.selectedIds.get(i)));
        }
        GridLayoutManager recyleItemOffsetDecoration = new GridLayoutManager(this.activity, 7);
        baseColorPickerBinding.paletteList.setLayoutManager(recyleItemOffsetDecoration);
        CreateQuoteColorAdapter colorPaletteAdapter = new CreateQuoteColorAdapter(paletteModelArrayList, this.activity);
        baseColorPickerBinding.paletteList.setAdapter(colorPaletteAdapter);
    }

    /**
     * AdLoader success callback: stores the ad and fills the pre-inflated view, which
     * showImagePickDialog attaches when it next opens.
     */
    private void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
        populateNativeAdView(googleNativeAdView);
    }

    /**
     * Cancel button of the ratio dialogs.
     */
    private void onCancelClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
    }

    /**
     * Removes the highlight set when watermark mode starts.
     */
    private void clearBackground() {
        binding.titleText.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Starts a sample-background change: clears both kind flags (bitmap background), resets the
     * views to MATCH_PARENT so the container measures at full size, shows the progress overlay,
     * and posts the load through imageContainer instead of running it inline.
     */
    private void resetLayoutForSize(int position) {
        AppUtils.isOffline = false;
        AppUtils.isPremium = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.appIcon.setLayoutParams(params);
        binding.separator.setLayoutParams(params);
        imageFrame.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(frameParams);
        binding.toolbarLayout.setVisibility(View.VISIBLE);

        imageContainer.post(() -> loadBackground(position));
    }

    /**
     * Hands the written file to AppUtils.scanMediaFile; shareImage and shareQuote do the same for
     * the other quality paths.
     */
    private void shareFile(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    /**
     * Gradient at 4:5, e.g. container 1000 tall gives 800×1000; marks the background as a
     * gradient.
     */
    private void applyAspect4To5(Dialog cancelDialog, GradientDrawable gradientDrawable, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();

        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientDrawable.setSize((h * 4) / 5, h);

        alignPanel.dismiss();
        flagE = true;
        showDrawable2(gradientDrawable);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

    /**
     * Same reset and post as resetLayoutForSize, then shows a bitmap; restoreSavedQuote uses it
     * for the stored background and sets the kind flags itself.
     */
    private void showBitmapLayout(Bitmap bitmap) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.appIcon.setLayoutParams(params);
        binding.separator.setLayoutParams(params);
        imageFrame.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(frameParams);
        binding.toolbarLayout.setVisibility(View.VISIBLE);

        imageContainer.post(() -> showBitmap(bitmap));
    }

    /**
     * Watermark drag on adContainer: each event feeds the watermark pinch detector first. A second
     * ACTION_DOWN within 250 ms opens the watermark text editor. Moves follow the raw finger
     * position unless a second finger has made this a pinch, and the position is kept in
     * lastX/lastY for saving.
     */
    private boolean onTouch2(View view, MotionEvent motionEvent) {
        watermarkScaleDetector.onTouchEvent(motionEvent);

        final int action = motionEvent.getActionMasked(); // get the action of the gestureState/finger

        switch (action) { // which action is being sent by the user?

            case MotionEvent.ACTION_DOWN: {

                // save the offset
                dragOffsetX2 = binding.headerLayout.getX() - motionEvent.getRawX();
                // E.g. watermark at X 200 and finger at raw X 260 gives an offset of -60, so
                // moving the finger to 300 puts the watermark at 240 with no jump.
                dragOffsetY2 = binding.headerLayout.getY() - motionEvent.getRawY();

                // Each new gesture starts in the drag state.
                gestureState = 0.0f;
                updateSaveIcon(true);

                // a second tap before the flag is cleared counts as a double tap
                if (pendingSave) openEditWatermark();

                pendingSave = true;

                handler = new Handler();
                handler.postDelayed(this::clearPendingFlag, 250L);

                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: // another finger is down, so the user is scaling
                // State 5 lasts until the last finger lifts, because ACTION_POINTER_UP falls to
                // default, so dropping to one finger mid-pinch does not resume dragging.
                gestureState = 5.0f;
                updateSaveIcon(true);

                break;

            case MotionEvent.ACTION_UP: // the first and last finger is up, so gestureState is over
                gestureState = 1.0f;
                updateSaveIcon(true);

                break;

            case MotionEvent.ACTION_MOVE: // finger is currently moving

                // update the position only if not scaling
                if (gestureState != 5.0f) {
                    // user is dragging
                    binding.headerLayout.setY(motionEvent.getRawY() + dragOffsetY2);
                    binding.headerLayout.setX(motionEvent.getRawX() + dragOffsetX2);
                    updateSaveIcon(true);
                    lastX = binding.headerLayout.getX();
                    lastY = binding.headerLayout.getY();

                }

                break;

            // Unhandled actions, including ACTION_POINTER_UP, return false.
            default:
                return false;
        }
        return true;
    }

    /**
     * Same reset and post for drawables; every colour, gradient and ratio handler goes through
     * here.
     */
    private void showDrawable2(Drawable drawable) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.appIcon.setLayoutParams(params);
        binding.separator.setLayoutParams(params);
        imageFrame.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(frameParams);
        binding.toolbarLayout.setVisibility(View.VISIBLE);

        imageContainer.post(() -> loadDrawable(drawable));
    }

    /**
     * Same media-scan step as shareFile, for the 1.5× path.
     */
    private void shareImage(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    /**
     * Gradient at 9:16, e.g. container 1600 tall gives 900×1600.
     */
    private void applyAspect9To16(Dialog cancelDialog, GradientDrawable gradientBackground2, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientBackground2.setSize((h * 9) / 16, h);

        alignPanel.dismiss();
        flagE = true;
        showDrawable2(gradientBackground2);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

    /**
     * Entry for external, picked and cropped image URIs: marks a bitmap background, resets to full
     * size, then posts loadImage.
     */
    private void showUriImage(Uri uri) {
        AppUtils.isOffline = false;
        AppUtils.isPremium = false;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        binding.appIcon.setLayoutParams(params);
        binding.separator.setLayoutParams(params);
        imageFrame.setLayoutParams(params);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameParams.gravity = Gravity.CENTER;
        imageContainer.setLayoutParams(frameParams);
        binding.toolbarLayout.setVisibility(View.VISIBLE);

        imageContainer.post(() -> onImagePicked(uri));
    }

    /**
     * Close icon of the remove-watermark prompt.
     */
    private void onDismissClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
    }

    /**
     * Same media-scan step as shareFile, for the 2× path.
     */
    private void shareQuote(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    /**
     * Gradient at 16:9, e.g. container 900 tall gives 1600×900.
     */
    private void applyAspect16To9(Dialog cancelDialog, GradientDrawable gradientBackground2, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientBackground2.setSize((h * 16) / 9, h);

        alignPanel.dismiss();
        flagE = true;
        showDrawable2(gradientBackground2);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

    /**
     * Restores the quote frame to its saved size and position. captureCanvasBounds runs first in
     * each loader, so AppUtils.textColor is already the new bitmap width here; e.g. saved X 90,
     * bitmap 1080 and frame 900 give 90 - (1080 - 900)/2 = 0.
     */
    private void centerTextLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(quoteModel.getFillColor(), quoteModel.getStrokeColor());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageFrame.setLayoutParams(params);
        // Offset the frame from its centred position
        imageFrame.setX(quoteModel.getGradientAngle() - (AppUtils.textColor - quoteModel.getFillColor()) / 2.0F);
        imageFrame.setY(quoteModel.getGradientSpread());
        Log.i("SpaceGet>>>", String.valueOf(quoteModel.getMaxLines()));
    }

    /**
     * Tint dialog: progress is the overlay's alpha on black (0 none, 255 opaque) and is kept in
     * AppUtils.paddingLeft, which the quote record saves and restores.
     */
    private void showTintDialog() {
        AbstractQuoteTintDialogBinding tintBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_quote_tint, null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(tintBinding.getRoot());
        dialog.show();
        // Replaces the detached bar from onCreate so the ratio handlers reset this live one.
        sizeSeekBar = dialog.findViewById(R.id.sb_quote_tint);
        sizeSeekBar.setProgress(AppUtils.paddingLeft);
        tintBinding.closeDialog.setOnClickListener(view -> dialog.dismiss());
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.separator.setBackgroundColor(Color.argb(progress, 0, 0, 0));
                updateSaveIcon(true);
                AppUtils.paddingLeft = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * No card of the remove-watermark prompt.
     */
    private void dismissDialogWithSound(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    /**
     * Close area of the save dialog.
     */
    private void dismissMainDialog(View view) {
        confirmDialog.dismiss();
    }

    /**
     * New-quote setup: restores font selections from preferences (FontID defaults to 13), applies
     * the saved watermark settings, then picks a background, alternating each launch between a
     * random sample image and a random gradient as recorded by setBackgroundType.
     */
    private void restoreSavedTextStyle() {
        if (FontTypeAdapter.selectedFontIndex != prefs.getInt("FontID", 13))
            FontTypeAdapter.selectedFontIndex = prefs.getInt("FontID", 13);
        AppUtils.fontStyle = prefs.getInt("FontID", 13);
        adapter2 = new FontTypeAdapter2(fonts, activity);
        if (FontTypeAdapter2.selectedPosition != com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity))
            FontTypeAdapter2.selectedPosition = com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity);
        // The selected watermark font position indexes the fonts list, so loadFonts must have run
        // first.
        String fontFileName = fonts.get(com.lorrilio.imagestatus.myUtil.AppUtils.getSelectedFontPosition(activity)).getFileName();
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName);
        binding.titleText.setTypeface(customFont);
        binding.titleText.setText(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkText(activity));
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkTextSize(activity));
        binding.titleText.setGravity(com.lorrilio.imagestatus.myUtil.AppUtils.getGravity(activity));
        binding.titleText.setTextColor(com.lorrilio.imagestatus.myUtil.AppUtils.getTextColor(activity));
        binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        binding.titleText.setRotation(com.lorrilio.imagestatus.myUtil.AppUtils.getRotation(activity) * AppUtils.textSpacing);
        binding.titleText.setShadowLayer(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowRadius(activity), com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDx(activity), com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDy(activity), com.lorrilio.imagestatus.myUtil.AppUtils.getShadowColor(activity));
        if (Build.VERSION.SDK_INT >= 21)
            binding.titleText.setLetterSpacing(com.lorrilio.imagestatus.myUtil.AppUtils.getLetterSpacing(activity));
        // Alternate between a random drawable and a random gradient background
        Random rand = new Random();
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.getBackgroundType(activity).equalsIgnoreCase("image")) {
            // nextInt(62) + 1 gives 1 to 62, so the pick is one of abc1 to abc62, resolved by name
            // with getIdentifier.
            int randomNum = rand.nextInt(62) + 1;
            int resource = getResources().getIdentifier("abc" + randomNum, "drawable", getPackageName());
            resetLayoutForSize(resource);
            com.lorrilio.imagestatus.myUtil.AppUtils.setBackgroundType(activity, "image");
        } else {
            // Picks an index from 0 to 48, so AppUtils.colorPairs needs at least 49 entries.
            int randomIndex = rand.nextInt(49 - 0);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            AppUtils.gradientColors = AppUtils.colorPairs.get(randomIndex);
            GradientDrawable gradientBg = new GradientBackground(GradientDrawable.RECTANGLE,
                    AppUtils.colorPairs.get(randomIndex),
                    GradientDrawable.Orientation.LEFT_RIGHT);
            // The gradient is square at screen width, e.g. 1080×1080, and that size is recorded as
            // paddingTop/paddingBottom for saving.
            int size = displayMetrics.widthPixels;
            gradientBg.setSize(size, size);
            showDrawable2(gradientBg);
            Log.i("GradientGenerated>>>", "Start Color: " + AppUtils.gradientColors[0] + " End Color: " + AppUtils.gradientColors[1]);
            AppUtils.paddingTop = AppUtils.paddingBottom = displayMetrics.widthPixels;
            AppUtils.isOffline = false;
            AppUtils.isPremium = true;
            com.lorrilio.imagestatus.myUtil.AppUtils.setBackgroundType(activity, "gradient");
        }
    }

    /**
     * Square gradient at the container's measured width, e.g. 1080×1080; marks the background as a
     * gradient.
     */
    private void applyBackgroundGradient(Dialog dialog, GradientDrawable drawable, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        AppUtils.paddingLeft = 0;
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        int size = imageContainer.getMeasuredWidth();
        drawable.setSize(size, size);
        alignPanel.dismiss();
        backgroundChanged = true;
        showDrawable2(drawable);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

    /**
     * The parameter is the bitmap width, stored at once in AppUtils.textColor for
     * centerTextLayout. The frame's measured width and height and its X and Y are read on the next
     * pre-draw into dialogHeight, tintColor, shadowDx and shadowDy, which saveQuoteState stores.
     */
    private void captureCanvasBounds(int textColor) {
        // Record the frame's size and position once it has been laid out
        ViewTreeObserver observer = binding.appIcon.getViewTreeObserver();
        observer.addOnPreDrawListener(new
                                              ViewTreeObserver.OnPreDrawListener() {
                                                  @Override
                                                  public boolean onPreDraw() {
                                                      // Removed on first call so the bounds are captured
                                                      // once per layout.
                                                      binding.appIcon.getViewTreeObserver().removeOnPreDrawListener(this);
                                                      AppUtils.dialogHeight = imageFrame.getMeasuredWidth();
                                                      AppUtils.tintColor = imageFrame.getMeasuredHeight();
                                                      AppUtils.shadowDx = imageFrame.getX();
                                                      AppUtils.shadowDy = imageFrame.getY();
                                                      return true;
                                                  }
                                              });
        AppUtils.textColor = textColor;
    }

    /**
     * Yes on the remove-watermark prompt: empties the watermark, leaves watermark mode and marks
     * it absent (isAnimating false) so saves store no watermark.
     */
    private void clearQuoteText(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.titleText.setText("");
        setQuoteScaleListener(true);
        setWatermarkMode(false);
        isAnimating = false;
        updateSaveIcon(true);
    }

    /**
     * Share button: with storage permission it renders and shares through shareOrSave. Without it
     * only the request is made; pendingAction stays unset, so the user taps again after granting.
     */
    private void requestPermissionThenSaveImage(View view) {
        AppUtils.playSound(activity, R.raw.water);
        confirmDialog.dismiss();
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            shareOrSave(imageContainer);
        }
    }

    /**
     * Ends the watermark double-tap window started in onTouch2.
     */
    private void clearPendingFlag() {
        pendingSave = false;
    }

    /**
     * Save button: same permission handling as the share button, then saveImageToGallery.
     */
    private void requestPermissionThenSaveQuote(View view) {
        AppUtils.playSound(activity, R.raw.water);
        confirmDialog.dismiss();
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            saveImageToGallery(imageContainer);
        }
    }

    /**
     * Second phase of shareOrSave: scans the file, marks the design saved (showAds false) and
     * calls shareOrSave again, which now takes the share branch because the file exists.
     */
    private void onFileSaved(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    private void showShadowDialog2() {
        ShadowFontDialog shadowHelper = new ShadowFontDialog();
        shadowHelper.show(getSupportFragmentManager(), "Shadow");
    }

    /**
     * Same highlighting as selectSave2x for the default quality.
     */
    private void setDefaultSaveOption(DialogSaveQuoteBinding binding, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        updateSaveIcon(true);
        binding.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
        binding.tvSaveDefault.setTextColor(Color.BLACK);
        binding.tvSaveDefaultDesc.setTextColor(Color.BLACK);
        com.lorrilio.imagestatus.myUtil.AppUtils.setSaveQuality(activity, R.id.btn_save_default);
        binding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x_gray);
        binding.tvSave1o5x.setTextColor(Color.parseColor("#CCCCCC"));
        binding.tvSave1o5xDesc.setTextColor(Color.parseColor("#CCCCCC"));
        binding.ivSave2x.setImageResource(R.drawable.ic_save_2x_gray);
        binding.tvSave2x.setTextColor(Color.parseColor("#CCCCCC"));
        binding.tvSave2xDesc.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Same second phase as onFileSaved, for the 1.5× path.
     */
    private void onFileDownloaded(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    /**
     * Same highlighting as selectSave2x for the 1.5× quality.
     */
    private void setSaveOption1o5x(DialogSaveQuoteBinding binding, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        updateSaveIcon(true);
        binding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x);
        binding.tvSave1o5x.setTextColor(Color.BLACK);
        binding.tvSave1o5xDesc.setTextColor(Color.BLACK);
        com.lorrilio.imagestatus.myUtil.AppUtils.setSaveQuality(activity, R.id.btn_save_1o5_x);
        binding.ivSave2x.setImageResource(R.drawable.ic_save_2x_gray);
        binding.tvSave2x.setTextColor(Color.parseColor("#CCCCCC"));
        binding.tvSave2xDesc.setTextColor(Color.parseColor("#CCCCCC"));
        binding.ivSaveDefault.setImageResource(R.drawable.ic_save_default_gray);
        binding.tvSaveDefault.setTextColor(Color.parseColor("#CCCCCC"));
        binding.tvSaveDefaultDesc.setTextColor(Color.parseColor("#CCCCCC"));
    }

    /**
     * Same second phase as onFileSaved, for the 2× path.
     */
    private void onFileExported(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    /**
     * Shows the create-screen interstitial only when ads are not removed, remote config's show
     * flag (animationsEnabled) is on and the chosen network's ad has finished loading; otherwise
     * it does nothing.
     */
    public void showInterstitialAd() {
        if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
            if (AppUtils.dialogShown && isFacebookInstalled()) {
                if (AppUtils.animationsEnabled) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded())
                        interstitialAd.show();
                }
            } else if (AppUtils.animationsEnabled) {
                if (adLoader != null && adLoader.isLoaded())
                    adLoader.show();
            }
        }
    }

    /**
     * Starts uCrop into the cache directory at quality 100. "free" allows any crop, "1:1", "4:5"
     * and "9:16" lock the ratio, and any other string keeps uCrop's default options. The result
     * arrives as UCrop.REQUEST_CROP in onActivityResult.
     */
    public void cropImage(Uri imageUri, String aspectRatio) {
        String destinationFileName = "Sample" + new Date(System.currentTimeMillis());
        UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(new File(getCacheDir(), destinationFileName)));
        UCrop.Options options = new UCrop.Options();
        options.setCompressionQuality(100);
        if (aspectRatio.equalsIgnoreCase("free"))
            options.setFreeStyleCropEnabled(true);
        else if (aspectRatio.equalsIgnoreCase("1:1")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(1f, 1f);
            options.setAspectRatioOptions(0, new AspectRatio("1:1", 1f, 1f));
        } else if (aspectRatio.equalsIgnoreCase("4:5")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(4f, 5f);
            options.setAspectRatioOptions(0, new AspectRatio("4:5", 4f, 5f));
        } else if (aspectRatio.equalsIgnoreCase("9:16")) {
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(9f, 16f);
            options.setAspectRatioOptions(0, new AspectRatio("9:16", 9f, 16f));
        }
        options.setToolbarColor(Color.parseColor("#FFFFFF"));
        options.setStatusBarColor(Color.parseColor("#000000"));
        options.setActiveControlsWidgetColor(Color.parseColor("#D74C24"));
        options.setToolbarWidgetColor(Color.parseColor("#000000"));
        // A 1×1 crop grid draws no inner grid lines.
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);
        uCrop.withOptions(options);
        uCrop.start(CreateQuoteActivity.this);
    }

    /**
     * Single switch for the unsaved state. true shows the save icon and sets AppUtils.showAds,
     * which makes shareOrSave render again, lets saveImageToGallery save, and makes back ask
     * before leaving; false shows the downloaded icon.
     */
    public void updateSaveIcon(boolean showSaveIcon) {
        if (showSaveIcon) {
            backgroundImage.setImageResource(R.drawable.ic_save_quote);
            AppUtils.showAds = true;
        } else {
            backgroundImage.setImageResource(R.drawable.ic_downloaded_file_green);
            AppUtils.showAds = false;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with ViewPump so its inflation interceptors apply to every view
        // inflated here.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Offers four frame ratios for a picked solid colour, previewing it on each; each button hands
     * the colour to the matching applyRatio handler.
     */
    public void showBackgroundColorDialog(int color) {
        CropBackgroundBinding cropBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_background, null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(cropBinding.getRoot());
        dialog.show();
        cropBinding.ratio4to5Preview.setBackgroundColor(color);
        cropBinding.ratio9to16Preview.setBackgroundColor(color);
        cropBinding.ratio16to9Preview.setBackgroundColor(color);
        cropBinding.ratioSquarePreview.setBackgroundColor(color);
        cropBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
        // The null listener makes the content area clickable, so taps on it do not close the
        // dialog.
        cropBinding.contentLayout.setOnClickListener(null);
        cropBinding.cancelButton.setOnClickListener(view -> onCancelClick(dialog, view));
        cropBinding.ratio4to5Button.setOnClickListener(view -> applyRatio4to5Color(dialog, color, view));
        cropBinding.ratio9to16Button.setOnClickListener(view -> applyRatio9to16Color(dialog, color, view));
        cropBinding.ratio16to9Button.setOnClickListener(view -> applyRatio16to9Color(dialog, color, view));
        cropBinding.ratioSquareButton.setOnClickListener(view -> applyRatioSquareColor(dialog, color, view));
    }

    /**
     * Kept in fontHelper so back can close it.
     */
    public void showFontStyleDialog() {
        fontHelper = new FontStyleDialog();
        fontHelper.show(getSupportFragmentManager(), "FontStyle");
    }

    /**
     * Gradient counterpart: Glide draws the previews from the same drawable sized to 100dp, and
     * the chosen handler resizes that same object to the ratio before showing it.
     */
    public void showGradientBackgroundDialog(GradientDrawable gradientDrawable) {
        CropBackgroundBinding cropBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_background, null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(cropBinding.getRoot());
        dialog.show();
        gradientDrawable.setSize(AppUtils.dpToPx(100), AppUtils.dpToPx(100));
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(cropBinding.ratio4to5Preview);
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(cropBinding.ratio9to16Preview);
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(cropBinding.ratio16to9Preview);
        Glide.with(activity).load(gradientDrawable).skipMemoryCache(true).into(cropBinding.ratioSquarePreview);
        cropBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
        cropBinding.contentLayout.setOnClickListener(null);
        cropBinding.cancelButton.setOnClickListener(view -> onCancelClick(dialog, view));
        cropBinding.ratio4to5Button.setOnClickListener(view -> applyAspect4To5(dialog, gradientDrawable, view));
        cropBinding.ratio9to16Button.setOnClickListener(view -> applyAspect9To16(dialog, gradientDrawable, view));
        cropBinding.ratio16to9Button.setOnClickListener(view -> applyAspect16To9(dialog, gradientDrawable, view));
        cropBinding.ratioSquareButton.setOnClickListener(view -> applyBackgroundGradient(dialog, gradientDrawable, view));
    }

    /**
     * Request 100 (share chooser) shows whichever share interstitial is loaded, Google first,
     * regardless of result code. Otherwise only RESULT_OK counts: 999 checks the picked file's
     * type and sends jpg or png to the free-form crop, REQUEST_CROP shows the cropped output.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) {
                if (googleAdConfig != null && googleAdConfig.isLoaded())
                    googleAdConfig.show();
                else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded())
                    facebookInterstitial.show();
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == 999) {
                final Uri imageUri = data.getData();
                ContentResolver cr = activity.getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                if (imageUri != null) {
                    // The extension comes from the resolver's MIME type, e.g. image/png gives png;
                    // a null type is rejected.
                    String type = mime.getExtensionFromMimeType(cr.getType(imageUri));
                    if (type != null && (type.equalsIgnoreCase("jpg") || type.equalsIgnoreCase("jpeg") || type.equalsIgnoreCase("png")))
                        cropImage(imageUri, "free");
                    else
                        Toast.makeText(this, "Only jpg/png file types are allowed!", Toast.LENGTH_LONG).show();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                binding.appIcon.setColorFilter(null);
                showUriImage(resultUri);
            }
        }
    }

    /**
     * Back closes, in order: the text colour dialog, the quote font dialog, the watermark font
     * dialog; then leaves watermark mode keeping the watermark. After that, unsaved changes ask
     * for confirmation, and without changes the shared style statics are reset and the screen
     * exits as resetEditorAndExit does.
     */
    @Override
    public void onBackPressed() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (fontHelper != null && fontHelper.getDialog() != null) {
            fontHelper.dismiss();
        } else if (alignPicker != null && alignPicker.getDialog() != null) {
            alignPicker.dismiss();
        } else if (binding.includedToolbar.saveLayout.getVisibility() == View.VISIBLE) {
            setQuoteScaleListener(true);
            setWatermarkMode(false);
            isAnimating = true;
            updateSaveIcon(true);
        } else {

            if (AppUtils.showAds) {
                AlertDialogBaseBinding backPressBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_back_press_c_q, null, false);
                Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
                dialog.setContentView(backPressBinding.getRoot());
                dialog.setCancelable(true);
                dialog.show();

                backPressBinding.tvAlert.setTypeface(AppUtils.loadRundschriftFont(activity));
                backPressBinding.tvNo.setTypeface(AppUtils.loadRundschriftFont(activity));
                backPressBinding.tvYes.setTypeface(AppUtils.loadRundschriftFont(activity));

                backPressBinding.layoutMain.setOnClickListener(view -> dialog.dismiss());
                backPressBinding.cardAlert.setOnClickListener(null);
                backPressBinding.ivClose.setOnClickListener(view -> dismissDialogWithTap(dialog, view));
                backPressBinding.cardNo.setOnClickListener(view -> closeDialogWithTap(dialog, view));
                backPressBinding.cardYes.setOnClickListener(view -> resetEditorAndExit(dialog, view));

            } else {

                // Same defaults as resetEditorAndExit; Color.WHITE matches the "#FFFFFF" used
                // there.
                fonts.clear();
                AppUtils.paddingLeft = 0;
                AppUtils.textSize = 24;

                AppUtils.strokeWidth = 0;
                AppUtils.borderColor = Color.WHITE;
                AppUtils.shadowColor = Color.BLACK;
                AppUtils.textShadowColor = Color.BLACK;

                AppUtils.buttonHeight = 41;
                AppUtils.buttonWidth = 41;

                AppUtils.cornerRadius = 0;
                AppUtils.offsetX = 0;
                AppUtils.shadowRadiusF = 0f;
                AppUtils.offsetY = 0f;

                AppUtils.maxLines = 2;
                AppUtils.shadowOffsetX = 0f;
                AppUtils.shadowRadiusG = 0f;
                AppUtils.shadowDx = 0;
                AppUtils.shadowDy = 0;
                AppUtils.showAds = AppUtils.lastConnectionState = false;
                AppUtils.gravity = Gravity.CENTER;
                // From home: finish and also let the framework handle back.
                if (getIntent().getBooleanExtra("isFromHome", false)) {
                    activity.finish();
                    super.onBackPressed();
                } else {
                    Intent main = new Intent(activity, DashboardActivity.class);
                    main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(main);
                }

            }
        }
    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_create_quote);
        activity = this;

        // The "MP" preferences hold FontID, Fonts and Premium_Images.
        prefs = getSharedPreferences("MP", MODE_PRIVATE);
        quoteStore = new QuotesDbHelper(activity);

        // Aliases used across the class: mainText and captionText are quote and author, authorText
        // is the watermark's titleText, imageContainer the canvas, imageFrame the quote block,
        // adContainer the area backgrounds are fitted to.
        backgroundImage = binding.includedToolbar.backgroundImage;
        mainText = binding.footerText;
        captionText = binding.subtitleText;
        imageContainer = binding.rootLayout;
        imageFrame = binding.styleLayout;
        authorText = binding.titleText;
        adContainer = binding.progressContainer;

        binding.bottomDivider.setOrientation(DividerView.ORIENTATION_VERTICAL);
        binding.topDivider.setOrientation(DividerView.ORIENTATION_HORIZONTAL);

        if (getIntent().getBooleanExtra("isEdited", false)) {
            binding.includedToolbar.titleText.setText("Edit Quote");
        }

        registerReceivers();

        if (com.lorrilio.imagestatus.myUtil.AppUtils.isRemoveWatermarkPurchased(activity)) {
            binding.counterText.setVisibility(View.GONE);
        }

        // Quote typeface from the Fonts preference, defaulting to fonts/Bebas Neue Bold.ttf.
        typeface = Typeface.createFromAsset(getAssets(), prefs.getString("Fonts", "fonts/Bebas Neue Bold.ttf"));

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.itemsList.setLayoutManager(manager);

        loadGalleryImages();

        adapter = new ImageListAdapter(fontIndexes, R.layout.layout_sample_backgound, activity);
        binding.itemsList.setAdapter(adapter);

        // Quote dragging is on from the start; scaleDetector is created below, before any path
        // returns.
        imageContainer.setOnTouchListener(this);

        binding.includedToolbar.backButton.setOnClickListener(view -> onBackClicked(view));
        backgroundImage.setOnClickListener(view -> onDoneClicked(view));
        binding.includedToolbar.premiumButton.setOnClickListener(view -> openPremiumFeatures(view));

        binding.optionsLayout.setOnClickListener(view -> onEditTextClick(view));
        binding.saveLayout.setOnClickListener(view -> onColorPickerClick(view));
        binding.deleteLayout.setOnClickListener(view -> onOptionClick(view));
        binding.sizeLayout.setOnClickListener(view -> onStyleClick(view));
        binding.colorLayout.setOnClickListener(view -> onSaveButtonTapped(view));
        binding.includedToolbar.editButton.setOnClickListener(view -> onEditButtonTapped(view));
        binding.fontLayout.setOnClickListener(view -> onShowHelpTapped(view));
        // Null listeners make these views clickable so taps do not pass through them until
        // setUpViews binds the watermark save button.
        binding.includedToolbar.saveButton.setOnClickListener(null);
        binding.bottomBar.setOnClickListener(null);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Default settings, with in-app defaults from remote_config.xml until a fetch succeeds.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config);

        // Remote config is fetched only when a network is available; offline launches load no ads.
        if (com.lorrilio.imagestatus.myUtil.NetworkUtil.isNetworkAvailable(activity)) {
            fetchRemoteConfig();
        }

        scaleDetector = new ScaleGestureDetector(activity, new QuoteScaleListener());
        // Starting quote size for saving until a pinch changes it.
        AppUtils.cornerPadding = (int) mainText.getTextSize();

        // Detached tint bar so the ratio handlers can reset sizeSeekBar before the tint dialog has
        // been opened.
        LayoutInflater inflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater2.inflate(R.layout.dialog_layout_quote_tint, null);
        sizeSeekBar = layout.findViewById(R.id.sb_quote_tint);

        Intent incomingIntent = getIntent();
        String incomingAction = incomingIntent.getAction();
        loadFonts();

        fontAdapter = new FontTypeAdapter(fonts, activity);
        adapter2 = new FontTypeAdapter2(fonts, activity);

        // Side margin and starting frame X from screen width, e.g. 1080 × 0.0834 ≈ 90 px.
        horizontalMargin = (int) (activity.getResources().getDisplayMetrics().widthPixels * textScaleRatio);
        AppUtils.shadowDx = (int) (activity.getResources().getDisplayMetrics().widthPixels * textScaleRatio);
        // Starting line spacing extra, saved through AppUtils.maxLines.
        AppUtils.maxLines = (int) mainText.getLineSpacingExtra();

        // Shared image from another app: the URI is shown straight away and the random-background
        // setup is skipped.
        if (Intent.ACTION_SEND.equals(incomingAction)) {
            mainText.setTypeface(typeface);
            captionText.setTypeface(typeface);
            Uri uri = incomingIntent.getParcelableExtra(Intent.EXTRA_STREAM);
            if (uri != null) {
                showUriImage(uri);
                return;
            }

        } else if ("android.intent.action.VIEW".equalsIgnoreCase(incomingAction)) {
            mainText.setTypeface(typeface);
            captionText.setTypeface(typeface);
            Uri uri = incomingIntent.getData();
            if (uri != null) {
                showUriImage(uri);
                return;
            }
        } else {
            // Edit mode: restores the saved record and its background and returns before
            // restoreSavedTextStyle, so no random background replaces it.
            if (getIntent().getBooleanExtra("isEdited", false)) {
                autoFit = true;
                fileName = getIntent().getStringExtra("FileName");
                isEditMode = true; // the save path's name for edit mode and the file it overwrites
                cropFileName = fileName;
                try {

                    restoreSavedQuote(fileName);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            } else {
                mainText.setTypeface(typeface);
                captionText.setTypeface(typeface);
            }

        }

        restoreSavedTextStyle();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(fontReceiver);
        } catch (Exception ignored) {
        }

        try {
            unregisterReceiver(colorReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(cropReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(alphaReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(pictureReceiver);
        } catch (Exception ignored) {
        }
        try {
            unregisterReceiver(backgroundReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (pendingAction.equalsIgnoreCase("Gallery")) {
            pendingAction = "";
            if (AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
                openGallery();
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        scaleDetector.onTouchEvent(motionEvent);

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:

                if (pendingSave) {
                    openEditText();
                }

                pendingSave = true;

                handler = new Handler();
                handler.postDelayed(this::clearPendingSave, 250);

                // E.g. frame at X 90 and finger at raw X 300 gives an offset of -210, so the frame
                // follows the finger without jumping.
                dragOffsetX = imageFrame.getX() - motionEvent.getRawX();
                dragOffsetY = imageFrame.getY() - motionEvent.getRawY();

                AppUtils.dialogWidth = 0;
                float centerX = imageFrame.getX() + imageFrame.getMeasuredWidth() / 2f;
                // Adding anchorY, the container's own Y, lets the frame centre be compared with
                // parentCenterY, which also includes it; e.g. container Y 100 and height 1000 give
                // 600, and a frame at Y 400 and 200 tall gives 400 + 100 + 100 = 600, showing the
                // guide.
                float centerY = imageFrame.getY() + imageFrame.getMeasuredHeight() / 2f + anchorY;
                float parentCenterX = imageContainer.getMeasuredWidth() / 2;
                float parentCenterY = imageContainer.getY() + imageContainer.getMeasuredHeight() / 2f;

                // Center guides appear while the text block is within 5px of the container's center
                if (centerX >= parentCenterX - 5 && centerX <= parentCenterX + 5)
                    binding.bottomDivider.setVisibility(View.VISIBLE);
                else binding.bottomDivider.setVisibility(View.GONE);

                if (centerY >= parentCenterY - 5 && centerY <= parentCenterY + 5)
                    binding.topDivider.setVisibility(View.VISIBLE);
                else {
                    binding.topDivider.setVisibility(View.GONE);
                    return true;
                }

                return true;

            case MotionEvent.ACTION_MOVE:

                // A second finger earlier in this gesture locks out dragging.
                if (AppUtils.dialogWidth == 5) return true;

                imageFrame.setY(motionEvent.getRawY() + dragOffsetY);
                imageFrame.setX(motionEvent.getRawX() + dragOffsetX);

                AppUtils.dialogWidth = 2;
                updateSaveIcon(true);

                // The position is kept as the frame X/Y that saveQuoteState stores.
                AppUtils.shadowDx = motionEvent.getRawX() + dragOffsetX;
                AppUtils.shadowDy = motionEvent.getRawY() + dragOffsetY;

                centerX = imageFrame.getX() + imageFrame.getMeasuredWidth() / 2f;
                centerY = imageFrame.getY() + imageFrame.getMeasuredHeight() / 2f + anchorY;
                parentCenterX = (float) (imageContainer.getMeasuredWidth() / 2);
                parentCenterY = imageContainer.getY() + imageContainer.getMeasuredHeight() / 2f;

                Log.i("Points>>>", "FrameX : " + centerX + " ImageX : " + parentCenterX + " FrameY : " + centerY + " ImageY : " + parentCenterY);

                if (centerX >= parentCenterX - 5 && centerX <= parentCenterX + 5)
                    binding.bottomDivider.setVisibility(View.VISIBLE);
                else binding.bottomDivider.setVisibility(View.GONE);

                if (centerY >= parentCenterY - 5 && centerY <= parentCenterY + 5)
                    binding.topDivider.setVisibility(View.VISIBLE);
                else {
                    binding.topDivider.setVisibility(View.GONE);
                    return true;
                }

                return true;

            // On release the design is marked changed unless the block ended within 5 px of centre
            // on both axes; the guides are hidden either way.
            case MotionEvent.ACTION_UP:

                AppUtils.dialogWidth = 1;
                centerX = imageContainer.getX() + imageContainer.getMeasuredWidth() / 2f;
                centerY = imageContainer.getY() + imageContainer.getMeasuredHeight() / 2f;
                float viewCenterX = imageFrame.getX() + imageFrame.getMeasuredWidth() / 2f;
                float viewCenterY = imageFrame.getY() + imageFrame.getMeasuredHeight() / 2f + anchorY;

                if (!(viewCenterX >= centerX - 5) || !(viewCenterX <= centerX + 5) || !(viewCenterY >= centerY - 5) || !(viewCenterY <= centerY + 5))
                    updateSaveIcon(true);

                binding.topDivider.setVisibility(View.GONE);
                binding.bottomDivider.setVisibility(View.GONE);

                return true;
            // A second finger makes this gesture a pinch, so the moves that follow do not drag.
            case MotionEvent.ACTION_POINTER_DOWN:
                AppUtils.dialogWidth = 5;
                return true;
        }

        return false;
    }

    /**
     * Public variant with the same steps as applyTextColor: colour into AppUtils.borderColor, then
     * shadow and opacity reapplied.
     */
    public void applyTextColor2(int color) {
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX,
                AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX,
                AppUtils.shadowRadiusG, AppUtils.shadowColor);

        binding.footerText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);

        updateSaveIcon(true);
    }

    /**
     * Quote shadow colour: radius, dx and dy stay as held in AppUtils.offsetY, shadowOffsetX and
     * shadowRadiusG, and the colour goes into AppUtils.shadowColor for saving.
     */
    public void applyTextShadowColor(int color) {
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, color);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, color);
        AppUtils.shadowColor = color;
        updateSaveIcon(true);
    }

    /**
     * Public watermark colour setter with the same steps as onWatermarkColorChanged.
     */
    public void applyBottomTextColor(int color) {
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        com.lorrilio.imagestatus.myUtil.AppUtils.saveTextColor(activity, color);
        updateSaveIcon(true);
    }

    /**
     * Kept in alignPicker so back can close it.
     */
    public void showFontPicker() {
        alignPicker = new WatermarkFontStyleDialog();
        alignPicker.show(getSupportFragmentManager(), "WMFonts");
    }

    /**
     * Watermark shadow colour: radius and offsets come from the saved settings, opacity is
     * reapplied, and the colour is saved.
     */
    public void applyBottomTextShadow(int color) {
        binding.titleText.setShadowLayer(com.lorrilio.imagestatus.myUtil.AppUtils.getShadowRadius(activity),
                com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDx(activity), com.lorrilio.imagestatus.myUtil.AppUtils.getShadowDy(activity), color);
        binding.titleText.onSetAlpha(255 - com.lorrilio.imagestatus.myUtil.AppUtils.getOpacity(activity));
        com.lorrilio.imagestatus.myUtil.AppUtils.saveShadowColor(activity, color);
        updateSaveIcon(true);
    }

    /**
     * Horizontal strip of background tiles from the resource ids; images load without caching and
     * taps dispatch by position in onSampleClick.
     */
    private class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.SampleViewHolder> {

        /**
         * The same list object as fontIndexes, so the receivers' in-place rebuild shows up here
         * after notifyDataSetChanged.
         */
        ArrayList<Integer> sampleIds;
        int layoutResId;
        Activity activity;

        ImageListAdapter(ArrayList<Integer> Ids, int _layoutResId, Activity activity) {
            sampleIds = Ids;
            layoutResId = _layoutResId;
            this.activity = activity;
        }

        class SampleViewHolder extends RecyclerView.ViewHolder {

            ImageView backgroundImage;

            SampleViewHolder(View itemView) {
                super(itemView);

                CardView button = itemView.findViewById(R.id.cv_sample_background);
                backgroundImage = itemView.findViewById(R.id.iv_sample_background);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final SampleViewHolder holder, int position) {

            Glide.with(activity).load(sampleIds.get(position)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(holder.backgroundImage);

            // The listener reads getAdapterPosition when tapped, so the position is current even
            // after the list changes.
            holder.itemView.setOnClickListener(view -> onSampleClick(holder, view));
        }

        /**
         * Dispatch by position: 1 through size-3 are sample backgrounds (1 to 63 with 66 tiles), 0
         * opens the colour picker, size-2 the premium images screen, size-1 the gallery after a
         * permission check.
         */
        private void onSampleClick(SampleViewHolder holder, View view) {
            AppUtils.playSound(CreateQuoteActivity.this.activity, R.raw.button_tap);

            if (holder.getAdapterPosition() > 0 && holder.getAdapterPosition() < sampleIds.size() - 2) {
                binding.appIcon.setColorFilter(null);
                resetLayoutForSize(sampleIds.get(holder.getAdapterPosition()));
                return;
            }

            if (holder.getAdapterPosition() == 0) {
                showColorPicker();
                return;
            }

            if (holder.getAdapterPosition() == sampleIds.size() - 2) {
                Intent nextActivity = new Intent(activity, PremiumCategoryActivity.class);
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextActivity);
                return;
            }


            if (holder.getAdapterPosition() == sampleIds.size() - 1) {

                AppUtils.playSound(CreateQuoteActivity.this.activity, R.raw.button_tap);

                // Without permission "Gallery" is kept in pendingAction so
                // onRequestPermissionsResult opens the gallery once granted.
                if (!AppUtils.hasPermissions(CreateQuoteActivity.this.activity, AppUtils.storagePermissions)) {
                    pendingAction = "Gallery";
                    ActivityCompat.requestPermissions(CreateQuoteActivity.this.activity, AppUtils.storagePermissions, 123);
                    return;
                }

                openGallery();
            }

        }

        @Override
        public int getItemCount() {
            return sampleIds.size();
        }

        @NonNull
        @Override
        public SampleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(activity).inflate(layoutResId, parent, false);
            return new SampleViewHolder(v);
        }
    }

}
