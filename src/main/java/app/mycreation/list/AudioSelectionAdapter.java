/*
 * Lists audio items for picking, with album art and formatted duration and size per row, and lets
 * the user sort them. A row click goes to SongSelectionToggleClickListener, which flips the item's
 * isLocked flag and keeps the shared selectedCount within maxSelect. The binder draws each radio
 * button from isLocked. sortSongs first releases the media player and clears the playing row's
 * isSelected flag. It then sorts songs by path or durationMs and applies the same comparator to
 * allSongs.
 */
package app.mycreation.list;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.squareup.picasso.Picasso;

import app.media.codec.MediaUtils;
import app.model.MediaItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;

public class AudioSelectionAdapter extends RecyclerView.Adapter<AudioSelectionAdapter.AudioSelectViewHolder> {

    public Context context;

    /**
     * Must be a SelectionItemClickListener, because SongSelectionToggleClickListener casts it to
     * that type to reach the selection activity.
     */
    public SelectionCallback listener;

    public AudioSelectionAdapter(ArrayList<MediaItem> mediaItems, Context c, boolean i, SelectionCallback callback, int max) {
        // songs and allSongs each hold their own copy of the item references; sortSongs sorts
        // both, so a later search keeps the order.
        songs.addAll(mediaItems);
        allSongs.addAll(mediaItems);
        context = c;
        listener = callback;
        maxSelect = max;
    }

    public ArrayList<MediaItem> songs = new ArrayList<>();
    public ArrayList<MediaItem> allSongs = new ArrayList<>();
    /**
     * Created with the adapter and released in sortSongs.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * -1 means no row is playing; sortSongs clears isSelected on this index only when it is 0 or
     * more.
     */
    public int playingIndex = -1;
    /**
     * selectedCount is raised and lowered only by SongSelectionToggleClickListener and is capped
     * at maxSelect; a maxSelect of 1 also hides each row's selection layout.
     */
    public int selectedCount = 0, maxSelect;

    @NonNull
    @Override
    public AudioSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_audio_selection_singlesong_2, parent, false);
        return new AudioSelectionAdapter.AudioSelectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AudioSelectViewHolder holder, final int position) {
        // The click listener keeps this index and reads songs again at click time, so the index
        // must still match the row when it is tapped.
        int pos = holder.getAdapterPosition();

        holder.titleView.setText(songs.get(pos).path);
        holder.titleView.setSelected(true);
        holder.artistView.setText(songs.get(position).genre);
        // The size text is MediaUtils.formatFileSize applied to the item's durationMs field.
        holder.sizeView.setText(MediaUtils.formatFileSize(songs.get(position).durationMs));

        // Both branches set the button, so a recycled holder never keeps the previous row's
        // checked state.
        if (songs.get(pos).isLocked) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

        if (maxSelect == 1) {
            holder.selectionLayout.setVisibility(View.GONE);
        } else {
            holder.selectionLayout.setVisibility(View.VISIBLE);
        }

        try {
            // The duration in milliseconds is parsed from the artist field; a non-numeric value
            // clears the time text.
            holder.timeView.setText(formatDuration(Integer.parseInt(songs.get(pos).artist)));
        } catch (NumberFormatException e) {
            holder.timeView.setText("");
        }

        // album holds a numeric id that is appended to MediaUtils.albumArtUri. Picasso shows the
        // thumbnail placeholder while loading and if the load fails.
        if (songs.get(pos).album != null) {
            Uri albumArtUri = ContentUris.withAppendedId(MediaUtils.albumArtUri, Long.parseLong(songs.get(pos).album));

            Picasso.get().load(albumArtUri).placeholder(R.drawable.img_musicplayerthumb).error(R.drawable.img_musicplayerthumb).noFade().into(holder.imageView, null);


        } else {
            // Recycled holders may still show another row's art, so rows without an album get the
            // thumbnail explicitly.
            holder.imageView.setImageResource(R.drawable.img_musicplayerthumb);
        }
        holder.itemView.setOnClickListener(new SongSelectionToggleClickListener(AudioSelectionAdapter.this, pos));
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }


    public class AudioSelectViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, artistView, sizeView, timeView;
        public ImageView imageView;
        public RadioButton radioButton;
        public LinearLayout selectionLayout;


        public AudioSelectViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.name);
            imageView = itemView.findViewById(R.id.song_image);
            timeView = itemView.findViewById(R.id.time);
            radioButton = itemView.findViewById(R.id.cb_selected);
            artistView = itemView.findViewById(R.id.song_artist);
            sizeView = itemView.findViewById(R.id.song_size);
            selectionLayout = itemView.findViewById(R.id.ll_selection);
        }
    }


    /**
     * Turns milliseconds into mm:ss, or hh:mm:ss for an hour or more, with each part padded to two
     * digits; hours of 10 or more are not padded. Example: 3,725,000 ms gives hours 1, minutes 62
     * - 60 = 2 and seconds 3725 - 62 * 60 = 5, so "01:02:05". 65,000 ms gives "01:05", and
     * 36,000,000 ms gives "10:00:00".
     */
    public static String formatDuration(int time) {
        int hours = (int) TimeUnit.MILLISECONDS.toHours(time);
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(time) - hours * 60;
        // Total seconds minus whole minutes times 60 is the remainder within the current minute,
        // from 0 to 59.
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MILLISECONDS.toMinutes(time) * 60);
        String formattedTime;

        if (minutes > 0 && minutes < 10) {
            formattedTime = "0" + String.valueOf(minutes);
        } else if (minutes == 0) {
            formattedTime = "00";
        } else {
            formattedTime = String.valueOf(minutes);
        }

        if (seconds > 0 && seconds < 10) {
            formattedTime = formattedTime.concat(":") + "0" + String.valueOf(seconds);
        } else if (seconds == 0) {
            formattedTime = formattedTime + ":" + "00";
        } else {
            formattedTime = formattedTime.concat(":") + String.valueOf(seconds);
        }

        if (hours > 0 && hours < 10) {
            formattedTime = "0" + String.valueOf(hours) + ":" + formattedTime;

        } else if (hours == 0) {
            // Durations under an hour return here without a prefix, so only hour-long values reach
            // the log call.
            return formattedTime;
        } else {
            formattedTime = String.valueOf(hours) + ":" + formattedTime;
        }
        Log.e("Time", formattedTime);
        return formattedTime;
    }

    public interface SelectionCallback {
        void onItemClicked(int position);
    }

    /**
     * Option 0 sorts by path A to Z and option 1 by path Z to A, both ignoring case; option 2
     * sorts by durationMs ascending and option 3 descending. Any other value leaves the comparator
     * null, so neither list is reordered.
     */
    public void sortSongs(final int position) {

        // The player is released and the playing row is cleared while playingIndex still points at
        // that row in the old order.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (playingIndex >= 0) {
            songs.get(playingIndex).isSelected = false;
        }
        AudioSelectionAdapter.this.notifyDataSetChanged();

        ArrayList<MediaItem> finalList = new ArrayList<>();
        Comparator<MediaItem> comparator = null;

        switch (position) {

            case 0: {
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem t1, MediaItem t2) {
                        return t1.path.compareToIgnoreCase(t2.path);
                    }
                });

                finalList.addAll(songs);
                break;
            }
            case 1: {
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem t1, MediaItem t2) {
                        return t2.path.compareToIgnoreCase(t1.path);
                    }
                });


                finalList.addAll(songs);
                break;
            }
            case 2: {
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem t1, MediaItem t2) {
                        return t1.durationMs < t2.durationMs ? -1 : (t1.durationMs == t2.durationMs ? 0 : 1);
                    }
                });
                finalList.addAll(songs);
                break;

            }
            case 3: {
                Collections.sort(songs, comparator = new Comparator<MediaItem>() {
                    @Override
                    public int compare(MediaItem t1, MediaItem t2) {
                        // Swapping the operands in the less-than test makes larger durationMs
                        // values come first.
                        return t2.durationMs < t1.durationMs ? -1 : (t1.durationMs == t2.durationMs ? 0 : 1);
                    }
                });
                finalList.addAll(songs);
                break;

            }
        }
        // Only a null comparator, from an unknown option, leaves allSongs as it was.
        if (comparator != null) {
            Collections.sort(allSongs, comparator);
        }
        // finalList is a copy taken after the sort, so songs is refilled in sorted order before
        // the view is told to rebind.
        songs.clear();
        songs.addAll(finalList);
        AudioSelectionAdapter.this.notifyDataSetChanged();
        finalList.clear();
    }
}
