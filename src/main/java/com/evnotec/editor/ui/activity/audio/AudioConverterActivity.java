/*
 * Lists device audio files from MediaStore that are larger than 25000 bytes, shows them in a
 * searchable and sortable list, and converts a chosen file with FFmpeg into a named output of the
 * chosen type and bitrate. onCreate loads ads, binds views and either starts AudioLoadTask or asks
 * for write-storage permission, whose result is handled in onRequestPermissionsResult.
 * AudioLoadTask fills audioFiles in the background and then builds a SongListAdapter that the
 * search box and sort menu act on. showSaveDialog reads a name, type and bitrate, builds an FFmpeg
 * command from inputPath and outputPath, and starts it asynchronously with a progress callback
 * that onDestroy clears.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.arthenica.mobileffmpeg.FFmpeg;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.app.Dialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;



import app.editor.audio.listeners.ConverterAdLoadCallback;
import app.editor.audio.listeners.ConverterAdLoader;
import app.editor.audio.listeners.ConverterCancelListener;
import app.editor.audio.listeners.ConverterDialogCloseListener;
import app.editor.audio.listeners.ConverterDialogDismissListener;
import app.editor.audio.listeners.ConverterExecutionCallback;
import app.editor.audio.listeners.ConverterItemClickListener;
import app.editor.audio.listeners.ConverterProgressCallback;
import app.editor.ringtone.RingtoneDialogViews;
import app.media.codec.MediaUtils;
import app.model.MediaItem;
import app.mycreation.list.SongListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class AudioConverterActivity extends AppCompatActivity {

    public AdView adView;
    public FrameLayout adContainer;
    /**
     * Not assigned in this class; the InterstitialAd.load call in onCreate hands its result to a
     * ConverterAdLoadCallback built with this activity.
     */
    public InterstitialAd interstitialAd;

    /**
     * A new progress dialog is created for each conversion started from the save dialog;
     * loadingText is its tv_loadingtext view, and both are public while the FFmpeg callbacks are
     * given this activity.
     */
    public Dialog progressDialog;
    public TextView loadingText;

    @BindView(R.id.list)
    public RecyclerView list;

    @BindView(R.id.search)
    public EditText search;

    /**
     * Filled by AudioLoadTask on a background thread and read on the UI thread afterwards; each
     * kept cursor row adds one entry to both lists, in the same order.
     */
    public ArrayList<MediaItem> audioFiles = new ArrayList<>();
    public ArrayList<String> fileNames = new ArrayList<>();

    public SongListAdapter audioAdapter;
    public RingtoneDialogViews saveDialog;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Index 0 is the list layout and index 1 the empty-state layout; onPostExecute makes exactly
     * one of them visible.
     */
    @BindViews({R.id.ll_data, R.id.ll_empty})
    public LinearLayout[] ll_data = new LinearLayout[2];

    /**
     * When run, the runnable sets clickEnabled back to true; the Handler is created during
     * construction, so it posts to the activity's main thread.
     */
    public boolean clickEnabled = true;
    public Handler handler = new Handler();
    public Runnable enableClickRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true;
        }
    };

    /**
     * Back press stops any preview playback and asks for confirmation instead of leaving at once;
     * CANCEL gets a ConverterDialogDismissListener and OK a ConverterDialogCloseListener, both
     * built with this activity and the dialog.
     */
    @Override
    public void onBackPressed() {
        if (this.audioAdapter != null) {
            this.audioAdapter.stopPlayback();
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                                                        .getAttributes();
        // Gravity 0 sets no gravity flags, and -2 is WRAP_CONTENT for both width and height.
        layoutParams.gravity = 0;
        layoutParams.width = -2;
        layoutParams.height = -2;
        dialog.getWindow()
              .setAttributes(layoutParams);
        dialog.getWindow()
              .setBackgroundDrawableResource(android.R.color.transparent);
        CardView cardView = (CardView) dialog.findViewById(R.id.cv_base);
        TextView textView = (TextView) dialog.findViewById(R.id.header_dialog);
        TextView textView2 = (TextView) dialog.findViewById(R.id.txt_desc);
        TextView textView3 = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView textView4 = (TextView) dialog.findViewById(R.id.txt_cancel);
        ViewGroup.LayoutParams layoutParams2 = cardView.getLayoutParams();
        // The card takes 80% of the screen width, for example 1080 px gives 864 px.
        layoutParams2.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8d);
        layoutParams2.height = -2;
        cardView.setLayoutParams(layoutParams2);
        textView.setText("Discard");
        textView2.setText("Are you sure to discard the changes ?");
        textView4.setText("CANCEL");
        textView3.setText("OK");
        // Any exception from show is swallowed, so a failed show leaves back press doing nothing
        // visible instead of crashing.
        try {
            dialog.show();
        } catch (Exception unused) {
        }
        textView4.setOnClickListener(new ConverterDialogDismissListener(this, dialog));
        textView3.setOnClickListener(new ConverterDialogCloseListener(this, dialog));
    }

    /**
     * outputPath is set in the save handler as output directory + "/" + typed name, with no
     * extension; the chosen type is appended wherever it is used.
     */
    public String outputPath;
    /**
     * Must already hold the selected file before Save is pressed, because both the duration lookup
     * and every FFmpeg command read it.
     */
    public String inputPath;

    public String logTag = "adsLog";


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_audio_converter);

        this.adContainer = (FrameLayout) this.findViewById(R.id.ad_view_container);
        // View.post runs the ad loader later on the UI thread, after onCreate has returned.
        this.adContainer.post(new ConverterAdLoader(this));

        AdRequest.Builder builder2 = new AdRequest.Builder();
        AdRequest adRequest2 = builder2.build();

        // Loading is asynchronous; the result arrives in ConverterAdLoadCallback, not here.
        InterstitialAd.load(
                this,
                this.getString(R.string.full_id),
                adRequest2, new ConverterAdLoadCallback(this));


        // Must run before toolbar, search or list are touched below, since those fields are filled
        // by the binding.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AudioConverterActivity.this.onBackPressed();
            }
        });


        this.search.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // The adapter is filtered with the whole current text on every change; typing before
            // the list has loaded does nothing because audioAdapter is still null.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (AudioConverterActivity.this.audioAdapter != null) {
                    AudioConverterActivity.this.audioAdapter.filter(charSequence.toString());
                }
            }
        });

        // The list is loaded here only if this call returns 0 for the write-storage permission.
        // Otherwise the permission is requested and the list is loaded from
        // onRequestPermissionsResult with request code 1.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            // "date_modified DESC" is passed as the query's sort order, so the newest files come
            // first.
            new AudioLoadTask("date_modified DESC").execute(new Void[0]);
        } else {
            // Request code 1 is the one onRequestPermissionsResult answers by starting the load.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        }
    }


    /**
     * Queries MediaStore off the UI thread, keeps files above the size limit and then shows either
     * the list or the empty view; onPreExecute, doInBackground and onPostExecute run in that
     * order, the first and last on the UI thread.
     */
    public class AudioLoadTask extends AsyncTask<Void, Void, Void> {

        /**
         * The item click listener in onPostExecute is built with this task object, not the
         * activity, and this field gives access to the outer activity.
         */
        public final AudioConverterActivity activity = AudioConverterActivity.this;
        public String sortOrder;

        public AudioLoadTask(String str) {
            this.sortOrder = str;
        }

        @Override
        public Void doInBackground(Void... voidArr) {
            // No selection is given, so every external audio row is returned, ordered by the
            // sortOrder text; date_modified is projected but is not read below.
            Cursor query = AudioConverterActivity.this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title", "_data", "_display_name", "duration", "album_id", "year", "artist", "date_modified", "_size"}, null, null, this.sortOrder);
            if (query.moveToFirst()) {
                do {
                    String string = query.getString(query.getColumnIndex("title"));
                    String string2 = query.getString(query.getColumnIndex("_data"));
                    String string3 = query.getString(query.getColumnIndex("_display_name"));
                    String string4 = query.getString(query.getColumnIndex("duration"));
                    String string5 = query.getString(query.getColumnIndex("album_id"));
                    String string6 = query.getString(query.getColumnIndex("year"));
                    String string7 = query.getString(query.getColumnIndex("artist"));
                    String string9 = query.getString(query.getColumnIndex("_size"));
                    // Files of 25000 bytes or less are skipped
                    if (string9 != null && Long.parseLong(string9) > 25000) {
                        MediaItem playerItem = new MediaItem(string, string2, string3, string4, string5, string6, string7, Long.valueOf(Long.parseLong(string9)));
                        AudioConverterActivity.this.audioFiles.add(playerItem);
                        AudioConverterActivity.this.fileNames.add(string3);
                    }
                } while (query.moveToNext());
            }
            // The cursor is closed only after the loop has walked every row.
            query.close();
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Clearing before each run stops a reload from duplicating entries in audioFiles.
            if (AudioConverterActivity.this.audioFiles.size() != 0) {
                AudioConverterActivity.this.audioFiles.clear();
            }

        }

        @Override
        public void onPostExecute(Void voidR) {
            super.onPostExecute(voidR);
            if (!AudioConverterActivity.this.audioFiles.isEmpty()) {
                AudioConverterActivity.this.ll_data[0].setVisibility(View.VISIBLE);
                AudioConverterActivity.this.ll_data[1].setVisibility(View.GONE);
                // A new adapter is made on every successful load, replacing any earlier one that
                // search and sort would otherwise use.
                AudioConverterActivity.this.audioAdapter = new SongListAdapter(AudioConverterActivity.this.audioFiles, AudioConverterActivity.this, true, new ConverterItemClickListener(this));
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AudioConverterActivity.this.getApplicationContext());
                AudioConverterActivity.this.list.setLayoutManager(linearLayoutManager);
                AudioConverterActivity.this.list.setItemAnimator(new DefaultItemAnimator());
                RecyclerView recyclerView = AudioConverterActivity.this.list;
                // Orientation 1 is VERTICAL, giving a divider between rows.
                recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), 1));
                AudioConverterActivity.this.list.setAdapter(AudioConverterActivity.this.audioAdapter);
            } else {
                AudioConverterActivity.this.ll_data[0].setVisibility(View.GONE);
                AudioConverterActivity.this.ll_data[1].setVisibility(View.VISIBLE);
            }

        }
    }

    public void cleraSelection(View view) {
    }

    /**
     * Stays -1 until FFmpeg.executeAsync returns the id of the started conversion.
     */
    public long convertTaskId = -1;

    /**
     * Takes a View so it can serve as a click handler; it only opens the save dialog.
     */
    public void CreateVideo(View view) {
        showSaveDialog();
    }

    /**
     * Builds a fresh save dialog on each call; in it titleView is the cancel button, subtitleView
     * the done button, and the two spinners supply output type and bitrate.
     */
    public final void showSaveDialog() {

        saveDialog = new RingtoneDialogViews(AudioConverterActivity.this, true);
        saveDialog.dialog = new Dialog(saveDialog.context);
        saveDialog.dialog.setContentView(R.layout.dialog_audio_converter_save);
        saveDialog.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        int width = (int) (saveDialog.context.getResources().getDisplayMetrics().widthPixels * 0.8);
        saveDialog.dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        saveDialog.filenameEdit = (EditText) saveDialog.dialog.findViewById(R.id.edit);
        saveDialog.titleView = (TextView) saveDialog.dialog.findViewById(R.id.cancel);
        saveDialog.subtitleView = (TextView) saveDialog.dialog.findViewById(R.id.done);
        LinearLayout ringdroidLayoutSpinner = (LinearLayout) saveDialog.dialog.findViewById(R.id.layout_spinner);

        saveDialog.filenameEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) saveDialog.context.getSystemService("input_method");
        // Forces the soft keyboard up so the name can be typed at once.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        saveDialog.typeSpinner = (Spinner) saveDialog.dialog.findViewById(R.id.spinner1);
        saveDialog.sizeSpinner = (Spinner) saveDialog.dialog.findViewById(R.id.spinner2);

        final Dialog dialog = saveDialog.dialog;
        dialog.show();

        saveDialog.subtitleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                String strFileName = saveDialog.filenameEdit.getText().toString();

                // matches("") is true only for an empty string, so a name made only of spaces
                // still passes.
                if (!strFileName.matches("")) {

                    if (strFileName.charAt(0) != '.') {

                        File root = new File(MediaUtils.getOutputDirectory(AudioConverterActivity.this, "audioconverter"));

                        // For name "song" and type ".mp3" the final file is <output
                        // dir>/audioconverter... /song.mp3, so the type spinner entries must
                        // include their leading dot.
                        outputPath = MediaUtils.getOutputDirectory(AudioConverterActivity.this, "audioconverter") + "/" + strFileName;

                        String type = saveDialog.typeSpinner.getSelectedItem().toString();
                        String bitrate = saveDialog.sizeSpinner.getSelectedItem().toString();
                        Log.e("data", "type:" + type + "bi trate:" + bitrate);
                        File outputFile = new File(outputPath + type);
                        // On a clash only a toast is shown and the save dialog stays open for
                        // another name.
                        if (outputFile.exists()) {
                            Toast.makeText(AudioConverterActivity.this, "File is already exist!", Toast.LENGTH_SHORT).show();
                        } else {
                            progressDialog = new Dialog(AudioConverterActivity.this);
                            progressDialog.setContentView(R.layout.dialog_progress);
                            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            // The progress dialog is a square 70% of the screen width, for example
                            // 1080 px gives 756 by 756.
                            int progressWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.70);
                            progressDialog.getWindow().setLayout(progressWidth, progressWidth);
                            // Back press and outside taps can't close it; tv_cancel with
                            // ConverterCancelListener is the way out.
                            progressDialog.setCancelable(false);
                            progressDialog.setCanceledOnTouchOutside(false);

                            ImageView iv_loading = (ImageView) progressDialog.findViewById(R.id.iv_loading);
                            Animation animation = AnimationUtils.loadAnimation(AudioConverterActivity.this, R.anim.rotate);
                            iv_loading.startAnimation(animation);

                            loadingText = (TextView) progressDialog.findViewById(R.id.tv_loadingtext);
                            TextView tv_name = (TextView) progressDialog.findViewById(R.id.tv_name);
                            tv_name.setText("Creating audio");

                            TextView tv_cancel = (TextView) progressDialog.findViewById(R.id.tv_cancel);
                            tv_cancel.setOnClickListener(new ConverterCancelListener(AudioConverterActivity.this));

                            progressDialog.show();

                            String[] command = null;

                            // Read before starting so ConverterProgressCallback can relate FFmpeg
                            // statistics to the input's length.
                            int duration = MediaUtils.getVideoDurationMs(inputPath);

                            // .m4a keeps only audio streams (-map 0:a); every type other than .m4a
                            // and .aac is encoded with libmp3lame, and in each branch the
                            // spinner's bitrate text goes verbatim to -b:a, so it must be a form
                            // FFmpeg accepts such as 128k.
                            if (type.equals(".m4a")) {
                                Log.e("command", "1");
                                command = new String[]{"-i", inputPath, "-map", "0:a", "-b:a", bitrate, outputPath + type};
                            } else if (type.equals(".aac")) {
                                Log.e("command", "2");
                                command = new String[]{"-i", inputPath, "-acodec", "libmp3lame", "-b:a", bitrate, "-codec:a", "aac", outputPath + type};
                            } else {
                                command = new String[]{"-i", inputPath, "-acodec", "libmp3lame", "-b:a", bitrate, outputPath + type};
                            }


                            MediaUtils.logDebug("TAG", Arrays.asList(command).toString());

                            // Statistics are reset before the new run so progress does not carry
                            // values from an earlier conversion.
                            Config.resetStatistics();
                            // The type is passed on so the completion callback knows the output
                            // extension.
                            convertTaskId = FFmpeg.executeAsync(command, new ConverterExecutionCallback(AudioConverterActivity.this, type));
                            // The statistics callback is global to FFmpeg and is replaced on each
                            // conversion; onDestroy removes it.
                            Config.enableStatisticsCallback(new ConverterProgressCallback(AudioConverterActivity.this, duration));


                            EditText editText = AudioConverterActivity.this.saveDialog.filenameEdit;
                            if (editText != null) {
                                ((InputMethodManager) AudioConverterActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            }
                            // The save dialog closes only once a conversion has started; every
                            // validation failure above keeps it open.
                            dialog.dismiss();
                        }
                    } else {
                        Toast.makeText(AudioConverterActivity.this, "Name can't start with '.'", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(AudioConverterActivity.this, "Please enter file name!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        saveDialog.titleView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The cancel button hides the keyboard and closes the dialog, doing nothing if it
                // is already gone.
                if (dialog.isShowing()) {
                    EditText editText = AudioConverterActivity.this.saveDialog.filenameEdit;
                    if (editText != null) {
                        ((InputMethodManager) AudioConverterActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the global statistics callback so it no longer holds this activity after
        // destruction.
        Config.enableStatisticsCallback(null);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        // Code 1 starts the list load when the first result is 0 (granted); on denial nothing
        // loads. Code 2 reopens the save dialog on grant.
        if (i == 1) {
            if (iArr.length > 0 && iArr[0] == 0) {
                new AudioLoadTask("date_modified DESC").execute(new Void[0]);
            }
        } else if (i == 2 && iArr.length > 0 && iArr[0] == 0) {
            showSaveDialog();
        }
    }


    /**
     * Maps the popup items to adapter sort codes: name ascending 0, name descending 1, size
     * ascending 2, size descending 3. The handler returns false in every case and ignores taps
     * before the list exists.
     */
    public void sort(View view) {
        // The themed wrapper makes the popup use the popuptheme style.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this, R.style.popuptheme);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (AudioConverterActivity.this.audioAdapter == null) {
                    return false;
                }
                int itemId = item.getItemId();
                if (itemId != R.id.name_asc) {
                    if (itemId != R.id.name_des) {
                        if (itemId != R.id.size_asc) {
                            if (itemId == R.id.size_des) {
                                AudioConverterActivity.this.audioAdapter.sort(3);
                            }
                            return false;
                        }
                        AudioConverterActivity.this.audioAdapter.sort(2);
                        return false;
                    }
                    AudioConverterActivity.this.audioAdapter.sort(1);
                    return false;
                }
                AudioConverterActivity.this.audioAdapter.sort(0);
                return false;
            }
        });
        // The menu is inflated after the listener is set and just before showing.
        menuInflater.inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();
    }
}
