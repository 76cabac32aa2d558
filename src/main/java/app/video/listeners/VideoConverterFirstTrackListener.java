/*
 * Mirrors the audio-track listener for subtitles. On any spinner selection it rebuilds
 * selectedSubtitleTrackIndices from the subtitleTrackItems entries flagged selected. It then sets
 * txt_subtitle to "Multiple", the single item's path, or "None". The activity's lists and label
 * form the shared state; the spinner arguments are ignored.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.ExportItem;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import java.util.ArrayList;

public class VideoConverterFirstTrackListener implements AdapterView.OnItemSelectedListener {

    public final VideoConverterActivity activity;

    public VideoConverterFirstTrackListener(VideoConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        // Gathers every item flagged selected in subtitleTrackItems; the spinner position and id
        // are not used.
        this.activity.selectedSubtitleTrackIndices = new ArrayList<Integer>();
        ArrayList<ExportItem> arrayList = new ArrayList<>();
        int i = 0;
        while (i < this.activity.subtitleTrackItems.size()) {
            if (((ExportItem) activity.subtitleTrackItems.get(i)).selected) {
                arrayList.add((ExportItem) activity.subtitleTrackItems.get(i));
            }
            i++;
        }
        if (arrayList.size() > 0) {
            // Each selected item's id is appended to the fresh selectedSubtitleTrackIndices list.
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                activity.selectedSubtitleTrackIndices.add(arrayList.get(i2).id);
            }
            // With one selected item, the label shows its path, not its name as in the audio-track
            // listener; e.g. a single subtitle file displays its full path.
            if (arrayList.size() > 1) {
                activity.txt_subtitle.setText("Multiple");
            } else {
                activity.txt_subtitle.setText(arrayList.get(0).path);
            }
        } else {
            // The flag is set only here, when nothing is selected; a later selection that finds
            // items does not reset it.
            activity.txt_subtitle.setText("None");
            activity.subtitleTracksUnavailable = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
