/*
 * Shows the aspect-ratio choices with a name and an icon per row. The row whose position equals
 * the activity's static displayMode is marked selected. A tap goes to RatioClickListener, which
 * applies the ratio, stores the new displayMode and refreshes the list.
 */
package editor.filter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.ui.EffectChangeListener;

import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

import editor.aspect.AspectRatio;

public class RatioAdapter
        extends RecyclerView.Adapter
        <RatioAdapter.RatioViewHolder> {

    public Context context;
    public String[] ratioNames;
    public int[] ratioIcons;
    /**
     * Row count comes from ratios.length, so ratioNames and ratioIcons must have at least as many
     * entries, since they are read by the same position.
     */
    public AspectRatio[] ratios;

    /**
     * Expected to be the main activity, since RatioClickListener casts it to call
     * applyOutputRatio.
     */
    public EffectChangeListener ratioCallback;

    public class RatioViewHolder extends RecyclerView.ViewHolder {

        public ImageView ratioImage;
        public TextView ratioLabel;


        public RatioViewHolder(View view) {
            super(view);
            ratioImage = view.findViewById(R.id.filter_image);
            ratioLabel = view.findViewById(R.id.filter_text);
            LinearLayout linearLayout = view.findViewById(R.id.toolcont1);
        }
    }

    public RatioAdapter(Context context, String[] ratioNames, int[] ratioIcons, AspectRatio[] ratios, EffectChangeListener targetView) {
        this.context = context;
        this.ratioNames = ratioNames;
        this.ratioIcons = ratioIcons;
        this.ratios = ratios;
        ratioCallback = targetView;
    }

    @NonNull
    @Override
    public RatioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.ratio_buttons, parent, false);
        return new RatioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RatioViewHolder holder, final int position) {
        // Selection is recomputed from the static displayMode on each bind, so after a refresh
        // only the matching row stays selected.
        holder.ratioImage.setSelected(GlitchArtVideoPhoto_MainActivity.displayMode == position);
        holder.ratioLabel.setText(ratioNames[position]);
        holder.ratioImage.setImageResource(ratioIcons[position]);


        holder.ratioImage.setOnClickListener(new RatioClickListener(this, holder, position));
    }

    @Override
    public int getItemCount() {
        return ratios.length;
    }

}
