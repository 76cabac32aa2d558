/*
 * Shows a square dialog that lets the user choose a vertical or horizontal stitch layout and
 * applies the choice to PhotoStitchImageCreatorActivity. The dialog opens with the activity's
 * current mode highlighted. Each row tap only moves the highlight and records the pending choice
 * in a local array. Only OK writes it to activity.mode, toggles the two rl_orinent views and
 * reloads the matching preview bitmap, while Cancel closes the dialog and leaves the activity as
 * it was.
 */
package app.photo.listeners;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evnotec.editor.R;
import com.evnotec.editor.ui.activity.photo.PhotoStitchImageCreatorActivity;

public class OrientationDialogOpener implements View.OnClickListener {

    public final PhotoStitchImageCreatorActivity activity;

    public OrientationDialogOpener(PhotoStitchImageCreatorActivity photoStichImageCreatorActivity) {
        this.activity = photoStichImageCreatorActivity;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(1);
        dialog.getWindow().clearFlags(131080);
        dialog.getWindow().setBackgroundDrawableResource(17170445);
        dialog.setContentView(R.layout.dialog_photo_stitchimage_selectorientation);
        // Width and height are both 80% of the screen width, so a 1080 px screen gives an 864 x
        // 864 dialog.
        int width = (int) (((double) activity.getResources().getDisplayMetrics().widthPixels) * 0.8d);
        dialog.getWindow().setLayout(width, width);
        // Declared final so the anonymous listeners below can capture and recolor them.
        final CardView cardVertical = (CardView) dialog.findViewById(R.id.cv_vertical);
        final ImageView imageVertical = (ImageView) dialog.findViewById(R.id.iv_vertical);
        final TextView textVertical = (TextView) dialog.findViewById(R.id.tv_vertical);

        final CardView cardHorizontal = (CardView) dialog.findViewById(R.id.cv_horizontal);
        final ImageView imageHorizontal = (ImageView) dialog.findViewById(R.id.iv_horizontal);
        final TextView textHorizontal = (TextView) dialog.findViewById(R.id.tv_horizontal);

        LinearLayout horizontalLayout = (LinearLayout) dialog.findViewById(R.id.ll_horizontal);
        LinearLayout verticalLayout = (LinearLayout) dialog.findViewById(R.id.ll_vertical);
        TextView okView = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView cancelView = (TextView) dialog.findViewById(R.id.txt_cancel);
        Resources resources = activity.getResources();

        // Mode 1 highlights the vertical card and any other value highlights the horizontal one.
        // The selected card gets the ucrop_btn background with white text and icon, the other the
        // ucrop_lightvideo background with ucrop_lightgray1 text and icon.
        if (activity.mode == 1) {
            cardVertical.setCardBackgroundColor(resources.getColor(R.color.ucrop_btn));
            textVertical.setTextColor(activity.getResources().getColor(R.color.white));
            imageVertical.setColorFilter(activity.getResources().getColor(R.color.white));

            cardHorizontal.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_lightvideo));
            textHorizontal.setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
            imageHorizontal.setColorFilter(activity.getResources().getColor(R.color.ucrop_lightgray1));
        } else {
            cardHorizontal.setCardBackgroundColor(resources.getColor(R.color.ucrop_btn));
            textHorizontal.setTextColor(activity.getResources().getColor(R.color.white));
            imageHorizontal.setColorFilter(activity.getResources().getColor(R.color.white));

            cardVertical.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_lightvideo));
            textVertical.setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
            imageVertical.setColorFilter(activity.getResources().getColor(R.color.ucrop_lightgray1));
        }
        // Orientation picked in the dialog, applied only when OK is pressed.
        final int[] i = {activity.mode};
        // Tapping the vertical row repaints it as selected and stores 1 in i; i is an array
        // because anonymous classes can capture only final locals but may still change array
        // contents.
        verticalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cardVertical.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_btn));
                textVertical.setTextColor(activity.getResources().getColor(R.color.white));
                imageVertical.setColorFilter(activity.getResources().getColor(R.color.white));

                cardHorizontal.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_lightvideo));
                textHorizontal.setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
                imageHorizontal.setColorFilter(activity.getResources().getColor(R.color.ucrop_lightgray1));

                i[0] = 1;
            }
        });
        // The horizontal row mirrors the vertical one, storing 2; neither tap changes
        // activity.mode.
        horizontalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                cardHorizontal.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_btn));
                textHorizontal.setTextColor(activity.getResources().getColor(R.color.white));
                imageHorizontal.setColorFilter(activity.getResources().getColor(R.color.white));

                cardVertical.setCardBackgroundColor(activity.getResources().getColor(R.color.ucrop_lightvideo));
                textVertical.setTextColor(activity.getResources().getColor(R.color.ucrop_lightgray1));
                imageVertical.setColorFilter(activity.getResources().getColor(R.color.ucrop_lightgray1));

                i[0] = 2;
            }
        });
        // rl_orinent index 0 is shown for the vertical layout and index 1 for the horizontal, and
        // exactly one of them is made visible.
        okView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (i[0] == 1) {
                    activity.mode = 1;
                    activity.rl_orinent[0].setVisibility(View.VISIBLE);
                    activity.rl_orinent[1].setVisibility(View.GONE);

                    activity.iv_vertical.setImageBitmap(activity.verticalBitmap);
                } else {
                    activity.mode = 2;
                    activity.rl_orinent[0].setVisibility(View.GONE);
                    activity.rl_orinent[1].setVisibility(View.VISIBLE);

                    activity.iv_horizontal.setImageBitmap(activity.horizontalBitmap);
                }
                dialog.dismiss();
            }
        });

        // Only dismisses; taps made in the dialog are dropped because i is never copied to the
        // activity.
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // show returns at once; the listeners fire later while the dialog is up.
        dialog.show();
    }

}
