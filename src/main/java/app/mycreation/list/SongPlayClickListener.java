/*
 * Handles a tap on a row's play button. A tap on the song that is already selected toggles pause
 * and resume on the shared player. A tap on any other song releases the old player, creates one
 * for the new song, starts it and marks that song as the only selected one. The adapter's
 * mediaPlayer, playingPosition and each item's isSelected flag are the shared state that
 * onBindViewHolder reads to choose the play or pause icon.
 */
package app.mycreation.list;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class SongPlayClickListener implements View.OnClickListener {
    public final SongListAdapter songAdapter;  // Adapter that owns the clicked row
    public final int position;

    // Constructor to pass the adapter instance and position
    public SongPlayClickListener(SongListAdapter songAdapter, int position) {
        this.songAdapter = songAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        songAdapter.playingPosition = position;
        if (songAdapter.songs.get(songAdapter.playingPosition).isSelected) {
            if (songAdapter.mediaPlayer != null) {
                if (songAdapter.mediaPlayer.isPlaying()) {
                    songAdapter.mediaPlayer.pause();
                } else {
                    songAdapter.mediaPlayer.start();
                }
            }
            songAdapter.notifyItemChanged(position);
        } else {
            if (songAdapter.mediaPlayer != null) {
                songAdapter.mediaPlayer.release();
            }

            try {
                // The item's title is parsed as the media URI. MediaPlayer.create returns null
                // when it cannot prepare the source, and the null check below covers that case.
                songAdapter.mediaPlayer = MediaPlayer.create(songAdapter.context, Uri.parse(songAdapter.songs.get(position).title));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(songAdapter.context, "Failed to play this audio!", Toast.LENGTH_SHORT).show();
            }

            if (songAdapter.mediaPlayer != null) {
                songAdapter.mediaPlayer.setOnCompletionListener(
                        new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                // On completion the player is paused and rewound instead of
                                // released, so the song stays selected and the next tap on it
                                // plays from the start.
                                songAdapter.mediaPlayer.pause();
                                songAdapter.mediaPlayer.seekTo(0);
                                songAdapter.notifyItemChanged(position);
                            }
                        });
                songAdapter.mediaPlayer.start();

                // Every flag is cleared first, so only one song shows as selected.
                for (int i = 0; i < songAdapter.songs.size(); i++) {
                    songAdapter.songs.get(i).isSelected = false;
                }
                songAdapter.songs.get(position).isSelected = true;
                songAdapter.notifyDataSetChanged();
            }
        }
    }
}
