/*
 * Builds a slideshow from photo paths taken from the intent, or from MediaUtils.pathList when the
 * extra is absent, and plays it in a looping preview through a PhotoMoviePlayer that draws into a
 * GLTextureView renderer. The shared MovieFilterCallback presenter holds the player, the current
 * movie and its movie type, and receives the picks from the filter and transition panels. The
 * static duration fields feed every call to generatePhotoMovie. Releasing a duration bar therefore
 * remakes the movie and prepares the player again. Saving pauses playback and records from the
 * same renderer into an mp4, with a progress dialog handed to the export callback.
 */
package com.evnotec.editor.ui.activity.photo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.evnotec.editor.R;
import com.evnotec.editor.views.PhotoSlideShowMovieFilterView;
import com.evnotec.editor.views.PhotoSlideShowMovieTransferView;
import com.google.android.gms.ads.AdView;
import com.hw.photomovie.PhotoMovieFactory;
import com.hw.photomovie.PhotoMoviePlayer;
import com.hw.photomovie.model.PhotoData;
import com.hw.photomovie.model.PhotoSource;
import com.hw.photomovie.model.SimplePhotoData;
import com.hw.photomovie.record.GLMovieRecorder;
import com.hw.photomovie.render.GLTextureMovieRender;
import com.hw.photomovie.render.GLTextureView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.export.ui.ExportCallback;
import app.export.ui.SlideShowHost;
import app.export.ui.SlideShowPlaybackListener;
import app.export.ui.SlideShowStopListener;
import app.media.codec.MediaUtils;
import app.model.FilterEntry;
import app.model.FilterOption;
import app.model.FilterType;
import app.music.core.widgets.MovieFilterCallback;
import app.photo.listeners.SlideShowAdSetup;
import app.photo.listeners.SlideShowCancelListener;
import app.photo.listeners.SlideShowDismissListener;
import app.photo.listeners.SlideShowExitListener;
import app.util.AdUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Slideshow movie of the picked photos (PATHINTENT): a looping preview with a filter, a transition
 * and the photo and transition durations to choose, saved as a video to the SLIDESHOW folder.
 */
public class PhotoSlideShowCreatorActivity extends AppCompatActivity implements SlideShowHost.Preview {
    /** Milliseconds each photo shows, and each transition takes; read when a movie is made. */
    public static int photoDuration = PhotoMovieFactory.DEFAULT_PHOTO_DURATION;
    /**
     * Because these fields are static, their values carry over to later instances of this activity
     * in the same process, so a new slideshow starts with the last durations chosen.
     */
    public static int transitionDuration = PhotoMovieFactory.DEFAULT_TRANSITION_DURATION;

    public GLTextureView mGLTextureView;
    public ImageView filter_icon, transition_icon, time_icon, r_play_pause;
    public TextView filter_title, tramsition_title, time_title, transition, txtduration, save;
    public Toolbar toolbar;
    public PhotoSlideShowMovieFilterView mFilterView;
    public PhotoSlideShowMovieTransferView mTransferView;
    public LinearLayout bottomview, timeview, transitionview, filterview;
    public IndicatorSeekBar durationseek, transitionindicator;

    public AdView adView;
    public FrameLayout adContainerView;
    public long executionId;
    /**
     * Created on each save and handed to ExportCallback with its text view, so the callback can
     * report progress and close it.
     */
    public Dialog progressDialog;

    public ArrayList<String> paths;
    /** Serves as the transition and filter callbacks and as the player listeners' host. */
    public MovieFilterCallback presenter = new MovieFilterCallback();
    /**
     * One object serves three roles: the preview player's renderer, the presenter's filterHolder,
     * and the recorder's data source in saveVideo. Preview, filter choice and export therefore
     * share it.
     */
    public GLTextureMovieRender renderer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slideshow_creator);
        // Must follow setContentView so that the inflated views exist in the decor view when they
        // are bound; toolbar and the panels are used right after.
        ButterKnife.bind(this, getWindow().getDecorView());
        adContainerView = findViewById(R.id.ad_view_container);
        // Posted so that the ad setup runs on a later turn of the main thread, after onCreate has
        // returned and the container has been attached.
        adContainerView.post(new SlideShowAdSetup(this));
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

        // The intent extra takes precedence; the list shared in MediaUtils is used only when the
        // intent carries no path list.
        paths = getIntent().getStringArrayListExtra(MediaUtils.pathIntentKey);
        if (paths == null) {
            paths = MediaUtils.pathList;
        }
        List<PhotoData> photos = new ArrayList<>();
        for (String path : paths) {
            // Each path is wrapped as local photo data, in the same order as the list.
            photos.add(new SimplePhotoData(this, path, PhotoData.STATE_LOCAL));
        }

        // Built before the player because the first transition's movie type becomes the initial
        // type of the movie.
        List<FilterEntry> transitions = transitions();
        presenter.activity = this;
        presenter.preview = this;
        presenter.movieType = transitions.get(0).movieType;
        renderer = new GLTextureMovieRender(mGLTextureView);
        presenter.filterHolder = renderer;
        presenter.moviePlayer = new PhotoMoviePlayer(this);
        presenter.moviePlayer.setMovieRenderer(renderer);
        presenter.moviePlayer.setLoop(true);
        // Both durations come from the static fields, so the first preview uses whatever values
        // were last chosen.
        presenter.movie = PhotoMovieFactory.generatePhotoMovie(new PhotoSource(photos), presenter.movieType, photoDuration, transitionDuration);
        presenter.moviePlayer.setDataSource(presenter.movie);
        // The prepared listener is registered before prepare() so that it is in place when
        // preparation completes.
        presenter.moviePlayer.setOnPreparedListener(new SlideShowPlaybackListener(presenter));
        presenter.moviePlayer.prepare();

        mFilterView.setItemList(filters());
        mFilterView.setFilterCallback(presenter);
        mTransferView.setItemList(transitions);
        mTransferView.setTransferCallback(presenter);

        filterview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(0);
            }
        });
        transitionview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(1);
            }
        });
        timeview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTab(2);
            }
        });
        // The filter panel is the one shown on entry.
        showTab(0);

        r_play_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.moviePlayer.isPlaying()) {
                    presenter.moviePlayer.pause();
                } else {
                    presenter.moviePlayer.start();
                }
                // Refreshes the button image after the toggle, so it matches the player's new
                // state.
                update();
            }
        });

        // Photos show 1 to 10 s, transitions take 0 to 3 s.
        durationseek.setMin(1);
        durationseek.setMax(10);
        transitionindicator.setMin(0);
        transitionindicator.setMax(3);
        // The bars work in seconds and the fields in milliseconds. For example, 3000 ms sets the
        // photo bar to 3.0.
        durationseek.setProgress(photoDuration / 1000f);
        transitionindicator.setProgress(transitionDuration / 1000f);
        txtduration.setText(seconds(photoDuration));
        transition.setText(seconds(transitionDuration));
        // The flag selects which field a release updates: false for the photo bar, true for the
        // transition bar.
        durationseek.setOnSeekChangeListener(new DurationChange(false));
        transitionindicator.setOnSeekChangeListener(new DurationChange(true));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVideo();
            }
        });
    }

    /** The filters offered, in FilterType order. */
    public List<FilterOption> filters() {
        // The arrays are indexed by FilterType position. The loop runs over every FilterType
        // value, so icons and titles need at least as many entries as FilterType has values, ten
        // here.
        List<FilterOption> list = new ArrayList<>();
        int[] icons = {R.drawable.ic_filter_none, R.drawable.ic_filter_cameo, R.drawable.ic_filter_gray,
                R.drawable.ic_filter_kuwahara, R.drawable.ic_filter_snow, R.drawable.ic_filter_lut,
                R.drawable.ic_filter_lut, R.drawable.ic_filter_lut, R.drawable.ic_filter_lut, R.drawable.ic_filter_lut};
        String[] titles = {"None", "Cameo", "Gray", "Kuwahara", "Snow", "Lut 1", "Lut 2", "Lut 3", "Lut 4", "Lut 5"};
        FilterType[] types = FilterType.values();
        for (int i = 0; i < types.length; i++) {
            list.add(new FilterOption(icons[i], titles[i], types[i]));
        }
        return list;
    }

    /** The transitions offered, one per movie type. */
    public List<FilterEntry> transitions() {
        List<FilterEntry> list = new ArrayList<>();
        for (PhotoMovieFactory.PhotoMovieType type : PhotoMovieFactory.PhotoMovieType.values()) {
            // Keeps the first letter of the constant name, lowercases the rest and turns
            // underscores into spaces. A constant named AB_CD becomes "Ab cd".
            String name = type.name().charAt(0) + type.name().substring(1).toLowerCase().replace('_', ' ');
            list.add(new FilterEntry(R.drawable.ic_transition, name, type));
        }
        return list;
    }

    /** Shows the filter (0), transition (1) or duration (2) panel and marks its tab. */
    public void showTab(int tab) {
        // Any tab number other than 0, 1 or 2 hides all three panels and greys out all three tabs.
        mFilterView.setVisibility(tab == 0 ? View.VISIBLE : View.GONE);
        mTransferView.setVisibility(tab == 1 ? View.VISIBLE : View.GONE);
        bottomview.setVisibility(tab == 2 ? View.VISIBLE : View.GONE);
        int on = getResources().getColor(R.color.ucrop_btn);
        int off = getResources().getColor(R.color.ucrop_lightgray1);
        filter_icon.setColorFilter(tab == 0 ? on : off);
        filter_title.setTextColor(tab == 0 ? on : off);
        transition_icon.setColorFilter(tab == 1 ? on : off);
        tramsition_title.setTextColor(tab == 1 ? on : off);
        time_icon.setColorFilter(tab == 2 ? on : off);
        time_title.setTextColor(tab == 2 ? on : off);
    }

    private static String seconds(int ms) {
        // Locale.US fixes the decimal point as a dot. For example, 1500 ms becomes "1.5 s".
        return String.format(java.util.Locale.US, "%.1f s", ms / 1000f);
    }

    /** A duration bar: a new value remakes the movie with it and prepares the player again. */
    public class DurationChange implements OnSeekChangeListener {
        public final boolean isTransition;

        public DurationChange(boolean isTransition) {
            this.isTransition = isTransition;
        }

        /**
         * Nothing happens while the thumb is dragged; only the release in onStopTrackingTouch
         * applies a value.
         */
        @Override
        public void onSeeking(SeekParams seekParams) {
        }

        @Override
        public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
            // Converts the bar's seconds to milliseconds. A reading of 2.5 gives 2500.
            int ms = Math.round(seekBar.getProgressFloat() * 1000);
            if (isTransition) {
                transitionDuration = ms;
                transition.setText(seconds(ms));
            } else {
                // A photo shows for at least 1000 ms even if the bar reports less, whereas a
                // transition may drop to 0.
                photoDuration = Math.max(1000, ms);
                txtduration.setText(seconds(photoDuration));
            }
            // The player is stopped before its data source is replaced by the rebuilt movie.
            presenter.moviePlayer.stop();
            // Reuses the current movie's photo source and the presenter's movie type, so only the
            // two durations change.
            presenter.movie = PhotoMovieFactory.generatePhotoMovie(presenter.movie.getPhotoSource(), presenter.movieType, photoDuration, transitionDuration);
            presenter.moviePlayer.setDataSource(presenter.movie);
            presenter.moviePlayer.setOnPreparedListener(new SlideShowStopListener(presenter));
            presenter.moviePlayer.prepare();
        }
    }

    /** Records the movie with the chosen filter and durations into the SLIDESHOW folder. */
    public void saveVideo() {
        // Pausing first and refreshing the button leaves the preview still while the recorder
        // draws from the shared renderer.
        presenter.moviePlayer.pause();
        update();
        // The file name is the current time in milliseconds, so two saves made at different
        // moments write different files.
        File outputFile = new File(MediaUtils.getOutputDirectory(this, "SLIDESHOW"), System.currentTimeMillis() + ".mp4");
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.dialog_progress);
        // Back presses and outside touches cannot close the dialog; the ll_cancel view has its own
        // listener.
        progressDialog.setCancelable(false);
        TextView progressText = progressDialog.findViewById(R.id.tv_loadingtext);
        progressText.setText("0 %");
        progressDialog.findViewById(R.id.ll_cancel).setOnClickListener(new SlideShowCancelListener(this));
        progressDialog.show();
        GLMovieRecorder recorder = new GLMovieRecorder(this);
        recorder.configOutput(1280, 720, 4000000, 30, 1, outputFile.getAbsolutePath());
        recorder.setDataSource(renderer);
        // The callback receives the presenter, the output file, the start time in milliseconds,
        // the dialog and its text view, and the recorder itself.
        recorder.startRecord(new ExportCallback(presenter, outputFile, System.currentTimeMillis(), progressDialog, this, recorder, progressText));
    }

    /** Shows the play or pause button for the player's state. */
    @Override
    public void update() {
        r_play_pause.setImageResource(presenter.moviePlayer.isPlaying() ? R.drawable.ic_pause_main : R.drawable.ic_play_main);
    }

    @Override
    public void start() {
        presenter.moviePlayer.start();
        update();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only a movie that is playing, and updates the button in that case only.
        if (presenter.moviePlayer.isPlaying()) {
            presenter.moviePlayer.pause();
            update();
        }
    }

    @Override
    public void onDestroy() {
        // The player is stopped before the activity is torn down.
        presenter.moviePlayer.stop();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_delete_all);
        CardView card = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog,
                android.R.color.transparent, R.id.cv_base);
        TextView header = dialog.findViewById(R.id.header_dialog);
        // The title is given 80% of the screen width. On a 1080 px wide screen that is 864 px.
        AdUtils.setupDialogTitle((int) (getResources().getDisplayMetrics().widthPixels * 0.8), -2, card, header, "Discard");
        ((TextView) dialog.findViewById(R.id.txt_desc)).setText("Are you sure to discard the changes ?");
        TextView cancel = dialog.findViewById(R.id.txt_cancel);
        cancel.setText("CANCEL");
        TextView ok = dialog.findViewById(R.id.txt_ok);
        ok.setText("OK");
        cancel.setOnClickListener(new SlideShowDismissListener(this, dialog));
        ok.setOnClickListener(new SlideShowExitListener(this, dialog));
        dialog.show();
    }
}
