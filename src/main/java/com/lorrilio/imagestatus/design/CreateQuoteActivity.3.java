package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import com.lorrilio.imagestatus.databinding.BaseColorPickerBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.databinding.NativeAdBaseBinding;
import com.lorrilio.imagestatus.databinding.ShareCardBaseBinding;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.PurchaseUtils;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.manchesterapps.picturequotesandstatus.R;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    private HomeScreenBinding binding;
    private Activity activity;
    public TextView mainText, captionText, authorText;
    private InterstitialAd interstitialAd;
    private InterstitialAd facebookInterstitial;
    private SharedPreferences prefs;
    private com.google.android.gms.ads.InterstitialAd adLoader, googleAdConfig;
    private ArrayList<Integer> fontIndexes;
    private ImageListAdapter adapter;
    private WatermarkFontStyleDialog alignPicker;
    private boolean pendingSave, firstLoad;
    private String premiumFeaturesActivityName, cropAction, comboAction, pimagesBroadcastAction, quoteTextAction;
    private UnifiedNativeAd nativeAd;
    private float dragOffsetY2;
    private NativeAd facebookNativeAd;
    private UnifiedNativeAdView googleNativeAdView;
    private boolean flagE;
    private int horizontalMargin;
    public static int defaultSelection = -1;
    private TextStyle quoteModel;

    public CreateQuoteActivity() {
        fontIndexes = new ArrayList<>();
        pendingSave = false;
        firstLoad = true;
        flagE = false;
        horizontalMargin = 0;
        premiumFeaturesActivityName = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
        cropAction = "com.lorrilio.imagestatus.BROADCAST_CROP";
        comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";
        pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";
        quoteTextAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT";
        alignPicker = new WatermarkFontStyleDialog();
    }

    private void showImagePickDialog() {
        NativeAdBaseBinding bindingAd = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_image_pick, null, false);
        Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(bindingAd.getRoot());
        dialog.show();
        dialog.setOnDismissListener(this::onSaveDialogDismiss);
        if (!PurchaseUtils.isSetPremium(activity)) {
            if (AppUtils.permissionAsked && isFacebookInstalled()) {
                if (facebookNativeAd != null) bindFacebookNativeAd(facebookNativeAd, bindingAd);
            } else if (googleNativeAdView != null) {
                if (googleNativeAdView.getParent() != null) ((ViewGroup) googleNativeAdView.getParent()).removeView(googleNativeAdView);
                bindingAd.topFrame.addView(googleNativeAdView);
            }
        } else bindingAd.bottomFrame.setVisibility(View.GONE);
        if (PurchaseUtils.adBlock(activity)) bindingAd.adImage.setVisibility(View.GONE);
        bindingAd.adDivider.setOnClickListener(v -> dialog.dismiss());
        bindingAd.layoutAdMiddle.setOnClickListener(v -> onGalleryOptionClick(dialog, v));
        bindingAd.layoutAdBottom.setOnClickListener(v -> dismissAndOpenPremium(dialog, v));
        bindingAd.layoutAdTop.setOnClickListener(v -> onConfirmDismissClick(dialog, v));
    }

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
        if (prefs.getBoolean("Premium_Images", false)) fontIndexes.add(R.drawable.premium_gallery);
        else fontIndexes.add(R.drawable.premium_gallery_locked);
        fontIndexes.add(R.drawable.gallery);
    }

    private void onSaveButtonTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showTintDialog();
    }

    private int getStatusBarHeight(Activity context) {
        int statusBarHeight = 0;
        int currentResId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (currentResId > 0) statusBarHeight = context.getResources().getDimensionPixelSize(currentResId);
        return statusBarHeight;
    }

    private void applyTextColor(int color) {
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowDx, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowDx, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        binding.titleText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);
        updateSaveIcon(true);
    }

    private void loadPickerNativeAd() {
        MobileAds.initialize(activity, activity.getString(R.string.ad_app_id));
        AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.gl_image_picker_native));
        builder.forUnifiedNativeAd(this::setNativeAd);
        VideoOptions.Builder videoOptions = new VideoOptions.Builder();
        videoOptions.b(false);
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
        ((TextView) adView.getHeadlineView()).setTypeface(AppUtils.getHeadlineTypeface(activity));
        if (nativeAd.getBody() == null) adView.getBodyView().setVisibility(View.GONE);
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) adView.getCallToActionView().setVisibility(View.GONE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            ((Button) adView.getCallToActionView()).setTypeface(AppUtils.getHeadlineTypeface(activity));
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

    private void onEditButtonTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        setUpViews();
    }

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
            builder.build();
        }
    }

    private void showBackWatermarkDialog(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        ShareCardBaseBinding bindingAdBack = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_back_watermark, null, false);
        Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        dialog.setContentView(bindingAdBack.getRoot());
        dialog.setCancelable(true);
        dialog.show();
        bindingAdBack.tvNo.setTypeface(AppUtils.getDialogTypeface(activity));
        bindingAdBack.tvAlert.setTypeface(AppUtils.getDialogTypeface(activity));
        bindingAdBack.tvYes.setTypeface(AppUtils.getDialogTypeface(activity));
        bindingAdBack.layoutMain.setOnClickListener(v -> dialog.dismiss());
        bindingAdBack.cardAlert.setOnClickListener(null);
        bindingAdBack.ivClose.setOnClickListener(v -> onDismissClick(dialog, v));
        bindingAdBack.cardNo.setOnClickListener(v -> dismissDialogWithSound(dialog, v));
        bindingAdBack.cardYes.setOnClickListener(v -> clearQuoteText(dialog, v));
    }

    private void loadCreateInterstitial() {
        if (AppUtils.dialogShown && isFacebookInstalled()) {
            try {
                interstitialAd = new InterstitialAd(activity, getResources().getString(R.string.fb_create_quote_inter));
                InterstitialAd.InterstitialAdLoadConfigBuilder builder = interstitialAd.buildLoadAdConfig();
                builder.withAdListener(new AbstractAdListener() {
                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        super.onInterstitialDismissed(ad);
                        if (!PurchaseUtils.isSetPremium(activity) && interstitialAd != null) {
                            interstitialAd.destroy();
                        }
                    }
                });
                builder.build();
            } catch (Exception ignored) {
            }
        } else {
            adLoader = new com.google.android.gms.ads.InterstitialAd(activity);
            adLoader.setAdUnitId(getString(R.string.gl_create_quote_inter));
            adLoader.setAdListener(new AdListener() {
                @Override
                public void B() {
                    super.B();
                    if (adLoader != null) adLoader.loadAd(new AdRequest.Builder().build());
                }
            });
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    private void onShowHelpTapped(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showShadowDialog2();
    }

    private void applyHsvColor(BaseColorPickerBinding bindingPicker, float progress) {
        int color = Color.HSVToColor(new float[]{progress, progress, progress});
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowDx, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowDx, AppUtils.shadowRadiusG, AppUtils.shadowColor);
        bindingPicker.colorPicker.setColor(color);
        binding.titleText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);
        updateSaveIcon(true);
    }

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
}
