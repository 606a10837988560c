package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.editor.ColorPickerDialog;
import com.lorrilio.imagestatus.editor.FontStyleDialog;
import com.lorrilio.imagestatus.editor.WatermarkFontStyleDialog;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.google.firebase.remoteconfig.f_2;
import com.manchesterapps.picturequotesandstatus.R;

import java.security.MessageDigest;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener
{
    private FrameLayout adContainer;
    public LinearLayout imageFrame;

    private HomeScreenBinding binding;
    private Handler handler;
    private BroadcastReceiver colorReceiver;
    private BroadcastReceiver pictureReceiver;
    private Bitmap currentBitmap;
    private Dialog loadingDialog;
    private f_2 remoteConfig;
    private Typeface typeface;
    private Activity activity;
    private boolean firstLoad = true;
    private BroadcastReceiver fontReceiver;
    private FontStyleDialog fontHelper;
    private SeekBar sizeSeekBar;
    private ArrayList<Integer> fontIndexes = new ArrayList<>();
    private ColorPickerDialog alignPanel;
    private WatermarkFontStyleDialog alignPicker;
    public TextView authorText;

    public RelativeLayout imageContainer;

    private boolean skipAutoFit = false;
    private boolean autoFit = false;

    private float dragOffsetX2;
    private float dragOffsetY2;

    private float textScaleRatio = 0.0834f;


    private float anchorY = 0f;
    private float dragOffsetY;
    private int horizontalMargin = 0;

    private void loadBitmap(Bitmap bitmap) {
        com.bumptech.glide.b.t(activity)
          .h(bitmap)
          .i(com.bumptech.glide.load.o.j_2.b)
          .f0(true)
          .g0(new com.bumptech.glide.load.q.d.f_2() {
              @Override
              public void a(@androidx.annotation.NonNull MessageDigest messageDigest) {

              }

              @Override
              protected Bitmap c(@androidx.annotation.NonNull com.bumptech.glide.load.o.a0.e bitmapPool, @androidx.annotation.NonNull Bitmap bitmap, int outWidth, int outHeight) {
                  Bitmap scaledBitmap;
                  final int adWidth;
                  final int adHeight;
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
                      final double imRatio = (double) outHeight / (double) outWidth;
                      adWidth = adContainer.getMeasuredWidth();
                      adHeight = (int) (adWidth * imRatio);
                      scaledBitmap = Bitmap.createScaledBitmap(bitmap, adWidth, adHeight, false);
                  }
                  return scaledBitmap;
              }
          }).u0(new com.bumptech.glide.q.j.c<Drawable>() {
              @Override
              public void C(@NonNull Drawable resource, @Nullable com.bumptech.glide.q.k.b<? super Drawable> transition) {
                  currentBitmap = ((BitmapDrawable) resource).getBitmap();
                  binding.backgroundImage.setColorFilter(null);
                  binding.canvasLayout.setBackgroundColor(Color.WHITE);

                  if (((BitmapDrawable) resource).getBitmap().getHeight() > ((BitmapDrawable) resource).getBitmap().getWidth())
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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


                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else if (((BitmapDrawable) resource).getBitmap().getWidth() > ((BitmapDrawable) resource).getBitmap().getHeight())
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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

                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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

                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
                      }, 500);

                  }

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
              public void G(@Nullable Drawable placeholder) {
                  binding.progressLayout.setVisibility(View.GONE);
              }

              @Override
              public void E(@Nullable Drawable errorDrawable) {
                  super.E(errorDrawable);

                  binding.progressLayout.setVisibility(View.GONE);
              }
          });
    }



    private void onTapButton(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        showShadowDialog();
    }
    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            scaleFactor = 1.0f;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float currentFontSize = mainText.getTextSize();
            scaleFactor = detector.getScaleFactor();
            mainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor * currentFontSize);
            captionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaleFactor*currentFontSize / 2.0f);
            AppUtils.cornerPadding = mainText.getTextSize();
            updateSaveIcon(true);
            return true;
        }
    }

    private void loadDrawable(Drawable drawable) {
        showDrawable(drawable);
    }

    private void showDrawable(Drawable drawable) {
        com.bumptech.glide.b.t(activity)
          .i(drawable)
          .i(com.bumptech.glide.load.o.j_2.b)
          .f0(true)
          .g0(new com.bumptech.glide.load.q.d.f_2() {
              @Override
              public void a(@androidx.annotation.NonNull MessageDigest messageDigest) {
              }

              @Override
              protected Bitmap c(@androidx.annotation.NonNull com.bumptech.glide.load.o.a0.e bitmapPool, @androidx.annotation.NonNull Bitmap bitmap, int outWidth, int outHeight) {
                  Bitmap scaledBitmap;
                  final int adWidth;
                  final int adHeight;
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
          }).u0(new com.bumptech.glide.q.j.c<Drawable>() {
              @Override
              public void C(@NonNull Drawable resource, @Nullable com.bumptech.glide.q.k.b<? super Drawable> transition) {
                  binding.backgroundImage.setColorFilter(null);
                  binding.canvasLayout.setBackgroundColor(Color.WHITE);

                  AppUtils.paddingTop = ((BitmapDrawable) resource).getBitmap().getWidth();
                  AppUtils.paddingBottom = ((BitmapDrawable) resource).getBitmap().getHeight();


                  currentBitmap = ((BitmapDrawable) resource).getBitmap();
                  if (((BitmapDrawable) resource).getBitmap().getHeight() > ((BitmapDrawable) resource).getBitmap().getWidth()) {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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


                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
                      }, 500);

                  }
                  else if (((BitmapDrawable) resource).getBitmap().getWidth() > ((BitmapDrawable) resource).getBitmap().getHeight()) {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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

                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
                      }, 500);
                  }
                  else
                  {
                      int w, h;
                      w = ((BitmapDrawable) resource).getBitmap().getWidth();
                      h = ((BitmapDrawable) resource).getBitmap().getHeight();
                      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, h);
                      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

                      binding.backgroundImage.setLayoutParams(layoutParams);
                      binding.overlayView.setLayoutParams(layoutParams);
                      binding.frameView.setLayoutParams(layoutParams);
                      binding.tintView.setLayoutParams(layoutParams);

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

                      binding.backgroundImage.setImageBitmap(((BitmapDrawable) resource).getBitmap());
                      binding.backgroundImage.postDelayed(() -> {
                          binding.progressLayout.setVisibility(View.GONE);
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
                  if (!firstLoad)
                      updateSaveIcon(true);

                  firstLoad = false;
              }

              @Override
              public void G(@Nullable Drawable placeholder) {
                  binding.progressLayout.setVisibility(View.GONE);
              }

              @Override
              public void E(@Nullable Drawable errorDrawable) {
                  super.E(errorDrawable);

                  binding.progressLayout.setVisibility(View.GONE);
              }
          });
    }


    private void dismissAndOpenPremium(Dialog bd, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        bd.dismiss();
        Intent premiumCategoryIntent = new Intent(activity, PremiumCategoryActivity.class);
        premiumCategoryIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(premiumCategoryIntent);
    }

}
