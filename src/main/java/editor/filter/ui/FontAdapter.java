/*
 * Lists font files by path. Each row's text view is drawn in the typeface loaded from that file,
 * and a tap goes to FontSelectListener, which loads the same path again and applies it to the
 * selected text sticker.
 */
package editor.filter.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import java.io.File;
import java.util.ArrayList;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {

    public Context context;
    /**
     * Filesystem paths of font files, read both here and by FontSelectListener by position.
     */
    public ArrayList<String> fontPaths;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView fontText;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            fontText = itemView.findViewById(R.id.fontTextItem);
        }
    }

    public FontAdapter(Context context, ArrayList<String> fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
        Log.d("AdapterLogCheck", "WorksCalled");
    }

    @NonNull
    @Override
    public FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.font_item, parent, false);
        Log.d("AdapterLogCheck", "WorksCalled_onCreateViewHolder");
        return new FontViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FontAdapter.FontViewHolder holder, int position) {
        // The font file is read again on every bind, so rebinding a row reloads it from disk.
        holder.fontText.setTypeface(Typeface.createFromFile(new File(fontPaths.get(position))));
        // The listener keeps only the adapter and position, and looks the path up in fontPaths
        // when tapped.
        holder.fontText.setOnClickListener(new FontSelectListener(this, position));
    }

    @Override
    public int getItemCount() {
        return fontPaths.size();
    }
}
