/*
 * On an option tap in the operation list, requests storage read permission through PermissionX,
 * plus write permission below API 28. It then opens the media picker for that option from the
 * result callback. The grant flags and the two result lists are not read, so the picker launches
 * whatever the outcome. The third argument passed to launchMediaPicker depends on the option
 * index.
 */
package app.video.listeners;

import android.os.Build;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.evnotec.editor.ui.activity.video.VideoEditorOperationSelectionActivity;

import app.media.codec.MediaUtils;
import app.mycreation.list.MainOperationAdapter;

import java.util.Arrays;
import java.util.List;

// Listener for permission request callback while choosing option
public class PermissionRequestCallback implements MainOperationAdapter.OptionClickListener {
  public final VideoEditorOperationSelectionActivity activity;

  public PermissionRequestCallback(VideoEditorOperationSelectionActivity videoEditorOperationSelectionActivity) {
    this.activity = videoEditorOperationSelectionActivity;
  }

  @Override
  public void onOptionClick(final int i) {
    String[] strArr;
    if (Build.VERSION.SDK_INT >= 28) {
      strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    } else {
      strArr = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    }
    PermissionX.init(this.activity).permissions(Arrays.asList(strArr)).request(new RequestCallback() {
        @Override
        public void onResult(boolean z, List<String> list, List<String> list2) {
            // Options 0 and 2 pass 15, option 12 passes 2, and every other option passes 1;
            // example: option 5 launches with 1.
            if (i == 0 || i == 2) {
                MediaUtils.logDebug(activity.logTag, "chooose first if:");
                VideoEditorOperationSelectionActivity videoEditorOperationSelectionActivity = activity;
                VideoEditorOperationSelectionActivity.launchMediaPicker(videoEditorOperationSelectionActivity, i, 15);
            } else if (i == 12) {
                VideoEditorOperationSelectionActivity.launchMediaPicker(activity, i, 2);
            } else {
                MediaUtils.logDebug(activity.logTag, "chooose else::");
                VideoEditorOperationSelectionActivity.launchMediaPicker(activity, i, 1);
            }
        }
    });
  }
}
