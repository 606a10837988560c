package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.AlertDialogBaseBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.FontItem;
import com.lorrilio.imagestatus.myUtil.DividerView;
import com.lorrilio.imagestatus.myUtil.PreferenceUtils;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {

    private String pendingAction = "";
    private boolean pendingSave = false;
    private boolean isAnimating = false;
    private boolean autoFit = false;
    private float lastX = 0;
    private float lastY = 0;
    private float textScaleRatio = 0.0834f;
    private float dragOffsetX, dragOffsetY, anchorY = 0;
    private float lastTouchOffset;
    private int horizontalMargin = 0;

    public FontTypeAdapter fontAdapter;
    public FontTypeAdapter2 adapter2;
    private Dialog loadingDialog;
    private QuotesDbHelper quoteStore;
    private WatermarkFontStyleDialog alignPicker;
    private HomeScreenBinding binding;
    private BroadcastReceiver fontReceiver, colorReceiver, cropReceiver, alphaReceiver, pictureReceiver, backgroundReceiver;
    public TextView mainText;
    private ImageView backgroundImage;
    public LinearLayout imageFrame;
    private ImageListAdapter adapter;
    public RelativeLayout imageContainer;
    public TextView captionText, authorText;
    private FirebaseRemoteConfig remoteConfig;
    private SharedPreferences prefs;
    private Typeface typeface;
    private Handler handler;
    private String fileName = "";
    private ScaleGestureDetector scaleDetector;
    private String premiumFeaturesActivityName = "com.lorrilio.imagestatus.Design.PremiumFeaturesActivity";
    private String cropAction = "com.lorrilio.imagestatus.BROADCAST_CROP";
    private ArrayList<Integer> fontIndexes = new ArrayList<>();
    public ArrayList<FontItem> fonts = new ArrayList<>();
    private SeekBar sizeSeekBar;
    private Activity activity;
    private InterstitialAd interstitialAd;
    private FrameLayout adContainer;
    private FontStyleDialog fontHelper;

    @Override
    public void onBackPressed() {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        } else if (fontHelper != null && fontHelper.e() != null) {
            fontHelper.c();
        } else if (alignPicker != null && alignPicker.e() != null) {
            alignPicker.c();
        } else if (binding.includedToolbar.saveButton.getVisibility() == View.VISIBLE) {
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

                backPressBinding.tvAlert.setTypeface(AppUtils.getTypeface(activity));
                backPressBinding.tvNo.setTypeface(AppUtils.getTypeface(activity));
                backPressBinding.tvYes.setTypeface(AppUtils.getTypeface(activity));

                backPressBinding.layoutMain.setOnClickListener(view -> dialog.dismiss());
                backPressBinding.cardAlert.setOnClickListener(null);
                backPressBinding.ivClose.setOnClickListener(view -> dismissDialogOnTap(dialog, view));
                backPressBinding.cardNo.setOnClickListener(view -> closeDialogWithTap(dialog, view));
                backPressBinding.cardYes.setOnClickListener(view -> resetEditorAndExit(dialog, view));

            } else {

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

        prefs = getSharedPreferences("MP", MODE_PRIVATE);
        quoteStore = new QuotesDbHelper(activity);

        backgroundImage = binding.includedToolbar.backgroundImage;
        mainText = binding.mainText;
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

        if (PreferenceUtils.isPremiumUser(activity)) {
            binding.counterText.setVisibility(View.GONE);
        }

        typeface = Typeface.createFromAsset(getAssets(), prefs.getString("Fonts", "fonts/Bebas Neue Bold.ttf"));

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        binding.itemsList.setLayoutManager(manager);

        loadGalleryImages();

        adapter = new ImageListAdapter(fontIndexes, R.layout.layout_sample_backgound, activity);
        binding.itemsList.setAdapter(adapter);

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
        binding.includedToolbar.saveButton.setOnClickListener(null);
        binding.bottomBar.setOnClickListener(null);

        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.m(configSettings);
        remoteConfig.n(R.xml.remote_config);

        if (!PreferenceUtils.isOffline(activity)) {
            fetchRemoteConfig();
        }

        scaleDetector = new ScaleGestureDetector(activity, new QuoteScaleListener());
        AppUtils.cornerPadding = (int) mainText.getTextSize();

        LayoutInflater inflater2 = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater2.inflate(R.layout.dialog_layout_quote_tint, null);
        sizeSeekBar = layout.findViewById(R.id.sb_quote_tint);

        Intent incomingIntent = getIntent();
        String incomingAction = incomingIntent.getAction();
        loadFonts();

        fontAdapter = new FontTypeAdapter(fonts, activity);
        adapter2 = new FontTypeAdapter2(fonts, activity);

        horizontalMargin = (int) (activity.getResources().getDisplayMetrics().widthPixels * textScaleRatio);
        AppUtils.shadowDx = (int) (activity.getResources().getDisplayMetrics().widthPixels * textScaleRatio);
        AppUtils.maxLines = (int) mainText.getLineSpacingExtra();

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
            if (getIntent().getBooleanExtra("isEdited", false)) {
                autoFit = true;
                fileName = getIntent().getStringExtra("FileName");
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

                dragOffsetX = imageFrame.getX() - motionEvent.getRawX();
                dragOffsetY = imageFrame.getY() - motionEvent.getRawY();

                AppUtils.dialogWidth = 0;
                float centerX = imageFrame.getX() + imageFrame.getMeasuredWidth() / 2f;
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

                if (AppUtils.dialogWidth == 5) return true;

                imageFrame.setY(motionEvent.getRawY() + dragOffsetY);
                imageFrame.setX(motionEvent.getRawX() + dragOffsetX);

                AppUtils.dialogWidth = 2;
                updateSaveIcon(true);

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
            case MotionEvent.ACTION_POINTER_DOWN:
                AppUtils.dialogWidth = 5;
                return true;
        }

        return false;
    }

    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float previousSize = binding.titleText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * previousSize);
            PreferenceUtils.saveTextSize(activity, (int) binding.titleText.getTextSize());

            updateSaveIcon(true);

            return true;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            scaleFactor = 1;
            return true;
        }
    }

    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            float previousSize = mainText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * previousSize);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * previousSize / 2);

            AppUtils.cornerPadding = mainText.getTextSize();
            updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(@NonNull ScaleGestureDetector detector) {
            scaleFactor = 1;
            return true;
        }
    }

    public void applyTextColor2(int color) {
        mainText.setTextColor(color);
        captionText.setTextColor(color);
        AppUtils.borderColor = color;
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX,
                AppUtils.shadowRadiusG, AppUtils.shadowColor);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX,
                AppUtils.shadowRadiusG, AppUtils.shadowColor);

        binding.mainText.onSetAlpha(255 - AppUtils.offsetX);
        binding.subtitleText.onSetAlpha(255 - AppUtils.offsetX);

        updateSaveIcon(true);
    }

    public void applyTextShadowColor(int color) {
        mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, color);
        captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, color);
        AppUtils.shadowColor = color;
        updateSaveIcon(true);
    }

    public void applyBottomTextColor(int color) {
        binding.titleText.setTextColor(color);
        binding.titleText.onSetAlpha(255 - PreferenceUtils.getBottomTextAlpha(activity));
        PreferenceUtils.saveBottomTextColor(activity, color);
        updateSaveIcon(true);
    }

    public void showFontPicker() {
        alignPicker = new WatermarkFontStyleDialog();
        alignPicker.k(getSupportFragmentManager(), "WMFonts");
    }

    public void applyBottomTextShadow(int color) {
        binding.titleText.setShadowLayer(PreferenceUtils.getBottomShadowRadius(activity),
                PreferenceUtils.getBottomShadowDx(activity), PreferenceUtils.getBottomShadowDy(activity), color);
        binding.titleText.onSetAlpha(255 - PreferenceUtils.getBottomTextAlpha(activity));
        PreferenceUtils.saveBottomShadowColor(activity, color);
        updateSaveIcon(true);
    }

    private class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.SampleViewHolder> {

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

            holder.itemView.setOnClickListener(view -> onSampleClick(holder, view));
        }

        private void onSampleClick(SampleViewHolder holder, View view) {
            AppUtils.playSound(CreateQuoteActivity.this.activity, R.raw.button_tap);

            if (holder.j() > 0 && holder.j() < sampleIds.size() - 2) {
                binding.appIcon.setColorFilter(null);
                resetLayoutForSize(sampleIds.get(holder.j()));
                return;
            }

            if (holder.j() == 0) {
                showColorPicker();
                return;
            }

            if (holder.j() == sampleIds.size() - 2) {
                Intent nextActivity = new Intent(activity, PremiumCategoryActivity.class);
                nextActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(nextActivity);
                return;
            }


            if (holder.j() == sampleIds.size() - 1) {

                AppUtils.playSound(CreateQuoteActivity.this.activity, R.raw.button_tap);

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
