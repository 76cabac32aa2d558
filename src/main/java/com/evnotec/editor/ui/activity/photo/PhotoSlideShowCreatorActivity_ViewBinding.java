/*
 * Fills the view fields of PhotoSlideShowCreatorActivity from its layout and clears them again on
 * unbind. Each required lookup finds the id under source and casts it to the field's type. The
 * layout must therefore contain all twenty ids with matching view classes, or construction fails
 * with the field named in the error. unbind sets the same twenty fields to null, and it may be
 * called only once.
 */
package com.evnotec.editor.ui.activity.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hw.photomovie.render.GLTextureView;
import com.evnotec.editor.R;
import com.evnotec.editor.views.PhotoSlideShowMovieFilterView;
import com.evnotec.editor.views.PhotoSlideShowMovieTransferView;
import com.warkiz.widget.IndicatorSeekBar;

public class PhotoSlideShowCreatorActivity_ViewBinding implements Unbinder {
    private PhotoSlideShowCreatorActivity target;

    /**
     * source is the root of the view tree searched for every id; the ids are looked up one by one
     * in the order listed.
     */
    public PhotoSlideShowCreatorActivity_ViewBinding(PhotoSlideShowCreatorActivity target, View source) {
        this.target = target;
        target.mGLTextureView = Utils.findRequiredViewAsType(source, R.id.gl_texture, "field 'mGLTextureView'", GLTextureView.class);
        target.filter_icon = Utils.findRequiredViewAsType(source, R.id.filtericon, "field 'filter_icon'", ImageView.class);
        target.transition_icon = Utils.findRequiredViewAsType(source, R.id.transitionicon, "field 'transition_icon'", ImageView.class);
        target.time_icon = Utils.findRequiredViewAsType(source, R.id.timeicon, "field 'time_icon'", ImageView.class);
        target.filter_title = Utils.findRequiredViewAsType(source, R.id.titlefilter, "field 'filter_title'", TextView.class);
        // The field name is used exactly as it is declared in the activity, and the quoted
        // description matches it.
        target.tramsition_title = Utils.findRequiredViewAsType(source, R.id.transitiontitle, "field 'tramsition_title'", TextView.class);
        target.time_title = Utils.findRequiredViewAsType(source, R.id.timetitle, "field 'time_title'", TextView.class);
        target.r_play_pause = Utils.findRequiredViewAsType(source, R.id.playpause, "field 'r_play_pause'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The two menu views use ids named as stubs, but they must already be the custom view
        // classes when binding runs, or the cast fails.
        target.mFilterView = Utils.findRequiredViewAsType(source, R.id.movie_menu_filter_stub, "field 'mFilterView'", PhotoSlideShowMovieFilterView.class);
        target.mTransferView = Utils.findRequiredViewAsType(source, R.id.movie_menu_transfer_stub, "field 'mTransferView'", PhotoSlideShowMovieTransferView.class);
        target.transition = Utils.findRequiredViewAsType(source, R.id.txttransition, "field 'transition'", TextView.class);
        target.txtduration = Utils.findRequiredViewAsType(source, R.id.durationtime, "field 'txtduration'", TextView.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.savevideo, "field 'save'", TextView.class);
        target.bottomview = Utils.findRequiredViewAsType(source, R.id.bottomview, "field 'bottomview'", LinearLayout.class);
        // Both seek bars must be declared in the layout as the IndicatorSeekBar library class to
        // pass the type check.
        target.durationseek = Utils.findRequiredViewAsType(source, R.id.timeseek, "field 'durationseek'", IndicatorSeekBar.class);
        target.timeview = Utils.findRequiredViewAsType(source, R.id.timeview, "field 'timeview'", LinearLayout.class);
        target.transitionview = Utils.findRequiredViewAsType(source, R.id.transitionview, "field 'transitionview'", LinearLayout.class);
        target.filterview = Utils.findRequiredViewAsType(source, R.id.filterview, "field 'filterview'", LinearLayout.class);
        target.transitionindicator = Utils.findRequiredViewAsType(source, R.id.transitiontime, "field 'transitionindicator'", IndicatorSeekBar.class);
    }

    @Override
    public void unbind() {
        PhotoSlideShowCreatorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a repeated call fails at the check above instead
        // of writing nulls again.
        this.target = null;
        target.mGLTextureView = null;
        target.filter_icon = null;
        target.transition_icon = null;
        target.time_icon = null;
        target.filter_title = null;
        target.tramsition_title = null;
        target.time_title = null;
        target.r_play_pause = null;
        target.toolbar = null;
        target.mFilterView = null;
        target.mTransferView = null;
        target.transition = null;
        target.txtduration = null;
        target.save = null;
        target.bottomview = null;
        target.durationseek = null;
        target.timeview = null;
        target.transitionview = null;
        target.filterview = null;
        target.transitionindicator = null;
    }
}
