package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import com.bumptech.glide.Glide;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.AbstractQuoteTintDialogBinding;
import com.lorrilio.imagestatus.databinding.DialogSaveQuoteBinding;
import com.lorrilio.imagestatus.databinding.CropBackgroundBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.ShadowFontDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.FontItem;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.GradientBackground;
import com.lorrilio.imagestatus.myUtil.QuoteSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.k_2;
import com.manchesterapps.picturequotesandstatus.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Random;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    public static int defaultSelection = -1;
    private float dragOffsetX2;
    private float dragOffsetY2;
    private SharedPreferences prefs;
    public RelativeLayout imageContainer;
    private ImageView backgroundImage;
    private String fileName = "";
    private String cropFileName = "";
    public LinearLayout imageFrame;
    private Activity activity;
    private SeekBar sizeSeekBar;
    private InterstitialAd interstitialAd;
    private Dialog confirmDialog;
    private boolean pendingSave = false;
    private boolean isAnimating = false;
    private k_2 adLoader;
    private boolean backgroundChanged = false;
    private FontStyleDialog fontHelper;
    private WatermarkFontStyleDialog alignPicker;
    public ArrayList<FontItem> fonts = new ArrayList();
    public FontTypeAdapter2 adapter2;
    private k_2 googleAdConfig;
    private InterstitialAd facebookInterstitial;
    private ColorPickerDialog alignPanel;
    private float lastX = 0.0F, lastY = 0.0F;
    public TextView authorText;
    private int horizontalMargin = 0;
    private HomeScreenBinding binding;
    private String premiumFeaturesAction = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
    private String comboAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";
    private String pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";
    private TextStyle quoteModel = new TextStyle();

    private void centerTextLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(quoteModel.getFillColor(), quoteModel.getStrokeColor());
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        imageFrame.setLayoutParams(params);
        // Offset the frame from its centred position
        imageFrame.setX(quoteModel.getGradientAngle() - (AppUtils.textColor - quoteModel.getFillColor()) / 2.0F);
        imageFrame.setY(quoteModel.getGradientSpread());
        Log.i("SpaceGet>>>", String.valueOf(quoteModel.getMaxLines()));
    }

    private void showTintDialog() {
        AbstractQuoteTintDialogBinding tintBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_layout_quote_tint, null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(tintBinding.getRoot());
        dialog.show();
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

    private void dismissDialogWithSound(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void dismissMainDialog(View view) {
        confirmDialog.dismiss();
    }

    private void restoreSavedTextStyle() {
        if (FontTypeAdapter.selectedFontIndex != prefs.getInt("FontID", 13))
            FontTypeAdapter.selectedFontIndex = prefs.getInt("FontID", 13);
        AppUtils.fontStyle = prefs.getInt("FontID", 13);
        adapter2 = new FontTypeAdapter2(fonts, activity);
        if (FontTypeAdapter2.selectedPosition != QuoteSettings.getFontIndex(activity))
            FontTypeAdapter2.selectedPosition = QuoteSettings.getFontIndex(activity);
        String fontFileName = fonts.get(QuoteSettings.getFontIndex(activity)).getFileName();
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/" + fontFileName);
        binding.titleText.setTypeface(customFont);
        binding.titleText.setText(QuoteSettings.getQuoteText(activity));
        binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, QuoteSettings.getTextSize(activity));
        binding.titleText.setGravity(QuoteSettings.getGravity(activity));
        binding.titleText.setTextColor(QuoteSettings.getTextColor(activity));
        binding.titleText.onSetAlpha(255 - QuoteSettings.getTextOpacity(activity));
        binding.titleText.setRotation(QuoteSettings.getRotation(activity) * AppUtils.textSpacing);
        binding.titleText.setShadowLayer(QuoteSettings.getShadowRadius(activity), QuoteSettings.getShadowDx(activity), QuoteSettings.getShadowDy(activity), QuoteSettings.getShadowColor(activity));
        if (Build.VERSION.SDK_INT >= 21)
            binding.titleText.setLetterSpacing(QuoteSettings.getLetterSpacing(activity));
        // Alternate between a random drawable and a random gradient background
        Random rand = new Random();
        if (!QuoteSettings.getBackgroundType(activity).equalsIgnoreCase("image")) {
            int randomNum = rand.nextInt(62) + 1;
            int resource = getResources().getIdentifier("abc" + randomNum, "drawable", getPackageName());
            resetLayoutForSize(resource);
            QuoteSettings.setBackgroundType(activity, "image");
        } else {
            int randomIndex = rand.nextInt(49 - 0);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            AppUtils.gradientColors = AppUtils.colorPairs.get(randomIndex);
            GradientDrawable gradientBg = new GradientBackground(GradientDrawable.RECTANGLE,
                    AppUtils.colorPairs.get(randomIndex),
                    GradientDrawable.Orientation.LEFT_RIGHT);
            int size = displayMetrics.widthPixels;
            gradientBg.setSize(size, size);
            showDrawable2(gradientBg);
            Log.i("GradientGenerated>>>", "Start Color: " + AppUtils.gradientColors[0] + " End Color: " + AppUtils.gradientColors[1]);
            AppUtils.paddingTop = AppUtils.paddingBottom = displayMetrics.widthPixels;
            AppUtils.isOffline = false;
            AppUtils.isPremium = true;
            QuoteSettings.setBackgroundType(activity, "gradient");
        }
    }

    private void applyBackgroundGradient(Dialog dialog, GradientDrawable drawable, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        AppUtils.paddingLeft = 0;
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        int size = imageContainer.getMeasuredWidth();
        drawable.setSize(size, size);
        alignPanel.reset();
        backgroundChanged = true;
        showDrawable2(drawable);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

    private void captureCanvasBounds(int textColor) {
        // Record the frame's size and position once it has been laid out
        ViewTreeObserver observer = binding.appIcon.getViewTreeObserver();
        observer.addOnPreDrawListener(new
                                              ViewTreeObserver.OnPreDrawListener() {
                                                  @Override
                                                  public boolean onPreDraw() {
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

    private void clearQuoteText(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.titleText.setText("");
        setQuoteScaleComplete(true);
        setWatermarkComplete(false);
        isAnimating = false;
        updateSaveIcon(true);
    }

    private void requestPermissionThenSaveImage(View view) {
        AppUtils.playSound(activity, R.raw.water);
        confirmDialog.dismiss();
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            shareOrSave(imageContainer);
        }
    }

    private void clearPendingFlag() {
        pendingSave = false;
    }

    private void requestPermissionThenSaveQuote(View view) {
        AppUtils.playSound(activity, R.raw.water);
        confirmDialog.dismiss();
        if (!AppUtils.hasPermissions(activity, AppUtils.storagePermissions)) {
            ActivityCompat.requestPermissions(activity, AppUtils.storagePermissions, 123);
        } else {
            saveImageToGallery(imageContainer);
        }
    }

    private void onFileSaved(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    private void showShadowDialog2() {
        ShadowFontDialog shadowHelper = new ShadowFontDialog();
        shadowHelper.k(getSupportFragmentManager(), "Shadow");
    }

    private void setDefaultSaveOption(DialogSaveQuoteBinding binding, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        updateSaveIcon(true);
        binding.saveDefaultIcon.setImageResource(R.drawable.ic_save_default);
        binding.saveDefaultLabel.setTextColor(Color.BLACK);
        binding.saveDefaultDesc.setTextColor(Color.BLACK);
        QuoteSettings.setSelectedSaveOption(activity, R.id.btn_save_default);
        binding.save1o5xIcon.setImageResource(R.drawable.ic_save_1o5x_gray);
        binding.save1o5xLabel.setTextColor(Color.parseColor("#CCCCCC"));
        binding.save1o5xDesc.setTextColor(Color.parseColor("#CCCCCC"));
        binding.save2xIcon.setImageResource(R.drawable.ic_save_2x_gray);
        binding.save2xLabel.setTextColor(Color.parseColor("#CCCCCC"));
        binding.save2xDesc.setTextColor(Color.parseColor("#CCCCCC"));
    }

    private void onFileDownloaded(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    private void dismissDialogWithTap(Dialog dialog, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
    }

    private void setSaveOption1o5x(DialogSaveQuoteBinding binding, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        updateSaveIcon(true);
        binding.save1o5xIcon.setImageResource(R.drawable.ic_save_1o5x);
        binding.save1o5xLabel.setTextColor(Color.BLACK);
        binding.save1o5xDesc.setTextColor(Color.BLACK);
        QuoteSettings.setSelectedSaveOption(activity, R.id.btn_save_1o5_x);
        binding.save2xIcon.setImageResource(R.drawable.ic_save_2x_gray);
        binding.save2xLabel.setTextColor(Color.parseColor("#CCCCCC"));
        binding.save2xDesc.setTextColor(Color.parseColor("#CCCCCC"));
        binding.saveDefaultIcon.setImageResource(R.drawable.ic_save_default_gray);
        binding.saveDefaultLabel.setTextColor(Color.parseColor("#CCCCCC"));
        binding.saveDefaultDesc.setTextColor(Color.parseColor("#CCCCCC"));
    }

    private void onFileExported(File path, View root) {
        AppUtils.scanMediaFile(activity, path);
        updateSaveIcon(false);
        shareOrSave(root);
    }

    public void showInterstitialAd() {
        if (!QuoteSettings.shouldShowAds(activity)) {
            if (AppUtils.dialogShown && isFacebookInstalled()) {
                if (AppUtils.animationsEnabled) {
                    if (interstitialAd != null && interstitialAd.isAdLoaded())
                        interstitialAd.show();
                }
            } else if (AppUtils.animationsEnabled) {
                if (adLoader != null && adLoader.b())
                    adLoader.i();
            }
        }
    }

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
        options.setCropGridColumnCount(1);
        options.setCropGridRowCount(1);
        uCrop.withOptions(options);
        uCrop.start(CreateQuoteActivity.this);
    }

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
        super.attachBaseContext(k.a.a.a.g_2.b(newBase));
    }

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
        cropBinding.contentLayout.setOnClickListener(null);
        cropBinding.cancelButton.setOnClickListener(view -> onColorCancelClick(dialog, view));
        cropBinding.ratio4to5Button.setOnClickListener(view -> applyRatio4to5Color(dialog, color, view));
        cropBinding.ratio9to16Button.setOnClickListener(view -> applyRatio9to16Color(dialog, color, view));
        cropBinding.ratio16to9Button.setOnClickListener(view -> applyRatio16to9Color(dialog, color, view));
        cropBinding.ratioSquareButton.setOnClickListener(view -> applyRatioSquareColor(dialog, color, view));
    }

    public void showFontStyleDialog() {
        fontHelper = new FontStyleDialog();
        fontHelper.k(getSupportFragmentManager(), "FontStyle");
    }

    public void showGradientBackgroundDialog(GradientDrawable gradientDrawable) {
        CropBackgroundBinding cropBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_crop_background, null, false);
        final Dialog dialog = new Dialog(activity, R.style.QuoteDialog);
        dialog.setCancelable(true);
        dialog.setContentView(cropBinding.getRoot());
        dialog.show();
        gradientDrawable.setSize(AppUtils.dpToPx(100), AppUtils.dpToPx(100));
        Glide.with(activity).load(gradientDrawable).f0(true).into(cropBinding.ratio4to5Preview);
        Glide.with(activity).load(gradientDrawable).f0(true).into(cropBinding.ratio9to16Preview);
        Glide.with(activity).load(gradientDrawable).f0(true).into(cropBinding.ratio16to9Preview);
        Glide.with(activity).load(gradientDrawable).f0(true).into(cropBinding.ratioSquarePreview);
        cropBinding.closeButton.setOnClickListener(view -> dialog.dismiss());
        cropBinding.contentLayout.setOnClickListener(null);
        cropBinding.cancelButton.setOnClickListener(view -> onCancelClick(dialog, view));
        cropBinding.ratio4to5Button.setOnClickListener(view -> applyAspect4To5(dialog, gradientDrawable, view));
        cropBinding.ratio9to16Button.setOnClickListener(view -> applyAspect9To16(dialog, gradientDrawable, view));
        cropBinding.ratio16to9Button.setOnClickListener(view -> applyAspect16To9(dialog, gradientDrawable, view));
        cropBinding.ratioSquareButton.setOnClickListener(view -> applyBackgroundGradient(dialog, gradientDrawable, view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (!QuoteSettings.shouldShowAds(activity)) {
                if (googleAdConfig != null && googleAdConfig.b())
                    googleAdConfig.i();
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


}
