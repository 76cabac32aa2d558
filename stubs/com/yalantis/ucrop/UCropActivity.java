/**
 * Stand-in for uCrop's UCropActivity (fork with the PANORAMA option; not served by any registry): shows the source
 * image with the offered aspect ratios, crops the largest centred area of the chosen ratio into the destination Uri and
 * returns it as UCrop.getOutput reads it; in panorama mode it hands the crop on to the app's panorama screen
 * (PhotoPanoramaPreviewActivity: "from_main", "row_count" = the ratio's width, "select_image_uri", "result_uri"), which
 * cuts it into square strips, previews and saves them.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoPanoramaPreviewActivity;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UCropActivity extends AppCompatActivity {
    private Uri inputUri;
    private Uri outputUri;
    private boolean panorama;
    private final List<AspectRatio> ratios = new ArrayList<>();
    private final List<Button> ratioButtons = new ArrayList<>();
    private int selectedRatio;
    private int activeColor;
    private Bitmap source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ucrop_activity_photobox);
        Intent intent = getIntent();
        inputUri = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        outputUri = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        panorama = intent.getBooleanExtra(UCrop.Options.EXTRA_PANORAMA, false);
        activeColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_COLOR_WIDGET_ACTIVE, Color.parseColor("#1E88E5"));

        TextView title = findViewById(R.id.ucrop_title);
        String titleText = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        title.setText(titleText != null ? titleText : getString(R.string.ucrop_label_edit_photo));
        title.setBackgroundColor(intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.parseColor("#263238")));
        title.setTextColor(intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE));

        ArrayList<AspectRatio> options = intent.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        if (options != null && !options.isEmpty()) {
            ratios.addAll(options);
            selectedRatio = intent.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0);
        } else {
            float x = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_X, 0);
            float y = intent.getFloatExtra(UCrop.Options.EXTRA_ASPECT_RATIO_Y, 0);
            ratios.add(new AspectRatio(getString(R.string.ucrop_label_original), x, y));
        }
        if (selectedRatio < 0 || selectedRatio >= ratios.size()) {
            selectedRatio = 0;
        }
        LinearLayout bar = findViewById(R.id.ucrop_ratio_bar);
        for (int i = 0; i < ratios.size(); i++) {
            Button button = new Button(this);
            button.setText(ratios.get(i).getAspectRatioTitle());
            final int index = i;
            button.setOnClickListener(v -> selectRatio(index));
            bar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
            ratioButtons.add(button);
        }
        selectRatio(selectedRatio);

        try {
            source = decode(inputUri);
            ((ImageView) findViewById(R.id.ucrop_preview)).setImageBitmap(source);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        findViewById(R.id.ucrop_cancel).setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.ucrop_done).setOnClickListener(v -> cropAndSaveImage());
    }

    private void selectRatio(int index) {
        selectedRatio = index;
        for (int i = 0; i < ratioButtons.size(); i++) {
            ratioButtons.get(i).setTextColor(i == index ? activeColor : Color.DKGRAY);
        }
    }

    private Bitmap decode(Uri uri) throws IOException {
        if (uri == null) {
            throw new FileNotFoundException("no input uri");
        }
        try (InputStream in = "file".equals(uri.getScheme())
                ? new java.io.FileInputStream(uri.getPath()) : getContentResolver().openInputStream(uri)) {
            // Decodes the image at full size, while the library first samples it down to a maximum
            // bitmap size.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot decode " + uri);
            }
            return bitmap;
        }
    }

    private static Bitmap.CompressFormat formatOf(String name) {
        String lower = name == null ? "" : name.toLowerCase(Locale.US);
        if (lower.endsWith(".png")) {
            return Bitmap.CompressFormat.PNG;
        }
        if (lower.endsWith(".webp")) {
            return Bitmap.CompressFormat.WEBP;
        }
        return Bitmap.CompressFormat.JPEG;
    }

    private OutputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return new FileOutputStream(file);
        }
        OutputStream out = getContentResolver().openOutputStream(uri);
        if (out == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return out;
    }

    /** Crops the largest centred area of the chosen ratio (the whole image for a free ratio). */
    void cropAndSaveImage() {
        // The crop is always the centred area of the chosen ratio, with no pan, zoom or rotation,
        // unlike the library, where the user moves and scales the image under the crop frame.
        AspectRatio ratio = ratios.get(selectedRatio);
        int width = source.getWidth();
        int height = source.getHeight();
        float rx = ratio.getAspectRatioX();
        float ry = ratio.getAspectRatioY();
        int cropW = width;
        int cropH = height;
        if (rx > 0 && ry > 0) {
            if ((float) width / height > rx / ry) {
                cropW = Math.max(1, Math.round(height * rx / ry));
            } else {
                cropH = Math.max(1, Math.round(width * ry / rx));
            }
        }
        // Crops and writes on the calling thread, while the library runs its crop as a background
        // task.
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropW) / 2, (height - cropH) / 2, cropW, cropH);
        // The format comes from the destination's file extension, falling back to JPEG, while the
        // library uses the format set in its options, JPEG by default, whatever the name.
        Bitmap.CompressFormat format = formatOf(outputUri.getLastPathSegment());
        try {
            try (OutputStream out = open(outputUri)) {
                cropped.compress(format, 90, out);
            }
            // Unlike the library's result, this one carries no crop offset extras.
            Intent result = new Intent()
                    .putExtra(UCrop.EXTRA_OUTPUT_URI, outputUri)
                    .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) cropW / cropH)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropW)
                    .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropH);
            if (panorama) {
                // the panorama screen cuts, previews and saves the strips and opens the saved ones itself
                startActivity(new Intent(this, PhotoPanoramaPreviewActivity.class)
                        .putExtra("from_main", true)
                        .putExtra("row_count", Math.max(1, Math.round((float) cropW / cropH)))
                        .putExtra("select_image_uri", inputUri.toString())
                        .putExtra("result_uri", outputUri.toString()));
                finish();
                return;
            }
            setResult(Activity.RESULT_OK, result);
            finish();
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Throwable error) {
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
