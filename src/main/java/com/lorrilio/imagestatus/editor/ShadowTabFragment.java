/*
 * Edits the drop shadow of the host's authorText with three seek bars and a reset button:
 * seekBarOne sets the blur radius, seekBarTwo the horizontal offset and seekBarThree the vertical
 * offset. Each change recomputes one shadow parameter and calls setShadowLayer with all three
 * current values and the stored shadow colour. It then persists both the raw progress and the
 * derived value, and marks the host's save icon. The fields hold the last applied values, so each
 * listener can rebuild the full shadow from the one part that changed. They are loaded from
 * storage in onCreateView before any listener is attached.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.SeekBarBaseBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class ShadowTabFragment extends Fragment {

    SeekBarBaseBinding binding;
    /**
     * The offset bars are centred: progress 41 means no offset, and values above or below it shift
     * the shadow right or down, or left or up.
     */
    private int shadowDxProgress = 41;
    private int shadowDyProgress = 41;
    private int blurProgress = 0;
    /**
     * Only shadowDy has an explicit initialiser, but float fields default to 0, so all three start
     * at 0.
     */
    private float shadowRadius, shadowDx, shadowDy = 0;
    private Activity activity;
    // seek bar progress that means no offset
    private int defaultProgress = 41;
    /**
     * The distance from defaultProgress is divided by this to give the offset in pixels, so each
     * bar step moves the shadow a quarter pixel.
     */
    private int offsetDivisor = 4;


    /**
     * Restores the no-shadow state in the fields, in storage and in the view, then moves the bars.
     * If a bar's value changes, its listener fires with the already reset fields, reapplies the
     * same zero shadow and marks the save icon.
     */
    private void resetShadow(View view) {
        com.lorrilio.imagestatus.helpers.AppUtils.playSound(activity, R.raw.button_tap);
        shadowDxProgress = defaultProgress;
        shadowDyProgress = defaultProgress;
        blurProgress = 0;
        shadowRadius = 0;
        shadowDx = 0;
        shadowDy = 0;
        AppUtils.saveShadowDxProgress(activity, shadowDxProgress);
        AppUtils.saveShadowDx(activity, shadowDx);
        AppUtils.saveShadowDyProgress(activity, shadowDyProgress);
        AppUtils.saveShadowDy(activity, shadowDy);
        AppUtils.saveBlurProgress(activity, blurProgress);
        AppUtils.saveShadowRadius(activity, shadowRadius);
        ((CreateQuoteActivity) activity).authorText.setShadowLayer(0, 0, 0,
                AppUtils.getShadowColor(activity));
        binding.seekBarThree.setProgress(shadowDyProgress);
        binding.seekBarTwo.setProgress(shadowDxProgress);
        binding.seekBarOne.setProgress(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_wm_font_shadow_tab, container, false);

        activity = getActivity();
        // Restored before the bars are set and the listeners attached, so each listener starts
        // from the persisted shadow instead of the field defaults.
        shadowDxProgress = AppUtils.getShadowDxProgress(activity);
        shadowDyProgress = AppUtils.getShadowDyProgress(activity);
        blurProgress = AppUtils.getBlurProgress(activity);
        shadowRadius = AppUtils.getShadowRadius(activity);
        shadowDx = AppUtils.getShadowDx(activity);
        shadowDy = AppUtils.getShadowDy(activity);

        // Set before the listeners exist, so restoring the bars does not save or reapply anything.
        binding.seekBarThree.setProgress(shadowDyProgress);
        binding.seekBarTwo.setProgress(shadowDxProgress);
        binding.seekBarOne.setProgress(blurProgress);


        binding.imageView.setOnClickListener(v -> {
            resetShadow(v);
        });

        binding.seekBarTwo.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        // The centre position maps to an exact zero offset.
                        if (progress == defaultProgress) {
                            shadowDxProgress = defaultProgress;
                            ((CreateQuoteActivity) activity).authorText
                                    .setShadowLayer(shadowRadius, 0, shadowDy,
                                            AppUtils.getShadowColor(activity));
                            shadowDx = 0;
                        } else {
                            // For example, progress 45 gives (45 - 41) / 4 = 1.0 px and progress
                            // 37 gives -1.0 px; the float cast keeps the quarter steps that
                            // integer division would drop.
                            shadowDx = (progress - defaultProgress) / (float) offsetDivisor;
                            ((CreateQuoteActivity) activity).authorText
                                    .setShadowLayer(shadowRadius, shadowDx, shadowDy,
                                            AppUtils.getShadowColor(activity));
                            shadowDxProgress = progress;
                        }
                        // Both the progress and the derived offset are stored, so onCreateView can
                        // restore the bar and the shadow without recomputing.
                        AppUtils.saveShadowDxProgress(activity, shadowDxProgress);
                        AppUtils.saveShadowDx(activity, shadowDx);
                        ((CreateQuoteActivity) activity).updateSaveIcon(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                }
        );

        binding.seekBarThree.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        // Mirrors the horizontal bar for the vertical offset, leaving shadowDx
                        // unchanged.
                        if (progress == defaultProgress) {
                            shadowDyProgress = defaultProgress;
                            ((CreateQuoteActivity) activity).authorText
                                    .setShadowLayer(shadowRadius, shadowDx, 0,
                                            AppUtils.getShadowColor(activity));
                            shadowDy = 0;
                        } else {
                            shadowDy = (progress - defaultProgress) / (float) offsetDivisor;
                            ((CreateQuoteActivity) activity).authorText
                                    .setShadowLayer(shadowRadius, shadowDx, shadowDy,
                                            AppUtils.getShadowColor(activity));
                            shadowDyProgress = progress;
                        }
                        AppUtils.saveShadowDyProgress(activity, shadowDyProgress);
                        AppUtils.saveShadowDy(activity, shadowDy);
                        ((CreateQuoteActivity) activity).updateSaveIcon(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );


        binding.seekBarOne.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress,
                            boolean fromUser) {
                        blurProgress = progress;
                        // The blur radius is a tenth of the progress; for example, progress 25
                        // gives a radius of 2.5.
                        shadowRadius = progress / 10f;
                        ((CreateQuoteActivity) activity).authorText
                                .setShadowLayer(shadowRadius, shadowDx, shadowDy,
                                        AppUtils.getShadowColor(activity));
                        AppUtils.saveBlurProgress(activity, blurProgress);
                        AppUtils.saveShadowRadius(activity, shadowRadius);
                        ((CreateQuoteActivity) activity).updateSaveIcon(true);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );

        return binding.getRoot();

    }


}
