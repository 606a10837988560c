package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorrilio.imagestatus.adapter.CreateQuoteColorAdapter;
import com.lorrilio.imagestatus.databinding.BaseColorPickerBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.IntBox;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.GradientBackground;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.formats.j_2;
import com.google.android.gms.ads.k_2;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.remoteconfig.f_2;
import com.manchesterapps.picturequotesandstatus.R;

import java.io.File;
import java.security.MessageDigest;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {
    public static int defaultSelection = -1;
    public LinearLayout imageFrame;
    public RelativeLayout imageContainer;
    private HomeScreenBinding binding;
    private k_2 adLoader;

    private FrameLayout adContainer;
    private ScaleGestureDetector scaleDetector2;

    private float dragOffsetX2, dragOffsetY2;
    private SeekBar sizeSeekBar;
    private FontStyleDialog fontHelper;
    private Bitmap currentBitmap;
    private WatermarkFontStyleDialog alignPicker;
    private ColorPickerDialog alignPanel;
    private ArrayList<Integer> fontIndexes = new ArrayList<>();

    private String quoteText = "";
    private Activity activity;
    private Dialog loadingDialog;
    private boolean pendingSave = false;
    private boolean firstLoad = true;
    private boolean flagE = false;
    private QuotesDbHelper quoteStore;
    private BroadcastReceiver colorReceiver, fontReceiver;
    private boolean autoFit = false;
    private j_2 nativeAd;
    private UnifiedNativeAdView googleNativeAdView;
    private float lastX = 0, lastY = 0;
    private float textScaleRatio = 0.0834f;
    private float gestureState;
    private float anchorY = 0f;
    private InterstitialAd interstitialAd;
    private int horizontalMargin = 0;
    private Handler handler;
    private f_2 remoteConfig;
    private String pimagesBroadcastAction = "com.lorrilio.imagestatus.BROADCAST_PIMAGES";
    private Typeface typeface;
    private TextStyle quoteModel = new TextStyle();

    private void loadImage(Uri uri) {
        updateSaveIcon(true);
        com.bumptech.glide.q.j.c<Drawable> drawableTarget = new com.bumptech.glide.q.j.c<Drawable>() {
            @Override
            public void E(Drawable drawable) {
                super.E(drawable);
                binding.toolbarLayout.setVisibility(View.GONE);
            }

            @Override
            public void G(Drawable drawable) {
                binding.toolbarLayout.setVisibility(View.GONE);
            }

            @Override
            public void C(Drawable resource, com.bumptech.glide.q.k.b<? super Drawable> transition) {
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

        com.bumptech.glide.b.v(binding.appIcon)
                .j(uri)
                .i(com.bumptech.glide.load.o.j_2.b)
                .f0(true)
                .g0(new com.bumptech.glide.load.q.d.f_2() {
                    @Override
                    public void a(MessageDigest messageDigest) {

                    }

                    // Scale the image to fit the container, keeping its aspect ratio
                    @Override
                    protected Bitmap c(com.bumptech.glide.load.o.a0.e pool, Bitmap toTransform, int outWidth, int outHeight) {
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
                            double ratio = (double) outHeight / (double) outWidth;
                            int widgth = adContainer.getMeasuredWidth();
                            int height = (int) (widgth * ratio);
                            return Bitmap.createScaledBitmap(toTransform, widgth, height, false);
                        }
                    }
                })
                .u0(drawableTarget);
    }

    private void onToolClick(View view) {

        AppUtils.playSound(activity, R.raw.button_tap);
        showWatermarkColorDialog();
    }

    private void showBitmap(Bitmap bitmap) {
        loadBitmap(bitmap);
    }

    private void onConfirmDismissClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
        showColorPicker();
    }

    private void restoreSavedQuote(String currentFileName) {
        quoteModel = quoteStore.getEditQuote(currentFileName);
        if (quoteModel == null) {
            quoteModel = new TextStyle();
            Log.i("ModelEditQuote>>>", "NU!!");
        }
        try {
            if (!quoteModel.isItalic() && !quoteModel.isUnderline()) {
                currentBitmap = BitmapFactory.decodeStream(openFileInput(currentFileName));
                showBitmapLayout(currentBitmap);
                AppUtils.isPremium = false;
                AppUtils.isOffline = false;
            } else if (quoteModel.isItalic()) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setColor(quoteModel.getShadowTextColor());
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

    private void onFontToolClick(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        showOpacityDialog();
    }

    private void showColorPicker2() {
        BaseColorPickerBinding baseColorPickerBinding = DataBindingUtil.inflate(LayoutInflater.from(this.activity), R.layout.dialog_layout_text_color_picker, null, false);
        this.loadingDialog = new Dialog(this.activity, R.style.QuoteDialog);
        this.loadingDialog.setCancelable(true);
        this.loadingDialog.setContentView(baseColorPickerBinding.n());
        this.loadingDialog.show();
        this.loadingDialog.setOnCancelListener(dialogInterface -> CreateQuoteActivity.defaultSelection = -1);
        this.loadingDialog.setOnDismissListener(dialogInterface -> CreateQuoteActivity.defaultSelection = -1);
        baseColorPickerBinding.opacityBar.setProgress(AppUtils.offsetX);
        TabLayout.g_2 customTab = baseColorPickerBinding.tabLayout.x();
        customTab.q("Preset");
        baseColorPickerBinding.tabLayout.d(customTab);
        TabLayout.g_2 customTab3 = baseColorPickerBinding.tabLayout.x();
        customTab3.q("Custom");
        baseColorPickerBinding.tabLayout.d(customTab3);

        baseColorPickerBinding.closeDialogView.setOnClickListener(view -> onColorPickerCloseClick(view));

        baseColorPickerBinding.colorPicker.setOnColorChangedListener(arrc -> applyTextColor(arrc));

        baseColorPickerBinding.huePicker.setOnHuePickedListener(f -> applyHsvColor(baseColorPickerBinding, f));

        baseColorPickerBinding.opacityBar.setOnOpacityPickedListener(i -> setTextOpacity(i));

        setUpTabs(this.activity, baseColorPickerBinding.tabLayout);

        baseColorPickerBinding.tabLayout.c(new TabLayout.d() {

            public void a(TabLayout.g_2 tab) {
            }

            public void b(TabLayout.g_2 tab) {
                if (tab.f() == 1) {
                    baseColorPickerBinding.paletteList.setVisibility(View.GONE);
                } else {
                    baseColorPickerBinding.paletteList.setVisibility(View.VISIBLE);
                }
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(Color.BLACK);
            }

            public void c(TabLayout.g_2 tab) {
                ((TextView) tab.d().findViewById(R.id.tv_custom_tab)).setTextColor(Color.parseColor("#AAAAAA"));
            }
        });


        ArrayList<IntBox> paletteModelArrayList = new ArrayList<>();
        for (int i = 0; i < AppUtils.selectedIds.size(); i++) {
            paletteModelArrayList.add(new IntBox(AppUtils.selectedIds.get(i)));
        }
        GridLayoutManager recyleItemOffsetDecoration = new GridLayoutManager(this.activity, 7);
        baseColorPickerBinding.paletteList.setLayoutManager(recyleItemOffsetDecoration);
        CreateQuoteColorAdapter colorPaletteAdapter = new CreateQuoteColorAdapter(paletteModelArrayList, this.activity);
        baseColorPickerBinding.paletteList.setAdapter(colorPaletteAdapter);
    }

    private void setNativeAd(j_2 nativeAd) {
        this.nativeAd = nativeAd;
        populateNativeAdView(googleNativeAdView);
    }

    private void onCancelClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
    }

    private void clearBackground() {
        binding.titleText.setBackgroundColor(Color.TRANSPARENT);
    }

    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Reset the scale factor for the new gesture
            scaleFactor = 1.0f;

            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scalingTextSize = mainText.getTextSize() * detector.getScaleFactor();
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scalingTextSize);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (scalingTextSize) / 2);
            AppUtils.cornerPadding = mainText.getTextSize();
            scaleFactor = detector.getScaleFactor();

            updateSaveIcon(true);

            return true;

        }

    }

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

    private void shareFile(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    private void applyAspect4To5(Dialog cancelDialog, GradientDrawable gradientDrawable, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();

        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientDrawable.setSize((h * 4) / 5, h);

        alignPanel.reset();
        flagE = true;
        showDrawable2(gradientDrawable);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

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

    private boolean onTouch2(View view, MotionEvent motionEvent) {
        scaleDetector2.onTouchEvent(motionEvent);

        final int action = motionEvent.getActionMasked(); // get the action of the gestureState/finger

        switch (action) { // which action is being sent by the user?

            case MotionEvent.ACTION_DOWN: {

                // save the offset
                dragOffsetX2 = binding.headerLayout.getX() - motionEvent.getRawX();
                dragOffsetY2 = binding.headerLayout.getY() - motionEvent.getRawY();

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

            default:
                return false;
        }
        return true;
    }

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

    private void shareImage(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    private void applyAspect9To16(Dialog cancelDialog, GradientDrawable gradientBackground2, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientBackground2.setSize((h * 9) / 16, h);

        alignPanel.reset();
        flagE = true;
        showDrawable2(gradientBackground2);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }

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

    private void onDismissClick(Dialog dimissDialog, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        dimissDialog.dismiss();
    }

    private void shareQuote(File file) {
        AppUtils.scanMediaFile(activity, file);
    }

    private void applyAspect16To9(Dialog cancelDialog, GradientDrawable gradientBackground2, View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        cancelDialog.dismiss();
        binding.separator.setBackgroundColor(Color.argb(0, 0, 0, 0)); //hide separator
        sizeSeekBar.setProgress(0);
        AppUtils.paddingLeft = Math.round(0);
        int h = imageContainer.getMeasuredHeight();
        gradientBackground2.setSize((h * 16) / 9, h);

        alignPanel.reset();
        flagE = true;
        showDrawable2(gradientBackground2);
        AppUtils.isPremium = true;
        AppUtils.isOffline = false;
    }
}
