/*
 * Lets the user collect audio items, reorder them and join them into one MP3 with mobile-ffmpeg.
 * Each item comes back from AudioJoinerSongSelectionActivity through onActivityResult and is
 * appended to songs, which JoinerSongAdapter shows and ListItemTouchCallback lets the user drag.
 * CreateVideo refuses to run while needsMoreAudio is true, that is until at least two items are in
 * the list. It then shows a progress dialog, builds the ffmpeg argument array and starts it
 * asynchronously, with completion and statistics listeners that receive this activity. onDestroy
 * detaches the statistics listener and, if deleteOutputOnDestroy was set, deletes the file at
 * outputPath.
 */
package com.evnotec.editor.ui.activity.audio;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.arthenica.mobileffmpeg.Config;
import com.google.android.gms.ads.AdView;
import com.evnotec.editor.R;

import app.util.AdUtils;
import com.arthenica.mobileffmpeg.FFmpeg;


import app.editor.audio.listeners.JoinCancelClickListener;
import app.editor.audio.listeners.JoinCompletionCallback;
import app.editor.audio.listeners.JoinDialogCloseListener;
import app.editor.audio.listeners.JoinDialogDismissListener;
import app.editor.audio.listeners.JoinInterstitialLoadListener;
import app.editor.audio.listeners.JoinProgressListener;
import app.editor.audio.listeners.JoinerAdLoader;
import app.media.codec.MediaUtils;
import app.model.MediaItem;
import app.mycreation.list.JoinerSongAdapter;
import app.sticker.touch.ListItemTouchCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class AudioJoinerActivity extends AppCompatActivity {
    @BindView(R.id.recycler)
  public   RecyclerView recyclerView;
    /**
     * The order of this list is the join order, since CreateVideo emits one -i pair per element in
     * sequence. It is handed to JoinerSongAdapter, and changes made here are followed by
     * adapter.notifyDataSetChanged().
     */
    public ArrayList<MediaItem> songs = new ArrayList<>();
    /**
     * Sum of each item's artist field parsed as an int, recomputed from zero on every CreateVideo
     * call.
     */
    public int totalDuration = 0;
    /**
     * True while fewer than two items are present. CreateVideo checks only this flag and not
     * songs.size(), so code that adds or removes items has to keep it in step.
     */
    public boolean needsMoreAudio = true;
    public JoinerSongAdapter adapter;
    @BindView(R.id.image_merge)
    public LinearLayout imageView;
    /**
     * When set, onDestroy deletes the file at outputPath. It starts false and is public, and
     * nothing in this class sets it.
     */
    public boolean deleteOutputOnDestroy = false;
    public String outputPath;
    /**
     * Debounce gate for onOptionsItemSelected: cleared on a handled click and restored by
     * enableClickRunnable 500 ms later through handler.
     */
    public boolean clickEnabled = true;
    /**
     * Created while the activity is constructed on the main thread, so it uses the main looper and
     * enableClickRunnable runs there.
     */
    public Handler handler = new Handler();
    public Runnable enableClickRunnable = new Runnable() {
        @Override
        public void run() {
            clickEnabled = true;
        }
    };
    public String adsLogTag = "adsLog";

    public InterstitialAd interstitialAd;
    public AdView adView;
    public FrameLayout adViewContainer;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * Kept as public fields rather than locals, so the listeners that CreateVideo builds with this
     * activity can reach them after the method returns.
     */
    public Dialog progressDialog;
    public TextView loadingText;
    /**
     * Id returned by FFmpeg.executeAsync for the running join; it stays -1 until the first join
     * starts.
     */
    public long executionId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_joiner);
        // Binding against the decor view fills recyclerView, imageView and toolbar, so it must run
        // before any of them is used below.
        ButterKnife.bind(this,getWindow().getDecorView());
        adViewContainer = findViewById(R.id.ad_view_container);
        // Posting runs JoinerAdLoader on a later main-thread pass rather than inside onCreate.
        adViewContainer.post(new JoinerAdLoader(this));
        AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();

                // Interstitial loading is asynchronous; JoinInterstitialLoadListener receives the
                // loaded ad or the failure.
                InterstitialAd.load(AudioJoinerActivity.this,
                        getString(R.string.full_id), adRequest,
                        new JoinInterstitialLoadListener(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ucrop_ic_back_mattise);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The navigation icon goes through onBackPressed, so a non-empty list triggers the discard
        // prompt.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new JoinerSongAdapter(songs, this, new JoinerCallbackImpl(this));
        // ItemTouchHelper attaches ListItemTouchCallback's gesture handling, built around the
        // adapter, to the rows.
        ListItemTouchCallback callback = new ListItemTouchCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        Log.e("data",String.valueOf(songs.size()));

        // songs was just created empty, so on a normal start the placeholder shows and the list is
        // hidden.
        if(songs.isEmpty()){
            imageView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

    }


    public void addAudio(View v){
        Intent intent = new Intent(this,AudioJoinerSongSelectionActivity.class);
        intent.putExtra("from","merge");
        startActivityForResult(intent,1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches addAudio; cancelled or unrelated results are ignored.
        if(resultCode == RESULT_OK && requestCode == 1){
            if(data!=null){
                // The picked item arrives as a Serializable extra under the key song.
                MediaItem item = (MediaItem) data.getSerializableExtra("song");
                songs.add(item);
                recyclerView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                // Example: after the second item is added the size is 2, so needsMoreAudio turns
                // false and joining is allowed.
                if(songs.size()>1){
                    needsMoreAudio = false;
                } else {
                    needsMoreAudio = true;
                }
            }
        }
    }

    public void clearAll(View v){
        // An empty list opens no dialog.
        if(!songs.isEmpty()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_delete_all);
            Window lp = AdUtils.setDialogLayout(dialog, -2, -2);
            CardView cv = (CardView) AdUtils.setupDialogCard(0, lp, dialog, android.R.color.transparent, R.id.cv_base);
            TextView txt_head = dialog.findViewById(R.id.header_dialog);
            TextView txt_desc = dialog.findViewById(R.id.txt_desc);
            TextView txt_ok = dialog.findViewById(R.id.txt_ok);
            TextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int newWidth = (int) (metrics.widthPixels * 0.8);
            AdUtils.setupDialogTitle(newWidth, -2, cv, txt_head, "Clear");
            txt_desc.setText("Do you want clear the list?");
            txt_cancel.setText("No");
            txt_ok.setText("Yes");
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            txt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming resets to the starting state: an empty list, needsMoreAudio true
                    // and the placeholder shown. invalidateOptionsMenu then asks the framework to
                    // rebuild the options menu.
                    songs.clear();
                    adapter.notifyDataSetChanged();
                    needsMoreAudio = true;
                    imageView.setVisibility(View.VISIBLE);
                    invalidateOptionsMenu();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Builds and starts the join command, e.g. for two items: -i a -i b -filter_complex
     * [0:a][1:a]concat=n=2:a=1:v=0 -preset ultrafast out.mp3
     */
    public void CreateVideo(View v){
        // The guard relies on needsMoreAudio rather than on counting songs.
        if(needsMoreAudio){
            Toast.makeText(this,"add atleast 2 audio!",Toast.LENGTH_SHORT).show();
        } else {
            // The dialog cannot be dismissed by back or by outside taps, so
            // JoinCancelClickListener on tv_cancel is the only control wired in it here.
            progressDialog = new Dialog(this);
            progressDialog.setContentView(R.layout.dialog_progress);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DisplayMetrics metrics = this.getResources().getDisplayMetrics();
            // Example: on a 1080-pixel-wide screen this gives 756, so the dialog is a 756 by 756
            // square.
            int newWidth = (int) (metrics.widthPixels * 0.7);
            progressDialog.getWindow().setLayout(newWidth, newWidth);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            ImageView progress = progressDialog.findViewById(R.id.iv_loading);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            progress.startAnimation(animation);

            loadingText = progressDialog.findViewById(R.id.tv_loadingtext);
            ((TextView) progressDialog.findViewById(R.id.tv_name)).setText("Creating audio");
            TextView txt_cancel = progressDialog.findViewById(R.id.tv_cancel);
            txt_cancel.setOnClickListener(new JoinCancelClickListener(this));
            progressDialog.show();

            // A millisecond timestamp in the name, as in Join_<millis>.mp3 under the joinaudio
            // directory, keeps successive joins from overwriting each other.
            outputPath = MediaUtils.getOutputDirectory(this, "joinaudio") + "/Join_" + System.currentTimeMillis() + ".mp3";
            totalDuration = 0;
            // Each item's artist field must hold an integer string, since Integer.parseInt throws
            // NumberFormatException otherwise.
            for (int i = 0; i < songs.size(); i++) {
                totalDuration = totalDuration + Integer.parseInt(songs.get(i).artist);
            }
            int loop = 0;
            // Two slots per item for -i and its path, plus five for -filter_complex, the filter,
            // -preset, ultrafast and the output path. For example, three items need 3*2+5 = 11
            // slots, and every slot is filled.
            String command[] = new String[(songs.size() * 2) + 5];
            int i = 0;
            while (i < songs.size()) {
                command[loop++] = "-i";
                // The title field is what gets passed as the input path.
                command[loop++] = songs.get(i).title;
                i++;
            }
            command[loop++] = "-filter_complex";
            StringBuilder filterNCommand = new StringBuilder();
            int nIndex = 0;
            // Builds one [k:a] audio label per input in list order. For three items the filter
            // becomes [0:a][1:a][2:a]concat=n=3:a=1:v=0, which joins the streams into one audio
            // output with no video.
            for (int n = 0; n < songs.size(); n++) {
                filterNCommand.append("[").append(nIndex).append(":a]");
                nIndex++;

            }
            filterNCommand.append("concat=n=").append(String.valueOf(songs.size())).append(":a=1:v=0");
            command[loop++] = filterNCommand.toString();
            command[loop++] = "-preset";
            command[loop++] = "ultrafast";
            command[loop++] = outputPath;
            Log.e("Command", Arrays.asList(command).toString());


            // Statistics are reset before the run so that figures from an earlier join do not
            // carry over.
            Config.resetStatistics();
            // executeAsync returns at once; JoinCompletionCallback is called when ffmpeg finishes.
            executionId = FFmpeg.executeAsync(command, new JoinCompletionCallback(this));


            // The statistics listener is registered after the run starts. It stays registered
            // until onDestroy replaces it with null.
            Config.enableStatisticsCallback(new JoinProgressListener(this));

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A second selection within 500 ms of a handled one skips the switch and goes straight to
        // the superclass.
        if (clickEnabled) {
            clickEnabled = false;
            handler.postDelayed(enableClickRunnable, 500);
        } else {
            return super.onOptionsItemSelected(item);
        }
        switch (item.getItemId()) {
            // Home finishes directly, without the discard prompt that onBackPressed shows.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With items present, back asks for confirmation. JoinDialogDismissListener and
        // JoinDialogCloseListener, each given existDialog, handle the two buttons.
        if (!songs.isEmpty()) {
            final Dialog existDialog = new Dialog(this);
            existDialog.setContentView(R.layout.dialog_delete_all);
            Window lp = AdUtils.setDialogLayout(existDialog, -2, -2);
            CardView cv = (CardView) AdUtils.setupDialogCard(0, lp, existDialog, android.R.color.transparent, R.id.cv_base);
            TextView txt_head = existDialog.findViewById(R.id.header_dialog);
            TextView txt_desc = existDialog.findViewById(R.id.txt_desc);
            TextView txt_ok = existDialog.findViewById(R.id.txt_ok);
            TextView txt_cancel = existDialog.findViewById(R.id.txt_cancel);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int newWidth = (int) (metrics.widthPixels * 0.8);
            AdUtils.setupDialogTitle(newWidth, -2, cv, txt_head, "Discard");
            txt_desc.setText("Are you sure to discard the changes ?");
            txt_cancel.setText("CANCEL");
            txt_ok.setText("OK");
            txt_cancel.setOnClickListener(new JoinDialogDismissListener(this, existDialog));
            txt_ok.setOnClickListener(new JoinDialogCloseListener(this, existDialog));
            existDialog.show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting null drops the listener built with this activity from mobile-ffmpeg's global
        // Config.
        Config.enableStatisticsCallback(null);
        Log.e("destroy","enter");
        // When this flag is true, outputPath must already have been set by CreateVideo, because
        // new File(outputPath) is built from it.
        if(deleteOutputOnDestroy){
            Log.e("destroy","flag true");
            File file = new File(outputPath);
            if(file.exists()){
                Log.e("destroy","file exists");
                if(file.delete()){
                    Log.e("destroy","file deleted");
                }
            } else {
                Log.e("destroy","file doesnt exists");
            }
        } else {
            Log.e("destroy","flag false");
        }
    }

    /**
     * The adapter's callback; RemoveSongClickListener reaches the activity through it.
     */
    public static class JoinerCallbackImpl implements JoinerSongAdapter.JoinerCallback {
        /**
         * Reference back to the owning activity, fixed at construction.
         */
        public final AudioJoinerActivity activity;

        public JoinerCallbackImpl(AudioJoinerActivity activity) {
            this.activity = activity;
        }
    }
}
