/*
 * Lists music tracks in a RecyclerView and drives a shared trim panel for the chosen one. Binding
 * a row wires the panel's play, export, close and range-seekbar controls to listener objects that
 * read and write this adapter's public fields. Selecting a row loads the track into the single
 * static MediaPlayer, and a Runnable posted on the handler polls playback every 100 ms to stop it
 * at the end of the range. startMs and endMs are the shared range: selection resets them, the
 * range-finish listener updates them, and the ticker and export read them.
 */
package app.audio.trim;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.media.codec.MediaUtils;
import app.util.AdUtils;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TrimAdapter extends RecyclerView.Adapter {
    public final TrimFragment.TrimListener callback;
    public final List<MusicLibrary.Track> items;
    /**
     * The player is shared by every listener and adapter instance; listeners release it and set it
     * to null, so each user checks for null first.
     */
    public static MediaPlayer player;
    public CrystalRangeSeekbar rangeSeekbar;
    public LinearLayout trimPanel, placeholderPanel;
    public TextView durationText;
    public TextView exportButton;
    /**
     * Stays empty until a row is selected; SelectListener sets it to the track path that
     * ExportListener passes to FFmpeg.
     */
    public String sourcePath = "";
    public String outputPath;
    public TextView titleText;
    public ImageView playButton;
    public ImageView closeButton;
    /**
     * Range bounds in milliseconds: SelectListener sets them to 0 and the track length, and
     * RangeFinishListener sets them to the released thumb values.
     */
    public int startMs = 0;
    public int endMs = 0;
    public Handler handler;
    public Context context;
    public Runnable progressTicker;

    /** Returns duration of an audio file in milliseconds */
    public static long getDurationMs(File file) {
        // If the metadata holds no parseable duration, parsing throws, and the finally block
        // releases the retriever in either case.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            return Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            MediaUtils.releaseRetriever(retriever);
        }
    }

    public TrimAdapter(List<MusicLibrary.Track> items,
                       TrimFragment.TrimListener callback,
                       final CrystalRangeSeekbar rangeSeekbar,
                       LinearLayout trimPanel,
                       TextView exportButton,
                       ImageView closeButton,
                       TextView durationText,
                       ImageView playButton,
                       TextView titleText,
                       LinearLayout placeholderPanel
    ) {
        this.items = items;
        this.callback = callback;
        // This overwrites the static player, so a newly built adapter replaces whatever player a
        // previous one held.
        player = new MediaPlayer();
        this.rangeSeekbar = rangeSeekbar;
        this.trimPanel = trimPanel;
        this.durationText = durationText;
        this.titleText = titleText;
        this.playButton = playButton;
        this.exportButton = exportButton;
        this.placeholderPanel = placeholderPanel;
        this.closeButton = closeButton;

        // The no-argument Handler uses the looper of the constructing thread, so the ticker runs
        // on that thread.
        handler = new Handler();

        progressTicker = new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    int current = player.getCurrentPosition();
                    // For example, with endMs 45000 a position of 44900 schedules another check in
                    // 100 ms, while 45010 pauses the player, rewinds to startMs and restores the
                    // play icon.
                    if (current < endMs) {
                        handler.postDelayed(this, 100);
                    } else {
                        handler.removeCallbacks(progressTicker);
                        player.pause();
                        player.seekTo(startMs);
                        playButton.setImageResource(R.drawable.ic_play_trim_music);
                    }
                }
            }
        };
        notifyDataSetChanged();
    }

    /**
     * Builds FFmpeg's -ss and -t arguments; milliseconds are dropped, so 75,500 ms gives 00:01:15
     * (0 hours, 1 minute, 75 minus 60 seconds).
     */
    public static String formatHms(long millis) {
        String hms = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
        return hms;
    }

    /**
     * Uses the same arithmetic without the hour field, so 125,000 ms gives 02:05.
     */
    public static String formatMinSec(long millis) {
        String minSec = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
        return minSec;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        TrimViewHolder tvh = (TrimViewHolder) viewHolder;
        // Binding any row hides the trim panel unless a track is playing, so a rebind during
        // scrolling closes it only when nothing plays.
        if (player == null || !player.isPlaying()) {
            trimPanel.setVisibility(View.GONE);
        }

        //set data
        tvh.item = items.get(position);
        tvh.titleText.setText(items.get(position).title);
        tvh.artistText.setText(items.get(position).artist
                + items.get(position).durationLabel);

        //play audio
        playButton.setOnClickListener(new PlayPauseListener(this));

        //select track
        tvh.itemView.setOnClickListener(new SelectListener(this, tvh));

        //export data
        exportButton.setOnClickListener(new ExportListener(this));

        //close panel
        closeButton.setOnClickListener(new StopListener(this));

        rangeSeekbar.setOnRangeSeekbarChangeListener(new RangeChangeListener(this));

        rangeSeekbar.setOnRangeSeekbarFinalValueListener(new RangeFinishListener(this));

        // Rows whose source is "library" are labelled download, and all other rows are labelled
        // use.
        boolean isLibrarySong = items.get(position).source.equals("library");
        tvh.useButton.setText(isLibrarySong ? "download" : "use");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is captured here because the constructor receives none; SelectListener and
        // ExportListener need it, and it is set before any row exists to be clicked.
        this.context = parent.getContext();
        View view = AdUtils.inflateLayout(parent, R.layout.fragment_audio_item, parent, false);
        return new TrimViewHolder(view);
    }

    /**
     * Holds the row views and the track last bound to the row, which SelectListener reads when the
     * row is clicked.
     */
    public class TrimViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView titleText;
        public final TextView artistText;
        public final Button useButton;
        public MusicLibrary.Track item;

        public TrimViewHolder(@NonNull View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.titleText = itemView.findViewById(R.id.titleText);
            this.artistText = itemView.findViewById(R.id.artistText);
            ImageView isPlaying = itemView.findViewById(R.id.imagePlayButton);
            this.useButton = itemView.findViewById(R.id.useButton);
        }

        @NonNull
        @Override
        public String toString() {
            return super.toString() + " '" + artistText.getText() + "'";
        }
    }
}
