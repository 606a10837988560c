package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter;
import com.lorrilio.imagestatus.adapter.FontTypeAdapter2;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.FontItem;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.PreferenceUtil;
import com.google.firebase.remoteconfig.f_2;
import com.manchesterapps.picturequotesandstatus.R;

import java.security.MessageDigest;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {
    private static final int GALLERY_PERMISSION_REQUEST_CODE = 123;
    private HomeScreenBinding binding;

    private ColorPickerDialog alignPanel;
    private WatermarkFontStyleDialog alignPicker;
    private FontStyleDialog fontHelper;
    private ArrayList<Integer> fontIndexes = new ArrayList<>();
    public ArrayList<FontItem> fonts = new ArrayList<>();
    public TextView mainText, captionText;
    public RelativeLayout imageContainer;
    public LinearLayout imageFrame;

    private SeekBar sizeSeekBar;

    private float textScaleRatio = 0.0834f;
    private float anchorY = 0;
    private int horizontalMargin = 0;

    private float lastX = 0;
    private float lastY = 0;
    private float touchDownX;
    private float touchDownY;

    private Typeface typeface;

    private TextStyle quoteModel = new TextStyle();
    private String quoteText = "";
    private String quoteAuthor = "";

    private String pendingAction = "";
    private Handler handler;

    private BroadcastReceiver primaryReceiver;
    private BroadcastReceiver secondaryReceiver;

    private Bitmap currentBitmap;
    private boolean firstLoad = true;
    private f_2 remoteConfig;
    private Activity activity;

    private FrameLayout adContainer;
    private Dialog loadingDialog;

    private boolean isAnimating = false;
    private boolean isDragging = false;
    private boolean autoFit = false;

    @SuppressLint("SetTextI18n")
    private void applyQuoteModel() {
        if (quoteModel == null) {
            quoteModel = new TextStyle();
            Toast.makeText(activity, "EditQuote : json parse failed!", Toast.LENGTH_LONG).show();
            Log.i("ModelEditQuote>>>", "NU!!");
        }

        AppUtils.shadowDx = quoteModel.getGradientAngle();
        AppUtils.shadowDy = quoteModel.getGradientSpread();


        mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteModel.getLineHeight());
        captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, quoteModel.getLineHeight() / 2f);

        Log.i("BlurGet>>>", String.valueOf(quoteModel.getOffsetY()));

        imageFrame.setRotation(quoteModel.getStrokeWidth() * AppUtils.textSpacing);

        String fontName = fonts.get(quoteModel.getFontStyle()).getFontFile();
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + fontName);
        mainText.setTypeface(typeface);
        captionText.setTypeface(typeface);

        mainText.setTextColor(quoteModel.getBorderColor());
        captionText.setTextColor(quoteModel.getBorderColor());

        mainText.setShadowLayer(quoteModel.getOffsetY(), quoteModel.getShadowOffsetX(), quoteModel.getShadowOffsetY(), quoteModel.getShadowColor());
        captionText.setShadowLayer(quoteModel.getOffsetY(), quoteModel.getShadowOffsetX(), quoteModel.getShadowOffsetY(), quoteModel.getShadowColor());

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = quoteModel.getGravity();
        mainText.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.gravity = quoteModel.getGravity();
        layoutParams2.topMargin = AppUtils.dpToPx(15.0f);
        captionText.setLayoutParams(layoutParams2);

        mainText.setGravity(quoteModel.getGravity());
        captionText.setGravity(quoteModel.getGravity());

        binding.overlayView.onSetAlpha(255 - quoteModel.getOffsetX());
        binding.subtitleText.onSetAlpha(255 - quoteModel.getOffsetX());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainText.setLetterSpacing(quoteModel.getShadowRadius());
        }

        mainText.setLineSpacing(quoteModel.getMaxLines(), 1f);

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


        if (quoteAuthor.equalsIgnoreCase("") && quoteText.equalsIgnoreCase("")) {
            mainText.setText("Double tap to edit");
            captionText.setText("");
            mainText.setBackgroundColor(Color.parseColor("#66000000"));
        } else {
            mainText.setText(quoteText);
            captionText.setText(quoteAuthor);
            mainText.setBackgroundColor(Color.TRANSPARENT);
        }
        if (FontTypeAdapter.selectedFontIndex != quoteModel.getFontStyle()) {
            FontTypeAdapter.selectedFontIndex = quoteModel.getFontStyle();
        }

        if (quoteModel.isBold()) {
            binding.headerLayout.setVisibility(View.VISIBLE);
            binding.headerLayout.setX(quoteModel.getGradientStart()); // set just X
            binding.headerLayout.setY(quoteModel.getGradientEnd());   // set just Y

            lastX = quoteModel.getGradientStart();
            lastY = quoteModel.getGradientEnd();

            String fontName2 = fonts.get(quoteModel.getTextAlignment()).getFontFile();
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
                binding.titleText.setLetterSpacing(quoteModel.getTextSpacing());
            }
            PreferenceUtil.setPadding(activity, quoteModel.getPadding());
            PreferenceUtil.setText(activity, quoteModel.getText());
            PreferenceUtil.setOutlineColor(activity, quoteModel.getOutlineColor());
            PreferenceUtil.setLineSpacing(activity, quoteModel.getLineSpacing());
            PreferenceUtil.setMarginRight(activity, quoteModel.getMarginRight());
            PreferenceUtil.setMarginLeft(activity, quoteModel.getMarginLeft());
            PreferenceUtil.setShadowDepth(activity, quoteModel.getShadowDepth());
            PreferenceUtil.setCornerPadding(activity, quoteModel.getCornerPadding());
            PreferenceUtil.setMarginTop(activity, quoteModel.getMarginTop());
            PreferenceUtil.setWidth(activity, quoteModel.getWidth());
            PreferenceUtil.setHeight(activity, quoteModel.getHeight());
            PreferenceUtil.setLetterSpacing(activity, quoteModel.getLetterSpacing());
            PreferenceUtil.setFontWeight(activity, quoteModel.getFontWeight());
            PreferenceUtil.setFontAsset(activity, quoteModel.getFontAsset());
            PreferenceUtil.setTextAlignment(activity, quoteModel.getTextAlignment());
            PreferenceUtil.setTintColor(activity, quoteModel.getTintColor());
            PreferenceUtil.setTextSpacing(activity, quoteModel.getTextSpacing());

            if (FontTypeAdapter2.selectedPosition == quoteModel.getTextAlignment()) {
                return;
            } else {
                FontTypeAdapter2.selectedPosition = quoteModel.getTextAlignment();
            }
        } else {
            if (autoFit){
                FontTypeAdapter2.selectedPosition = quoteModel.getTextAlignment();

                String fontName2 = fonts.get(quoteModel.getTextAlignment()).getFontFile();
                Typeface typeface2 = Typeface.createFromAsset(getAssets(), "fonts/" + fontName2);
                binding.titleText.setTypeface(typeface2);
            }else {
                if (FontTypeAdapter2.selectedPosition == PreferenceUtil.getSavedFontIndex(activity)) {
                    return;
                } else {
                    FontTypeAdapter2.selectedPosition = PreferenceUtil.getSavedFontIndex(activity);
                }
            }

        }


    }

    private void loadBackground(int resourceId) {
        loadBackgroundImage(resourceId);
    }

    private void loadBackgroundImage(int resourceId) {
        Glide.with(activity)
                .load(resourceId)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new BitmapTransformation() {
                    // Scales the image so its longer side fills the container
                    @Override
                    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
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

                        currentBitmap = ((BitmapDrawable) resource).getBitmap();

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
                            captureCanvasBounds(bitmapWidth);


                            binding.appIcon.setImageBitmap(((BitmapDrawable) resource).getBitmap());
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

                        if (!firstLoad) {
                            updateSaveIcon(true);
                        } else {
                            firstLoad = false;
                        }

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

    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentFontSize = mainText.getTextSize();

            scaleFactor = detector.getScaleFactor();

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
}
