/*
 * Lets the user pick the shadow colour of the host's bottom text, either from a colour picker or
 * from a hue bar. Every pick is forwarded to CreateQuoteActivity.applyBottomTextShadow.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lorrilio.imagestatus.databinding.AbstractColorPickerDialogBinding;
import com.lorrilio.imagestatus.design.CreateQuoteActivity;
import com.lorrilio.imagestatus.myUtil.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class ShadowColorFragment extends Fragment {

    AbstractColorPickerDialogBinding binding;
    private Activity activity;


    private void applyColor(int color) {
        ((CreateQuoteActivity) activity).applyBottomTextShadow(color);
    }

    private void applyHue(float hue) {
        // The one value fills the hue, saturation and value slots alike; for example, a hue of 0
        // gives HSV (0, 0, 0), which is black.
        float[] rainbow = new float[]{hue, hue, hue};
        int intHue = Color.HSVToColor(rainbow);
        binding.colorPickerView.setColor(intHue);
        ((CreateQuoteActivity) activity).applyBottomTextShadow(intHue);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_shadow_color, container, false);
        activity = getActivity();

        // Seeded from the stored shadow colour before the listener is attached, so this initial
        // value is not routed through applyColor.
        binding.colorPickerView.setColor(AppUtils.getShadowColor(activity));

        binding.colorPickerView.setOnColorChangedListener(color -> {
            applyColor(color);
        });

        binding.huePicker.setOnHuePickedListener(hue -> {
            applyHue(hue);
        });

        return binding.getRoot();
    }


}
