/*
 * Exercises the My Creations screens against real files on disk. Tests write JPEGs through Bitmap,
 * or audio and video through the ffmpeg command line, into the app's output folders. They open the
 * folder list, or one folder, using the same intent extras the app uses. Then they tap rows and
 * controls and check the started intents, the dialogs, the files left on disk and the ringtone
 * setting. Listing and deleting complete asynchronously, so waitFor polls until the activity shows
 * one of its ll_data views. MediaStoreDouble stands in for the media content provider so the
 * ringtone test can read the row the activity inserts.
 */
package com.evnotec.editor.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.evnotec.editor.TempStorage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.media.codec.MediaUtils;
import app.model.MediaFile;

/** My Creations: the folder list and the files of one folder (list, select, share, delete, preview). */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {
    @Rule
    public TempStorage storage = new TempStorage();

    /**
     * Polls the condition for up to 10 s of wall-clock time, sleeping 20 ms between checks. Each
     * pass idles the main looper so results posted back from background work get delivered. The
     * condition is checked before any idle, so an already-true condition returns at once. Once the
     * deadline passes, the assert fails with "timed out".
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Writes a 40x30 ARGB bitmap as a JPEG at quality 90, creating the folder if needed. It then
     * stamps the given modified time, which is how the newest-first test fixes the order of its
     * two files.
     */
    private static File makePhoto(File dir, String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        f.setLastModified(modified);
        return f;
    }

    /**
     * Packs the three extras MyCreationActivity is opened with: the title, the folder path and a
     * media type. The tests pass 0 with photo folders, 1 with video and 2 with audio, and the
     * folder-list test expects 0 for the stitch-image folder.
     */
    private static Intent folderIntent(Context context, String title, String path, int type) {
        Intent intent = new Intent(context, MyCreationActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, title);
        intent.putExtra(MediaUtils.pathIntent1Key, path);
        intent.putExtra(MediaUtils.pathIntent2Key, type);
        return intent;
    }

    /** Opens a folder as the folder list does, with its files listed and the list laid out. */
    private static MyCreationActivity openFolder(String title, File dir, int type) throws InterruptedException {
        // The tests read ll_data[2] becoming visible as the sign that the list has loaded.
        // Measuring and laying out the RecyclerView at 1080x1920 then attaches rows. Without this
        // pass, findViewHolderForAdapterPosition returns null for every position.
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class,
                folderIntent(RuntimeEnvironment.getApplication(), title, dir.getAbsolutePath(), type)).setup().get();
        waitFor(() -> activity.ll_data[2].getVisibility() == View.VISIBLE);
        activity.rv_mycreation.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.rv_mycreation.layout(0, 0, 1080, 1920);
        return activity;
    }

    /** A media file made by ffmpeg from one of its generated sources. */
    private static File ffmpeg(File dir, String name, String source) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        // Needs the ffmpeg binary on the PATH and uses a lavfi generator as the only input. -y
        // overwrites a file left by an earlier run, and inheritIO sends ffmpeg's error output to
        // the test log. A non-zero exit fails the assert below.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", source,
                f.getAbsolutePath()).inheritIO().start();
        assertEquals(0, p.waitFor());
        return f;
    }

    /**
     * Sets the pressed state around the click so the view looks touched while its listeners run.
     * Afterwards it drains the main looper so anything they posted completes before the caller
     * checks state.
     */
    private static void press(View v) {
        v.setPressed(true);
        v.performClick();
        v.setPressed(false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void folderListShowsFoldersWithOutputAndATapOpensTheFolderThoughTheAdNeverLoads() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One photo in the stitch-image output folder gives that folder output, and so a row in
        // the list.
        File stitch = new File(MediaUtils.getOutputDirectory(context, "stitchimage"));
        makePhoto(stitch, "1.jpg", 1000000L);
        Intent intent = new Intent(context, MyCreationFolderListActivity.class);
        intent.putExtra("fromMain", "yes");
        MyCreationFolderListActivity activity = Robolectric.buildActivity(MyCreationFolderListActivity.class, intent).setup().get();
        // The interstitial load fails with no-fill.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, activity.interstitialAd);

        // The folder that holds a file gets a row.
        int row = -1;
        for (int i = 0; i < activity.folders.size(); i++) {
            if (activity.folders.get(i).name.equals(context.getString(R.string.photo_stitchimage))) row = i;
        }
        assertTrue(row >= 0);
        RecyclerView list = activity.findViewById(R.id.rv_folderlist);
        // A 100000 px tall layout attaches every row, so the holder for the found index exists
        // wherever the row sits.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ll_selection).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(context.getString(R.string.photo_stitchimage), open.getStringExtra(MediaUtils.pathIntentKey));
        // The path extra goes through File before comparing, so a trailing separator in it does
        // not break the match.
        assertEquals(stitch.getAbsolutePath(), new File(open.getStringExtra(MediaUtils.pathIntent1Key)).getAbsolutePath());
        assertEquals(0, open.getIntExtra(MediaUtils.pathIntent2Key, -1));
        // Runs only when all the checks above pass; a failed assert leaves the photo behind.
        new File(stitch, "1.jpg").delete();
    }

    @Test
    public void photosAreListedNewestFirstSelectedSharedPreviewedAndDeleted() throws Exception {
        // A folder the app's FileProvider can map, as the output folders are on a device.
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoEditor/Stitched Images");
        // The modified times differ by 1000 s, so newer.jpg is expected at index 0 and older.jpg
        // at index 1.
        File older = makePhoto(dir, "older.jpg", 1000000L);
        File newer = makePhoto(dir, "newer.jpg", 2000000L);
        MyCreationActivity activity = openFolder("Stitch Images", dir, 0);
        assertEquals(newer.getAbsolutePath(), activity.creations.get(0).filePath);
        assertEquals(older.getAbsolutePath(), activity.creations.get(1).filePath);

        RecyclerView list = activity.rv_mycreation;
        // Tapping an item opens the photo preview with its path.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The preview is started for a result, so it is read with getNextStartedActivityForResult
        // rather than getNextStartedActivity.
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(newer.getAbsolutePath(), preview.getStringExtra(MediaUtils.pathIntentKey));

        // Selecting one shows the controls; select-all checks every item.
        press(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_selected));
        assertEquals(View.VISIBLE, activity.iv_deleteall.getVisibility());
        assertFalse(activity.cb_selectall.isChecked());
        // With one of the two items checked, select-all starts unchecked, and tapping it checks
        // the remaining item too.
        press(activity.cb_selectall);
        for (MediaFile f : activity.creations) {
            assertTrue(f.isChecked);
        }

        activity.iv_share.performClick();
        // With both items checked, share sends a single ACTION_SEND_MULTIPLE through a chooser. It
        // carries one content Uri per checked photo, two here.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());

        // unchecking select-all unchecks every item; a cancelled delete keeps the files
        press(activity.cb_selectall);
        for (MediaFile f : activity.creations) {
            assertFalse(f.isChecked);
        }
        // Select-all is checked again so the delete below targets both files.
        press(activity.cb_selectall);
        activity.iv_deleteall.performClick();
        // Cancel only closes the dialog, which the file checks on the next line confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        assertTrue(older.exists() && newer.exists());

        activity.iv_deleteall.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_ok).performClick();
        // The confirmed delete completes asynchronously. ll_data[1] is the empty-folder view the
        // tests wait on. After it appears, both files are gone and the delete control is hidden.
        waitFor(() -> activity.ll_data[1].getVisibility() == View.VISIBLE);
        assertFalse(older.exists());
        assertFalse(newer.exists());
        assertEquals(View.GONE, activity.iv_deleteall.getVisibility());
    }

    @Test
    public void photoPreviewSharesAndDeletesThePhoto() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The photo is placed under external storage so the FileProvider can map it; the authority
        // is checked below.
        File photo = makePhoto(new File(Environment.getExternalStorageDirectory(), "VideoEditor/Stitched Images"), "p.jpg", 1000000L);
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra(MediaUtils.pathIntentKey, photo.getAbsolutePath());
        PhotoPreviewActivity activity = Robolectric.buildActivity(PhotoPreviewActivity.class, intent).setup().get();

        activity.iv_share.performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        // The shared Uri comes from the app's FileProvider authority rather than being a file path
        // Uri.
        assertEquals("com.evnotec.editor.fileprovider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());

        activity.iv_delete.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertFalse(photo.exists());
        // -1 is Activity.RESULT_OK. This is how the preview tells the list that opened it that the
        // photo was deleted.
        assertEquals(-1, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anM4aSongIsSetAsDefaultRingtoneOnceWritingSettingsIsAllowed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoEditor/Audio Cutter");
        // Encodes a two-second 440 Hz sine to m4a, giving the audio folder a single row.
        File song = ffmpeg(dir, "tone.m4a", "sine=frequency=440:duration=2");
        MyCreationActivity activity = openFolder("Audio Cutter", dir, 2);
        RecyclerView list = activity.rv_mycreation;
        // The device's media store (Robolectric's own refuses a _data column).
        MediaStoreDouble media = Robolectric.setupContentProvider(MediaStoreDouble.class, "media");
        // Registers m4a with the shadow MimeTypeMap so that any lookup by extension during
        // set-default yields audio/mp4.
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("m4a", "audio/mp4");
        // Tapping the row opens the audio preview with its path.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.evnotec.editor.ui.activity.audio.AudioPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(song.getAbsolutePath(), preview.getStringExtra(MediaUtils.pathIntentKey));
        View setDefault = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button_make_default);
        // The check is on the button's parent container, the part that is shown or hidden for this
        // row.
        assertEquals(View.VISIBLE, ((View) setDefault.getParent()).getVisibility());

        // Without the write-settings permission the user is sent to grant it first.
        android.app.AppOpsManager appOps = context.getSystemService(android.app.AppOpsManager.class);
        // Denies the write-settings app op for this app's uid and package before the tap.
        appOps.setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        setDefault.performClick();
        // The tap inserts the song into MediaStoreDouble and asks for the permission in the same
        // step, so the row exists before any result comes back. The inserted title is the file
        // name without its extension.
        org.robolectric.shadows.ShadowActivity.IntentForResult ask = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS", ask.intent.getAction());
        assertEquals(2525, ask.requestCode);
        assertEquals(song.getAbsolutePath(), media.rows.get(0).getAsString("_data"));
        assertEquals("tone", media.rows.get(0).getAsString("title"));
        assertTrue(media.rows.get(0).getAsBoolean("is_ringtone"));

        // Back with the permission, the inserted song becomes the default ringtone.
        appOps.setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), context.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // Receiving RESULT_OK for the same intent lets the activity finish the pending
        // set-default. It stores ringtoneUri, the Uri that MediaStoreDouble returned, as the
        // system default ringtone.
        shadowOf(activity).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null);
        assertEquals(activity.ringtoneUri, android.media.RingtoneManager.getActualDefaultRingtoneUri(activity, android.media.RingtoneManager.TYPE_RINGTONE));
        song.delete();
    }

    @Test
    public void aVideoRowOpensTheVideoPreviewWithItsPath() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "VideoEditor/Video Cutter");
        // A one-second 160x120 test pattern at 10 fps, giving the video folder a single row.
        File clip = ffmpeg(dir, "clip.mp4", "testsrc=size=160x120:rate=10:duration=1");
        MyCreationActivity activity = openFolder("Video Cutter", dir, 1);
        activity.rv_mycreation.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(com.evnotec.editor.ui.activity.video.VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Unlike the photo and audio previews, the video preview takes its path as a one-element
        // string list.
        assertEquals(java.util.List.of(clip.getAbsolutePath()), preview.getStringArrayListExtra(MediaUtils.pathIntentKey));
        // the preview deletes the video and reports it: the list is loaded again, now empty
        clip.delete();
        shadowOf(activity).receiveResult(preview, android.app.Activity.RESULT_OK, null);
        waitFor(() -> activity.ll_data[1].getVisibility() == View.VISIBLE);
    }

    /** The device's media store: keeps the inserted rows and serves their files. */
    public static class MediaStoreDouble extends android.content.ContentProvider {
        /**
         * Inserted rows in insertion order; the row at index i answers to id i+1.
         */
        final ArrayList<android.content.ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) {
            rows.add(values);
            // Ids are 1-based: the first insert returns id 1, and getType and openFile subtract 1
            // to index the list. An id that insert never returned throws
            // IndexOutOfBoundsException.
            return android.content.ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public String getType(Uri uri) {
            // Reports the row's own mime_type column, so the type is whatever the inserting code
            // stored.
            return rows.get((int) android.content.ContentUris.parseId(uri) - 1).getAsString("mime_type");
        }
        @Override public android.os.ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Opens the file named by the row's _data column, read-only.
            return android.os.ParcelFileDescriptor.open(new File(rows.get((int) android.content.ContentUris.parseId(uri) - 1).getAsString("_data")), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
        }
        /**
         * query, delete and update are inert: no cursor and nothing changed.
         */
        @Override public android.database.Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }
}
