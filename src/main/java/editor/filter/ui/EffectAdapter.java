/*
 * Shows the list of effect buttons, each with a label from effectNames and an icon from
 * ColorPalette.effectIcons, and gives each row's container a FilterTouchListener that drives the
 * press-and-hold effect recording. The adapter owns the Handler and the pending long-press task.
 * The static dragging flag and downX are shared between FilterTouchListener and LongPressRunnable,
 * across every row.
 */
package editor.filter.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.effects.ui.EffectCallback;
import editor.glitch.filter.ColorPalette;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnotec.editor.R;

public class EffectAdapter
        extends RecyclerView.Adapter
        <EffectAdapter.EffectViewHolder> {

    public Context context;
    public String[] effectNames;
    public EffectCallback effectCallback;
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that builds the adapter, which must therefore have one.
     */
    public Handler handler;
    /**
     * Holds only the most recently posted LongPressRunnable, so ACTION_UP or ACTION_CANCEL can
     * remove it before its 200 ms delay runs out.
     */
    public Runnable pendingLongPress;
    /**
     * Set true only by LongPressRunnable once the hold delay has passed, and cleared on up or
     * cancel. Being static, it is shared by every row and every adapter instance.
     */
    public static boolean dragging;
    /**
     * X position of the latest ACTION_DOWN in the touched view's coordinates, subtracted from the
     * release X to give the drag distance.
     */
    public static float downX;

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView effectImage;
        public RelativeLayout background;
        public LinearLayout container;
        public TextView effectLabel;


        public EffectViewHolder(View view) {
            super(view);
            effectImage = view.findViewById(R.id.filter_image);
            background = view.findViewById(R.id.bg_borderview);
            effectLabel = view.findViewById(R.id.filter_text);
            container = view.findViewById(R.id.toolcont1);
        }
    }

    public EffectAdapter(Context context, String[] effectNames, EffectCallback targetView) {
        this.context = context;
        this.effectNames = effectNames;
        effectCallback = targetView;
        handler = new Handler();
    }

    @NonNull
    @Override
    public EffectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.button_filter, parent, false);
        return new EffectViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull EffectViewHolder holder, final int position) {

        // Row count comes from effectNames.length, so effectNames decides which positions can be
        // bound.
        holder.effectLabel.setText(effectNames[position]);
        // The entries are used as resource ids. ColorPalette.effectIcons needs at least as many entries
        // as effectNames.
        holder.effectImage.setImageResource(ColorPalette.effectIcons[position]);
        // A new listener is built on every bind so it captures this bind's position and holder.
        holder.container.setOnTouchListener(new FilterTouchListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        return effectNames.length;
    }
}
