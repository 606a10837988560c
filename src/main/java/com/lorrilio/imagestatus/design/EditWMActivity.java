/*
 * Edits the watermark text kept through myUtil.AppUtils, filling the field from the stored value.
 * Clear empties the field and stores an empty watermark at once. Save stores the field's text,
 * broadcasts it as "WMText" with the BR_EDIT_WM action and goes back, while cancel leaves without
 * storing.
 */
package com.lorrilio.imagestatus.design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.WatermarkTextBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.manchesterapps.picturequotesandstatus.R;

public class EditWMActivity extends AppCompatActivity {

    WatermarkTextBaseBinding binding;

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.dialog_edit_watermark);
        activity = this;

        binding.wmTextField.setText(com.lorrilio.imagestatus.myUtil.AppUtils.getWatermarkText(this));
        binding.wmTextField.requestFocus();
        // doneButton's icon reflects whether the field holds text, both at start and after each
        // edit.
        if (!binding.wmTextField.getText().toString().equalsIgnoreCase("")) {
            binding.doneButton.setImageResource(R.drawable.ic_clear_text_2);
        } else {
            binding.doneButton.setImageResource(R.drawable.ic_clear_text);
        }
        binding.wmTextField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (binding.wmTextField.getText().toString().equalsIgnoreCase("")) {
                    binding.doneButton.setImageResource(R.drawable.ic_clear_text);
                } else {
                    binding.doneButton.setImageResource(R.drawable.ic_clear_text_2);
                }
            }
        });
        binding.cancelButton.setOnClickListener(view -> onBackClicked(view));
        // The view bound as doneButton runs the clear handler, and the one bound as clearButton
        // runs save.
        binding.doneButton.setOnClickListener(view -> onClearClicked(view));
        binding.clearButton.setOnClickListener(view -> onSaveClicked(view));
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onClearClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        binding.wmTextField.setText("");
        // Clearing is stored immediately, so it persists even if the screen is cancelled
        // afterwards.
        com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkText(activity, "");
    }

    private void onSaveClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        com.lorrilio.imagestatus.myUtil.AppUtils.setWatermarkText(activity, binding.wmTextField.getText().toString());
        // Implicit broadcast: any receiver registered for this action gets the new text in
        // "WMText".
        Intent quoteIntent = new Intent("com.lorrilio.imagestatus.BR_EDIT_WM");
        quoteIntent.putExtra("WMText", binding.wmTextField.getText().toString());
        sendBroadcast(quoteIntent);
        onBackPressed();
    }
}
