package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import com.lorrilio.imagestatus.adapter.ColorPaletteAdapter;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.BaseColorPickerPanelBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.databinding.SeekBarBindingBase;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkShadowDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.FontItem;
import com.lorrilio.imagestatus.model.IntBox;
import com.lorrilio.imagestatus.myUtil.WatermarkPreferences;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.j_2;
import com.google.android.material.tabs.TabLayout;
import com.manchesterapps.picturequotesandstatus.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    public static int lastSelectedColor = -1;
    private Handler handler;
    private float lastX, lastY, historicX, historicY;
    private ScaleGestureDetector scaleDetector;
    private ScaleGestureDetector watermarkScaleDetector;
    private BroadcastReceiver cropReceiver;
    private HomeScreenBinding binding;
    private BroadcastReceiver colorReceiver;
    public TextView infoText;
    public RelativeLayout imageContainer;
    private SeekBar sizeSeekBar;
    private FrameLayout adContainer;
    private Activity activity;
    private InterstitialAd interstitialAd;
    private j_2 nativeAd;
    public FontTypeAdapter2 fontTypeAdapter;
    private Dialog loadingDialog, confirmDialog;
    private FontStyleDialog fontHelper;
    private WatermarkFontStyleDialog alignPicker;
    private ColorPickerDialog alignPanel;
    public ArrayList<FontItem> fonts = new ArrayList<>();
    private String quoteText = "", quoteAuthor = "", fileName = "";
    private boolean backgroundChanged = false;
    private float dragOffsetX = 0, dragOffsetY = 0;
    private float textScaleRatio = 0.0834f, anchorY = 0;
    private int horizontalMargin = 0;
    private String premiumActivityClassName = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
    private String comboBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_COMBO";

    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float wmTextSize = binding.titleText.getTextSize();
            this.scaleFactor = detector.getScaleFactor();
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, wmTextSize * this.scaleFactor);
            WatermarkPreferences.saveTextSize(activity, (int) binding.titleText.getTextSize());
            updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            this.scaleFactor = 1.0f;
            return true;
        }
    }

    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            this.scaleFactor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mainSize = CreateQuoteActivity.this.mainText.getTextSize();
            this.scaleFactor = detector.getScaleFactor();
            CreateQuoteActivity.this.mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mainSize * this.scaleFactor);
            CreateQuoteActivity.this.captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (mainSize * this.scaleFactor) / 2.0f);
            AppUtils.cornerPadding = CreateQuoteActivity.this.mainText.getTextSize();
            updateSaveIcon(true);
            return true;
        }
    }

    private void showWatermarkColorDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final BaseColorPickerPanelBinding dataBinding = (BaseColorPickerPanelBinding) DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_color, null, false);
        final Dialog materialDialog = new Dialog(activity, R.style.QuoteDialog);
        materialDialog.setCancelable(true);
        materialDialog.setContentView(dataBinding.getRoot());
        materialDialog.show();
        materialDialog.setOnDismissListener(dialog -> {
            lastSelectedColor = -1;
        });
        materialDialog.setOnCancelListener(dialog -> {
            lastSelectedColor = -1;
        });

        dataBinding.closeDialogView.setOnClickListener(view1 -> materialDialog.dismiss());
        dataBinding.colorPicker.setColor(WatermarkPreferences.getTextColor(activity));
        dataBinding.opacityBar.setProgress(WatermarkPreferences.getOpacity(activity));
        final TabLayout.g_2 tab1 = dataBinding.tabLayout.x();
        tab1.q("Preset");
        dataBinding.tabLayout.d(tab1);
        final TabLayout.g_2 tab2 = dataBinding.tabLayout.x();
        tab2.q("Custom");
        dataBinding.tabLayout.d(tab2);
        dataBinding.closeDialogView.setOnClickListener(view1 -> cancelDialogWithTap(materialDialog, view1));
        dataBinding.colorPicker.setOnColorChangedListener(color -> onWatermarkColorChanged(color));
        dataBinding.huePicker.setOnHuePickedListener(progress -> onHueChanged(dataBinding, progress));
        dataBinding.opacityBar.setOnOpacityPickedListener(progress -> onOpacityChanged(progress));

        setUpColoredTabs(activity, dataBinding.tabLayout);
        dataBinding.tabLayout.c(new TabLayout.d() {
            @Override
            public void a(TabLayout.g_2 tab) {

            }

            @Override
            public void b(TabLayout.g_2 tab) {

                // the preset palette is shown on every tab but the custom one
                if (tab.f() == 1) {
                    dataBinding.paletteList.setVisibility(View.GONE);
                } else {
                    dataBinding.paletteList.setVisibility(View.VISIBLE);
                }

                TextView text = ((TextView) tab.d().findViewById(R.id.tv_custom_tab));
                text.setTextColor(getResources().getColor(R.color.watermark_color));
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                TextView text = ((TextView) tab.d().findViewById(R.id.tv_custom_tab));
                text.setTextColor(Color.parseColor("#AAAAAA"));
            }
        });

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

    private void openEditText() {
        Intent i = new Intent(this.activity, EditQuoteTextActivity.class);
        i.addFlags(67108864);
        i.putExtra("Quote", this.quoteText);
        i.putExtra("QuoteBy", this.quoteAuthor);
        startActivity(i);
    }

    private void applyRatio4to5Color(Dialog dialog, int color, View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0));
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = 0;
        int height = imageContainer.getMeasuredHeight();
        int width = (height * 4) / 5;
        GradientDrawable gradDrawable = new GradientDrawable();
        gradDrawable.setColor(color);
        gradDrawable.setSize(width, height);
        AppUtils.dialogHeight = width;
        alignPanel.resetSelection();
        backgroundChanged = true;
        applyBackgroundDrawable(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    private void showOpacityDialog() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        final SeekBarBindingBase dataBinding = (SeekBarBindingBase) DataBindingUtil.inflate(inflater, R.layout.dialog_layout_wm_opacity, null, false);
        final Dialog materialDialog = new Dialog(activity, R.style.QuoteDialog);
        materialDialog.setCancelable(true);
        materialDialog.setContentView(dataBinding.getRoot());
        materialDialog.show();

        dataBinding.anchorView.setOnClickListener(view1 -> materialDialog.dismiss());
        int progress = WatermarkPreferences.getOpacity(activity);
        dataBinding.seekBar.setProgress(progress);
        dataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                updateSaveIcon(true);
                binding.titleText.onSetAlpha(255 - progress);
                WatermarkPreferences.saveOpacity(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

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
        statusBar.getLayoutParams().height = statusBarHeight;
        ((ViewGroup) window.getDecorView()).addView(statusBar);
        statusBar.setBackgroundColor(getResources().getColor(statusBarColorId));
    }

    private void openPremiumFeatures(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent i = new Intent(this.activity, PremiumFeaturesActivity.class);
        i.addFlags(67108864);
        startActivity(i);
    }

    private void onWatermarkColorChanged(int color) {
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - WatermarkPreferences.getOpacity(activity));
        WatermarkPreferences.saveTextColor(activity, color);
        updateSaveIcon(true);
    }

    private void showShadowDialog() {
        WatermarkShadowDialog shadowDialog = new WatermarkShadowDialog();
        shadowDialog.k(getSupportFragmentManager(), "WMShadow");
    }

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
        alignPanel.resetSelection();
        backgroundChanged = true;
        applyBackgroundDrawable(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    private void onEditTextClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        openEditText();
    }

    private void onHueChanged(BaseColorPickerPanelBinding dataBinding, float progress) {
        int color = Color.HSVToColor(new float[]{progress, progress, progress});
        dataBinding.colorPicker.setColor(color);
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - WatermarkPreferences.getOpacity(activity));
        WatermarkPreferences.saveTextColor(activity, color);
        updateSaveIcon(true);
    }

    private void openEditWatermark() {
        Intent i = new Intent(this.activity, EditWMActivity.class);
        i.addFlags(67108864);
        startActivity(i);
    }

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
        alignPanel.resetSelection();
        backgroundChanged = true;
        applyBackgroundDrawable(gradDrawable);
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

    private void onStyleClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        fontStyleDialog();
    }

    private void onOpacityChanged(int progress) {
        updateSaveIcon(true);
        binding.titleText.onSetAlpha(255 - progress);
        WatermarkPreferences.saveOpacity(activity, progress);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setWatermarkMode(boolean enabled) {
        if (enabled) {

            watermarkScaleDetector = new ScaleGestureDetector(activity, new WatermarkScaleListener());
            binding.includedToolbar.saveLayout.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.VISIBLE);
            binding.titleText.setBackgroundColor(0x33000000);
            new Handler().postDelayed(this::clearBackground, 100);
            setStatusBarTheme(true);
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.titleText.setText(WatermarkPreferences.getText(activity));
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, WatermarkPreferences.getTextSize(activity));
            binding.titleText.setGravity(WatermarkPreferences.getGravity(activity));
            binding.titleText.setTextColor(WatermarkPreferences.getTextColor(activity));
            binding.titleText.onSetAlpha(255 - WatermarkPreferences.getOpacity(activity));
            binding.titleText.setRotation(WatermarkPreferences.getRotation(activity) * AppUtils.textSpacing);
            binding.titleText.setShadowLayer(WatermarkPreferences.getShadowRadius(activity),
                    WatermarkPreferences.getShadowOffsetX(activity),
                    WatermarkPreferences.getShadowOffsetY(activity),
                    WatermarkPreferences.getShadowColor(activity));
            adContainer.setFocusableInTouchMode(true);
            adContainer.setOnTouchListener((view, motionEvent) -> onWatermarkAreaTouch(view, motionEvent));
        } else {

            hideWithToolbarUp(binding.includedToolbar.saveLayout);
            hideWithPullDown(binding.bottomBar);
            setStatusBarTheme(false);
            adContainer.setOnTouchListener(null);
            adContainer.setFocusableInTouchMode(false);
            watermarkScaleDetector = null;
        }
    }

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
        alignPanel.resetSelection();
        backgroundChanged = true;
        applyBackgroundDrawable(gradDrawable);
        AppUtils.isOffline = Boolean.valueOf(true);
        AppUtils.isPremium = Boolean.valueOf(false);
    }

    private String getCreatedFolderPath(Context context) {

        File folder = new File(Environment.getExternalStorageDirectory(), context.getResources().getString(R.string.app_name) + File.separator + "Created - " + context.getResources().getString(R.string.app_name) + File.separator);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        String path = folder.getPath() + File.separator;
        return path;
    }

    private void onOptionClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showAlignDialog();
    }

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

    private void showColorPicker() {
        this.alignPanel = new ColorPickerDialog();
        this.alignPanel.k(getSupportFragmentManager(), "color_picker");
    }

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

    private void onColorPickerClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showColorOptions();
    }

    private void openGallery() {
        String[] mimeTypes = new String[]{"image/jpeg", "image/png"};
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        if (Build.VERSION.SDK_INT >= 19) {
            intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes);
        }
        startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), 999);
    }

    private Bitmap resizeBitmap(Bitmap bitmap, float newWidth, float newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(newWidth / ((float) width), newHeight / ((float) height));
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        bitmap.recycle();
        return resizedBitmap;
    }

    private void onCancelClick(View v) {
        loadingDialog.dismiss();
    }

}
