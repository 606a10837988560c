/*
 * Builds a grid of preset gradient palettes and a two-colour picker. Picking a colour updates one
 * end of customColors, and then updateCustomGradient redraws both swatches, the hex fields and a
 * left-to-right preview. It also publishes the result in the static currentGradient and in
 * AppUtils.gradientColors. showColorGrid and hideColorGrid switch between the preset grid and the
 * picker.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorrilio.imagestatus.adapter.GradientAdapter;
import com.lorrilio.imagestatus.databinding.ColorPickerCustomBindingBase;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.GradientBackground;
import com.manchesterapps.picturequotesandstatus.R;

/**
 * Gradients tab of the background colour dialog: the preset gradient palettes (GradientAdapter),
 * or a custom gradient whose left and right colours are picked with the colour picker.
 */
public class GradientFragment extends Fragment {

    // Palette chosen in the preset list (-1: none) and the gradient it shows
    public static int selectedIndex = -1;
    public static GradientDrawable gradientPreview;
    // Gradient made in the custom picker
    public static GradientDrawable currentGradient;

    ColorPickerCustomBindingBase binding;
    Activity activity;
    /**
     * Index 0 is the left colour and index 1 the right one; they start as black and white.
     */
    private int[] customColors = {Color.BLACK, Color.WHITE};
    /**
     * false means picker changes go to the left colour; editSide sets this flag.
     */
    private boolean editingRight = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_gradient_palates, container, false);
        activity = getActivity();

        GradientAdapter gradientAdapter = new GradientAdapter(AppUtils.colorPairs, activity);
        binding.gradientPaletteList.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.gradientPaletteList.setAdapter(gradientAdapter);

        binding.leftSampleImage.setOnClickListener(v -> editSide(false));
        binding.rightSampleImage.setOnClickListener(v -> editSide(true));
        // Every colour change goes through applyColor, which writes into the side last chosen by
        // editSide.
        binding.colorPicker.setOnColorChangedListener(this::applyColor);
        // Called once here so the swatches, hex fields and shared gradient show the starting
        // colours before any pick.
        updateCustomGradient();
        return binding.getRoot();
    }

    // Chooses which end of the custom gradient the picker changes
    private void editSide(boolean right) {
        AppUtils.playSound(activity, R.raw.button_tap);
        editingRight = right;
        // Loads that side's stored colour into the picker so editing starts from it.
        binding.colorPicker.setColor(customColors[right ? 1 : 0], false);
    }

    private void applyColor(int color) {
        customColors[editingRight ? 1 : 0] = color;
        updateCustomGradient();
    }

    private void updateCustomGradient() {
        binding.leftSample.setBackgroundColor(customColors[0]);
        binding.rightSample.setBackgroundColor(customColors[1]);
        // Masking with 0xFFFFFF drops the alpha byte. For example, 0xFF112233 becomes 112233, and
        // black prints as 000000.
        binding.leftHashCodeInput.setText(String.format("%06X", (0xFFFFFF & customColors[0])));
        binding.rightHashCodeInput.setText(String.format("%06X", (0xFFFFFF & customColors[1])));
        // The drawable and AppUtils each receive a clone. applyColor changes customColors in
        // place, so without the clones later picks would change arrays already handed out.
        currentGradient = new GradientBackground(GradientDrawable.LINEAR_GRADIENT, customColors.clone(),
                GradientDrawable.Orientation.LEFT_RIGHT);
        binding.previewText.setBackground(currentGradient);
        AppUtils.gradientColors = customColors.clone();
    }

    void showColorGrid() {
        binding.gradientPaletteList.setVisibility(View.VISIBLE);
        binding.pickerLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the custom picker in place of the preset grid.
     */
    void hideColorGrid() {
        binding.gradientPaletteList.setVisibility(View.GONE);
        binding.pickerLayout.setVisibility(View.VISIBLE);
    }
}
