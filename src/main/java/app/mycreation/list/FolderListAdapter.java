/*
 * Shows FilterItem folders as rows with an icon and a name. Tapping a row's selection layout
 * creates a FolderClickListener with the holder and position. The listener reads the folders and
 * the context captured here through the holder's adapter reference.
 */
package app.mycreation.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import app.model.FilterItem;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.FolderViewHolder> {

    public ArrayList<FilterItem> folders;
    public Context context;

    public FolderListAdapter(ArrayList<FilterItem> folders) {
        this.folders = folders;
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Set from the parent on each holder creation; FolderClickListener reads it, so it exists
        // only after the first row is built.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_mycreationfolderlist, parent, false);
        return new FolderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, final int position) {
        // The item's index field is used directly as a drawable resource id.
        holder.iconView.setImageResource(folders.get(position).index);
        holder.nameView.setText(folders.get(position).name);
        holder.selectionLayout.setOnClickListener(new FolderClickListener(holder, position));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }


    public class FolderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Gives click listeners a path from a holder back to this adapter's folders and context.
         */
        final FolderListAdapter adapter = FolderListAdapter.this;
        public ImageView iconView;
        public TextView nameView;
        public LinearLayout selectionLayout;

        public FolderViewHolder(@NonNull View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_foldericon);
            nameView = v.findViewById(R.id.tv_foldername);
            selectionLayout = v.findViewById(R.id.ll_selection);
        }
    }
}
