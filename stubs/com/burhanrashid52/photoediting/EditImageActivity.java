/** Stand-in for the PhotoEditor sample's EditImageActivity (a photo-editor screen outside this project): a plain screen that shows the image it is given as the intent's data. */
package com.burhanrashid52.photoediting;

import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.evnotec.editor.R;

public class EditImageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photoediting_activity_edit_image);
        Uri image = getIntent().getData();
        if (image != null) {
            ((ImageView) findViewById(R.id.photoediting_image)).setImageURI(image);
        }
        findViewById(R.id.photoediting_close).setOnClickListener(v -> finish());
    }
}
