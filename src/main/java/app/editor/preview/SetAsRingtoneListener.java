/*
 * Registers the fragment's audio file in MediaStore and, when the app may write system settings,
 * makes the new entry the default phone ringtone. File metadata is gathered once, then one of two
 * insert branches runs depending on the API level. A null insert result stops everything.
 * Otherwise the row URI is stored on the fragment before the default is set or the settings screen
 * is opened.
 */
package app.editor.preview;

import android.content.ContentResolver;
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


import com.evnotec.editor.R;
import com.evnotec.editor.ui.fragments.AudioPreviewFragment;

import app.media.codec.MediaUtils;

import java.io.File;

public class SetAsRingtoneListener implements View.OnClickListener {
    public final AudioPreviewFragment fragment;

    public SetAsRingtoneListener(AudioPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // File.length gives 0 for a path that does not exist, so the SIZE column is 0 in that
        // case.
        long fileSize=new File(fragment.audioPath).length();
        // A file name without a dot is used whole; "tone.m4a" gives the title
        // "tone".
        String name=new File(fragment.audioPath).getName();
        String fileTitle=name.lastIndexOf(".")<0?name:name.substring(0,name.lastIndexOf("."));
        int duration=MediaUtils.getVideoDurationMs(fragment.audioPath);
        // Only names ending in ".m4a" are flagged as ringtones; every other file is marked as
        // music, and the two flags are always opposite.
        boolean isRingtoneFile=name.endsWith(".m4a");
        Uri ringtoneFileSaved;
        // Android 11 and later insert into the external audio collection, while older versions
        // insert into the collection chosen for the path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Set ContentValues for the given ringtone
            ContentValues newRingValues = new ContentValues();
            // getFileExtensionFromUrl yields the extension, for example "m4a", which the singleton
            // map turns into a MIME type; a null from the first call leaves the MIME type empty.
            String currentMimeType= MimeTypeMap.getFileExtensionFromUrl(fragment.audioPath);
            String modeType = (currentMimeType != null) ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(currentMimeType) : "";


            String artistName = "" + fragment.getResources().getText(R.string.artist_name);
            newRingValues.put(MediaStore.MediaColumns.DATA, fragment.audioPath);
            newRingValues.put(MediaStore.MediaColumns.TITLE, fileTitle);
            newRingValues.put(MediaStore.MediaColumns.SIZE, fileSize);
            newRingValues.put(MediaStore.MediaColumns.MIME_TYPE, modeType);
            newRingValues.put(MediaStore.Audio.Media.ARTIST, artistName);
            newRingValues.put(MediaStore.Audio.Media.DURATION, duration);
            newRingValues.put(MediaStore.Audio.Media.IS_RINGTONE,isRingtoneFile);
            newRingValues.put(MediaStore.Audio.Media.IS_MUSIC, !isRingtoneFile);

            // Insert it into the database
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(fragment.audioPath);
            ContentResolver contentResolver = fragment.getContext().getContentResolver();

            ringtoneFileSaved=contentResolver.insert(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    newRingValues);

        }else{

            // Below Android 11 the MIME type is fixed by suffix: .m4a, .wav and .mp3 each get
            // their own type, and any other suffix falls back to "audio/mpeg".
            String mimeType;
            if (fragment.audioPath.endsWith(".m4a")) {
                mimeType = "audio/mp4a-latm";
            }else if(fragment.audioPath.endsWith(".wav")){
                mimeType = "audio/wav";
            } else if (fragment.audioPath.endsWith(".mp3")) {
                mimeType = "audio/mpeg";
            }else {
                mimeType = "audio/mpeg";
            }

            String artist = "" + fragment.getResources().getText(R.string.artist_name);


            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, fragment.audioPath);
            values.put(MediaStore.MediaColumns.TITLE, fileTitle);
            values.put(MediaStore.MediaColumns.SIZE, fileSize);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.ARTIST, artist);
            values.put(MediaStore.Audio.Media.DURATION, duration);
            values.put(MediaStore.Audio.Media.IS_RINGTONE,isRingtoneFile);
            values.put(MediaStore.Audio.Media.IS_MUSIC,  !isRingtoneFile);

            // The row goes into the MediaStore table that holds this path.
            Uri source = MediaStore.Audio.Media.getContentUriForPath(fragment.audioPath);
            ringtoneFileSaved=fragment.getContext().getContentResolver().insert(source, values);

        }



        // When the insert fails it returns null, and the method then leaves both ringtoneUri and
        // the system default unchanged.
        if (ringtoneFileSaved == null) {
            return;
        }
        // This is stored before the permission check, so the fragment still knows the row if the
        // settings screen is opened instead.
        fragment.ringtoneUri=ringtoneFileSaved;

        // Without write-settings access the default cannot be changed here. The user is sent to
        // the grant screen for this package, and the result returns to the fragment under request
        // code 2525.
        if (Settings.System.canWrite (fragment.getContext())) {

            RingtoneManager.setActualDefaultRingtoneUri(fragment.getContext(),
                    RingtoneManager.TYPE_RINGTONE,
                    ringtoneFileSaved);

            Toast.makeText(fragment.getContext(), R.string.default_ringtone_success_message,
                    Toast.LENGTH_SHORT).show();

        }else{
            // ask the user for permission to modify system settings
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + fragment.getContext().getPackageName()));
            fragment.startActivityForResult(intent, 2525);
        }
    }
}
