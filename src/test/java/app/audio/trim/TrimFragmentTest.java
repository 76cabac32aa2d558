package app.audio.trim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/** The music list of the video editor: a library track cut and handed back to the host. */
@RunWith(RobolectricTestRunner.class)
public class TrimFragmentTest {

    /** Stands for the video editor that hosts the music list. */
    public static class Host extends FragmentActivity implements TrimFragment.TrimListener {
        final List<Uri> picked = new ArrayList<>();
        boolean closed;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(View.generateViewId());
            setContentView(root);
            getSupportFragmentManager().beginTransaction().replace(root.getId(), new TrimFragment()).commitNow();
        }

        @Override
        public void onCloseMusicList() {
            closed = true;
        }

        @Override
        public void onAudioPicked(Uri uri) {
            picked.add(uri);
        }
    }

    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        StringBuilder out = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) out.append(line).append('\n');
        }
        assertEquals(out.toString(), 0, p.waitFor());
        return out.toString();
    }

    @Test
    public void cutsTheTappedLibraryTrackAndHandsTheFileToTheHost() throws Exception {
        File library = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), ".veResources/music");
        library.mkdirs();
        File track = new File(library, "track.mp3");
        run("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=4", track.getPath());
        ShadowMediaMetadataRetriever.addMetadata(track.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));

        try (ActivityController<Host> c = Robolectric.buildActivity(Host.class).setup()) {
            Host host = c.get();
            RecyclerView list = host.findViewById(R.id.list);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1500);
            assertEquals(1, list.getAdapter().getItemCount());
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(View.VISIBLE, host.findViewById(R.id.stickerTimeOption).getVisibility());

            host.findViewById(R.id.stickerOK).performClick();
            long end = System.currentTimeMillis() + 60_000;
            while (host.picked.isEmpty() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertEquals(1, host.picked.size());
            File out = new File(host.picked.get(0).getPath());
            assertTrue(out.getParent().endsWith("veResources"));
            assertEquals(4.0, Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out.getPath()).trim()), 0.2);

            host.findViewById(R.id.music_list_close).performClick();
            assertTrue(host.closed);
        }
    }
}
