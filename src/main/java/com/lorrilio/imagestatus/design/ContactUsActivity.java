/*
 * Collects a name, email, optional WhatsApp number and message, checks them in a fixed order, and
 * posts them with app identifiers and preference data to a contact endpoint. onSubmitClick
 * validates the fields and calls sendMessage, which picks Retrofit or Volley by API level. Both
 * paths report back through onMessageSent, which clears the form and leaves the screen, or
 * onMessageFailed, which only shows a toast so the user can retry.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.ContactFormBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;
import com.manchesterapps.picturequotesandstatus.R;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {
	Activity activity;
	ContactFormBaseBinding binding;

	/**
	 * Parameters arrive as name, email, message, whatsapp, but contactUs takes whatsapp before
	 * message, so the two swap places in the call below; keep both orders in mind when editing
	 * either side. Without a network, only a toast is shown and nothing is sent.
	 */
	private void sendMessage(String name, String email, String message, String whatsapp) {
		if (NetworkUtil.isNetworkAvailable(activity)) {
			// API 21 and newer go through Retrofit, older devices post the form with Volley
			if (Build.VERSION.SDK_INT >= 21) {
				ApiClient.buildRetrofit().create(ApiService.class)
						.contactUs(name, email, whatsapp, message, "picture_quotes", "4.5", AppUtils.quoteText,
								com.lorrilio.imagestatus.myUtil.AppUtils.getPreferenceJson(activity))
						.enqueue(new Callback<Void>() {
							@Override public void onResponse(Call<Void> call, Response<Void> response) {
								// isSuccessful is true only for 2xx codes, so a 4xx or 5xx reply
								// goes to onMessageFailed even though the server answered.
								if (response.isSuccessful()) {
									onMessageSent();
								} else {
									onMessageFailed();
								}
							}

							@Override public void onFailure(Call<Void> call, Throwable t) {
								onMessageFailed();
							}
						});
			} else {
				StringRequest request = new StringRequest(1, "http://contact.example/api/v2/contact-us", response -> {
					onMessageSent();
				}, error -> {
					onMessageFailed();
				}) {
					// Volley reads these when it builds the request body; the keys carry the same
					// values as the Retrofit fields, so both API paths send the same form.
					@Override protected Map<String, String> getParams() {
						HashMap<String, String> params = new HashMap<>();
						params.put("name", name);
						params.put("email", email);
						params.put("whatsapp_no", whatsapp);
						params.put("message", message);
						params.put("app_name", "picture_quotes");
						params.put("app_version", "4.5");
						params.put("in_app_json", AppUtils.quoteText);
						params.put("preference_json", com.lorrilio.imagestatus.myUtil.AppUtils.getPreferenceJson(activity));
						return params;
					}
				};
				Volley.newRequestQueue(activity).add(request);
			}
		} else {
			Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
		}
	}

	private void onMessageSent() {
		Toast.makeText(activity, "Message sent. Our staff will respond you soon!", Toast.LENGTH_LONG).show();
		binding.nameInput.setText("");
		binding.emailInput.setText("");
		binding.messageInput.setText("");
		binding.whatsappInput.setText("");
		// Fields are emptied before onBackPressed closes the form after a successful send.
		onBackPressed();
	}

	private void onMessageFailed() {
		Toast.makeText(activity, "Failed to send message. Please try again!", Toast.LENGTH_SHORT).show();
	}

	private static boolean isValidEmail(CharSequence target) {
		return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	@Override protected void attachBaseContext(Context newBase) {
		// Wrapping the base context lets ViewPump intercept the views this activity inflates.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}

	private void onBackClick(View view) {
		AppUtils.playSound(activity, R.raw.button_tap);
		onBackPressed();
	}

	private void onSubmitClick(View view) {
		AppUtils.playSound(activity, R.raw.button_tap);
		String name = binding.nameInput.getText().toString();
		String email = binding.emailInput.getText().toString();
		String whatsappNo = binding.whatsappInput.getText().toString();
		String message = binding.messageInput.getText().toString();
		// Checks run in the order name, empty email, email format, message, and only the first
		// failing field gets an error and focus. Each branch enables that layout's error and turns
		// the other two off so a stale error does not remain. The WhatsApp number is never checked
		// and may be empty.
		if (TextUtils.isEmpty(name)) {
			binding.nameLayout.setError("Please enter your name!");
			binding.nameInput.requestFocus();
			binding.nameLayout.setErrorEnabled(true);
			binding.messageLayout.setErrorEnabled(false);
			binding.emailLayout.setErrorEnabled(false);
		} else if (TextUtils.isEmpty(email)) {
			binding.emailLayout.setError("Please enter email address!");
			binding.emailInput.requestFocus();
			binding.nameLayout.setErrorEnabled(false);
			binding.messageLayout.setErrorEnabled(false);
			binding.emailLayout.setErrorEnabled(true);
		} else if (!isValidEmail(email)) {
			binding.emailLayout.setError("Please enter valid email address!");
			binding.emailInput.requestFocus();
			binding.nameLayout.setErrorEnabled(false);
			binding.messageLayout.setErrorEnabled(false);
			binding.emailLayout.setErrorEnabled(true);
		} else if (TextUtils.isEmpty(message)) {
			binding.messageLayout.setError("Please enter message!");
			binding.messageInput.requestFocus();
			binding.nameLayout.setErrorEnabled(false);
			binding.messageLayout.setErrorEnabled(true);
			binding.emailLayout.setErrorEnabled(false);
		} else {
			sendMessage(name, email, message, whatsappNo);
		}
	}

	@SuppressLint ("SetTextI18n") @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
		activity = this;
		binding.toolbarBinding.titleText.setText("Contact Us");
		binding.toolbarBinding.backButton.setOnClickListener(this::onBackClick);
		binding.nameInput.requestFocus();
		binding.submitButton.setOnClickListener(this::onSubmitClick);
	}
}
