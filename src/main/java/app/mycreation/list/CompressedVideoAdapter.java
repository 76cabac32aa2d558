/*
 * Shows one row per compressed video beside its source file. Each bind reads both files' sizes and
 * first-frame dimensions, loads a thumbnail of the compressed copy, and wires path, share and
 * delete taps to listener objects that are given this adapter. originalPaths and compressedPaths
 * are read at the same index and must stay aligned. The delete listener removes an entry from both
 * lists and then refreshes the list. The adapter's public fields act as shared state: the delete
 * listener reads context, host, both path lists and lastClickTime from it.
 */
package app.mycreation.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import app.media.codec.MediaUtils;
import app.video.callbacks.ThumbnailCallback;
import app.video.callbacks.TimelineCallback;

import app.util.AdUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class CompressedVideoAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<String> originalPaths;
    public ArrayList<String> compressedPaths;
    /**
     * Scratch values for the row being bound. onBindViewHolder resets them to 0 before each read,
     * so a video that cannot be read shows no resolution instead of the previous row's.
     */
    public int originalWidth = 0;
    public int originalHeight = 0;
    public int compressedWidth = 0;
    public int compressedHeight = 0;

    public ThumbnailCallback listener;
    public TimelineCallback host;
    /**
     * Uptime in milliseconds of the last delete tap. Every row's DeleteVideoClickListener reads
     * and updates this one value, so the tap debounce covers the whole list, not a single row.
     */
    public long lastClickTime = 0;

    public CompressedVideoAdapter(Context context, ArrayList<String> originalPaths,
                                  ArrayList<String> compressedPaths, int lastRotatePosition,
                                  int lastCropPositin, ThumbnailCallback listener, TimelineCallback host) {
        this.context = context;
        this.originalPaths = originalPaths;
        this.compressedPaths = compressedPaths;
        this.listener = listener;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = AdUtils.inflateLayout(parent, R.layout.adp_video_compress_singlevideo,
                parent, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;

        Uri uri = Uri.fromFile(new File(compressedPaths.get(position).toString()));
        String originalPath = originalPaths.get(position).toString();
        String compressedPath = compressedPaths.get(position).toString();
        String originalFileName = "", compressedFileName = "";
        File file = new File(compressedPath);

        // A file name is the text after the last '/', so "/sdcard/out/clip.mp4" gives "clip.mp4".
        // A path without '/' gives lastIndexOf -1, so the whole path is kept.
        originalFileName = originalPath.substring(originalPath.lastIndexOf("/") + 1);
        compressedFileName = compressedPath.substring(compressedPath.lastIndexOf("/") + 1);

        originalWidth = 0;
        originalHeight = 0;
        // Dimensions come from the size of a decoded frame, not from metadata keys. A missing
        // file, an unsupported format or a null frame all end in the catch, which leaves both
        // values at 0.
        MediaMetadataRetriever originalRetriever = new MediaMetadataRetriever();
        try {
            originalRetriever.setDataSource(originalPath);
            Bitmap originalBitmap = originalRetriever.getFrameAtTime();
            originalWidth = originalBitmap.getWidth();
            originalHeight = originalBitmap.getHeight();
        } catch (Exception e) {
            // Unreadable video: resolution stays 0
        } finally {
            // The retriever goes to MediaUtils.releaseRetriever in finally, so this runs on both
            // the success path and the failure path.
            MediaUtils.releaseRetriever(originalRetriever);
        }

        compressedWidth = 0;
        compressedHeight = 0;
        MediaMetadataRetriever compressedRetriever = new MediaMetadataRetriever();
        try {
            compressedRetriever.setDataSource(compressedPath);
            Bitmap compressedBitmap = compressedRetriever.getFrameAtTime();
            compressedWidth = compressedBitmap.getWidth();
            compressedHeight = compressedBitmap.getHeight();

        } catch (Exception e) {
            // Unreadable video: resolution stays 0
        } finally {
            MediaUtils.releaseRetriever(compressedRetriever);
        }

        videoHolder.beforeSizeView.setSelected(true);
        videoHolder.afterSizeView.setSelected(true);

        // Glide loads the thumbnail from the compressed file's path and binds it to this holder's
        // ImageView.
        Glide.with(context).load(compressedPaths.get(position).toString()).into(videoHolder.thumbnail);

        // Sizes come from File.length(), which is 0 for a missing file, and are formatted by
        // MediaUtils.formatFileSize.
        String compressedSize = MediaUtils.formatFileSize(Long.valueOf(new File(compressedPath).length()));
        String originalSize = MediaUtils.formatFileSize(Long.valueOf(new File(originalPath).length()));

        videoHolder.beforeSizeView.setText(originalSize);

        videoHolder.afterSizeView.setText(compressedSize);

        // The labels are set only for positive dimensions. Otherwise they are cleared, so a
        // recycled view does not keep another row's text.
        if (originalWidth > 0 && originalHeight > 0) {
            videoHolder.beforeResolutionView.setText(originalWidth + " X " + originalHeight);
        } else {
            videoHolder.beforeResolutionView.setText("");
        }
        if (compressedWidth > 0 && compressedHeight > 0) {
            videoHolder.afterResolutionView.setText(compressedWidth + " X " + compressedHeight);
        } else {
            videoHolder.afterResolutionView.setText("");
        }

        // Each listener captures this row's paths, file and position at bind time. After a delete,
        // the full refresh rebinds the rows, which gives the remaining rows their new positions.
        videoHolder.pathLayout.setOnClickListener(new VideoValidateClickListener(this, compressedPath, originalPath));
        videoHolder.shareButton.setOnClickListener(new VideoShareClickListener(this, compressedPath));
        videoHolder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, file, position));
    }

    @Override
    public int getItemCount() {
        // The row count follows originalPaths, so compressedPaths must hold at least as many
        // entries for every position to bind.
        return originalPaths.size();
    }

    /**
     * Holds the views of one row, looked up once when the row layout is inflated. The casts
     * require the layout's views to be of these types.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView beforeSizeView;
        public TextView beforeResolutionView;
        public TextView afterSizeView;
        public TextView afterResolutionView;
        public FrameLayout pathLayout;
        public LinearLayout shareButton;
        public LinearLayout deleteButton;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout mainlayoutLayout = (LinearLayout) itemView.findViewById(R.id.cv_main_view);
            pathLayout = (FrameLayout) itemView.findViewById(R.id.fl_video_pathview);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_image);
            deleteButton = (LinearLayout) itemView.findViewById(R.id.iv_delete_multiple);
            shareButton = (LinearLayout) itemView.findViewById(R.id.iv_share_multiple);

            TextView compressedTitleView = itemView.findViewById(R.id.tv_compressed_title);
            TextView beforeTitleView = itemView.findViewById(R.id.tv_title);
            beforeSizeView = itemView.findViewById(R.id.tv_before_size);
            beforeResolutionView = itemView.findViewById(R.id.tv_before_resolution);
            afterSizeView = itemView.findViewById(R.id.tv_after_size);
            afterResolutionView = itemView.findViewById(R.id.tv_after_resolution);
        }
    }
}
