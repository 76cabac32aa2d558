/*
 * Makes one audio file the default ringtone. It reads the file's size, title, duration and whether
 * its name ends in .m4a, then inserts a matching row into MediaStore's audio table. The two
 * API-level branches differ only in how the MIME type and the table Uri are found. The returned
 * Uri is kept on MyCreationActivity. It is set as TYPE_RINGTONE at once if the app may write
 * system settings; otherwise the write-settings screen for this package opens with request code
 * 2525.
 */
package app.mycreation.list;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import app.ui.listener.MyCreationSortListener;
import app.media.codec.MediaUtils;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.io.File;

public class RingtoneClickListener implements View.OnClickListener {

    public final int position;
    public final AudioListAdapter.AudioListHolder holder;

    public RingtoneClickListener(AudioListAdapter.AudioListHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        String filePath = holder.adapter.items.get(position).filePath;
        // The adapter's listener must be a MyCreationSortListener to reach the activity.
        MyCreationActivity activity = ((MyCreationSortListener) holder.adapter.listener).activity;

        long length = new File(filePath).length();
        // The title is the name before the last dot, e.g. "tone.m4a" gives "tone"; a name with no
        // dot makes substring(0, -1) throw StringIndexOutOfBoundsException.
        String title = new File(filePath).getName().substring(0, new File(filePath).getName().lastIndexOf("."));
        int duration = MediaUtils.getVideoDurationMs(filePath);
        // Compares the extension from the last dot exactly: "tone.m4a" gives is_ringtone true and
        // is_music false, while "tone.mp3" gives the reverse.
        boolean isRingtone = new File(filePath).getName()
                .substring(new File(filePath).getName().lastIndexOf(".")).equals(".m4a");

        // register the file in the media store so it can be used as ringtone
        Uri uri;
        // On API 30 and later the MIME type comes from MimeTypeMap's extension lookup, and the row
        // always goes to the external audio table.
        if (Build.VERSION.SDK_INT >= 30) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
            String mimeType = extension != null
                    ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) : "";
            String artist = "" + activity.getResources().getText(R.string.artist_name);
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            values.put("title", title);
            values.put("_size", length);
            values.put("mime_type", mimeType);
            values.put("artist", artist);
            values.put("duration", duration);
            values.put("is_ringtone", isRingtone);
            values.put("is_music", !isRingtone);
            MediaStore.Audio.Media.getContentUriForPath(filePath);
            uri = activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            // Below API 30 the MIME type is picked by suffix: .m4a gives audio/mp4a-latm, .wav
            // gives audio/wav, and anything else gives audio/mpeg.
            String mimeType = filePath.endsWith(".m4a") ? "audio/mp4a-latm"
                    : filePath.endsWith(".wav") ? "audio/wav" : "audio/mpeg";
            String artist = "" + activity.getResources().getText(R.string.artist_name);
            ContentValues values = new ContentValues();
            values.put("_data", filePath);
            values.put("title", title);
            values.put("_size", length);
            values.put("mime_type", mimeType);
            values.put("artist", artist);
            values.put("duration", duration);
            values.put("is_ringtone", isRingtone);
            values.put("is_music", !isRingtone);
            // The table Uri is chosen from the file path.
            Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(filePath);
            uri = activity.getContentResolver().insert(contentUri, values);
        }
        // A null insert result ends the tap with nothing stored, no ringtone set and no message.
        if (uri == null) {
            return;
        }
        // The Uri is stored before the permission check, so the activity holds it in both
        // branches.
        activity.ringtoneUri = uri;

        // setActualDefaultRingtoneUri writes system settings, so it runs only when canWrite
        // reports the permission.
        if (Settings.System.canWrite(activity)) {
            RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
            Toast.makeText(activity, R.string.default_ringtone_success_message, Toast.LENGTH_SHORT).show();
        } else {
            // ask for the permission to change system settings
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
            // The "package:" data aims the settings screen at this app's own entry.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            // The result comes back to the activity's onActivityResult with request code 2525.
            activity.startActivityForResult(intent, 2525);
        }
    }
}
