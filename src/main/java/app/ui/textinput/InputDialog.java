/*
 * Translucent full-screen dialog that collects text for a text sticker. The done button and the
 * keyboard Done action both reject blank text and then call submit, while the count button only
 * dismisses. submit closes the dialog and, if a callback is set, either retypes the sticker held
 * in the sticker field or builds a new TextStickerView in the callback's activity with a time
 * range, color and listener. It adds that sticker to the container and a shared list and makes it
 * the only sticker in edit mode. The keyboard is opened shortly after show and hidden on every
 * dismiss.
 */
package app.ui.textinput;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.editor.export.TextStickerCallback;
import app.media.model.SharedLists;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class InputDialog extends Dialog {
    public Context context;
    public ImageView doneButton;
    /**
     * When null, submit only closes the dialog and the entered text goes nowhere.
     */
    public InputCallback inputCallback;
    public EditText inputField;
    public final String hint;
    public ImageView countButton;
    /**
     * When set, submit replaces this sticker's text; when null, submit creates a new sticker
     * instead.
     */
    public TextStickerView sticker;

    public InputDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.hint = context.getString(R.string.double_click_input_text);
        setContentView(R.layout.view_input_dialog);
        this.doneButton = (ImageView) findViewById(R.id.iv_action_done);
        this.inputField = (EditText) findViewById(R.id.et_bubble_input);
        this.countButton = (ImageView) findViewById(R.id.iv_show_count);
        this.inputField.setFocusable(true);
        this.inputField.requestFocus();
        // Only the count button skips the blank-text check, because it dismisses without
        // submitting.
        this.countButton.setOnClickListener(new DismissClickListener(this));
        this.inputField.setOnEditorActionListener(new SubmitEditorListener(this));
        this.doneButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Dismisses before any sticker work, so the keyboard is hidden by the overridden dismiss
     * first.
     */
    public static void submit(InputDialog dialog) {
        if (Integer.valueOf(dialog.inputField.getText().toString().length()).intValue() >= 0) {
            dialog.dismiss();
            if (dialog.inputCallback != null) {
                String charSequence;
                if (TextUtils.isEmpty(dialog.inputField.getText())) {
                    charSequence = "";
                } else {
                    charSequence = dialog.inputField.getText().toString();
                }
                InputCallback inputCallback = dialog.inputCallback;
                TextStickerView sticker = dialog.sticker;
                // The callback must be a GlitchArtVideoPhoto_MainActivity.InputDialogCallback or
                // this cast throws ClassCastException; its activity supplies the player, media
                // list and sticker container.
                GlitchArtVideoPhoto_MainActivity.InputDialogCallback callback =
                        (GlitchArtVideoPhoto_MainActivity.InputDialogCallback) inputCallback;
                if (sticker != null) {
                    sticker.setText(charSequence);
                } else {
                    GlitchArtVideoPhoto_MainActivity activity = callback.activity;
                    // Given to TextStickerCallback as a one-element array starting at false, so
                    // that listener can change a flag tied to this sticker.
                    boolean[] stickerState = {false};
                    TextStickerView newSticker = new TextStickerView(activity, -1, 0L);
                    newSticker.setImageResource(R.mipmap.bubble_7_rb);
                    newSticker.setText(charSequence);
                    // The new sticker spans four seconds from the playback position, limited by the media duration
                    if ((int) activity.videoPlayer.getCurrentPosition() + 4000 < activity.mediaItems.get(0).duration) {
                        // Example: position 10000 ms with duration 20000 ms gives the range 10000
                        // to 14000.
                        activity.stickerStart = (int) activity.videoPlayer.getCurrentPosition();
                        activity.stickerEnd = (int) activity.videoPlayer.getCurrentPosition() + 4000;
                        activity.stickerTimeRangeBar.setProgress((int) activity.videoPlayer.getCurrentPosition(),
                                (int) activity.videoPlayer.getCurrentPosition() + 4000);
                    } else {
                        // Near the end the range is clipped to the duration and starts no later
                        // than one second before it: duration 20000 and position 19500 give 19000
                        // to 20000, position 17000 gives 17000 to 20000.
                        activity.stickerStart = activity.videoPlayer.getCurrentPosition() > activity.mediaItems.get(0).duration - 1000L
                                ? (int) activity.mediaItems.get(0).duration - 1000 : (int) activity.videoPlayer.getCurrentPosition();
                        activity.stickerEnd = (int) activity.mediaItems.get(0).duration;
                        activity.stickerTimeRangeBar.setProgress(activity.stickerStart, activity.stickerEnd);
                    }
                    // The sticker keeps the same range the activity fields and range bar now show.
                    newSticker.setmStartDuration(activity.stickerStart);
                    newSticker.setmEndDuration(activity.stickerEnd);
                    newSticker.setColor(activity.getSelectedTextColor());
                    newSticker.setOperationListener(new TextStickerCallback(activity, stickerState, newSticker));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                    activity.stickerContainer.addView(newSticker, params);
                    // Registered in SharedLists.views as well as in the view container.
                    SharedLists.views.add(newSticker);
                    View selected = GlitchArtVideoPhoto_MainActivity.selectedSticker;
                    // Any previously selected sticker leaves edit mode; anything not an
                    // ImageStickerView is cast to TextStickerView.
                    if (selected != null) {
                        if (selected instanceof ImageStickerView) {
                            ((ImageStickerView) selected).setInEdit(false);
                        } else {
                            ((TextStickerView) selected).setInEdit(false);
                        }
                    }
                    TextStickerView previous = activity.currentTextSticker;
                    if (previous != null) {
                        previous.setInEdit(false);
                    }
                    // The new sticker becomes both the activity's current text sticker and the
                    // static selection, so it is the one in edit mode when onTextStickerAdded
                    // runs.
                    activity.currentTextSticker = newSticker;
                    GlitchArtVideoPhoto_MainActivity.selectedSticker = newSticker;
                    newSticker.setInEdit(true);
                    GlitchArtVideoPhoto_MainActivity.selectedSticker = newSticker;
                    activity.onTextStickerAdded();
                }
            }
        } else {
            Toast.makeText(dialog.context, dialog.context.getString(R.string.over_text_limit), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void dismiss() {
        // Closes the window first, then hides the soft keyboard through the input field's window
        // token.
        super.dismiss();
        ((InputMethodManager) this.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.inputField.getWindowToken(), 0);
    }

    @Override
    public void show() {
        super.show();
        // Opens the keyboard 500 ms after showing via toggleSoftInput with HIDE_NOT_ALWAYS as hide
        // flag; the Runnable runs on the looper of the thread that called show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) InputDialog.this.inputField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, 2);
            }
        }, 500);
    }

    /**
     * Marker with no methods; submit casts it to reach the activity.
     */
    public interface InputCallback {

    }

}
