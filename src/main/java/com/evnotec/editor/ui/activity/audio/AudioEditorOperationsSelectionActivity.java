/*
 * Shows nine audio tools in a two-column grid and starts the matching editor once a file has been
 * picked. onCreate builds the fixed operations list, sets up the adapter and gives it an
 * OperationsPermissionCallback as listener. Results come back to onActivityResult, where the
 * request code chooses the editor and the picked paths are passed on under
 * MediaUtils.pathIntentKey.
 */
package com.evnotec.editor.ui.activity.audio;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.editor.audio.listeners.OperationsPermissionCallback;
import app.editor.audio.listeners.OperationsSelectionAdLoader;
import app.mycreation.list.MainOperationAdapter;
import app.media.codec.MediaUtils;
import app.model.FilterItem;

import java.io.File;
import java.util.ArrayList;

public class AudioEditorOperationsSelectionActivity extends AppCompatActivity {

    /**
     * Used as the request code for the compressor case in onActivityResult.
     */
    public static final int REQUEST_NONE = 0;

    @BindView(R.id.rv_videooperation)
    public RecyclerView rv_videooperations;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    public ArrayList<FilterItem> operations = new ArrayList<>();

    /**
     * Taken from the runtime class, so a subclass would log under its own name.
     */
    public String className = getClass().getSimpleName();

    public AdView adView;
    public FrameLayout adContainer;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_audio_editor_operations_selections);
        ButterKnife.bind(this, getWindow().getDecorView());

        this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
        this.adContainer.post(new OperationsSelectionAdLoader(this));

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioEditorOperationsSelectionActivity.this.onBackPressed();
            }
        });

        MainOperationAdapter videoOperationsAdapter;

        // Clearing first keeps exactly nine entries in fixed order: compressor 0, blank audio 1,
        // ringtone 2, speed 3, mixer 4, cutter 5, converter 6, join 7, split 8.
        this.operations.clear();
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_audiocompress), R.drawable.ic_audio_compressor));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_blankaudio), R.drawable.ic_blank_audio));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_ringtonemaker), R.drawable.ic_ringtone_maker));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_musicspeedchange), R.drawable.ic_music_speed_change));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_musicmixer), R.drawable.ic_music_mixer));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_mp3cutter), R.drawable.ic_mp3_cutter));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_audioconverter), R.drawable.ic_audio_converter));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_joinaudio), R.drawable.ic_join_audio));
        this.operations.add(new FilterItem(getResources().getString(R.string.audio_splitaudio), R.drawable.ic_spilt_audio));
        videoOperationsAdapter = new MainOperationAdapter(this.operations);
        this.rv_videooperations.setAdapter(videoOperationsAdapter);
        this.rv_videooperations.setLayoutManager(new GridLayoutManager(this, 2));
        this.rv_videooperations.scheduleLayoutAnimation();

        // The listener is assigned after setAdapter; taps reach OperationsPermissionCallback with
        // this activity.
        videoOperationsAdapter.listener = new OperationsPermissionCallback(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e(this.className, "opr number:req:" + requestCode);
        // Cancelled picks start nothing.
        if (resultCode == RESULT_OK) {
            // Stays null for codes 1, 6, 7, 9 and any unlisted code, so nothing is started for
            // them.
            Intent intent3 = null;
            // The handled codes coincide with the positions of the matching entries in operations,
            // for example 5 and the cutter entry.
            switch (requestCode) {
                case REQUEST_NONE:
                    intent3 = new Intent(this, AudioCompressorActivity.class);
                    // Single-file editors receive only the first picked path, so the list must not
                    // be empty.
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
                    break;
                case 2:
                    intent3 = new Intent(this, AudioRingtonMakerActivity.class);
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
                    break;
                case 3:
                    intent3 = new Intent(this, AudioMusicSpeedChangerActivity.class);
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
                    break;
                case 4:
                    intent3 = new Intent(this, AudioMusicMixerActivity.class);
                    // The mixer is the only editor given the whole list of picked paths.
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey));
                    break;
                case 5:
                    intent3 = new Intent(this, AudioMp3CutterActivity.class);
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
                    // The name is the last path segment, for example /music/song.mp3 gives
                    // song.mp3.
                    intent3.putExtra("name", new File(intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0)).getName());
                    break;
                case 8:
                    intent3 = new Intent(this, AudioSplitActivity.class);
                    intent3.putExtra(MediaUtils.pathIntentKey, intent.getStringArrayListExtra(MediaUtils.pathIntentKey).get(0));
                    break;
                case 9:
                    Toast.makeText(this, "Not Implemented...", Toast.LENGTH_SHORT).show();
                    break;
            }
            if (intent3 != null) {
                startActivity(intent3);
            }
        }
    }
}
