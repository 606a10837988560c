package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import com.lorrilio.imagestatus.databinding.DialogSaveQuoteBinding;
import com.lorrilio.imagestatus.databinding.HomeScreenBinding;
import com.lorrilio.imagestatus.model.TextStyle;
import com.lorrilio.imagestatus.myUtil.AppPreferences;
import com.lorrilio.imagestatus.myUtil.BmpWriter;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.lorrilio.imagestatus.utils.AppUtils;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.formats.j_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.manchesterapps.picturequotesandstatus.R;

import java.io.File;
import java.util.ArrayList;

public class CreateQuoteActivity extends AppCompatActivity implements View.OnTouchListener {
    private Activity activity;
    private HomeScreenBinding binding;
    private Dialog confirmDialog;
    public TextView mainText;
    public RelativeLayout imageContainer;
    public LinearLayout imageFrame;
    public TextView captionText;

    private NativeAd facebookNativeAd;
    private j_2 nativeAd;

    private SharedPreferences prefs;

    private Bitmap currentBitmap;

    private ArrayList<Integer> fontIndexes;

    private String quoteText;
    private String quoteAuthor;
    private String fileName;
    private String cropFileName;

    private boolean pendingSave;
    private boolean firstLoad;
    private boolean isAnimating;
    private boolean isEditMode;

    private float touchStartX;
    private float touchStartY;
    private float lastX;
    private float lastY;
    private float textScaleRatio;
    private float anchorY;

    private int horizontalMargin;

    private ScaleGestureDetector scaleDetector2;

    private String PREMIUM_ACTION;
    private String GALLERY_ACTION;
    private String IMAGE_ACTION;
    private String BROADCAST_ACTION;
    private String squoteText;
    private String squoteBy;
    private BroadcastReceiver cropReceiver;

    private BroadcastReceiver alphaReceiver;

    private BroadcastReceiver backgroundReceiver;

    private BroadcastReceiver pictureReceiver;

    private BroadcastReceiver colorReceiver;

    private ImageListAdapter adapter;

    private TextStyle quoteModel;

    private QuotesDbHelper quoteStore;
    private BroadcastReceiver fontReceiver;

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

    private class WatermarkScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float textSize = CreateQuoteActivity.this.binding.tvWatermark.getTextSize();
            this.scaleFactor = scaleGestureDetector.getScaleFactor();
            CreateQuoteActivity.this.binding.tvWatermark.setTextSize(0, this.scaleFactor * textSize);
            AppPreferences.setWatermarkTextSize(CreateQuoteActivity.this.activity,
                    (int) CreateQuoteActivity.this.binding.tvWatermark.getTextSize());
            CreateQuoteActivity.this.updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            this.scaleFactor = 1.0f;
            return true;
        }
    }

    private class QuoteScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        float scaleFactor;

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            float textSize = CreateQuoteActivity.this.mainText.getTextSize();
            this.scaleFactor = scaleGestureDetector.getScaleFactor();


            CreateQuoteActivity.this.mainText.setTextSize(0, textSize * this.scaleFactor);
            CreateQuoteActivity.this.captionText.setTextSize(0, (textSize * this.scaleFactor) / 2.0f);
            AppUtils.cornerPadding = CreateQuoteActivity.this.mainText.getTextSize();
            CreateQuoteActivity.this.updateSaveIcon(true);
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            this.scaleFactor = 1.0f;
            return true;
        }
    }

    private void onStyleClick2(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        setWatermarkMode(false);
        setQuoteScaleListener(true);
        this.isAnimating = true;
        updateSaveIcon(true);
    }

    private void saveQuoteState(String str) {
        try {

            this.quoteModel.setTextColor(AppUtils.textColor);
            this.quoteModel.setFontStyle(AppUtils.fontStyle);
            File file = new File(getCreatedFolderPath(this.activity), str);


            this.quoteModel.setImagePath(file.getAbsolutePath());


            quoteModel.setTextShadowColor(AppUtils.textShadowColor);
            quoteModel.setCornerRadius(AppUtils.cornerRadius);
            quoteModel.setButtonHeight(AppUtils.buttonHeight);
            quoteModel.setButtonWidth(AppUtils.buttonWidth);
            quoteModel.setStrokeWidth(AppUtils.strokeWidth);
            quoteModel.setTextSize(AppUtils.textSize);
            quoteModel.setBorderColor(AppUtils.borderColor);
            quoteModel.setOffsetX(AppUtils.offsetX);
            quoteModel.setShadowColor(AppUtils.shadowColor);
            quoteModel.setOffsetY(AppUtils.offsetY);
            quoteModel.setShadowRadius(AppUtils.shadowRadius);
            quoteModel.setShadowRadiusG(AppUtils.shadowRadiusG);
            quoteModel.setShadowRadiusF(AppUtils.shadowRadiusF);
            quoteModel.setMaxLines(AppUtils.maxLines);
            quoteModel.setShadowDx(AppUtils.shadowDx);
            quoteModel.setShadowDy(AppUtils.shadowDy);
            quoteModel.setCornerPadding(AppUtils.cornerPadding);
            quoteModel.setGravity(AppUtils.gravity);
            quoteModel.setTintColor(AppUtils.tintColor);
            quoteModel.setDialogHeight(AppUtils.dialogHeight);
            quoteModel.setPaddingLeft(AppUtils.paddingLeft);
            quoteModel.setFrameWidth(AppUtils.frameWidth);
            quoteModel.setFrameHeight(AppUtils.frameHeight);
            quoteModel.setGradientColors(AppUtils.gradientColors);
            Log.i("GradientSaved>>>", "Start Color: " + AppUtils.gradientColors[0] + " End Color: " + AppUtils.gradientColors[1]);
            quoteModel.setGradientOrientation(AppUtils.gradientOrientation);
            quoteModel.setGradientType(AppUtils.gradientType);
            quoteModel.setPaddingTop(AppUtils.paddingTop);
            quoteModel.setPaddingBottom(AppUtils.paddingBottom);
            quoteModel.setAnimating(isAnimating);
            quoteModel.setWatermarkColor(AppPreferences.getWatermarkColor(activity));
            quoteModel.setWatermarkFont(AppPreferences.getWatermarkFont(activity));
            quoteModel.setWatermarkTextSize(AppPreferences.getWatermarkTextSize(activity));
            quoteModel.setWatermarkShadowDx(AppPreferences.getWatermarkShadowDx(activity));
            quoteModel.setWatermarkShadowDy(AppPreferences.getWatermarkShadowDy(activity));
            quoteModel.setWatermarkShadowRadius(AppPreferences.getWatermarkShadowRadius(activity));
            quoteModel.setWatermarkShadowColor(AppPreferences.getWatermarkShadowColor(activity));
            quoteModel.setWatermarkLetterSpacing(AppPreferences.getWatermarkLetterSpacing(activity));
            quoteModel.setWatermarkLineSpacing(AppPreferences.getWatermarkLineSpacing(activity));
            quoteModel.setWatermarkStrokeColor(AppPreferences.getWatermarkStrokeColor(activity));
            quoteModel.setWatermarkStrokeWidth(AppPreferences.getWatermarkStrokeWidth(activity));
            quoteModel.setWatermarkBackgroundColor(AppPreferences.getWatermarkBackgroundColor(activity));
            quoteModel.setWatermarkPadding(AppPreferences.getWatermarkPadding(activity));
            quoteModel.setWatermarkCornerRadius(AppPreferences.getWatermarkCornerRadius(activity));
            quoteModel.setWatermarkAlignment(AppPreferences.getWatermarkAlignment(activity));
            quoteModel.setWatermarkAllCaps(AppPreferences.isWatermarkAllCaps(activity));
            quoteModel.setLastX(lastX);
            quoteModel.setLastY(lastY);
            quoteModel.setWatermarkAlpha(AppPreferences.getWatermarkAlpha(activity));
            quoteModel.setQuoteText(quoteText);
            quoteModel.setQuoteAuthor(quoteAuthor);
            Log.i("Blur>>>", String.valueOf(AppUtils.offsetY));
            Log.i("WidthStored>>>", String.valueOf(AppUtils.dialogHeight));
            Log.i("SpaceStore>>>", String.valueOf(AppUtils.maxLines));
            BmpWriter bmpWriter = new BmpWriter();
            String str2 = this.getFilesDir().getPath() + File.separator + str;
            bmpWriter.saveAsBmp(currentBitmap, str2);
            if (!this.isEditMode) {
                this.quoteStore.insertEditQuote(quoteModel, str);
            } else {
                this.quoteStore.updateEditQuote(quoteModel, str);
            }
            if (this.isEditMode) {
                this.sendBroadcast(new Intent(this.squoteBy));
            }


        } catch (Exception e) {

            e.printStackTrace();
            Log.e("Database>>>", Log.getStackTraceString(e));
            FirebaseCrashlytics.getInstance().log(Log.getStackTraceString(e));

        }
    }

    private void clearPendingSave() {
        this.pendingSave = false;
    }

    private void setTextOpacity(int i) {
        updateSaveIcon(true);
        AppUtils.offsetX = i;
        // The views take an alpha value, which is the inverse of the chosen opacity level
        float f = (float) (255 - i);
        this.binding.opacityQuoteView.onSetAlpha((int) f);
        this.binding.opacityAuthorView.onSetAlpha((int) f);
    }

    private void saveImageToGallery(View view) {
        Exception e;
        if (!AppUtils.showAds && !this.firstLoad) {

            Toast.makeText(this.activity, "File already downloaded!", Toast.LENGTH_SHORT).show();
        } else {

            if (!AppPreferences.isPremiumPurchased(this.activity)) {
                AppUtils.isDownloading = true;
            }
            if (!AppPreferences.isAdsRemoved(this.activity)) {
                showInterstitialAd();
            }
            if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_default) {

                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap));
                try {

                    String str = "" + System.currentTimeMillis() / 1000L;
                    String str2 = "";
                    this.fileName = str2.concat("PictureQuotes" + str);
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath = file.getAbsolutePath();
                    BmpWriter bmpWriter = new BmpWriter();
                    bmpWriter.saveAsBmp(createBitmap, absolutePath);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> onImageSavedDefault(file), 500);
                    AppUtils.isLoading = true;
                    updateSaveIcon(false);
                    saveQuoteState(this.fileName);
                    return;
                } catch (Exception e2) {
                    e = e2;
                }
            } else if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_1o5_x) {

                Bitmap createBitmap2 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap2));
                Bitmap scaleBitmap2 = scaleBitmap(createBitmap2, ((float) view.getWidth()) * 1.5f, ((float) view.getHeight()) * 1.5f);
                try {

                    String str3 = "" + System.currentTimeMillis() / 1000L;
                    String str4 = "";
                    this.fileName = str4.concat("PictureQuotes" + str3);
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file2 = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath2 = file2.getAbsolutePath();
                    BmpWriter bmpWriter2 = new BmpWriter();
                    bmpWriter2.saveAsBmp(scaleBitmap2, absolutePath2);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> onImageSaved1o5x(file2), 500);
                    AppUtils.isLoading = true;
                    updateSaveIcon(false);
                    saveQuoteState(this.fileName);
                    return;
                } catch (Exception e3) {
                    e = e3;
                }
            } else if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_2_x) {

                Bitmap createBitmap3 = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap3));
                Bitmap scaleBitmap3 = scaleBitmap(createBitmap3, ((float) view.getWidth()) * 2.0f, ((float) view.getHeight()) * 2.0f);
                try {

                    String str5 = "" + System.currentTimeMillis() / 1000L;
                    String str6 = "";
                    this.fileName = str6.concat("PictureQuotes" + str5);
                    this.fileName += ".jpg";
                    if (this.isEditMode) {
                        this.fileName = this.cropFileName;
                    }

                    File file3 = new File(getCreatedFolderPath(this.activity), this.fileName);
                    String absolutePath3 = file3.getAbsolutePath();
                    BmpWriter bmpWriter3 = new BmpWriter();
                    bmpWriter3.saveAsBmp(scaleBitmap3, absolutePath3);

                    Toast.makeText(this.activity, "Image Saved In Gallery", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(() -> onImageSaved2x(file3), 500);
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


        dialogSaveQuoteBinding.btnClose.setOnClickListener(view -> onCloseSaveDialogClick(view));
        if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_default) {
            dialogSaveQuoteBinding.ivSaveDefault.setImageResource(R.drawable.ic_save_default);
            dialogSaveQuoteBinding.tvSizeDefault.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvLabelDefault.setTextColor(Color.BLACK);
        } else if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_1o5_x) {
            dialogSaveQuoteBinding.ivSave1o5x.setImageResource(R.drawable.ic_save_1o5x);
            dialogSaveQuoteBinding.tvSize1o5x.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvLabel1o5x.setTextColor(Color.BLACK);
        } else if (AppPreferences.getSaveStyle(this.activity) == R.id.btn_save_2_x) {
            dialogSaveQuoteBinding.ivSave2x.setImageResource(R.drawable.ic_save_2x);
            dialogSaveQuoteBinding.tvSize2x.setTextColor(Color.BLACK);
            dialogSaveQuoteBinding.tvLabel2x.setTextColor(Color.BLACK);
        }
        dialogSaveQuoteBinding.tvSizeDefault.setText(this.imageContainer.getLayoutParams().width + "x" + this.imageContainer.getLayoutParams().height);
        TextView textView = dialogSaveQuoteBinding.tvSize1o5x;
        StringBuilder sb = new StringBuilder();
        double d = (double) this.imageContainer.getLayoutParams().width;
        Double.isNaN(d);
        sb.append((int) (d * 1.5d));
        sb.append("x");
        double d2 = (double) this.imageContainer.getLayoutParams().height;
        Double.isNaN(d2);
        sb.append((int) (d2 * 1.5d));
        textView.setText(sb.toString());
        dialogSaveQuoteBinding.tvSize2x.setText((this.imageContainer.getLayoutParams().width * 2) + "x" + (this.imageContainer.getLayoutParams().height * 2));
        dialogSaveQuoteBinding.btnSave.setOnClickListener(view -> onSaveDialogConfirmClick(view));
        dialogSaveQuoteBinding.btnCancel.setOnClickListener(view -> onSaveDialogCancelClick(view));
        dialogSaveQuoteBinding.layoutSaveDefault.setOnClickListener(view -> onSaveDefaultOptionClick(dialogSaveQuoteBinding, view));
        dialogSaveQuoteBinding.layoutSave1o5x.setOnClickListener(view -> onSave1o5xOptionClick(dialogSaveQuoteBinding, view));
        dialogSaveQuoteBinding.layoutSave2x.setOnClickListener(view -> onSave2xOptionClick(dialogSaveQuoteBinding, view));
    }

    private void onSaveDialogDismiss(DialogInterface dialogInterface) {
        if (!AppPreferences.isAdsRemoved(this.activity)) {
            if (!(AppUtils.useFacebookAds && isFacebookInstalled())) {
                if (this.nativeAd != null) {
                    this.nativeAd.a();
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

    private void onImagePicked(Uri uri) {
        loadImage(uri);
    }

    private void registerReceivers() {
        this.cropReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String str = "Image_Uri";
                if (intent.getStringExtra(str) != null) {
                    String stringExtra = intent.getStringExtra(str);
                    CreateQuoteActivity.this.showUriImage(Uri.parse(stringExtra));
                }
            }
        };
        ContextCompat.registerReceiver(this, this.cropReceiver, new IntentFilter(this.GALLERY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        this.colorReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CreateQuoteActivity.this.binding.layoutPremiumLock.setVisibility(View.GONE);
            }
        };
        ContextCompat.registerReceiver(this, this.colorReceiver, new IntentFilter(this.PREMIUM_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        this.alphaReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CreateQuoteActivity.this.binding.layoutPremiumLock.setVisibility(View.GONE);
                CreateQuoteActivity.this.fontIndexes.clear();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
                CreateQuoteActivity.this.loadGalleryImages();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
            }
        };
        ContextCompat.registerReceiver(this, this.alphaReceiver, new IntentFilter(this.IMAGE_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        this.backgroundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                CreateQuoteActivity.this.fontIndexes.clear();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
                CreateQuoteActivity.this.loadGalleryImages();
                CreateQuoteActivity.this.adapter.notifyDataSetChanged();
            }
        };
        ContextCompat.registerReceiver(this, this.backgroundReceiver, new IntentFilter(this.BROADCAST_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        this.pictureReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    CreateQuoteActivity.this.binding.tvWatermark.setText(intent.getStringExtra("WMText"));
                    CreateQuoteActivity.this.updateSaveIcon(true);
                }
            }
        };
        ContextCompat.registerReceiver(this, this.pictureReceiver, new IntentFilter("com.lorrilio.imagestatus.BR_EDIT_WM"), ContextCompat.RECEIVER_NOT_EXPORTED);
        this.fontReceiver = new BroadcastReceiver() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onReceive(Context context, Intent intent) {
                String stringExtra = intent.getStringExtra("Quote");
                String stringExtra2 = intent.getStringExtra("QuoteBy");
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
        ContextCompat.registerReceiver(this, this.fontReceiver, new IntentFilter(this.squoteText), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void onResetClick(View view) {
        AppUtils.playSound(this.activity, R.raw.button_tap);
        openEditWatermark();
    }
}
