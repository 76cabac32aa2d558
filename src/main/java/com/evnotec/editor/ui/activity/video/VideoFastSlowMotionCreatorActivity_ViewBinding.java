/*
 * Binds the fast/slow-motion screen's views into the fields of VideoFastSlowMotionCreatorActivity
 * when ButterKnife builds this binding from the activity and its root view. Each lookup finds a
 * view by id and casts it to the field's type. If the view is missing or of another type, it
 * throws with the quoted field text in the message. Grouped views are stored as arrays whose
 * indexes follow the order the ids are listed in.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.RangeSeekBar;
import com.evnotec.editor.views.VideoTimeLineView;

import butterknife.internal.Utils;

/**
 * All work happens in the constructor, and every view is required, so one absent id in the layout
 * stops the whole binding.
 */
public class VideoFastSlowMotionCreatorActivity_ViewBinding implements Unbinder {
    public VideoFastSlowMotionCreatorActivity_ViewBinding(VideoFastSlowMotionCreatorActivity videoFastSlowMotionCreatorActivity, View root) {
        videoFastSlowMotionCreatorActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The player is found under the id basyPlayerView while the field is baseVideoPlayer, so
        // renaming either side must keep the id passed here in step with the layout.
        videoFastSlowMotionCreatorActivity.baseVideoPlayer = (PlayerView) Utils.findRequiredViewAsType(root, R.id.basyPlayerView, "field 'baseVideoPlayer'", PlayerView.class);
        videoFastSlowMotionCreatorActivity.sw_moviemusic = (SwitchCompat) Utils.findRequiredViewAsType(root, R.id.sw_moviemusic, "field 'sw_moviemusic'", SwitchCompat.class);
        videoFastSlowMotionCreatorActivity.tv_musicName = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_musicname, "field 'tv_musicName'", TextView.class);
        // The view is only looked up, so a missing view still fails the binding
        LinearLayout ll_musicediting = (LinearLayout) Utils.findRequiredViewAsType(root, R.id.ll_musicadding, "field 'll_musicediting'", LinearLayout.class);
        videoFastSlowMotionCreatorActivity.tv_name = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_name, "field 'tv_name'", TextView.class);
        videoFastSlowMotionCreatorActivity.videoTimeLineView = (VideoTimeLineView) Utils.findRequiredViewAsType(root, R.id.timelineview, "field 'videoTimeLineView'", VideoTimeLineView.class);
        videoFastSlowMotionCreatorActivity.rsb_video = (RangeSeekBar) Utils.findRequiredViewAsType(root, R.id.rsb_video, "field 'rsb_video'", RangeSeekBar.class);
        videoFastSlowMotionCreatorActivity.iv_playpause = (ImageView) Utils.findRequiredViewAsType(root, R.id.iv_playpause, "field 'iv_playpause'", ImageView.class);
        // Index 0 holds the ll_speedediting panel and index 1 the ll_musicedit panel.
        videoFastSlowMotionCreatorActivity.ll_editing = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_speedediting, "field 'll_editing'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_musicedit, "field 'll_editing'", LinearLayout.class)});
        // Index 0 is the tv_start view and index 1 is tv_end.
        videoFastSlowMotionCreatorActivity.tv_playingDuration = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(root, R.id.tv_start, "field 'tv_playingDuration'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_end, "field 'tv_playingDuration'", TextView.class)});
        videoFastSlowMotionCreatorActivity.ll_musicop = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_addmusic, "field 'll_musicop'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_musicdetails, "field 'll_musicop'", LinearLayout.class)});
        // The icon array and the label array below share one order, speed at index 0 and music at
        // index 1, so the same index picks a matching icon and label.
        videoFastSlowMotionCreatorActivity.iv_btmoptn = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_btmoptn_speed, "field 'iv_btmoptn'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_btmoptn_music, "field 'iv_btmoptn'", ImageView.class)});
        videoFastSlowMotionCreatorActivity.tv_btmoptn = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(root, R.id.tv_btmoptn_speed, "field 'tv_btmoptn'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_btmoptn_music, "field 'tv_btmoptn'", TextView.class)});
        // Three buttons in id order: index 0 is rb_spd_1x, 1 is rb_spd_2x and 2 is rb_spd_4x. A
        // required lookup never yields null, so the null filter leaves all three in place.
        videoFastSlowMotionCreatorActivity.rb_speed = Utils.arrayFilteringNull(new RadioButton[]{Utils.findRequiredViewAsType(root, R.id.rb_spd_1x, "field 'rb_speed'", RadioButton.class), Utils.findRequiredViewAsType(root, R.id.rb_spd_2x, "field 'rb_speed'", RadioButton.class), Utils.findRequiredViewAsType(root, R.id.rb_spd_4x, "field 'rb_speed'", RadioButton.class)});

    }

    /**
     * Clears nothing, so the activity's fields keep their view references after unbinding.
     */
    @Override
    public void unbind() {

    }
}
