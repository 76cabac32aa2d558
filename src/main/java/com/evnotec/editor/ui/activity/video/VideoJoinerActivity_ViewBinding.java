/*
 * Fills the view fields of VideoJoinerActivity for the video-joining screen when ButterKnife
 * constructs this binding from the activity and its root view. Every view is a required lookup: it
 * is found by id and cast to the field's type, and a missing or mismatched view throws with the
 * quoted field text. Single views go straight into fields. Grouped views go into arrays whose
 * indexes follow the listed id order, so index 0 of each array matches the first id given for it.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.innovattic.rangeseekbar.RangeSeekBar;
import com.evnotec.editor.R;
import com.evnotec.editor.views.VideoTimeLineView;

import butterknife.internal.Utils;

public class VideoJoinerActivity_ViewBinding implements Unbinder {
    /**
     * Bindings run in one pass in this order. If a lookup throws, the fields assigned before it
     * stay set and the later ones are left untouched.
     */
    public VideoJoinerActivity_ViewBinding(VideoJoinerActivity videoJoinerActivity, View root) {
        videoJoinerActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(root, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        videoJoinerActivity.tv_addmusic = (TextView) Utils.findRequiredViewAsType(root, R.id.tv_addmusic, "field 'tv_addmusic'", TextView.class);
        // Two different RangeSeekBar classes are bound here. This audio trim bar uses the imported
        // library class, while rsb_video below uses the app's own class, which is why that one is
        // written with its full package name.
        videoJoinerActivity.vs_audiotrim = (RangeSeekBar) Utils.findRequiredViewAsType(root, R.id.vs_audiotrim, "field 'vs_audiotrim'", RangeSeekBar.class);
        videoJoinerActivity.sb_musicvolume = (SeekBar) Utils.findRequiredViewAsType(root, R.id.sb_musicvolume, "field 'sb_musicvolume'", SeekBar.class);
        videoJoinerActivity.iv_changemusic = (ImageView) Utils.findRequiredViewAsType(root, R.id.iv_changemusic, "field 'iv_changemusic'", ImageView.class);
        videoJoinerActivity.iv_removemusic = (ImageView) Utils.findRequiredViewAsType(root, R.id.iv_removemusic, "field 'iv_removemusic'", ImageView.class);
        videoJoinerActivity.videoTimeLineView = (VideoTimeLineView) Utils.findRequiredViewAsType(root, R.id.timelineview, "field 'videoTimeLineView'", VideoTimeLineView.class);
        videoJoinerActivity.rsb_video = (com.evnotec.editor.views.RangeSeekBar) Utils.findRequiredViewAsType(root, R.id.rsb_video, "field 'rsb_video'", com.evnotec.editor.views.RangeSeekBar.class);
        videoJoinerActivity.sw_mutevideo = (SwitchCompat) Utils.findRequiredViewAsType(root, R.id.sw_mutevideo, "field 'sw_mutevideo'", SwitchCompat.class);
        // A single view rather than an array, unlike most selection controls here.
        videoJoinerActivity.ll_videoselection = (LinearLayout) Utils.findRequiredViewAsType(root, R.id.ll_videoselection, "field 'll_videoselection'", LinearLayout.class);
        // Three layout choices in id order: index 0 is rb_slidebyslide, 1 is rb_toptobottom and 2
        // is rb_sequence. ll_theme below lists ll_sidebyside, ll_toptobottom and ll_seqeuence in
        // that order, matching this array position for position.
        videoJoinerActivity.rb_operation = Utils.arrayFilteringNull(new RadioButton[]{Utils.findRequiredViewAsType(root, R.id.rb_slidebyslide, "field 'rb_operation'", RadioButton.class), Utils.findRequiredViewAsType(root, R.id.rb_toptobottom, "field 'rb_operation'", RadioButton.class), Utils.findRequiredViewAsType(root, R.id.rb_sequence, "field 'rb_operation'", RadioButton.class)});
        // Index 0 is the audio trim start view and index 1 the trim end view.
        videoJoinerActivity.tv_audtrim = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(root, R.id.tv_aud_trimstart, "field 'tv_audtrim'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_aud_trimend, "field 'tv_audtrim'", TextView.class)});
        videoJoinerActivity.ll_musicop = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_musicop_addmusic, "field 'll_musicop'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_musicop_edit, "field 'll_musicop'", LinearLayout.class)});
        // The three thumbnail arrays each hold two views, index 0 for the first video and index 1
        // for the second, one array per layout: sbs, ttb and seq.
        videoJoinerActivity.iv_sbs_thumb = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_sbs_videoThumb1, "field 'iv_sbs_thumb'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_sbs_videoThumb2, "field 'iv_sbs_thumb'", ImageView.class)});
        videoJoinerActivity.iv_ttb_thumb = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_ttb_videoThumb1, "field 'iv_ttb_thumb'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_ttb_videoThumb2, "field 'iv_ttb_thumb'", ImageView.class)});
        videoJoinerActivity.iv_seq_thumb = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_seq_videoThumb1, "field 'iv_seq_thumb'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_seq_videoThumb2, "field 'iv_seq_thumb'", ImageView.class)});
        // Index 0 is ll_mainvideooptions and index 1 is ll_videotrimmer.
        videoJoinerActivity.ll_videoeditor = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_mainvideooptions, "field 'll_videoeditor'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_videotrimmer, "field 'll_videoeditor'", LinearLayout.class)});
        // The field name uses ssb while the ids use sbs. The ids passed here must match the
        // layout, whatever the field is called.
        videoJoinerActivity.iv_ssb_selectedthumbs = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_sbs_thumb1, "field 'iv_ssb_selectedthumbs'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_sbs_thumb2, "field 'iv_ssb_selectedthumbs'", ImageView.class)});
        videoJoinerActivity.iv_ttb_selectedthumbs = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_ttb_thumb1, "field 'iv_ttb_selectedthumbs'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_ttb_thumb2, "field 'iv_ttb_selectedthumbs'", ImageView.class)});
        videoJoinerActivity.iv_seq_selectedthumbs = Utils.arrayFilteringNull(new ImageView[]{Utils.findRequiredViewAsType(root, R.id.iv_seq_thumb1, "field 'iv_seq_selectedthumbs'", ImageView.class), Utils.findRequiredViewAsType(root, R.id.iv_seq_thumb2, "field 'iv_seq_selectedthumbs'", ImageView.class)});
        // Base containers, one pair per layout, again ordered first video then second.
        videoJoinerActivity.rl_ssb_base = Utils.arrayFilteringNull(new RelativeLayout[]{Utils.findRequiredViewAsType(root, R.id.rl_sbs_base1, "field 'rl_ssb_base'", RelativeLayout.class), Utils.findRequiredViewAsType(root, R.id.rl_sbs_base2, "field 'rl_ssb_base'", RelativeLayout.class)});
        videoJoinerActivity.rl_ttb_base = Utils.arrayFilteringNull(new RelativeLayout[]{Utils.findRequiredViewAsType(root, R.id.rl_ttb_base1, "field 'rl_ttb_base'", RelativeLayout.class), Utils.findRequiredViewAsType(root, R.id.rl_ttb_base2, "field 'rl_ttb_base'", RelativeLayout.class)});
        videoJoinerActivity.rl_seq_base = Utils.arrayFilteringNull(new RelativeLayout[]{Utils.findRequiredViewAsType(root, R.id.rl_seq_base1, "field 'rl_seq_base'", RelativeLayout.class), Utils.findRequiredViewAsType(root, R.id.rl_seq_base2, "field 'rl_seq_base'", RelativeLayout.class)});
        videoJoinerActivity.ll_theme = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_sidebyside, "field 'll_theme'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_toptobottom, "field 'll_theme'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_seqeuence, "field 'll_theme'", LinearLayout.class)});
        // Index 0 is the container for the first sequence thumbnail and index 1 for the second.
        videoJoinerActivity.ll_seq = Utils.arrayFilteringNull(new LinearLayout[]{Utils.findRequiredViewAsType(root, R.id.ll_seq_thumb1, "field 'll_seq'", LinearLayout.class), Utils.findRequiredViewAsType(root, R.id.ll_seq_thumb2, "field 'll_seq'", LinearLayout.class)});
        // Follows the same first-then-second order as the thumbnail arrays above.
        videoJoinerActivity.rb_video = Utils.arrayFilteringNull(new RadioButton[]{Utils.findRequiredViewAsType(root, R.id.rb_video1, "field 'rb_video'", RadioButton.class), Utils.findRequiredViewAsType(root, R.id.rb_video2, "field 'rb_video'", RadioButton.class)});
        // Three trim read-outs: index 0 is tv_vidtrm_start, 1 is tv_vidtrm_end and 2 is
        // tv_vidtrm_duration.
        videoJoinerActivity.tv_vid_trimdata = Utils.arrayFilteringNull(new TextView[]{Utils.findRequiredViewAsType(root, R.id.tv_vidtrm_start, "field 'tv_vid_trimdata'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_vidtrm_end, "field 'tv_vid_trimdata'", TextView.class), Utils.findRequiredViewAsType(root, R.id.tv_vidtrm_duration, "field 'tv_vid_trimdata'", TextView.class)});

    }

    /**
     * Releases nothing, so the fields keep their views after unbinding.
     */
    @Override
    public void unbind() {

    }
}
