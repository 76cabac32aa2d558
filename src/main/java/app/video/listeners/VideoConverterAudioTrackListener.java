/*
 * Rebuilds the converter's audio-track selection whenever the spinner fires. It ignores position
 * and id and instead scans audioTrackItems for entries flagged selected. It copies their ids into
 * a fresh selectedAudioTrackIndices list and sets txt_audio_tracks to reflect the count.
 */
package app.video.listeners;

import android.view.View;
import android.widget.AdapterView;

import app.model.ExportItem;
import com.evnotec.editor.ui.activity.video.VideoConverterActivity;

import java.util.ArrayList;

public class VideoConverterAudioTrackListener implements AdapterView.OnItemSelectedListener {

    public final VideoConverterActivity activity;

    public VideoConverterAudioTrackListener(VideoConverterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // A new list replaces the old one on every call, so ids never accumulate across
        // selections.
        this.activity.selectedAudioTrackIndices = new ArrayList<Integer>();
        ArrayList<ExportItem> selectedAudioTracks = new ArrayList<ExportItem>();
        for (int i = 0; i < this.activity.audioTrackItems.size(); i++) {
            if (((ExportItem) activity.audioTrackItems.get(i)).selected) {
                selectedAudioTracks.add((ExportItem) activity.audioTrackItems.get(i));
            }
        }
        if (selectedAudioTracks.size() > 0) {
            for (int i = 0; i < selectedAudioTracks.size(); i++) {
                this.activity.selectedAudioTrackIndices.add(selectedAudioTracks.get(i).id);
            }
            // Two or more picks show "Multiple", and exactly one shows that item's name.
            if (selectedAudioTracks.size() > 1) {
                activity.txt_audio_tracks.setText("Multiple");
            } else {
                activity.txt_audio_tracks.setText(selectedAudioTracks.get(0).name);
            }
        } else {
            // The empty case is the only branch that touches audioTracksUnavailable; a later
            // non-empty selection leaves the flag as it was.
            activity.txt_audio_tracks.setText("None");
            activity.audioTracksUnavailable = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
