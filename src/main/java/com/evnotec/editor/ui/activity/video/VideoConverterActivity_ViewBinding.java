/*
 * Binds the converter screen's views, including the video view, play button, compress switch,
 * label TextViews, option spinners and toolbar, from the given root view into the activity's
 * fields by resource id. Each lookup throws, naming the field, if the id is missing or the view
 * has a different type, so the layout must contain all of them. unbind has an empty body, so the
 * references stay set for the activity's lifetime.
 */
package com.evnotec.editor.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.evnotec.editor.R;

import butterknife.internal.Utils;

public class VideoConverterActivity_ViewBinding implements Unbinder {
    /**
     * All views are resolved in the constructor, so the activity can use the fields as soon as
     * binding returns.
     */
    public VideoConverterActivity_ViewBinding(VideoConverterActivity activity, View view) {
        // The playback view and its play button.
        activity.videoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'videoView'", VideoView.class);
        activity.btnPlay = Utils.findRequiredViewAsType(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
        // The compression switch is bound as a SwitchCompat, so the layout must use that class or
        // a subclass of it.
        activity.checkBox_compress_active = Utils.findRequiredViewAsType(view, R.id.checkBox_compress_active, "field 'checkBox_compress_active'", SwitchCompat.class);
        // The plural-named labels txt_formats, txt_resolutions and txt_frame_rates are separate
        // views from the singular-named labels bound further down, each with its own id.
        activity.txt_formats = Utils.findRequiredViewAsType(view, R.id.txt_formats, "field 'txt_formats'", TextView.class);
        activity.txt_resolutions = Utils.findRequiredViewAsType(view, R.id.txt_resolutions, "field 'txt_resolutions'", TextView.class);
        activity.txt_frame_rates = Utils.findRequiredViewAsType(view, R.id.txt_frame_rates, "field 'txt_frame_rates'", TextView.class);
        // The advance icon and the advance settings layout are bound to separate fields.
        activity.img_advance = Utils.findRequiredViewAsType(view, R.id.img_advance, "field 'img_advance'", ImageView.class);
        LinearLayout outputSizeLayout = Utils.findRequiredViewAsType(view, R.id.ll_output_size, "field 'll_output_size'", LinearLayout.class);
        activity.ll_advance_settings = Utils.findRequiredViewAsType(view, R.id.ll_advance_settings, "field 'll_advance_settings'", LinearLayout.class);
        // These label TextViews are bound one per id, each to a field with the same name.
        activity.txt_format = Utils.findRequiredViewAsType(view, R.id.txt_format, "field 'txt_format'", TextView.class);
        activity.txt_resolution = Utils.findRequiredViewAsType(view, R.id.txt_resolution, "field 'txt_resolution'", TextView.class);
        activity.txt_frame_rate = Utils.findRequiredViewAsType(view, R.id.txt_frame_rate, "field 'txt_frame_rate'", TextView.class);
        activity.txt_audio_tracks = Utils.findRequiredViewAsType(view, R.id.txt_audio_tracks, "field 'txt_audio_tracks'", TextView.class);
        activity.txt_subtitle = Utils.findRequiredViewAsType(view, R.id.txt_subtitle, "field 'txt_subtitle'", TextView.class);
        activity.txt_video_codec = Utils.findRequiredViewAsType(view, R.id.txt_video_codec, "field 'txt_video_codec'", TextView.class);
        activity.txt_audio_codec = Utils.findRequiredViewAsType(view, R.id.txt_audio_codec, "field 'txt_audio_codec'", TextView.class);
        activity.txt_quality = Utils.findRequiredViewAsType(view, R.id.txt_quality, "field 'txt_quality'", TextView.class);
        TextView outputSizeText = Utils.findRequiredViewAsType(view, R.id.txt_output_size, "field 'txt_output_size'", TextView.class);
        // The spinners are bound to fields with the same names as their ids, including the ids
        // sp_vidcoded and sp_audcodec.
        activity.sp_format = Utils.findRequiredViewAsType(view, R.id.sp_format, "field 'sp_format'", Spinner.class);
        activity.sp_resolution = Utils.findRequiredViewAsType(view, R.id.sp_resolution, "field 'sp_resolution'", Spinner.class);
        activity.sp_framerate = Utils.findRequiredViewAsType(view, R.id.sp_framerate, "field 'sp_framerate'", Spinner.class);
        activity.sp_subtitle = Utils.findRequiredViewAsType(view, R.id.sp_subtitle, "field 'sp_subtitle'", Spinner.class);
        activity.sp_audiotrack = Utils.findRequiredViewAsType(view, R.id.sp_audiotrack, "field 'sp_audiotrack'", Spinner.class);
        activity.sp_vidcoded = Utils.findRequiredViewAsType(view, R.id.sp_vidcoded, "field 'sp_vidcoded'", Spinner.class);
        activity.sp_audcodec = Utils.findRequiredViewAsType(view, R.id.sp_audcodec, "field 'sp_audcodec'", Spinner.class);
        activity.sp_quality = Utils.findRequiredViewAsType(view, R.id.sp_quality, "field 'sp_quality'", Spinner.class);
        // The toolbar must be the AndroidX Toolbar class because of the type check in this lookup.
        activity.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * No bindings are cleared here.
     */
    @Override
    public void unbind() {
    }
}
