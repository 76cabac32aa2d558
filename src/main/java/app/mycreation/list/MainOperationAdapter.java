/*
 * Shows the main operations as tappable options with a name and an icon taken from each
 * FilterItem. Every option gets a press-down scale animation and an OperationClickListener, which
 * passes the position on to the listener field. The caller must set the listener before any tap.
 */
package app.mycreation.list;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;
import com.thekhaeng.pushdownanim.PushDownAnim;

import app.model.FilterItem;

import java.util.ArrayList;

public class MainOperationAdapter extends RecyclerView.Adapter<MainOperationAdapter.OperationViewHolder> {

    public String tag = MainOperationAdapter.class.getSimpleName();
    public Context context;
    public ArrayList<FilterItem> folders;
    /**
     * Not set by the constructor; OperationClickListener calls it without a null check.
     */
    public OptionClickListener listener;


    public MainOperationAdapter(ArrayList<FilterItem> folders) {
        this.folders = folders;
    }

    @NonNull
    @Override
    public OperationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adp_main_singleoperation, parent, false);
        return new OperationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OperationViewHolder holder, int position) {

        holder.nameView.setText(folders.get(position).name);
        holder.iconView.setImageResource(folders.get(position).index);

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Odd positions hide the vertical line and even ones show it, e.g. positions 0 and 2 show
        // it, 1 and 3 hide it.
        if (position % 2 != 0) {
            holder.verticalLine.setVisibility(View.GONE);

        } else {
            holder.verticalLine.setVisibility(View.VISIBLE);

        }
        // Press animation on the option, which also receives the click listener
        PushDownAnim.setPushDownAnimTo(holder.optionLayout).setScale(0.75f).setOnClickListener(new OperationClickListener(holder, position));
    }


    @Override
    public int getItemCount() {
        return folders.size();

    }


    public class OperationViewHolder extends RecyclerView.ViewHolder {
        final MainOperationAdapter adapter = MainOperationAdapter.this;
        public ImageView iconView;
        public TextView nameView;
        public LinearLayout verticalLine, optionLayout;

        public OperationViewHolder(@NonNull View v) {
            super(v);
            iconView = v.findViewById(R.id.iv_src);
            nameView = v.findViewById(R.id.tv_name);
            verticalLine = v.findViewById(R.id.ll_verticalline);
            optionLayout = v.findViewById(R.id.ll_option);
        }
    }

    public interface OptionClickListener {
        void onOptionClick(int position);
    }

}
