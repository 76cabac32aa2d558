package app.mycreation.list;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Share button of one compressed-video row: hands that video to the share chooser through the
 * app's FileProvider, with a read grant for the receiving app.
 */
public class VideoShareClickListener implements View.OnClickListener {
    public final CompressedVideoAdapter adapter;
    public final String path;

    public VideoShareClickListener(CompressedVideoAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        try {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.context,
                    adapter.context.getPackageName() + ".fileprovider", new File(path)));
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            adapter.context.startActivity(Intent.createChooser(shareIntent, "Share with"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
