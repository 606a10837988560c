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
import com.google.android.gms.ads.formats.j_2;
import com.google.android.gms.ads.k_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.f_2;
import com.manchesterapps.picturequotesandstatus.R;

import h.b.b.b.h.i_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    // Pinch gesture that resizes the watermark text and stores the new size.
    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float textSize = binding.watermarkText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            binding.watermarkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * textSize);
            com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkTextSize(activity,
                    (int) binding.watermarkText.getTextSize());
            updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1.0f;
            return true;
        }
    }

    private j_2 nativeAd;
    private k_2 adLoader;
    private InterstitialAd facebookInterstitial;
    private ArrayList<Integer> fontIndexes = new ArrayList<>();
    private TextStyle quoteModel = new TextStyle();
    private String quoteText = "",
            quoteAuthor = "",
            fileName = "",
            cropFileName = "",
            pendingAction = "";
    private boolean pendingSave = false,
            firstLoad = true, isChanged = false,
            autoFit = false;
    private float lastX = 0.0f, lastY = 0.0f, dragOffsetX,
            dragOffsetY, dragOffsetX2, dragOffsetY2,
            textScaleRatio = 0.0834f, anchorY = 0,
            gestureState;
    private int horizontalMargin = 0;
    private Handler handler;
    private String premiumFeaturesAction = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity",
            cropAction = "com.lorrilio.imagestatus.BROADCAST_CROP",
            comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO",
            pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES",
            quoteTextAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT",
            editedImageAction = "com.lorrilio.imagestatus.BROADCAST_EDITED_IMAGE";

    private ScaleGestureDetector scaleDetector2;
    public static int defaultSelection = -1, lastSelectedColor = -1;
    private ScaleGestureDetector scaleDetector;
    public RelativeLayout imageContainer;
    private NativeAd facebookNativeAd;
    private UnifiedNativeAdView googleNativeAdView;
    public FontTypeAdapter fontAdapter;
    public FontTypeAdapter2 adapter2;
    private ColorPickerDialog alignPanel;
    private WatermarkFontStyleDialog alignPicker;
    private FontStyleDialog fontHelper;
    public TextView mainText;
    private FrameLayout adContainer;
    public LinearLayout imageFrame;
    private HomeScreenBinding binding;
    private Dialog confirmDialog;
    private Bitmap currentBitmap;
    private SharedPreferences prefs;
    public TextView captionText;
    private InterstitialAd interstitialAd;
    private Dialog loadingDialog;
    private ImageListAdapter adapter;
    private ImageView backgroundImage;
    private SeekBar sizeSeekBar;
    public TextView authorText;
    private QuotesDbHelper quoteStore;
    private Activity activity;
    private k_2 googleAdConfig;
    private f_2 remoteConfig;
    private Typeface mAllFonts;

    private boolean isAnimating = false;
    public ArrayList<FontItem> fonts = new ArrayList<>();

    private BroadcastReceiver cropReceiver;
    private BroadcastReceiver alphaReceiver;
    private BroadcastReceiver backgroundReceiver;
    private BroadcastReceiver fontReceiver;
    private BroadcastReceiver pictureReceiver;
    private BroadcastReceiver colorReceiver;

    // Binds a loaded Facebook native ad into the ad container.
    private void bindFacebookNativeAd(NativeAd nativeAd, NativeAdBaseBinding binding) {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Add the Ad view into the ad container.
        LinearLayout nativeAdLayout = (LinearLayout) inflater.inflate(R.layout.layout_native_fb, binding.nativeAdContainer, false);
        binding.nativeAdContainer.addView(nativeAdLayout);

        LinearLayout adView = nativeAdLayout.findViewById(R.id.native_ad_unit);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = nativeAdLayout.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, binding.nativeAdContainer);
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
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdCallToAction.setTypeface(AppUtils.getAppTypeface(activity));
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdTitle.setTypeface(AppUtils.getAppTypeface(activity));
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Title and call-to-action are the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(
                nativeAdLayout,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        adView.setVisibility(View.VISIBLE);
    }

    private void closeDialogWithTap(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void shareOrSave(View linearHeader) {
        if(!com.lorrilio.imagestatus.myUtil.AppUtils.isSubscribed(activity)) {
            AppUtils.isDownloading = true;
        }
        String file;
        if (fileName.equals("")) {
            file = getIntent().getStringExtra("FileName");
        } else {
            file = fileName;
        }
        String f3 = getCreatedFolderPath(activity) + fileName;
        File e2 = new File(f3);
        File e = new File(getCreatedFolderPath(activity) + file);
        if (!AppUtils.showAds && e2.exists()) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharing by " + activity.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_text) + "\n\nClick here to install:\n" + getResources().getString(R.string.app_playstore_path));
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, getApplicationContext().getPackageName() + ".provider", e));
            startActivityForResult(Intent.createChooser(shareIntent, "Share"), 100);
            if(!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)) loadShareInterstitial();
            binding.topBar.layoutSave.setVisibility(View.GONE);
            binding.topBar.layoutShare.setVisibility(View.VISIBLE);
        } else if (com.lorrilio.imagestatus.myUtil.AppUtils.getSaveQuality(activity) == R.id.btn_save_default) {
            Bitmap answer = Bitmap.createBitmap(linearHeader.getWidth(), linearHeader.getHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(answer);
            linearHeader.draw(canvas);
            //save on SD card
            try {
                if (autoFit) {
                    fileName = cropFileName;
                } else {
                    fileName = "PictureQuotes" + System.currentTimeMillis() / 1000 + ".jpg";
                }
                File f = new File(getCreatedFolderPath(activity), fileName);
                BmpWriter bmpWriter2 = new BmpWriter();
                bmpWriter2.saveAsBmp(answer, f.getAbsolutePath());
                new Handler().postDelayed(() -> onFileSaved(f, linearHeader), 500);
                AppUtils.isLoading = true;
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
    private void applyRemoteConfig(i_2 snapshot) {
        if (snapshot.p()) {
            remoteConfig.b();
            AppUtils.dialogShown = remoteConfig.f("ad_network_pqac").equalsIgnoreCase("facebook");
        AppUtils.permissionAsked = remoteConfig.f("native_ad_network_pqac").equalsIgnoreCase("facebook");
        AppUtils.animationsEnabled = remoteConfig.f("show_pqac").equalsIgnoreCase("true");
        AppUtils.lastShownTime = Long.parseLong(remoteConfig.f("duration_pqac"));
        if(!com.lorrilio.imagestatus.myUtil.AppUtils.isAdsRemoved(activity)){
            loadCreateInterstitial();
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
        remoteConfig.c(3600).b(this, snapshot -> {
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
        AppUtils.letterSpacing = 0;
        AppUtils.shadowRadiusG = 0;
        AppUtils.shadowDx = 0;
        AppUtils.shadowDy = 0;
        AppUtils.showAds = AppUtils.lastConnectionState = false;
        AppUtils.gravity = Gravity.CENTER;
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
        updateSaveIcon(true);
        b.ivSave2x.setImageResource(R.drawable.ic_save_2x);
        b.tvSave2x.setTextColor(Color.BLACK);
        b.tvSave2xDesc.setTextColor(Color.BLACK);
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
        setQuoteScaleListener(false);
        setWatermarkMode(true);
        binding.watermarkText.setText(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkText(activity));
        binding.topBar.btnBack.setOnClickListener(v -> showBackWatermarkDialog(v));
        binding.topBar.btnDone.setOnClickListener(v -> onStyleClick2(v));
        binding.btnSave.setOnClickListener(v -> onSaveClick(v));
        binding.btnReset.setOnClickListener(v -> onResetClick(v));
        binding.btnText.setOnClickListener(v -> onTapButton(v));
        binding.btnTool.setOnClickListener(v -> onToolClick(v));
        binding.btnFont.setOnClickListener(v -> onFontToolClick(v));
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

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

    private void setUpTabs(Activity activity, TabLayout tabLayout) {
        Typeface boldTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().
                getString(R.string.app_font));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBaseBinding textBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview,
                    null, false);
            textBaseBinding.tabText.setTypeface(boldTypeface);
            if (i == 0) {
                textBaseBinding.tabText.setTextColor(Color.BLACK);
            }
            textBaseBinding.tabText.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(textBaseBinding.getRoot());
        }
    }

    private void dismissDialogWithTap(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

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

    private void setUpColoredTabs(Activity activity, TabLayout tabLayout) {
        Typeface boldTypeface = Typeface.createFromAsset(activity.getApplicationContext().getAssets(), activity.getResources().getString(R.string.app_font));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextBaseBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.custom_tab_textview, null, false);
            b.tabText.setTypeface(boldTypeface);
            if (i == 0) {
                b.tabText.setTextColor(getResources().getColor(R.color.watermark_color));
            }
            b.tabText.setText(tabLayout.getTabAt(i).getText());
            tabLayout.getTabAt(i).setCustomView(b.getRoot());
        }
    }

    private void onDoneClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showSaveDialog();
    }

    private void cancelDialogWithTap(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

}
