/*
 * Collects a name, email, optional WhatsApp number, message and one gallery image, and posts them
 * with device and app details as a problem report. The image comes from a chooser that openGallery
 * starts once storage permissions are granted. onActivityResult keeps it in imageUri only when its
 * extension is jpeg, jpg or png. onSubmitClick checks the fields in a fixed order and then calls
 * submitReport, which reads the image as Base64 and sends it through Retrofit on Lollipop and
 * later, or as a Volley form POST on older devices. While a request is in flight the uploading
 * flag makes back presses do nothing; on success the form is cleared and a dialog leads out of the
 * screen.
 */
package com.lorrilio.imagestatus.design;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lorrilio.imagestatus.api.ApiClient;
import com.lorrilio.imagestatus.api.ApiService;
import com.lorrilio.imagestatus.databinding.ContactFormWithImageBaseBinding;
import com.lorrilio.imagestatus.databinding.DialogYesNoBaseBinding;
import com.lorrilio.imagestatus.helpers.AppUtils;
import com.lorrilio.imagestatus.model.ApiResult;
import com.lorrilio.imagestatus.myUtil.NetworkUtil;

import com.manchesterapps.picturequotesandstatus.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import org.apache.commons.io.IOUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseValidationActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate; every click handler and callback below reads views through it, so none
     * may run before onCreate.
     */
    private ContactFormWithImageBaseBinding binding;
    private Activity activity;
    /**
     * Null until onActivityResult accepts an image, and set back to null after a successful submit
     * or a rejected or failed pick; onSubmitClick refuses to submit while it is null.
     */
    private Uri imageUri = null;
    /**
     * True from the start of submitReport until a success or failure callback runs; onBackPressed
     * ignores back presses while it is true.
     */
    private boolean uploading = false;

    /**
     * Matched against the request code in onActivityResult to recognise the chooser result.
     */
    private int GALLERY_REQUEST_CODE = 103;

    private void setLoading(boolean shown) {
        binding.progressLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void onBackButtonClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        onBackPressed();
    }

    private static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Below API 23 permissions are granted at install, so this returns true there; it also returns
     * true for a null context, a null array or an empty array, and otherwise stops at the first
     * permission not granted.
     */
    private boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void onPickImageClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        Activity activityInstance = activity;
        String[] permissions = AppUtils.storagePermissions;
        // When a permission is missing, the request uses code 123 and onRequestPermissionsResult
        // opens the gallery once everything is granted.
        if (hasPermissions(activityInstance, permissions)) {
            openGallery();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 123);
        }
    }

    private void onSubmitClick(View v) {
        AppUtils.playSound(activity, R.raw.button_tap);

        String name = binding.nameEditText.getText().toString();
        String email = binding.emailEditText.getText().toString();
        // The WhatsApp number is never validated and may be sent empty.
        String whatsappNo = binding.whatsappEditText.getText().toString();
        String message = binding.messageEditText.getText().toString();

        // Checks run in the order name, email present, email format, message, image, and only the
        // first failure is reported; the other text layouts have their errors disabled so just one
        // error shows at a time.
        if (TextUtils.isEmpty(name)) {
            binding.nameInputLayout.setError("Please enter your name!");
            binding.nameEditText.requestFocus();

            binding.nameInputLayout.setErrorEnabled(true);
            binding.messageInputLayout.setErrorEnabled(false);
            binding.emailInputLayout.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(email)) {
            binding.emailInputLayout.setError("Please enter email address!");
            binding.emailEditText.requestFocus();

            binding.nameInputLayout.setErrorEnabled(false);
            binding.messageInputLayout.setErrorEnabled(false);
            binding.emailInputLayout.setErrorEnabled(true);
        } else if (!isValidEmail(email)) {
            binding.emailInputLayout.setError("Please enter valid email address!");
            binding.emailEditText.requestFocus();

            binding.nameInputLayout.setErrorEnabled(false);
            binding.messageInputLayout.setErrorEnabled(false);
            binding.emailInputLayout.setErrorEnabled(true);
        } else if (TextUtils.isEmpty(message)) {
            binding.messageInputLayout.setError("Please enter message!");
            binding.messageEditText.requestFocus();

            binding.nameInputLayout.setErrorEnabled(false);
            binding.messageInputLayout.setErrorEnabled(true);
            binding.emailInputLayout.setErrorEnabled(false);
        } else if (imageUri == null) {
            // The image error stays visible until onActivityResult accepts an image and hides it.
            binding.imageErrorText.setVisibility(View.VISIBLE);
            binding.imageErrorText.setText("Please pick an image from gallery!");
        } else {
            // Focus is cleared and the keyboard hidden before the loading overlay covers the form.
            binding.nameEditText.clearFocus();
            binding.emailEditText.clearFocus();
            binding.whatsappEditText.clearFocus();
            binding.messageEditText.clearFocus();

            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), 0);

            if (NetworkUtil.isNetworkAvailable(activity)) {
                submitReport(name, email, whatsappNo, message);
            } else {
                // With no network only a toast appears; uploading stays false, so the user can
                // still go back.
                Toast.makeText(activity, "No internet connection!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("HardwareIds")
    private void submitReport(String name, String email, String whatsappNo, String message) {
        // Fixed app name and version, sent on both request paths.
        String appName = "picture_quotes";
        String appVersion = "4.5";
        String inAppJson = AppUtils.quoteText;
        String preferenceJson = com.lorrilio.imagestatus.myUtil.AppUtils.getPreferenceJson(activity);

        // Set before either request starts so back presses are blocked during the whole upload.
        uploading = true;
        setLoading(true);
        Log.i("ImageUpload>>>", "API called");
        // Retrofit from Lollipop on, Volley on older devices
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ApiService apiService = ApiClient.buildRetrofit().create(ApiService.class);

            // If the image cannot be read, the exception is logged and an empty string is sent as
            // the image.
            String imageBase64 = "";
            try {
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                // The whole image is read into memory and Base64-encoded without line breaks,
                // which grows it by a third: a 300 KB file becomes a 400 KB string.
                byte[] inputData = readStreamBytes(inputStream);
                imageBase64 = Base64.encodeToString(inputData, Base64.NO_WRAP);
            } catch (Exception e) {
                Log.e("ImageUpload>>>", Log.getStackTraceString(e));
            }

            String device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            apiService.submitReportProblem(name, email, whatsappNo, message, device_id, appVersion, appName, inAppJson, preferenceJson, imageBase64).enqueue(new Callback<ApiResult>() {
                @Override
                public void onFailure(Call<ApiResult> call, Throwable t) {
                    uploading = false;
                    setLoading(false);
                    Log.e("ImageUpload>>>", Log.getStackTraceString(t));
                }

                @Override
                public void onResponse(Call<ApiResult> call, Response<ApiResult> response) {
                    // Only a non-null body whose result equals "success", ignoring case, counts as
                    // accepted; any other result or status keeps the form filled so the user can
                    // retry.
                    if (response.body() != null && response.body().getResult().equalsIgnoreCase("success")) {
                        setLoading(false);
                        com.lorrilio.imagestatus.myUtil.AppUtils.setProblemReported(activity, true);

                        binding.nameEditText.setText("");
                        binding.emailEditText.setText("");
                        binding.whatsappEditText.setText("");
                        binding.messageEditText.setText("");
                        // Clearing the image and fields stops the same report from being submitted
                        // again.
                        imageUri = null;

                        binding.imagePlaceholder.setVisibility(View.VISIBLE);
                        binding.fileNameText.setVisibility(View.GONE);

                        // Must be false before the dialog shows, because its OK button calls
                        // onBackPressed, which does nothing while uploading.
                        uploading = false;
                        showSuccessDialog();
                    } else {
                        uploading = false;
                        setLoading(false);
                        Log.e("ImageUpload>>>", "Report not accepted: " + response.code());
                    }
                }
            });
        } else {
            // The older-device path posts the same fields as form parameters; onReportSuccess and
            // onReportError play the roles of the Retrofit callbacks.
            String url = "https://reports.example/api/v2/submit-report-problem";
            StringRequest imageUploadRequest = new StringRequest(Request.Method.POST,
                    url, this::onReportSuccess, this::onReportError) {
                @SuppressLint("HardwareIds")
                @Override
                protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<>();
                    params.put("name", name);
                    params.put("email", email);
                    params.put("whatsapp_no", whatsappNo);
                    params.put("message", message);
                    params.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                    params.put("app_version", appVersion);
                    params.put("app_name", appName);
                    params.put("in_app_json", AppUtils.quoteText);
                    params.put("preference_json", com.lorrilio.imagestatus.myUtil.AppUtils.getPreferenceJson(activity));

                    String imageBase64 = "";
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(imageUri);
                        byte[] inputData = readStreamBytes(inputStream);
                        imageBase64 = Base64.encodeToString(inputData, Base64.NO_WRAP);
                        params.put("image_file", imageBase64);
                    } catch (Exception e) {
                        Log.e("ImageUpload>>>", Log.getStackTraceString(e));
                    }

                    return params;
                }
            };
            // Each submit creates its own request queue.
            Volley.newRequestQueue(activity).add(imageUploadRequest);
        }
    }

    public byte[] readStreamBytes(InputStream inputStream) throws IOException {
        // Reads the stream to its end and returns every byte.
        return IOUtils.toByteArray(inputStream);
    }

    private void showSuccessDialog() {
        // This local binding is the dialog's own and hides the activity's binding field inside
        // this method.
        DialogYesNoBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_success_report_problem, null, false);

        final Dialog dialog = new Dialog(activity, R.style.ConfirmDialog);
        // Not cancelable, so the OK button is the only way to close it.
        dialog.setCancelable(false);
        dialog.setContentView(binding.getRoot());

        if (!dialog.isShowing()) dialog.show();

        // A null listener still makes the layout clickable, so taps on the dialog body are
        // consumed and do nothing.
        binding.mainLayout.setOnClickListener(null);
        binding.yesText.setOnClickListener(v -> onDialogOkClick(dialog, v));
    }

    private void onDialogOkClick(Dialog dialog, View v) {
        AppUtils.playSound(activity, R.raw.button_tap);
        dialog.dismiss();
        // Dismisses before leaving so the dialog is not left attached to a finishing activity.
        onBackPressed();
    }

    /**
     * Any response text counts as success on this path, with no parsing; if resetting the form
     * throws, the flag and overlay are still restored.
     */
    private void onReportSuccess(String response) {
        try {
            setLoading(false);
            com.lorrilio.imagestatus.myUtil.AppUtils.setProblemReported(activity, true);

            binding.nameEditText.setText("");
            binding.emailEditText.setText("");
            binding.whatsappEditText.setText("");
            binding.messageEditText.setText("");
            imageUri = null;

            binding.imagePlaceholder.setVisibility(View.VISIBLE);
            binding.fileNameText.setVisibility(View.GONE);

            Log.i("ImageUpload>>>", response);
            uploading = false;

            showSuccessDialog();
        } catch (Exception e) {
            uploading = false;
            setLoading(false);
            Log.e("ImageUpload>>>", Log.getStackTraceString(e));
        }
    }

    private void onReportError(VolleyError e) {
        uploading = false;
        setLoading(false);
        Log.e("ImageUpload>>>", Log.getStackTraceString(e));
    }

    private void openGallery() {
        // GET_CONTENT with the openable category limits the chooser to image content that can be
        // opened as a stream.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "Choose from Gallery"), GALLERY_REQUEST_CODE);
    }

    private String getFileName(ContentResolver contentResolver, Uri uri) {
        // Reads DISPLAY_NAME from the first row; the query must return a cursor with at least one
        // row.
        Cursor returnCursor = contentResolver.query(uri, null, null, null, null);
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        return name;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this screen.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_validation);
        activity = this;

        binding.toolbar.titleText.setText("Report Problem");
        binding.toolbar.backButton.setOnClickListener(this::onBackButtonClick);

        binding.nameEditText.requestFocus();
        // A null listener makes the overlay clickable, so while it shows it swallows taps meant
        // for the form beneath.
        binding.progressLayout.setOnClickListener(null);
        binding.pickImageButton.setOnClickListener(this::onPickImageClick);
        binding.submitButton.setOnClickListener(this::onSubmitClick);
    }

    @Override
    public void onBackPressed() {
        // Both the toolbar back button and the success dialog route here, so they are blocked
        // during an upload as well.
        if (!uploading) {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored and keep the previous imageUri.
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == RESULT_OK) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // MimeTypeMap turns the MIME type into an extension, e.g. "image/png" gives "png"; an
            // unknown type leaves extension null, which makes the calls below throw and reach the
            // catch branch.
            String extension = mime.getExtensionFromMimeType(getContentResolver().getType(data.getData()));
            try {
                Log.i("GalleryPick>>", extension);
                // Any other extension, such as gif, is rejected and clears the current image.
                if (extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("png")) {
                    imageUri = data.getData();

                    binding.fileNameText.setVisibility(View.VISIBLE);
                    binding.fileNameText.setText(getFileName(getContentResolver(), imageUri));

                    binding.imagePlaceholder.setVisibility(View.GONE);
                    binding.imageErrorText.setVisibility(View.GONE);
                } else {
                    binding.imageErrorText.setVisibility(View.VISIBLE);
                    binding.imageErrorText.setText("Only image file allowed!");

                    binding.imagePlaceholder.setVisibility(View.VISIBLE);
                    binding.fileNameText.setVisibility(View.GONE);

                    imageUri = null;
                }
            } catch (Exception e) {
                Log.e("GalleryPick>>", Log.getStackTraceString(e));

                binding.imageErrorText.setVisibility(View.VISIBLE);
                binding.imageErrorText.setText("Something went wrong please Re-select image!");

                binding.imagePlaceholder.setVisibility(View.VISIBLE);
                binding.fileNameText.setVisibility(View.GONE);
                imageUri = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the requested permissions' current state instead of grantResults, and ignores
        // requestCode; if anything is still denied, nothing happens.
        if (hasPermissions(activity, permissions)) {
            openGallery();
        }
    }
}
