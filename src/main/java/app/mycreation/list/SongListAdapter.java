/*
 * Lists audio items for selection, with an optional play column for previewing a song through one
 * shared MediaPlayer. songs is the list on screen and allSongs is the full set. filter rebuilds
 * songs from allSongs, and sort orders songs and applies the same order to allSongs so a later
 * filter keeps it. Filter, sort and a row tap all call stopPlayback first, because playingPosition
 * and each item's isSelected flag refer to positions in songs. SongPlayClickListener handles play
 * taps, and SongSelectClickListener handles row taps and reports the position to the
 * SongSelectionListener.
 */
package app.mycreation.list;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import app.media.codec.MediaUtils;
import app.model.MediaItem;

import app.util.AdUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class SongListAdapter extends RecyclerView.Adapter {

    /**
     * Both lists get the given list's references at construction, so items the caller later adds
     * or removes are not seen here.
     */
    public ArrayList<MediaItem> songs = new ArrayList<>();
    public ArrayList<MediaItem> allSongs = new ArrayList<>();

    public Context context;
    public SongSelectionListener listener;
    /**
     * A single player shared with SongPlayClickListener, which replaces it for each new song.
     * playingPosition is the index in songs of the last song a play tap touched, and is -1 before
     * any play tap.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public int playingPosition = -1;
    /**
     * When true, each row shows the play column and its main column is narrowed.
     */
    public boolean isVideoMode;

    public SongListAdapter(ArrayList<MediaItem> songList, Context context, boolean videoMode, SongSelectionListener listener) {
        songs.addAll(songList);
        allSongs.addAll(songList);
        this.context = context;
        this.listener = listener;
        this.isVideoMode = videoMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = AdUtils.inflateLayout(parent, R.layout. adp_audio_joiner_song_selection, parent, false);
        return new SongViewHolder(view);
    }

    /**
     * Playback stops first because positions are about to change. A query matches when it is
     * compared case-insensitively with the path, so "rock", "Rock" and "ROCK" all match
     * "Rock.mp3".
     */
    public void filter(String txtFilter) {
        stopPlayback();
        ArrayList<MediaItem> array = new ArrayList<>();

        if (!TextUtils.isEmpty(txtFilter)) {
            Log.e("copy", String.valueOf(allSongs.size()));
            for (int j = 0; j < allSongs.size(); j++) {
                if (allSongs.get(j).path.toLowerCase().contains(txtFilter.toLowerCase()) || allSongs.get(j).path.toUpperCase().contains(txtFilter.toUpperCase())) {
                    array.add(allSongs.get(j));
                }
            }
        } else {
            array.addAll(allSongs);
        }

        // An empty result still replaces the list, so the toast appears over an empty list and not
        // over the old rows.
        if (array.isEmpty()) {
            Toast.makeText(context, "No songs found", Toast.LENGTH_SHORT).show();
        }
        songs.clear();
        songs.addAll(array);
        notifyDataSetChanged();
        array.clear();
    }

    /**
     * Releases the player and clears the playing row's highlight, so the rows redraw with a play
     * icon. Any exception here is swallowed, so callers can always go on.
     */
    public void stopPlayback() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            // Guarded because playingPosition stays -1 until a play tap sets it.
            if (playingPosition >= 0) {
                songs.get(playingPosition).isSelected = false;
            }
            notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }

    public void sort(int sort) {

        stopPlayback();

        ArrayList<MediaItem> tempList = new ArrayList<>();
        Comparator<MediaItem> comparator = null;

        // 0 sorts by path from A to Z ignoring case, 1 from Z to A, 2 by durationMs shortest
        // first, and 3 longest first. For example, paths "b.mp3" and "A.mp3" become "A.mp3",
        // "b.mp3" under 0.
        switch (sort) {
            case 0:
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem o1, MediaItem o2) {
                        return o1.path.compareToIgnoreCase(o2.path);
                    }
                });
                tempList.addAll(songs);
                break;
            case 1:
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem o1, MediaItem o2) {
                        return o2.path.compareToIgnoreCase(o1.path);
                    }
                });
                tempList.addAll(songs);
                break;
            case 2:
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem o1, MediaItem o2) {
                        return Long.compare(o1.durationMs, o2.durationMs);
                    }
                });
                tempList.addAll(songs);
                break;
            case 3:
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem o1, MediaItem o2) {
                        return Long.compare(o2.durationMs, o1.durationMs);
                    }
                });
                tempList.addAll(songs);
                break;
        }

        // The chosen comparator also orders allSongs, so clearing a filter later shows the full
        // set in the same order.
        if (comparator != null) {
            Collections.sort(allSongs, comparator);
        }
        songs.clear();
        songs.addAll(tempList);

        notifyDataSetChanged();
        tempList.clear();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SongViewHolder songHolder = (SongViewHolder) holder;

        int i = songHolder.getAdapterPosition();
        songHolder.titleView.setText(songs.get(i).path);
        songHolder.artistView.setText(songs.get(i).genre);

        songHolder.sizeView.setText(MediaUtils.formatFileSize(songs.get(i).durationMs));
        // Weights 8.5 and 9.6 size the main column inside a LinearLayout, leaving room for the
        // play column only in video mode. The cast requires the main column's parent to be a
        // LinearLayout.
        if (isVideoMode) {
            ((LinearLayout.LayoutParams) songHolder.mainLayout.getLayoutParams()).weight = 8.5f;
            songHolder.playLayout.setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout.LayoutParams) songHolder.mainLayout.getLayoutParams()).weight = 9.6f;
            songHolder.playLayout.setVisibility(View.GONE);
        }

        // The pause icon appears only for the selected song while the shared player is actually
        // playing. A paused or finished song shows the play icon again.
        if (songs.get(i).isSelected && mediaPlayer != null && mediaPlayer.isPlaying()) {
            songHolder.playButton.setImageResource(R.drawable. pausebutton);
        } else {
            songHolder.playButton.setImageResource(R.drawable. playbutton);
        }

        try {
            // The artist field is parsed as a duration in milliseconds. A non-numeric value clears
            // the duration text.
            songHolder.durationView.setText(formatDuration(Integer.parseInt(songs.get(i).artist)));
        } catch (NumberFormatException ne) {
            songHolder.durationView.setText("");
        }

        String originalSize = songs.get(i).title;
        songHolder.playButton.setOnClickListener(new SongPlayClickListener(SongListAdapter.this, i));
        songHolder.parentView.setOnClickListener(new SongSelectClickListener(SongListAdapter.this, i));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView artistView;
        public TextView sizeView;
        public TextView durationView;
        public ImageView playButton;
        public View parentView;
        public RelativeLayout mainLayout, playLayout;

        public SongViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id. song_name);
            artistView = (TextView) itemView.findViewById(R.id. song_artist);
            sizeView = (TextView) itemView.findViewById(R.id. song_size);
            durationView = (TextView) itemView.findViewById(R.id. time);
            playButton = (ImageView) itemView.findViewById(R.id. playButton);
            parentView = itemView.findViewById(R.id. parent);
            mainLayout = (RelativeLayout) itemView.findViewById(R.id. mainLayout);
            playLayout = (RelativeLayout) itemView.findViewById(R.id. playLayout);
        }
    }

    public interface SongSelectionListener {
        void onSongSelected(int position);
    }


    /**
     * Splits milliseconds into hours, minutes and seconds, each a remainder of the larger unit.
     * Values from 1 to 9 take a "0"-prefixed branch, and a value of 0 gives "00". Hours are
     * omitted when 0. For example, 3725000 gives hours 1, minutes 62-60=2 and seconds
     * 3725-3600-120=5, each below 10. 36000000 gives hours 10 with 0 minutes and 0 seconds, so the
     * result is "10:00:00".
     */
    public static String formatDuration(int duration) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(duration);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(duration) - hours * 60;
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(duration) - hours * 3600L - minutes * 60);
        String finalTime = "";
        String minute = (minutes > 0 && minutes < 10) ? AdUtils.newStringBuilder("0").append(String.valueOf(minutes)).toString() : (minutes == 0) ? "00" : String.valueOf(minutes);
        String second = (seconds > 0 && seconds < 10) ? AdUtils.newStringBuilder("0").append(String.valueOf(seconds)).toString() : (seconds == 0) ? "00" : String.valueOf(seconds);
        if (hours > 0 && hours < 10) {
            finalTime = AdUtils.newStringBuilder("0").append(String.valueOf(hours)).toString() + ":" + minute + ":" + second;
            Log.e("Time", finalTime);
        } else if (hours == 0) {
            finalTime = AdUtils.concat(minute, ":", second);
        } else {
            finalTime = String.valueOf(hours) + ":" + minute + ":" + second;
            Log.e("Time", finalTime);
        }

        return finalTime;
    }

}
