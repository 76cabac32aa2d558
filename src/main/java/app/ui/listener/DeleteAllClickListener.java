/*
 * Handles the delete-all button. It reads the activity's mediaType to pick the matching adapter
 * and a noun, collects that adapter's selected MediaFile entries and, when there are any, builds
 * and shows a confirmation dialog. No closes it through CancelDialogListener. Yes hands the
 * selection and the dialog to ConfirmDeleteListener, which runs the deletion in the background.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.MyCreationActivity;

import java.util.ArrayList;

import app.model.MediaFile;
import app.mycreation.list.AudioListAdapter;
import app.mycreation.list.MyCreationVideoAdapter;
import app.mycreation.list.VideoListAdapter;
import app.util.AdUtils;

public class DeleteAllClickListener implements View.OnClickListener {
    public final MyCreationActivity activity;

    public DeleteAllClickListener(MyCreationActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        final MyCreationActivity activity1 = activity;
        // Stays empty if mediaType matches no branch, so an unknown type shows no dialog.
        ArrayList<MediaFile> selected = new ArrayList<>();
        String type = "";
        // mediaType 0 uses MyCreationVideoAdapter but is worded as images, 2 is audio and 1 is
        // video. Each cast must match the adapter the activity installed, or a ClassCastException
        // is thrown.
        if(activity.mediaType==0){
            MyCreationVideoAdapter adapter= (MyCreationVideoAdapter) activity.adapter;
            type="images";
            selected=adapter.getSelectedItems();
        } else if(activity.mediaType==2){
            AudioListAdapter adapter= (AudioListAdapter) activity.adapter;
            type="audios";
            selected=adapter.getSelectedItems();
        } else if(activity.mediaType==1){
            VideoListAdapter adapter= (VideoListAdapter) activity.adapter;
            type="videos";
            selected=adapter.getSelectedItems();
        }
        // Nothing is shown when no item is selected.
        if(!selected.isEmpty()) {

            final Dialog dialog = new Dialog(activity1);
            dialog.setContentView(R.layout.dialog_delete_all);
            CardView cardView = (CardView) AdUtils.setupDialogCard(0, AdUtils.setDialogLayout(dialog, -2, -2), dialog, android.R.color.transparent, R.id.cv_base);
            TextView txtHeader = (TextView) dialog.findViewById(R.id.header_dialog);
            TextView txtDesc = (TextView) dialog.findViewById(R.id.txt_desc);
            TextView txtOk = (TextView) dialog.findViewById(R.id.txt_ok);
            TextView txtCancel = (TextView) dialog.findViewById(R.id.txt_cancel);
            // The card is 80% of the screen width in pixels, truncated: a 1080 px wide screen
            // gives 864. The -2 height on the next line is WRAP_CONTENT.
            int screenWidth = (int) (activity1.getResources().getDisplayMetrics().widthPixels * 0.8);
            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(screenWidth, -2);

            cardView.setLayoutParams(p);
            txtHeader.setText("Delete");
            // With three selected videos this reads "Do you want to delete 3 videos ", trailing
            // space included.
            txtDesc.setText("Do you want to delete " + selected.size() + " " + type + " ");
            txtCancel.setText("No");
            txtOk.setText("Yes");
            txtCancel.setOnClickListener(new CancelDialogListener(activity1, dialog));
            // The same selection list is passed on, so the files deleted are exactly the ones
            // counted in the message.
            txtOk.setOnClickListener(new ConfirmDeleteListener(activity1, selected, dialog));
            dialog.show();
        }
    }
}
