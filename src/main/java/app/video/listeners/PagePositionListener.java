/*
 * Shows the selected page of the photo pager as a one-based number label.
 */
package app.video.listeners;

import androidx.viewpager2.widget.ViewPager2;

import com.evnotec.editor.ui.activity.video.VideoToPhotoPreviewActivity;

public class PagePositionListener extends ViewPager2.OnPageChangeCallback {
    public final VideoToPhotoPreviewActivity activity;
    public PagePositionListener(VideoToPhotoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Pager positions start at 0, so position 0 shows "1"; only the first entry of tv_page is
        // updated.
        activity.tv_page[0].setText("" + (position + 1));
    }
}
