/*
 * Asks for confirmation before deleting one compressed video. On confirmation it removes the
 * video's entry from both of the adapter's path lists and refreshes the list. Taps are debounced
 * through the adapter's shared lastClickTime. When the last video is gone, the hosting activity is
 * sent back.
 */
package app.mycreation.list;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.video.VideoCompressedPreviewActivity;

import app.util.AdUtils;

import java.io.File;

public class DeleteVideoClickListener implements View.OnClickListener {
    public final CompressedVideoAdapter adapter;
    public final File file;
    public final int position;

    public DeleteVideoClickListener(CompressedVideoAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        long uptimeMillis = SystemClock.uptimeMillis();
        long elapsedTime = uptimeMillis - adapter.lastClickTime;
        // The time is stored before the check, so a run of quick taps keeps being ignored. Taps at
        // 1000, 1200 and 1450 ms give gaps of 1000, 200 and 250, so only the first tap opens the
        // dialog.
        adapter.lastClickTime = uptimeMillis;
        // Ignore taps that follow the previous one within 300 ms
        if (elapsedTime > 300) {
            Dialog dialog = new Dialog(adapter.context);
            dialog.setContentView(R.layout.dialog_delete_all);

            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            CardView baseCardView = (CardView) AdUtils.setupDialogCard(0, dialog.getWindow(), dialog, android.R.color.transparent, R.id.cv_base);
            TextView headerDialog = dialog.findViewById(R.id. header_dialog);
            TextView descTxt = dialog.findViewById(R.id. txt_desc);
            TextView okTxt = dialog.findViewById(R.id. txt_ok);
            TextView cancelBtn = dialog.findViewById(R.id. txt_cancel);
            // The card is given 80% of the screen width, for example 864 pixels on a screen 1080
            // pixels wide, and -2, which is the value of WRAP_CONTENT.
            AdUtils.setupDialogTitle((int) (adapter.context.getResources().getDisplayMetrics().widthPixels * 0.8), -2, baseCardView, headerDialog, "Delete");
            descTxt.setText("Do you want to delete this video ?");
            cancelBtn.setText("No");
            okTxt.setText("YES");

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            okTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both lists drop the same index, so they stay aligned. If the file is already
                    // gone, nothing is removed.
                    if (file.exists()) {
                        file.delete();
                        adapter.compressedPaths.remove(position);
                        adapter.originalPaths.remove(position);
                    }
                    // Relies on host being a
                    // VideoCompressedPreviewActivity.CompressedListCallback. Its activity is sent
                    // back once no compressed videos remain.
                    if (adapter.compressedPaths.size() == 0) {
                        ((VideoCompressedPreviewActivity.CompressedListCallback) adapter.host).activity.onBackPressed();
                    }
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
}
