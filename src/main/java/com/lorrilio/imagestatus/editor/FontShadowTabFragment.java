/*
 * Controls the shadow on both text views of CreateQuoteActivity with three seek bars and a reset
 * tap. setShadowLayer takes radius, dx, dy and color, in that order. seekBarOne feeds the radius
 * through AppUtils.offsetY, seekBarTwo feeds dx through AppUtils.shadowOffsetX, and seekBarThree
 * feeds dy through AppUtils.shadowRadiusG. Each bar also keeps its raw progress in AppUtils
 * (cornerRadius, buttonHeight, buttonWidth) so the bars can be restored. Every listener reapplies
 * all three shadow values, so a change on one bar keeps the other two.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.BaseSeekBarBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class FontShadowTabFragment extends Fragment {

    // seek bar progress at which the shadow offset is zero
    private int progressCenter = 41;
    /**
     * Integer division truncates toward zero, so progress 38 through 44 all give an offset of 0,
     * 45 gives 1, and 37 gives -1.
     */
    private int progressDivisor = 4;

    Activity activity;

    BaseSeekBarBinding binding;

    /**
     * A radius of 0 removes the shadow layer. The statics are zeroed before the bars move, so any
     * listener fired by setProgress recomputes zeros, and the two centered bars return to 41.
     */
    private void resetShadow(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        ((CreateQuoteActivity) activity).mainText.setShadowLayer(0, 0, 0, AppUtils.shadowColor);
        ((CreateQuoteActivity) activity).captionText.setShadowLayer(0, 0, 0, AppUtils.shadowColor);
        AppUtils.buttonHeight = AppUtils.buttonWidth = progressCenter;
        AppUtils.offsetY = AppUtils.shadowOffsetX = AppUtils.shadowRadiusG = 0;
        AppUtils.cornerRadius = 0;
        binding.seekBarThree.setProgress(AppUtils.buttonWidth);
        binding.seekBarTwo.setProgress(AppUtils.buttonHeight);
        binding.seekBarOne.setProgress(0);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_font_shadow_tab, container, false);
        activity = getActivity();

        // Progress is restored before the listeners are attached, so no callback fires here and
        // the existing shadow is left as it is.
        binding.seekBarThree.setProgress(AppUtils.buttonWidth);
        binding.seekBarTwo.setProgress(AppUtils.buttonHeight);
        binding.seekBarOne.setProgress(AppUtils.cornerRadius);

        // Tapping the preview image resets all three bars and removes the shadow.
        binding.previewImage.setOnClickListener(View -> resetShadow(View));

        binding.seekBarTwo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At the center the stored offset and the dx passed to the shadow are both 0.
                if (progress == progressCenter) {
                    AppUtils.buttonHeight = progressCenter;
                    AppUtils.shadowOffsetX = (progress - progressCenter) / progressDivisor;
                    ((CreateQuoteActivity) activity).mainText.setShadowLayer(AppUtils.offsetY, 0, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                    ((CreateQuoteActivity) activity).captionText.setShadowLayer(AppUtils.offsetY, 0, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                } else {
                    AppUtils.buttonHeight = progress;
                    // The result is an int: progress 50 gives (50 - 41) / 4 = 2, and progress 30
                    // gives -11 / 4 = -2.
                    AppUtils.shadowOffsetX = (progress - progressCenter) / progressDivisor;
                    ((CreateQuoteActivity) activity).mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                    ((CreateQuoteActivity) activity).captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                }
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.seekBarThree.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At the center the dy value is stored as 0 and the shadow is redrawn with no
                // vertical offset.
                if (progress == progressCenter) {
                    AppUtils.buttonWidth = progressCenter;
                    AppUtils.shadowRadiusG = 0;
                    ((CreateQuoteActivity) activity).mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                    ((CreateQuoteActivity) activity).captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                } else {
                    AppUtils.buttonWidth = progress;
                    // Uses the same centered mapping as seekBarTwo, but the result goes to the dy
                    // argument of setShadowLayer.
                    AppUtils.shadowRadiusG = (progress - progressCenter) / progressDivisor;
                    ((CreateQuoteActivity) activity).mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                    ((CreateQuoteActivity) activity).captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                }
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.seekBarOne.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division by 10 turns progress 0 through 9 into a radius of 0, and
                // progress 25 into a radius of 2.
                AppUtils.offsetY = progress / 10;
                ((CreateQuoteActivity) activity).mainText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                ((CreateQuoteActivity) activity).captionText.setShadowLayer(AppUtils.offsetY, AppUtils.shadowOffsetX, AppUtils.shadowRadiusG, AppUtils.shadowColor);
                // The raw progress is stored so onCreateView can restore this bar.
                AppUtils.cornerRadius = progress;
                ((CreateQuoteActivity) activity).updateSaveIcon(true);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return binding.getRoot();
    }

}
