/*
 * Shows the filter buttons. Each row is highlighted when its index equals the activity's static
 * activeStickerIndex, and its icon is looked up by a name built from the position. A tap goes to
 * FilterSelectListener, which writes the new index and calls notifyDataSetChanged so that every
 * row re-runs the highlight check here.
 */
package editor.filter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.ui.EffectTapListener;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnotec.editor.R;
import com.evnotec.editor.editor.GlitchArtVideoPhoto_MainActivity;

public class FilterAdapter
        extends RecyclerView.Adapter
        <FilterAdapter.FilterViewHolder> {

    public Context context;
    public String[] filterNames;

    /**
     * Expected to be the main activity, since FilterSelectListener casts it to reach glitchFilter.
     */
    public EffectTapListener editorCallback;

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout  container;
        public RoundedImageView filterImage;
        public RelativeLayout background;
        public TextView filterText;




        public FilterViewHolder(View view) {
            super(view);
            filterImage = view.findViewById(R.id.filter_image);
            filterText = view.findViewById(R.id.filter_text);
            background = view.findViewById(R.id.bg_borderview);
            TextView textView = view.findViewById(R.id.filter_dot);
            container = view.findViewById(R.id.toolcont1);
        }
    }

    public FilterAdapter(Context context, String[] filterNames, EffectTapListener targetView) {
        this.context = context;
        this.filterNames = filterNames;
        editorCallback = targetView;
    }

    @NonNull
    @Override
    public FilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.button_filter, parent, false);
        return new FilterViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull FilterViewHolder holder, final int position) {

            holder.filterText.setText(filterNames[position]);

            // The highlight is recomputed on every bind from the static index, so after a full
            // refresh only the matching row shows the pressed background.
            if(GlitchArtVideoPhoto_MainActivity.activeStickerIndex == position)
                holder.background.setBackgroundResource(R.drawable.selection_effect_item_press);
            else
                holder.background.setBackgroundResource(R.drawable.selection_effect_item_unpress);




            // For example, position 3 gives "raw/iconfilt3", a full "type/name" string, which is
            // why getIdentifier is passed a null type.
            String text = "raw/iconfilt"+position;

            // getIdentifier returns 0 when no resource has that name in this package.
            int drawableResourceId = context.getResources().getIdentifier(text, null, context.getPackageName());
            holder.filterImage.setImageResource(drawableResourceId);
            // The listener keeps this adapter so it can reach the activity callback and refresh
            // the list after a selection.
            holder.container.setOnClickListener(new FilterSelectListener(this,position));


    }

    @Override
    public int getItemCount() {
        return filterNames.length;
    }

}
