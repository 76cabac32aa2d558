/*
 * Handles a tap on an option in the operations menu. It first requests storage access through
 * PermissionX and, once the request completes, opens the screen for the tapped position. Positions
 * 1, 6 and 7 start their own activities directly. Every other position opens
 * AudioSelectionActivity for a result, passing the position as the request code and an int under
 * MediaUtils.pathIntentKey.
 */
package app.editor.audio.listeners;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import com.evnotec.editor.ui.activity.audio.AudioBlankAudioCreatorActivity;
import com.evnotec.editor.ui.activity.audio.AudioConverterActivity;
import com.evnotec.editor.ui.activity.audio.AudioEditorOperationsSelectionActivity;
import com.evnotec.editor.ui.activity.audio.AudioJoinerActivity;
import com.evnotec.editor.ui.activity.audio.AudioSelectionActivity;
import app.mycreation.list.MainOperationAdapter;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import app.media.codec.MediaUtils;

import java.util.Arrays;
import java.util.List;

public class OperationsPermissionCallback implements MainOperationAdapter.OptionClickListener {
    public final AudioEditorOperationsSelectionActivity activity;

    public OperationsPermissionCallback(AudioEditorOperationsSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionClick(int position) {
        // On API 28 and above only READ_EXTERNAL_STORAGE is requested; older versions also request
        // WRITE_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= 28 ? new String[]{Manifest.permission.READ_EXTERNAL_STORAGE} : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionX.init(activity).permissions(Arrays.asList(permissions)).request(new RequestCallback() {
            @Override
            public void onResult(boolean granted, List<String> grantedList, List<String> deniedList) {
                if (position == 1) {
                    activity.startActivity(new Intent(activity, AudioBlankAudioCreatorActivity.class));
                } else if (position == 6) {
                    activity.  startActivity(new Intent(activity, AudioConverterActivity.class));
                } else if (position == 7) {
                    activity.  startActivity(new Intent(activity, AudioJoinerActivity.class));
                } else if(position == 4){
                    // Position 4 differs from the default branch only in the value stored under
                    // MediaUtils.pathIntentKey: 2 instead of 1.
                    Intent intent = new Intent(activity, AudioSelectionActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, 2);
                    activity.startActivityForResult(intent, position);
                } else {
                    // Any other position, for example 0, 2, 3 or 5, takes this branch with the
                    // value 1, and its own position becomes the request code.
                    Intent intent = new Intent(activity, AudioSelectionActivity.class);
                    intent.putExtra(MediaUtils.pathIntentKey, 1);
                    activity.startActivityForResult(intent, position);
                }
            }
        });
    }
}
