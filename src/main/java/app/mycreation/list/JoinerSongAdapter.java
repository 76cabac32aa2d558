/*
 * Shows the songs queued for joining in swipe-reveal rows, with duration, size and album art. The
 * list passed in is used directly, not copied, so the caller and RemoveSongClickListener work on
 * the same list. The cancel button on each row removes that song through RemoveSongClickListener.
 */
package app.mycreation.list;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.bumptech.glide.Glide;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.evnotec.editor.R;

import app.media.codec.MediaUtils;
import app.model.MediaItem;
import app.sticker.touch.ListItemTouchCallback;

import java.util.ArrayList;

public class JoinerSongAdapter extends RecyclerView.Adapter<JoinerSongAdapter.JoinerViewHolder> implements ListItemTouchCallback.TouchableAdapter {

    public ArrayList<MediaItem> songs;
    public ViewBinderHelper viewBinder = new ViewBinderHelper();

    public Context context;
    public JoinerSongAdapter.JoinerCallback listener;

    public JoinerSongAdapter(ArrayList<MediaItem> mediaItems, Context context, JoinerSongAdapter.JoinerCallback listener) {
        songs = mediaItems;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public JoinerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_audio_joiner_songlist, parent, false);
        return new JoinerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull JoinerViewHolder holder, final int position) {
        // Keeps at most one row swiped open. Each holder is keyed by its position string and
        // closed on bind, so a recycled row never appears half-open.
        viewBinder.setOpenOnlyOne(true);
        viewBinder.bind(holder.swipeLayout, String.valueOf(position));
        viewBinder.closeLayout(String.valueOf(position));


        holder.titleView.setText(songs.get(position).path);
        holder.artistView.setText(songs.get(position).genre);
        // The artist field is parsed as milliseconds and formatted by
        // SongListAdapter.formatDuration.
        holder.timeView.setText(SongListAdapter.formatDuration(Integer.parseInt(songs.get(position).artist)));
        holder.sizeView.setText(MediaUtils.formatFileSize(songs.get(position).durationMs));
        // Any exception from parsing the album id or starting the Glide load is caught and
        // ignored. The cancel listener is set inside the same block.
        try {
            if (songs.get(position).album != null) {
                Uri albumArtUri = ContentUris.withAppendedId(MediaUtils.albumArtUri, Long.parseLong(songs.get(position).album));
                Glide.with(context).load(albumArtUri).placeholder(R.drawable.img_musicplayerthumb).into(holder.imageView);
            }
            holder.cancelButton.setOnClickListener(new RemoveSongClickListener(this, position));
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    public class JoinerViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView, artistView, sizeView, timeView;
        public ImageView imageView, cancelButton;
        public View rootView;
        public SwipeRevealLayout swipeLayout;

        public JoinerViewHolder(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.name);
            artistView = itemView.findViewById(R.id.song_artist);
            imageView = itemView.findViewById(R.id.song_image);
            sizeView = itemView.findViewById(R.id.song_size);
            cancelButton = itemView.findViewById(R.id.cancel);
            timeView = itemView.findViewById(R.id.time);
            swipeLayout = itemView.findViewById(R.id.sl);
        }
    }

    /**
     * Holds no methods; RemoveSongClickListener casts the instance to JoinerCallbackImpl to reach
     * the activity.
     */
    public interface JoinerCallback {
    }
}
