/*
 * Blocks touches on the converter's video quality setting when the codec is "h264" or compression
 * is on. In those cases it returns true to consume the touch and shows an explanatory toast when
 * the finger lifts. Otherwise it returns false so the view handles the touch.
 */
package app.video.listeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

// Listener for video quality setting touch blocking
public class QualityTouchListener implements View.OnTouchListener {
    public final VideoConverterActivity activity;

    public QualityTouchListener(VideoConverterActivity videoConverterActivity) {
        this.activity = videoConverterActivity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (!this.activity.videoCodec.equals("h264")) {
            if (!this.activity.compressEnabled) {
                return false;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // The message is chosen only by compressEnabled: with compression off, the block can
            // only come from the h264 codec.
            Toast.makeText(this.activity, !this.activity.compressEnabled ? "Video quality setting is not available using H264 video codec." : "Video quality setting is not available using video compression.", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
