/*
 * Adjusts the host's authorText as a watermark: its font size in pixels, alignment, letter spacing
 * and rotation. Each action updates a field here, applies it to the view and persists it through
 * myUtil.AppUtils. helpers.AppUtils supplies the tap sound and the rotation multiplier
 * textSpacing. onCreateView reloads the stored size, rotation and letter spacing before wiring the
 * controls, so the buttons step from the saved values rather than from the field defaults.
 */
package com.lorrilio.imagestatus.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.FontAdjustBaseBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.lorrilio.imagestatus.myUtil.RepeatTouchListener;
import com.manchesterapps.picturequotesandstatus.R;

public class WatermarkFontTabFragment extends Fragment {

    FontAdjustBaseBinding binding;
    /**
     * Text size in pixels, matching the COMPLEX_UNIT_PX unit used wherever it is applied.
     */
    private int fontSize = 32;
    private int gravity = Gravity.CENTER;
    private int rotationProgress = 0;
    /**
     * Holds the bar progress minus 24, so 0 means no rotation; this initial value is replaced in
     * onCreateView.
     */
    private int rotation = 24;
    private float letterSpacing = 0;
    private Activity activity;

    private void increaseFontSize(View view) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        fontSize += 1;
        ((CreateQuoteActivity) activity).authorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                fontSize);
        // Persisted on each step so that the next onCreateView reloads this size.
        AppUtils.setWatermarkTextSize(activity, fontSize);
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    /**
     * Only the decrease path is bounded: it stops at 1 pixel, so the size never reaches 0.
     */
    private void decreaseFontSize(View view) {
        if (fontSize > 1) {
            com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
            fontSize -= 1;
            ((CreateQuoteActivity) activity).authorText
                    .setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
            AppUtils.setWatermarkTextSize(activity, fontSize);
            ((CreateQuoteActivity) activity).updateSaveIcon(true);
        }
    }

    /**
     * The three alignment handlers store the same gravity they apply, so a reload restores the
     * horizontal position; start and end also centre the text vertically.
     */
    private void alignTextStart(View view) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        ((CreateQuoteActivity) activity).authorText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        AppUtils.saveGravity(activity, gravity);
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    private void alignTextCenter(View view) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        ((CreateQuoteActivity) activity).authorText.setGravity(Gravity.CENTER);
        gravity = Gravity.CENTER;
        AppUtils.saveGravity(activity, gravity);
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    private void alignTextEnd(View view) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        ((CreateQuoteActivity) activity).authorText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        AppUtils.saveGravity(activity, gravity);
        ((CreateQuoteActivity) activity).updateSaveIcon(true);
    }

    /**
     * Letter spacing is in ems, stepped by 0.01 and kept below 2.0. It is saved before being
     * applied and needs API 21, so on older devices the button does nothing.
     */
    private void increaseLetterSpacing(View view) {
        if (letterSpacing < 2.0f) {
            if (Build.VERSION.SDK_INT >= 21) {
                com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
                letterSpacing += 0.01;
                AppUtils.saveLetterSpacing(activity, letterSpacing);
                ((CreateQuoteActivity) activity).authorText.setLetterSpacing(letterSpacing);
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
            }
        }
    }

    private void decreaseLetterSpacing(View view) {
        if (letterSpacing >= 0.01) {
            if (Build.VERSION.SDK_INT >= 21) {
                com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
                letterSpacing -= 0.01;
                AppUtils.saveLetterSpacing(activity, letterSpacing);
                ((CreateQuoteActivity) activity).authorText.setLetterSpacing(letterSpacing);
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // The activity is fetched first because the binding is inflated with its LayoutInflater
        // rather than the one passed in.
        activity = getActivity();
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.fragment_wm_font_adjust_tab, container, false);

        fontSize = AppUtils.getWatermarkTextSize(activity);

        // letter spacing needs API 21
        if (Build.VERSION.SDK_INT < 21) {
            binding.letterSpacingLabel.setVisibility(View.GONE);
            binding.letterSpacingDivider.setVisibility(View.GONE);
        }

        // The bar is set before its listener is attached, so restoring it does not save the
        // rotation again.
        binding.rotationSeekBar.setProgress(AppUtils.getRotationProgress(activity));
        rotation = AppUtils.getRotation(activity);
        rotationProgress = AppUtils.getRotationProgress(activity);
        // Loaded into the field so the spacing buttons step from the saved value.
        letterSpacing = AppUtils.getLetterSpacing(activity);

        // Both letter spacing buttons are tinted with the watermark colour resource.
        binding.decreaseLetterSpacingButton
                .setColorFilter(getResources().getColor(R.color.watermark_color));
        binding.increaseLetterSpacingButton
                .setColorFilter(getResources().getColor(R.color.watermark_color));

        binding.increaseFontSizeButton.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            increaseFontSize(v);
        }));

        binding.decreaseFontSizeButton.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            decreaseFontSize(v);
        }));

        binding.alignStartButton.setOnClickListener(v -> {
            alignTextStart(v);
        });

        binding.alignCenterButton.setOnClickListener(v -> {
            alignTextCenter(v);
        });

        binding.alignEndButton.setOnClickListener(v -> {
            alignTextEnd(v);
        });

        binding.increaseLetterSpacingButton.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            increaseLetterSpacing(v);
        }));

        binding.decreaseLetterSpacingButton.setOnTouchListener(new RepeatTouchListener(100, 100, v -> {
            decreaseLetterSpacing(v);
        }));

        binding.rotationSeekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        // progress 24 means no rotation
                        rotation = progress - 24;
                        // For example, progress 30 gives rotation 6 and progress 18 gives -6. The
                        // view angle is that value times helpers.AppUtils.textSpacing, so the
                        // stored rotation is the unscaled step count.
                        rotationProgress = progress;
                        ((CreateQuoteActivity) activity).authorText
                                .setRotation(rotation * com.lorrilio.imagestatus.helpers.AppUtils.textSpacing);
                        AppUtils.saveRotationProgress(activity, rotationProgress);
                        AppUtils.saveRotation(activity, rotation);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    // The save icon is marked only when dragging ends, not on each progress change
                    // as the other controls do.
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        ((CreateQuoteActivity) activity).updateSaveIcon(true);
                    }
                }
        );

        return binding.getRoot();

    }


}
