/*
 * Handles touches on effect buttons. Position 0 acts as an undo that drops the last recorded
 * effect range. Any other row starts a 200 ms timer on press, and when it fires LongPressRunnable
 * starts recording. On release or cancel the listener removes the timer and, if recording had
 * begun, passes the horizontal drag distance to the activity's finishEffectRange. The background
 * switches between the pressed and unpressed drawables to show the hold.
 */
package editor.filter.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class FilterTouchListener implements View.OnTouchListener {

    public final EffectAdapter adapter;
    public final int position;
    public final EffectAdapter.EffectViewHolder holder;



    public FilterTouchListener(EffectAdapter adapter, int position, EffectAdapter.EffectViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first row is the undo button, not an effect.
        if(position == 0)
        {
            final GlitchArtVideoPhoto_MainActivity instance = (GlitchArtVideoPhoto_MainActivity)(adapter.effectCallback);
            if(instance.effectRanges.size()!=0){
                // Seeks playback back to where the removed effect began, then drops that range, so
                // the last recorded effect is undone and replay starts at its start.
                instance.videoPlayer.seekTo(instance.effectRanges.get(instance.effectRanges.size()-1).startMs);
                instance.effectRanges.remove(instance.effectRanges.size()-1);
                // Moves the timeline to the player's position after the seek, keeping the two in
                // step.
                instance.effectTimeline.setCurrentTime(instance.videoPlayer.getCurrentPosition());
            }
            else{
                Toast.makeText(instance.activityContext,"undo list empty",Toast.LENGTH_SHORT).show();
            }
            // Returning false means this listener does not consume the event.
            return false;
        }
        else
        {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    EffectAdapter.downX = event.getX();
                    // Start the effect once the button is held briefly
                    adapter.pendingLongPress = new LongPressRunnable(adapter, position);
                    // If the finger lifts within 200 ms, removeCallbacks below cancels this task,
                    // so no recording starts and dragging stays false.
                    adapter.handler.postDelayed(adapter.pendingLongPress, 200);
                    Log.d("GlitchVideoTestClick",""+position);
                    holder.background.setBackgroundResource(R.drawable.selection_effect_item_press);
                    return true;

                case MotionEvent.ACTION_UP:
                    if (adapter.pendingLongPress != null) {
                        adapter.handler.removeCallbacks(adapter.pendingLongPress);
                    }
                    // Only a hold that outlasted the delay set dragging, so a quick tap ends
                    // without calling finishEffectRange.
                    if (EffectAdapter.dragging) {
                        EffectAdapter.dragging = false;
                        // For example, down at x=120 and up at x=80 gives deltaX of -40.
                        float deltaX = event.getX() - EffectAdapter.downX;
                        ((GlitchArtVideoPhoto_MainActivity) adapter.effectCallback).finishEffectRange(position, deltaX);
                    }

                    holder.background.setBackgroundResource(R.drawable.selection_effect_item_unpress);
                    return true;

                // A cancelled gesture is closed like a release, so a recording that has started is
                // still finished.
                case MotionEvent.ACTION_CANCEL:
                    if (adapter.pendingLongPress != null) {
                        adapter.handler.removeCallbacks(adapter.pendingLongPress);
                    }
                    if (EffectAdapter.dragging) {
                        float deltaX = event.getX() - EffectAdapter.downX;
                        ((GlitchArtVideoPhoto_MainActivity) adapter.effectCallback).finishEffectRange(position, deltaX);
                        EffectAdapter.dragging = false;
                    }

                    holder.background.setBackgroundResource(R.drawable.selection_effect_item_unpress);
                    return true;
            }
        }
        // Other actions, such as moves, are consumed so the gesture keeps reaching this listener
        // until it ends.
        return true;
    }
}
