/*
 * Binds audio MediaFile items to rows of adp_mycreation_audiolist, each with a name, two detail
 * texts, a checkbox and a ringtone area. Each bind attaches AudioCheckListener,
 * AudioPreviewListener and RingtoneClickListener with the row position of that bind. Those
 * listeners reach back to this adapter through the holder's adapter field and share items,
 * selectedCount, listener and ringtoneMode. Selection is stored in each MediaFile's isChecked, and
 * getSelectedItems reads it back.
 */
package app.mycreation.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.MediaFile;
import app.media.codec.MediaUtils;

import com.evnotec.editor.R;

import java.io.File;
import java.util.ArrayList;

public class AudioListAdapter extends RecyclerView.Adapter {

    public ArrayList<MediaFile> items;
    /**
     * Running count kept by AudioCheckListener and clamped there to 0..items.size(); it is never
     * recomputed from the items' flags here.
     */
    public int selectedCount = 0;
    /**
     * Stays null until set from outside; the row listeners cast it to MyCreationSortListener, and
     * the preview and ringtone listeners need it set before a row is tapped.
     */
    public AudioListener listener = null;
    /**
     * When true, the ringtone area stays hidden and the flag is passed on to the preview screen.
     */
    public boolean ringtoneMode = false;

    public AudioListAdapter(ArrayList<MediaFile> items, boolean ringtoneMode) {
        this.items = items;
        this.ringtoneMode = ringtoneMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_mycreation_audiolist, parent, false);
        return new AudioListHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        AudioListHolder myHolder = (AudioListHolder) holder;
        myHolder.nameText.setText(new File(items.get(position).filePath).getName());
        myHolder.artistText.setText(items.get(position).mimeType);
        // displayName must hold a decimal byte count, since it is parsed as a long (parseLong
        // throws NumberFormatException otherwise); the size field feeds the duration text below.
        myHolder.sizeText.setText(MediaUtils.formatFileSize(Long.parseLong(items.get(position).displayName)));
        myHolder.timeText.setText(MediaUtils.formatDuration(items.get(position).size));
        // The previous bind's AudioCheckListener is still attached when this runs, and it ignores
        // the change because the box is not pressed.
        myHolder.checkBox.setChecked(items.get(position).isChecked);

        // The match is exact and case-sensitive: "a.m4a" shows the ringtone area, "a.M4A" or
        // "a.mp3" hides it, and ringtone mode always hides it.
        if (new File(items.get(position).filePath).getName().endsWith(".m4a") && !ringtoneMode) {
            myHolder.ringtoneLayout.setVisibility(View.VISIBLE);
        }
        else
            myHolder.ringtoneLayout.setVisibility(View.GONE);

        // New listeners replace the old ones on every bind, so a recycled row never acts on the
        // position it had before.
        myHolder.checkBox.setOnCheckedChangeListener(new AudioCheckListener(myHolder,position));
        myHolder.itemView.setOnClickListener(new AudioPreviewListener(myHolder,position));
        myHolder.setDefaultButton.setOnClickListener(new RingtoneClickListener(myHolder,position));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Walks items in order and returns a new list of the checked ones, or an empty list if none
     * are checked; it does not use selectedCount.
     */
    public ArrayList<MediaFile> getSelectedItems(){

        ArrayList<MediaFile> selectedItems = new ArrayList<>();

        for (MediaFile item: items){

            if (item.isChecked){
                selectedItems.add(item);
            }
        }

        return selectedItems;
    }

    public class AudioListHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView sizeText;
        public TextView artistText;
        public TextView timeText;
        public CheckBox checkBox;
        public LinearLayout ringtoneLayout;
        public Button setDefaultButton;
        // adapter that created this holder, used by the item listeners
        final AudioListAdapter adapter = AudioListAdapter.this;

        @SuppressLint("WrongViewCast")
        public AudioListHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            artistText = itemView.findViewById(R.id.song_artist);
            sizeText = itemView.findViewById(R.id.song_size);
            timeText = itemView.findViewById(R.id.time);
            checkBox = itemView.findViewById(R.id.cb_selected);
            ringtoneLayout = itemView.findViewById(R.id.ll_ringtonecontect);
            setDefaultButton = itemView.findViewById(R.id.button_make_default);
        }
    }

    public interface AudioListener {

    }
}
