/*
 * Checks that a compressed video can be opened before handing it on. A MediaMetadataRetriever is
 * pointed at the path and released, and then the CompressedVideoAdapter's listener, cast to
 * VideoCompressedPreviewCallback, receives generate(name, path). Any exception along the way,
 * including from the cast or from generate itself, shows a "Video Corrupted" toast instead.
 */
package app.mycreation.list;

import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

public class VideoValidateClickListener implements View.OnClickListener {

    public final CompressedVideoAdapter holder;
    public final String path;
    public final String name;
    public VideoValidateClickListener(CompressedVideoAdapter holder, String path, String name) {
        this.holder = holder;
        this.path = path;
        this.name = name;
    }

    @Override
    public void onClick(View view) {
        try {
            // fails for unreadable or broken video files
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this.path);
            } finally {
                // Release runs whether or not setDataSource succeeded; the exception still reaches
                // the outer catch, and generate is skipped.
                retriever.release();
            }
            ((VideoCompressedPreviewActivity.VideoCompressedPreviewCallback) holder.listener).
                    generate(this.name, this.path);
        } catch (Exception e){
            e.printStackTrace();
            // The toast uses the adapter's context, so it shows for every caught exception, not
            // only a failed open.
            Toast.makeText(holder.context, "Video Corrupted", Toast.LENGTH_SHORT).show();
        }
    }
}
