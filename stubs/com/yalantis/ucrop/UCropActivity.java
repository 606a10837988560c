// Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity), which no registry serves: it
// loads the source image (content, file or http URL), crops the largest centred area of the asked
// aspect ratio (the whole image when free style or none is asked), writes it as JPEG to the
// destination and returns the destination as uCrop does. It has no screen for moving the crop.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = crop(request);
            main.post(() -> {
                setResult(result == null ? RESULT_CANCELED : RESULT_OK, result);
                finish();
            });
        }, "ucrop").start();
    }

    private Intent crop(Intent request) {
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float x = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float y = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        boolean free = request.getBooleanExtra(UCrop.Options.EXTRA_FREE_STYLE_CROP, false);
        int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);
        try {
            Bitmap source;
            String scheme = input.getScheme();
            try (InputStream in = "http".equals(scheme) || "https".equals(scheme)
                    ? new URL(input.toString()).openStream() : getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in);
            }
            int width = source.getWidth();
            int height = source.getHeight();
            if (!free && x > 0 && y > 0) {
                if (width * y > height * x) {
                    width = Math.round(height * x / y);
                } else {
                    height = Math.round(width * y / x);
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                    (source.getHeight() - height) / 2, width, height);
            try (OutputStream out = "file".equals(output.getScheme())
                    ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, quality, out);
            }
            // Only the output URI comes back; uCrop also adds size and offset extras.
            return new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
        } catch (Exception e) {
            // Any failure ends as RESULT_CANCELED with a null intent, where uCrop returns
            // RESULT_ERROR carrying the error.
            return null;
        }
    }
}
