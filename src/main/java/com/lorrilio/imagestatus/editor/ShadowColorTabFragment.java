/*
 * Lets the user choose the text shadow color with a color picker or a hue picker. Both routes pass
 * the chosen color to the activity's applyTextShadowColor. The picker starts at
 * AppUtils.shadowColor. A hue pick also moves the color picker to the new color.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.AbstractColorPickerDialogBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class ShadowColorTabFragment extends Fragment {

    Activity activity;

    AbstractColorPickerDialogBinding binding;

    private void applyColor(int color) {
        ((CreateQuoteActivity) activity).applyTextShadowColor(color);
    }

    /**
     * h is used as hue, saturation and value at once. For example, h = 0.5 gives a hue of 0.5
     * degrees with saturation and value of 0.5. The result is shown on the picker and applied to
     * the text shadow.
     */
    private void applyHue(float h) {
        int hueRed = Color.HSVToColor(new float[]{h, h, h});
        binding.colorPickerView.setColor(hueRed);
        ((CreateQuoteActivity) activity).applyTextShadowColor(hueRed);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_shadow_color, container, false);
        activity = getActivity();

        // The starting color is set before the listener is attached.
        binding.colorPickerView.setColor(AppUtils.shadowColor);
        binding.colorPickerView.setOnColorChangedListener(color -> applyColor(color));
        binding.huePicker.setOnHuePickedListener(h -> applyHue(h));

        return binding.getRoot();
    }
}
