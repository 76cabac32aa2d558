/*
 * Responds to an option click from MainOperationAdapter by asking for storage permission through
 * PermissionX. Once every requested permission is granted, it calls
 * PhotoEditorOperationSelectionActivity.startSelection with the option. Options 0, 1 and 2 pass 1,
 * 12 and 30 as the third argument.
 */
package app.photo.listeners;

import android.os.Build;

import app.mycreation.list.MainOperationAdapter;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import com.evnotec.editor.ui.activity.photo.PhotoEditorOperationSelectionActivity;

import java.util.Arrays;
import java.util.List;

public class PermissionRequestCallback implements MainOperationAdapter.OptionClickListener {
    public final PhotoEditorOperationSelectionActivity activity;

    public PermissionRequestCallback(PhotoEditorOperationSelectionActivity photoEditorOpsActivity) {
        activity = photoEditorOpsActivity;
    }

    @Override
    public void onOptionClick(int option) {
        // Copied to a final local so the anonymous callback can read it.
        final int option2 = option;
        // From API 28 up only read access is asked for; older versions also ask for write access.
        PermissionX.init(activity).permissions(Build.VERSION.SDK_INT >= 28 ?
                Arrays.asList("android.permission.READ_EXTERNAL_STORAGE") :
                Arrays.asList("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // With any denial nothing happens, and an option other than 0 to 2 starts nothing
                // even when all are granted.
                if (allGranted) {
                    if (option2 == 0) {
                        PhotoEditorOperationSelectionActivity.startSelection(activity, option2, 1);
                    } else if (option2 == 1) {
                        PhotoEditorOperationSelectionActivity.startSelection(activity, option2, 12);
                    } else if (option2 == 2) {
                        PhotoEditorOperationSelectionActivity.startSelection(activity, option2, 30);
                    }
                }
            }
        });
    }

}
