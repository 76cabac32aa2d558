/*
 * Displays a privacy policy page bundled in the app's assets inside a WebView, under a toolbar
 * whose navigation icon acts like the back button.
 */
package com.evnotec.editor.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnotec.editor.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this, this.getWindow().getDecorView());
        // The WebView has no @BindView field, so it is looked up directly after setContentView.
        WebView Web=(WebView) findViewById(R.id.privacypolicyweb);
        Web.loadUrl("file:///android_asset/privacypolicy.html");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so navigation and the system back key behave the
                // same way.
                onBackPressed();
            }
        });
}
}
