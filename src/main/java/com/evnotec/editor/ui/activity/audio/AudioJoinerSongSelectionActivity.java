/*
 * Shows the device's audio files from MediaStore so the user can pick one, with search filtering
 * and sort options. onCreate reads the from extra to decide what back does. It then either starts
 * SongLoadTask at once or asks for storage permission and starts the task from
 * onRequestPermissionsResult. SongLoadTask reads the select and mp3decider extras on the main
 * thread and fills songs and songNames from a MediaStore query in the background. When it
 * finishes, it shows either the list with a SongListAdapter wired to SongPickerItemClickListener
 * or the empty layout; search and sort act only once that adapter exists.
 */
package com.evnotec.editor.ui.activity.audio;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.MainActivity;

import app.editor.audio.listeners.JoinerSongSelectionAdLoader;
import app.editor.audio.listeners.SongPickerItemClickListener;
import app.model.MediaItem;
import app.mycreation.list.SongListAdapter;

import java.util.ArrayList;

public class AudioJoinerSongSelectionActivity extends AppCompatActivity {
    public ArrayList<MediaItem> songs = new ArrayList<>();
    /**
     * True only when the from extra equals merge, ignoring case. In that case back returns
     * RESULT_CANCELED to the caller instead of opening MainActivity.
     */
    public boolean fromMerge;
    public SongListAdapter songAdapter;
    /**
     * Filled from the select extra in SongLoadTask.onPreExecute, and -1 when the extra is absent.
     */
    public int selectType;
    /**
     * Taken from the mp3decider extra, 0 when absent; the value 1 restricts the list to names
     * containing .mp3.
     */
    public int mp3Mode;
    /**
     * Overwritten for each row scanned, so after loading it holds the year of the last row read.
     */
    public String year;
    /**
     * Kept in step with songs: each accepted row adds one entry to both lists, so index k refers
     * to the same file in each.
     */
    public ArrayList<String> songNames = new ArrayList<>();
    @BindViews({R.id.ll_data,R.id.ll_empty})
    public LinearLayout[] ll_data= new LinearLayout[2];
    public RecyclerView songRecycler;
    public EditText searchInput;
    public AdView adView;
    public FrameLayout adViewContainer;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_joiner_song_selection);
        ButterKnife.bind(this,getWindow().getDecorView());
        adViewContainer = findViewById(R.id.ad_view_container);
        adViewContainer.post(new JoinerSongSelectionAdLoader(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String from = getIntent().getStringExtra("from");
        // A missing or empty extra means the screen was not opened from the joiner. Any value
        // other than merge also leaves fromMerge at its default false.
        if(TextUtils.isEmpty(from)){
            fromMerge = false;
        } else if(from.equalsIgnoreCase("merge")) {
            fromMerge = true;
        }
        Log.e("activity",from+"a");
        songRecycler = findViewById(R.id.list);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // can skip a full relayout on updates.
        songRecycler.setHasFixedSize(true);

        searchInput = findViewById(R.id.search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before SongLoadTask finishes, or when no songs were found, there is no adapter
                // and typed text is ignored.
                if(songAdapter != null) {
                    songAdapter.filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Songs load here only if the permission already reports granted. Otherwise it is requested
        // and they load from onRequestPermissionsResult for request code 1.
        if(ContextCompat.checkSelfPermission(this,"android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            new SongLoadTask().execute();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("activity","resume");
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Log.e("activity","restart");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("activity","start");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("activity","onPause");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the request made in onCreate. If the user denies, no songs load and
        // songAdapter stays null.
        if(requestCode == 1){
            if(grantResults.length > 0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                new SongLoadTask().execute();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
       // Preview playback in the adapter is stopped before leaving the screen.
       if(songAdapter != null) {
           songAdapter.stopPlayback();
       }
        if(fromMerge){
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    public void sort(View v){
        PopupMenu popupMenu = new PopupMenu(this,v);
        MenuInflater inflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Sort choices do nothing until the list has loaded.
                if(songAdapter == null) {
                    return false;
                }
                switch (item.getItemId()){
                    // By the menu ids, these map to adapter sort modes 0 name ascending, 1 name
                    // descending, 2 size ascending and 3 size descending.
                    case R.id.name_asc:
                        songAdapter.sort(0);
                        break;
                    case R.id.name_des:
                        songAdapter.sort(1);
                        break;
                    case R.id.size_asc:
                        songAdapter.sort(2);
                        break;
                    case R.id.size_des:
                        songAdapter.sort(3);
                        break;
                }
                // Returns false for every item, whether it was handled or not.
                return false;
            }
        });
        inflater.inflate(R.menu.popup_menu,popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2 && data!=null){
            Uri uri = data.getData();
            String projection[] = {MediaStore.Audio.Media.DATA};
            Cursor cursor = getContentResolver().query(uri,projection,null,null,null);
            cursor.moveToFirst();
            cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("activity","destroyed");
    }

    /**
     * As an inner class it reads and fills the activity's fields. AsyncTask runs onPreExecute and
     * onPostExecute on the main thread and doInBackground on a worker thread.
     */
    public class SongLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * The outer activity, public on the task that SongPickerItemClickListener is built with.
         */
        public final AudioJoinerSongSelectionActivity activity = AudioJoinerSongSelectionActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            selectType = getIntent().getIntExtra("select", -1);
            mp3Mode = getIntent().getIntExtra("mp3decider",0);
            Log.e("flag", String.valueOf(selectType));
        }

        @Override
        public Void doInBackground(Void... params) {
            Log.e("activity","hi");
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] projection = {
                    MediaStore.Audio.Media.TITLE,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.ALBUM_ID,
                    MediaStore.Audio.Media.YEAR,
                    MediaStore.Audio.Media.ARTIST,
                    MediaStore.Audio.Media.SIZE
            };
            // Rows come sorted by DISPLAY_NAME, and songs keeps that order for the adapter.
            Cursor cursor = getContentResolver().query(uri,projection,null,null, MediaStore.Audio.Media.DISPLAY_NAME);
            try {
            // moveToFirst returns false when there are no rows, which leaves songs empty so that
            // onPostExecute shows the empty layout.
            if(cursor.moveToFirst()){
                do {
                    String path;
                    String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    String display_name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                    String duration = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                    String albumId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    year = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.YEAR));
                    String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    String size = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                    // Files of 25000 bytes or less, or of unknown size, are skipped.
                    if(size != null && Long.parseLong(size)>25000) {
                        MediaItem mediaItem;
                        // Inside this do-while, continue jumps to the while test, so
                        // cursor.moveToNext() still runs and a skipped row does not stall the
                        // loop.
                        if (mp3Mode == 1) {
                            // Example: with mp3Mode 1, song.mp3 is kept and song.m4a is skipped.
                            // With any other mode, only names containing .amr are dropped.
                            if (display_name.contains(".mp3")) {
                                mediaItem = new MediaItem(title, path, display_name, duration, albumId, year, artist, Long.parseLong(size));
                            } else {
                                continue;
                            }

                        } else {
                            if (display_name.contains(".amr")) {
                                continue;
                            } else {
                                mediaItem = new MediaItem(title, path, display_name, duration, albumId, year, artist, Long.parseLong(size));
                            }
                        }
                        // songs is filled on the worker thread. The main thread reads it only in
                        // onPostExecute, after this method has returned.
                        songs.add(mediaItem);
                        songNames.add(display_name);
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                // The finally block closes the cursor even if parsing a row throws.
                cursor.close();
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The adapter is created only for a non-empty list, so search and sort stay inert when
            // nothing was found.
            if(songs.isEmpty()){
                ll_data[0].setVisibility(View.GONE);
                ll_data[1].setVisibility(View.VISIBLE);
            } else {
                ll_data[0].setVisibility(View.VISIBLE);
                ll_data[1].setVisibility(View.GONE);
                // Built with true and a SongPickerItemClickListener that receives this task.
                songAdapter = new SongListAdapter(songs, AudioJoinerSongSelectionActivity.this, true, new SongPickerItemClickListener(this));
                RecyclerView.LayoutManager sLayoutManager = new LinearLayoutManager(AudioJoinerSongSelectionActivity.this.getApplicationContext());
                songRecycler.setLayoutManager(sLayoutManager);
                songRecycler.setItemAnimator(new DefaultItemAnimator());
                songRecycler.addItemDecoration(new DividerItemDecoration(songRecycler.getContext(), LinearLayoutManager.VERTICAL));
                songRecycler.setAdapter(songAdapter);
            }

        }
    }
}
