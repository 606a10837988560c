/*
 * Shows a color chooser with two views that take turns on screen: a grid of swatches built from
 * AppUtils.selectedIds, and a picker with a hex text field and a sample view. Picker changes go
 * through applyColor, which stores the color, paints the sample, sets
 * ColorPickerDialog.colorSelected and writes the hex text. Typed hex goes through parseColor and
 * is pushed back into the picker. The suppressTextUpdate flag links the two paths so that text the
 * user typed is not rewritten by the result of its own change.
 */
package com.lorrilio.imagestatus.editor;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorrilio.imagestatus.adapter.ColorSwatchAdapter;
import com.lorrilio.imagestatus.databinding.ColorPickerBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.IntBox;
import com.manchesterapps.picturequotesandstatus.R;

import java.util.ArrayList;

public class ColorPaletteFragment extends Fragment {
    /**
     * These fields are static, so one value is shared by every instance of this fragment.
     * selectedPosition starts at -1.
     */
    public static int selectedPosition = -1, lastIndex;

    ColorPickerBaseBinding binding;
    Activity activity;
    private ArrayList<IntBox> colorItems = new ArrayList<>();
    private ColorSwatchAdapter paletteAdapter;
    /**
     * Holds the last color passed to applyColor. It starts as opaque black.
     */
    int selectedColor = 0xff000000;

    /**
     * It is raised just before a setColor that comes from typed text. applyColor reads it once,
     * skips rewriting the hex field, then clears it.
     */
    private boolean suppressTextUpdate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_color_palates, container, false);
        activity = getActivity();
        // Wraps each id in an IntBox, so the adapter gets one swatch per entry in the same order.
        // An empty list gives an empty grid.
        for (int i = 0; i < AppUtils.selectedIds.size(); i++) {
            IntBox obj = new IntBox(AppUtils.selectedIds.get(i));
            colorItems.add(obj);

        }
        paletteAdapter = new ColorSwatchAdapter(colorItems, R.layout.row_layout_color_palates, activity);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        binding.colorPalettes.setLayoutManager(linearLayoutManager);
        binding.colorPalettes.setAdapter(paletteAdapter);

        binding.colorPicker.setOnColorChangedListener(this::applyColor);

        binding.hashCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ColorPickerDialog.colorSelected = true;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int color;
                try {
                    // A non-hex character makes Integer.parseInt throw. The field then stays as
                    // typed and the picker is left alone until the text parses.
                    color = parseColor(s.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // Skipping an equal color breaks the echo. showHexText writes "336699" for
                // 0xFF336699, this watcher parses that back to 0xFF336699, and because it matches
                // the picker no new setColor is made.
                if (color != binding.colorPicker.getColor()) {
                    suppressTextUpdate = true;
                    binding.colorPicker.setColor(color, true);
                }
            }
        });


        return binding.getRoot();
    }

    private void applyColor(int color) {
        selectedColor = color;
        binding.sample.setBackgroundColor(color);
        ColorPickerDialog.colorSelected = true;
        setPreviewBackground(color);
        // The flag is cleared either way, so the next change made in the picker writes the text
        // again.
        if (!suppressTextUpdate) {
            showHexText(color);
        }
        suppressTextUpdate = false;
    }

    // Parses a hex string (optional leading '#') of up to 8 digits; longer input yields all channels -1.
    private int parseColor(String hexColor) {
        if (hexColor.startsWith("#")) {
            hexColor = hexColor.substring(1);
        }
        int a, r, g, b;
        a = r = g = b = 0;
        // Alpha defaults to 255 and channels the input does not cover stay 0. For example "7F"
        // gives blue 0x7F, and "1234" gives green 0x12 and blue 0x34 with red 0.
        a = 255;
        if (hexColor.length() == 0) {
            r = g = b = 0;
            a = 255;
        } else {
            if (hexColor.length() <= 2) {
                b = Integer.parseInt(hexColor, 16);
            } else if (hexColor.length() == 3) {
                // Single digits are not doubled, so "abc" gives red 0xA, green 0xB and blue 0xC,
                // not 0xAA, 0xBB and 0xCC.
                r = Integer.parseInt(hexColor.substring(0, 1), 16);
                g = Integer.parseInt(hexColor.substring(1, 2), 16);
                b = Integer.parseInt(hexColor.substring(2, 3), 16);
            } else if (hexColor.length() == 4) {
                g = Integer.parseInt(hexColor.substring(0, 2), 16);
                b = Integer.parseInt(hexColor.substring(2, 4), 16);
            } else if (hexColor.length() == 5) {
                r = Integer.parseInt(hexColor.substring(0, 1), 16);
                g = Integer.parseInt(hexColor.substring(1, 3), 16);
                b = Integer.parseInt(hexColor.substring(3, 5), 16);
            } else if (hexColor.length() == 6) {
                r = Integer.parseInt(hexColor.substring(0, 2), 16);
                g = Integer.parseInt(hexColor.substring(2, 4), 16);
                b = Integer.parseInt(hexColor.substring(4, 6), 16);
            } else if (hexColor.length() == 7) {
                // Only one digit is read for alpha, so alpha is at most 15.
                a = Integer.parseInt(hexColor.substring(0, 1), 16);
                r = Integer.parseInt(hexColor.substring(1, 3), 16);
                g = Integer.parseInt(hexColor.substring(3, 5), 16);
                b = Integer.parseInt(hexColor.substring(5, 7), 16);
            } else if (hexColor.length() == 8) {
                a = Integer.parseInt(hexColor.substring(0, 2), 16);
                r = Integer.parseInt(hexColor.substring(2, 4), 16);
                g = Integer.parseInt(hexColor.substring(4, 6), 16);
                b = Integer.parseInt(hexColor.substring(6, 8), 16);
            } else {
                a = r = g = b = -1;
            }
        }
        return Color.argb(a, r, g, b);
    }

    private void showHexText(int color) {
        // The mask drops the alpha byte and %06X pads to six upper-case digits, so 0x80000A0B
        // becomes "000A0B".
        binding.hashCodeEditText.setText(String.format("%06X", (0xFFFFFF & color)));
    }

    private void setPreviewBackground(int color) {
        binding.sample.setBackgroundColor(color);
    }

    /**
     * Shows the swatch grid and hides the picker layout. showPicker does the reverse, so after
     * either call exactly one of the two is visible.
     */
    void showPalette() {
        binding.colorPalettes.setVisibility(View.VISIBLE);
        binding.layoutPicker.setVisibility(View.GONE);
    }

    void showPicker() {
        binding.colorPalettes.setVisibility(View.GONE);
        binding.layoutPicker.setVisibility(View.VISIBLE);
    }

}
