/*
 * Lets the user edit a quote and its author, starting from the "Quote" and "QuoteBy" intent
 * extras, and sends both out as a broadcast with the BROADCAST_QUOTE_TEXT action on save. From
 * onCreate until onDestroy a receiver for the BROADCAST_QUOTE action fills the fields from its
 * "SampleQuote" and "SampleQuoteBy" extras, so such a broadcast reaches them even while another
 * screen is in front. The clear icon switches drawable to show whether any text is present.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.databinding.ActivityEditQuoteTextBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.QuotesDbHelper;
import com.manchesterapps.picturequotesandstatus.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class EditQuoteTextActivity extends AppCompatActivity {

    ActivityEditQuoteTextBinding binding;
    Activity activity;
    BroadcastReceiver quoteReceiver;
    /**
     * These hold the starting text and are overwritten on save and on clear; save reads the
     * fields, not these strings, before sending.
     */
    String quote = "", quoteBy = "";
    /**
     * This action is received by quoteReceiver; quoteByAction below is the one save sends.
     */
    String quoteAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE";
    String quoteByAction = "com.lorrilio.imagestatus.BROADCAST_QUOTE_TEXT";
    boolean receiverRegistered = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_quote_text);
        activity = this;

        // Both extras must be present: getStringExtra returns null for a missing key, and the
        // equalsIgnoreCase calls below would then throw.
        quote = getIntent().getStringExtra("Quote");
        quoteBy = getIntent().getStringExtra("QuoteBy");
        if (!quote.equalsIgnoreCase(""))
            binding.quoteInput.setText(quote);
        if (!quoteBy.equalsIgnoreCase(""))
            binding.quoteByInput.setText(quoteBy);
        binding.quoteInput.requestFocus();
        // The starting icon looks only at the quote field; the watchers below also consider the
        // author field.
        if (!binding.quoteInput.getText().toString().equalsIgnoreCase("")) {
            binding.clearIcon.setImageResource(R.drawable.ic_clear_text_2);
        } else {
            binding.clearIcon.setImageResource(R.drawable.ic_clear_text);
        }
        binding.quoteInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The empty-state icon shows only when both fields are empty.
                if (binding.quoteInput.getText().toString().equalsIgnoreCase("") && binding.quoteByInput.getText().toString().equalsIgnoreCase("")) {
                    binding.clearIcon.setImageResource(R.drawable.ic_clear_text);
                } else {
                    binding.clearIcon.setImageResource(R.drawable.ic_clear_text_2);
                }
            }
        });
        binding.quoteByInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the quote watcher, so editing either field updates the icon.
                if (binding.quoteInput.getText().toString().equalsIgnoreCase("") && binding.quoteByInput.getText().toString().equalsIgnoreCase("")) {
                    binding.clearIcon.setImageResource(R.drawable.ic_clear_text);
                } else {
                    binding.clearIcon.setImageResource(R.drawable.ic_clear_text_2);
                }
            }
        });

        binding.backButton.setOnClickListener(view -> onBackClicked(view));
        binding.clearIcon.setOnClickListener(view -> onClearClicked(view));
        binding.saveButton.setOnClickListener(view -> onSaveClicked(view));

        quoteReceiver = new BroadcastReceiver() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onReceive(Context context, Intent intent) {
                receiverRegistered = true;
                // SampleQuote must be present, since trim is called on it.
                binding.quoteInput.setText("" + intent.getStringExtra("SampleQuote").trim());
                // The author field is overwritten only when the sample has a non-blank author, so
                // a blank one keeps the current author.
                if (!intent.getStringExtra("SampleQuoteBy").trim().equalsIgnoreCase("")) {
                    binding.quoteByInput.setText("" + intent.getStringExtra("SampleQuoteBy").trim());
                }
            }
        };
        // Registered in onCreate rather than onStart, so it stays active while other activities
        // are in front; onDestroy unregisters it.
        registerReceiver(quoteReceiver, new IntentFilter(quoteAction));
        receiverRegistered = true;

        binding.sampleQuotesButton.setOnClickListener(view -> onSampleQuotesClicked(view));
        binding.randomQuoteButton.setOnClickListener(view -> onRandomQuoteClicked(view));
        binding.recentQuotesButton.setOnClickListener(view -> onRecentQuotesClicked(view));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering a receiver that was never registered throws IllegalArgumentException,
        // hence the flag check.
        if (receiverRegistered)
            unregisterReceiver(quoteReceiver);
    }

    private void onBackClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onClearClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // Setting empty text fires both watchers, which switch the icon to the empty drawable.
        binding.quoteInput.setText("");
        binding.quoteByInput.setText("");
        quote = "";
        quoteBy = "";
    }

    private void onSaveClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        quote = binding.quoteInput.getText().toString();
        quoteBy = binding.quoteByInput.getText().toString();
        // Implicit broadcast: any receiver registered for quoteByAction gets the Quote and QuoteBy
        // extras.
        Intent quoteIntent = new Intent(quoteByAction);
        quoteIntent.putExtra("Quote", quote);
        quoteIntent.putExtra("QuoteBy", quoteBy);
        sendBroadcast(quoteIntent);
        onBackPressed();
    }

    private void onSampleQuotesClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(activity, SampleQuotesActivity.class);
        // With CLEAR_TOP, an instance already in the task is reused and the activities above it
        // are closed.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("QuoteCategory", "All");
        startActivity(intent);
    }

    private void onRandomQuoteClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        // A new helper is created on each tap; only the quote field changes and the author stays
        // as it is.
        QuotesDbHelper dbHelper = new QuotesDbHelper(activity);
        binding.quoteInput.setText(dbHelper.getRandomQuote().trim() + "");
    }

    private void onRecentQuotesClicked(View view) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Intent intent = new Intent(activity, RecentQuotesActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
