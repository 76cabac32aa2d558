/*
 * Lists crop options as icon-and-label tiles and draws each tile as selected or unselected from
 * its ExportSettings entry. Taps go to a CropItemClickListener, which is given the holder and the
 * position. The context is taken from the parent in onCreateViewHolder. RecyclerView calls that
 * before any bind of the holder, so onBindViewHolder can use the context for resources.
 */
package app.mycreation.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import app.model.ExportSettings;

import app.util.AdUtils;

import java.util.ArrayList;

public class CropOptionAdapter extends RecyclerView.Adapter {

	public Context context;
	public ArrayList<ExportSettings> cropOptions;
	public CropSelectionListener selectionListener;

	public interface CropSelectionListener {

	}

	public CropOptionAdapter(ArrayList<ExportSettings> cropOptions) {
		this.cropOptions = cropOptions;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		context = parent.getContext();
		View v = AdUtils.inflateLayout(parent, R.layout. adp_video_cropper_single, parent, false);
		return new CropViewHolder(v);
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		CropViewHolder cropHolder = (CropViewHolder) holder;

		// The fields are used as stored: quality is passed as a drawable resource id for the icon,
		// outputPath is the label text, and includeAudio picks the selected look.
		cropHolder.iconView.setImageResource(cropOptions.get(position).quality);
		cropHolder.labelView.setText(cropOptions.get(position).outputPath);

		// Both branches set the background, the icon tint and the text colour, so a recycled tile
		// never keeps the look of the option it showed before.
		if (cropOptions.get(position).includeAudio) {
			cropHolder.backLayout.setBackground(context.getResources().getDrawable(R.drawable. round_corner_selected_lin_5));
			cropHolder.iconView.setColorFilter(context.getResources().getColor(R.color. white));
			cropHolder.labelView.setTextColor(context.getResources().getColor(R.color. white));
		} else {
			cropHolder.backLayout.setBackground(context.getResources().getDrawable(R.drawable. round_corner_unselected_lin_5));
			cropHolder.iconView.setColorFilter(context.getResources().getColor(R.color. unselected));
			cropHolder.labelView.setTextColor(context.getResources().getColor(R.color. unselected));
		}

		// A new listener is made on each bind and carries the holder and this bind's position.
		cropHolder.itemView.setOnClickListener(new CropItemClickListener(cropHolder, position));

	}

	@Override
	public int getItemCount() {
		return cropOptions.size();
	}

	public class CropViewHolder extends RecyclerView.ViewHolder {

		public ImageView iconView;
		public TextView labelView;
		public LinearLayout backLayout;
		// adapter that created this holder, used by the item listener
		final CropOptionAdapter adapter = CropOptionAdapter.this;

		public CropViewHolder(@NonNull View itemView) {
			super(itemView);
			iconView = (ImageView) itemView.findViewById(R.id. iv_crop);
			backLayout = (LinearLayout) itemView.findViewById(R.id. ll_back);
			labelView = (TextView) itemView.findViewById(R.id. tv_crop);
		}
	}

}
