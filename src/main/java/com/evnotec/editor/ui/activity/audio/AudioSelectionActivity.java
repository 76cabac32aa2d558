/*
 * Lets the user pick audio tracks from the device's shared media store and sends the chosen ones
 * back to the screen that launched it. onCreate binds the views and sets up the toolbar, search
 * box and banner ad, then starts LoadAudioTask. That task reads and filters the media store off
 * the main thread and, when it finishes, builds the AudioSelectionAdapter. The search, sort, clear
 * and confirm handlers all work through that adapter and do nothing to the list until it exists.
 * The empty-state panel and the music panel are switched after loading and after each search, and
 * CreateVideo returns the marked items in the result intent.
 */
package com.evnotec.editor.ui.activity.audio;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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

import app.editor.audio.listeners.PreviewBannerAdSetupSelection;
import app.editor.audio.listeners.SelectionItemClickListener;
import app.media.codec.MediaUtils;
import app.model.MediaItem;
import app.mycreation.list.AudioSelectionAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class AudioSelectionActivity extends AppCompatActivity {
    /**
     * Rows read by LoadAudioTask; emptied in onPreExecute before each load and then given to the
     * adapter as its data.
     */
    public ArrayList<MediaItem> audioItems = new ArrayList<>();
    public AudioSelectionAdapter adapter;

    @BindView(R.id.list)
    public RecyclerView list;
    /**
     * Read from the launching intent, defaulting to 2, and passed unchanged to the adapter, which
     * decides what it means.
     */
    public int selectMode;
    /**
     * Display name of each kept track, appended in the same order as audioItems.
     */
    public ArrayList<String> displayNames = new ArrayList<>();

    @BindView(R.id.search)
    public EditText search;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.ll_next)
    public CardView ll_next;
    @BindView(R.id.ll_selection)
    public LinearLayout ll_selection;

    /**
     * Index 0 is the empty-state panel and index 1 the music panel, following the order of the
     * ids; the visibility code below switches them by index.
     */
    @BindViews({R.id.ll_empty, R.id.ll_music})
    public LinearLayout[] ll_data = new LinearLayout[2];

    public FrameLayout adContainer;
    public AdView adView;

    /**
     * onPreExecute and onPostExecute run on the main thread and are the only steps that touch
     * views; doInBackground only fills audioItems.
     */
    public class LoadAudioTask extends AsyncTask<Void, Void, Void> {
        public final AudioSelectionActivity activity = AudioSelectionActivity.this;
        public String sortOrder;

        public LoadAudioTask(String sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void onPreExecute() {
            super.onPreExecute();
            // Clearing first keeps a repeated load from appending copies of earlier rows.
            if (AudioSelectionActivity.this.audioItems.size() != 0) {
                AudioSelectionActivity.this.audioItems.clear();
            }
        }

        public Void doInBackground(Void... voidArr) {
            ContentResolver contentResolver = AudioSelectionActivity.this.getContentResolver();
            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            String[] strArr = {"title", "_data", "_display_name", "duration", "album_id", "year", "artist", "date_modified", "_size"};
            // The sort string goes into the query as its ORDER BY clause, so rows arrive already
            // sorted.
            Cursor query = contentResolver.query(uri, strArr, null, null, this.sortOrder);
            // moveToFirst returns false on an empty result; then nothing is added and
            // onPostExecute shows the empty panel.
            if (query.moveToFirst()) {
                do {
                    String string = query.getString(query.getColumnIndex(strArr[0]));
                    String string2 = query.getString(query.getColumnIndex(strArr[1]));
                    String string3 = query.getString(query.getColumnIndex(strArr[2]));
                    String string4 = query.getString(query.getColumnIndex(strArr[3]));
                    String string5 = query.getString(query.getColumnIndex(strArr[4]));
                    String string6 = query.getString(query.getColumnIndex(strArr[5]));
                    String string7 = query.getString(query.getColumnIndex(strArr[6]));
                    // Index 8 is _size; date_modified at index 7 is requested but never read.
                    String string8 = query.getString(query.getColumnIndex(strArr[8]));
                    // A null or non-numeric size makes parseLong throw, and the empty catch drops
                    // that row without notice.
                    try {
                        // Skip files of 25000 bytes or less
                        if (Long.parseLong(string8) > 25000) {
                            MediaItem mediaItem = new MediaItem(string, string2, string3, string4, string5, string6, string7, Long.valueOf(Long.parseLong(string8)));
                            AudioSelectionActivity.this.audioItems.add(mediaItem);
                            AudioSelectionActivity.this.displayNames.add(string3);
                        }
                    } catch (Exception e) {
                    }
                } while (query.moveToNext());
            }
            query.close();
            return null;
        }

        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            // With rows, hide the empty panel (8 is View.GONE) and show the list (0 is
            // View.VISIBLE); with none, the reverse below.
            if (!AudioSelectionActivity.this.audioItems.isEmpty()) {
                AudioSelectionActivity.this.ll_data[0].setVisibility(8);
                AudioSelectionActivity.this.ll_data[1].setVisibility(0);
                AudioSelectionActivity audioSelectionActivity = AudioSelectionActivity.this;
                AudioSelectionActivity audioSelectionActivity2 = AudioSelectionActivity.this;
                // The adapter is created only here, so each handler that checks it for null stays
                // inert until a load with at least one row has finished.
                audioSelectionActivity.adapter = new AudioSelectionAdapter(audioSelectionActivity2.audioItems, AudioSelectionActivity.this, true, new SelectionItemClickListener(this), AudioSelectionActivity.this.selectMode);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AudioSelectionActivity.this.getApplicationContext());
                AudioSelectionActivity.this.list.setLayoutManager(new LinearLayoutManager(AudioSelectionActivity.this));
                AudioSelectionActivity.this.list.setItemAnimator(new DefaultItemAnimator());
                RecyclerView recyclerView = AudioSelectionActivity.this.list;
                // Orientation 1 is vertical, so a divider is drawn between rows.
                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
                AudioSelectionActivity.this.list.setAdapter(AudioSelectionActivity.this.adapter);
                return;
            }
            AudioSelectionActivity.this.ll_data[0].setVisibility(0);
            AudioSelectionActivity.this.ll_data[1].setVisibility(8);
        }
    }

    /**
     * Collects the title of each item with isLocked set, in list order, under
     * MediaUtils.pathIntentKey and returns it with RESULT_OK. It walks songs, the list currently
     * shown, so marked items hidden by an active search are left out. With no adapter it neither
     * sets a result nor finishes.
     */
    public void CreateVideo(View view) {
        AudioSelectionAdapter audioSelectionAdapter = this.adapter;
        if (audioSelectionAdapter != null) {
            ArrayList<String> paths = new ArrayList<>();
            for (MediaItem mediaItem : audioSelectionAdapter.songs) {
                if (mediaItem.isLocked) {
                    MediaUtils.logDebug("TAG", "path:" + mediaItem.title);
                    paths.add(mediaItem.title);
                }
            }
            Intent intent = new Intent();
            intent.putExtra(MediaUtils.pathIntentKey, paths);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Unmarks each item in songs, resets selectedCount to 0 and redraws, then swaps the selection
     * bar back for the toolbar; that swap happens even when there is no adapter.
     */
    public void cleraSelection(View view) {
        AudioSelectionAdapter audioSelectionAdapter = this.adapter;
        if (audioSelectionAdapter != null) {
            ArrayList<MediaItem> arrayList = audioSelectionAdapter.songs;
            Iterator<MediaItem> it = arrayList.iterator();
            while (it.hasNext()) {
                it.next().isLocked = false;
            }
            audioSelectionAdapter.selectedCount = 0;
            audioSelectionAdapter.notifyDataSetChanged();
        }
        LinearLayout linearLayout = this.ll_selection;
        linearLayout.setVisibility(View.GONE);
        Toolbar toolbar2 = this.toolbar;
        toolbar2.setVisibility(View.VISIBLE);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_audio_selection);
        ButterKnife.bind(this, getWindow().getDecorView());
        this.adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        final PreviewBannerAdSetupSelection previewBannerAdSetupSelection = new PreviewBannerAdSetupSelection(this);
        // Posting defers the ad setup to a later pass of the main loop, after onCreate has
        // returned.
        this.adContainer.post(previewBannerAdSetupSelection);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AudioSelectionActivity.this.onBackPressed();
            }
        });
        // The same key later used for the returned titles is read here as an int.
        this.selectMode = getIntent().getIntExtra(MediaUtils.pathIntentKey, 2);
        this.search.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Rebuilds songs from allSongs on every keystroke. An empty query restores all items;
            // otherwise an item is kept when its path contains the query ignoring case, so "beat"
            // matches ".../Beats.mp3" because ".../beats.mp3" contains "beat".
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (AudioSelectionActivity.this.adapter != null) {
                    String charSequence2 = charSequence.toString();
                    ArrayList arrayList = new ArrayList();
                    if (!TextUtils.isEmpty(charSequence2)) {
                        Log.e("copy", String.valueOf(AudioSelectionActivity.this.adapter.allSongs.size()));
                        for (int i4 = 0; i4 < AudioSelectionActivity.this.adapter.allSongs.size(); i4++) {
                            if (((MediaItem) AudioSelectionActivity.this.adapter.allSongs.get(i4)).path.toLowerCase().contains(charSequence2.toLowerCase()) || ((MediaItem) AudioSelectionActivity.this.adapter.allSongs.get(i4)).path.toUpperCase().contains(charSequence2.toUpperCase())) {
                                arrayList.add(AudioSelectionActivity.this.adapter.allSongs.get(i4));
                            }
                        }
                    } else {
                        arrayList.addAll(AudioSelectionActivity.this.adapter.allSongs);
                    }
                    if (arrayList.isEmpty()) {
                        // adapter.context is this activity, passed in when the adapter was built,
                        // so the cast holds. The panels are switched only when the needed one is
                        // not already visible.
                        AudioSelectionActivity activity = (AudioSelectionActivity) AudioSelectionActivity.this.adapter.context;
                        int visibility = activity.ll_data[0].getVisibility();
                        LinearLayout[] linearLayoutArr = activity.ll_data;
                        if (visibility != 0) {
                            linearLayoutArr[0].setVisibility(0);
                            activity.ll_data[1].setVisibility(8);
                        }
                    } else {
                        AudioSelectionActivity activity2 = (AudioSelectionActivity) AudioSelectionActivity.this.adapter.context;
                        int visibility2 = activity2.ll_data[1].getVisibility();
                        LinearLayout[] linearLayoutArr2 = activity2.ll_data;
                        if (visibility2 != 0) {
                            linearLayoutArr2[0].setVisibility(8);
                            activity2.ll_data[1].setVisibility(0);
                        }
                    }
                    // songs is cleared and refilled in place, so the adapter keeps the same list
                    // object. Clearing arrayList afterward leaves songs intact because addAll
                    // copied the references.
                    AudioSelectionActivity.this.adapter.songs.clear();
                    AudioSelectionActivity.this.adapter.songs.addAll(arrayList);
                    AudioSelectionActivity.this.adapter.notifyDataSetChanged();
                    arrayList.clear();
                }
            }

            public void afterTextChanged(Editable editable) {
            }
        });
        // First load, sorted by display name, case-insensitive ascending.
        new LoadAudioTask("_display_name COLLATE NOCASE ASC").execute(new Void[0]);
    }

    public AudioSelectionActivity() {
        getClass().getSimpleName();
    }

    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows the sort popup and maps its items to adapter sort codes: name_asc to 0, name_des to 1,
     * size_asc to 2, size_des to 3. Before the adapter exists a click is ignored, and the listener
     * returns false in every case.
     */
    public void sort(View view) {
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.popuptheme), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (AudioSelectionActivity.this.adapter == null) {
                    return false;
                }
                int itemId = menuItem.getItemId();
                if (itemId == R.id.name_asc) {
                    AudioSelectionActivity.this.adapter.sortSongs(0);
                } else if (itemId == R.id.name_des) {
                    AudioSelectionActivity.this.adapter.sortSongs(1);
                } else if (itemId == R.id.size_asc) {
                    AudioSelectionActivity.this.adapter.sortSongs(2);
                } else if (itemId == R.id.size_des) {
                    AudioSelectionActivity.this.adapter.sortSongs(3);
                }
                return false;
            }
        });
        menuInflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
