/*
 * Feeds a Spinner from a mixed list of objects. Each entry becomes a display label according to
 * its runtime type, and the closed spinner and its drop-down use the same row layout. getView and
 * getDropDownView derive the label the same way and pass it to a small holder that sets the text.
 * The drop-down holder also highlights the spinner's current selection. A TextHolder entry
 * switches the adapter into resolutionMode, and from then on every label of any type gets a "p"
 * suffix.
 */
package app.mycreation.list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotec.editor.R;

import app.model.ExportItem;
import app.model.NameHolder;
import app.model.NamePair;
import app.model.PathHolder;
import app.model.TextHolder;

import java.util.ArrayList;

public class ResolutionSpinnerAdapter extends ArrayAdapter<Object> {

	public Context context;
	public ArrayList<Object> items = new ArrayList<>();
	/**
	 * The spinner this adapter feeds. Each drop-down bind reads it to find the selected position.
	 */
	public Spinner spinner;
	// Set once a resolution entry is shown; labels then get a "p" suffix
	public boolean resolutionMode = false;

	public ResolutionSpinnerAdapter(@NonNull Context context,  ArrayList<Object> objects, Spinner _spinner) {
		super(context, R.layout. adp_videoconverter_custom_spinner, objects);
		this.context = context;
		items = objects;
		spinner = _spinner;
	}

	@Override
	public View getDropDownView(final int position, View v, ViewGroup parent) {
		// A null view means no recycled row is available, so the layout is inflated. Otherwise the
		// recycled view is rebound.
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(R.layout. adp_videoconverter_custom_spinner, parent, false);
		// A new holder wraps the view on each call, so the child views are looked up again every
		// time.
		DropDownHolder dropHolder = new DropDownHolder(v);

		String itemName = "";
		// Label by type: PathHolder gives path, TextHolder gives text, NameHolder gives name.
		// ExportItem falls back to name and NamePair to first when path or second is null. An
		// Integer of 1 is "High", 2 is "Medium", and any other value is "Low".
		if (items.get(position) instanceof PathHolder) {
			itemName = ((PathHolder) items.get(position)).path;
		} else if (items.get(position) instanceof TextHolder) {
			// The flag is set before the label is bound, so this first resolution entry already
			// gets its suffix. The flag is never cleared, so all later entries keep the suffix
			// too.
			resolutionMode = true;
			itemName = ((TextHolder) items.get(position)).text;
		} else if (items.get(position) instanceof NameHolder) {
			itemName = ((NameHolder) items.get(position)).name;
		} else if (items.get(position) instanceof ExportItem) {
			if (((ExportItem) items.get(position)).path == null)
				itemName = ((ExportItem) items.get(position)).name;
			else {
				itemName = items.isEmpty() ? "Empty" : ((ExportItem) items.get(position)).path;
			}
		} else if (items.get(position) instanceof NamePair) {
			if (((NamePair) items.get(position)).second == null)
				itemName = ((NamePair) items.get(position)).first;
			else {
				itemName = ((NamePair) items.get(position)).second;
			}
		} else if (items.get(position) instanceof Integer) {
			if (((Integer) items.get(position)) == 1) {
				itemName = "High";
			} else if (((Integer) items.get(position)) == 2) {
				itemName = "Medium";
			} else {
				itemName = "Low";
			}
		} else {
			// An entry of any other type returns the view without binding, so it keeps whatever
			// text it had before.
			return v;
		}

		dropHolder.bindDropDown(position, itemName);
		return v;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (view == null)
			view = LayoutInflater.from(getContext()).inflate(R.layout. adp_videoconverter_custom_spinner, viewGroup, false);
		SpinnerItemHolder itemHolder = new SpinnerItemHolder(view);


		String itemName = "";
		// This is the same type dispatch as in getDropDownView. The two must be kept in step when
		// a type is added.
		if (items.get(i) instanceof PathHolder) {
			itemName = ((PathHolder) items.get(i)).path;
		} else if (items.get(i) instanceof TextHolder) {
			resolutionMode = true;
			itemName = ((TextHolder) items.get(i)).text;
		}
		else if (items.get(i) instanceof NameHolder) {
			itemName = ((NameHolder) items.get(i)).name;
		} else if (items.get(i) instanceof ExportItem) {
			if (((ExportItem) items.get(i)).path == null)
				itemName = ((ExportItem) items.get(i)).name;
			else {
				itemName = items.isEmpty() ? "Empty" : ((ExportItem) items.get(i)).path;
			}
		} else if (items.get(i) instanceof NamePair) {
			if (((NamePair) items.get(i)).second == null)
				itemName = ((NamePair) items.get(i)).first;
			else {
				itemName = ((NamePair) items.get(i)).second;
			}
		} else if (items.get(i) instanceof Integer) {
			if (((Integer) items.get(i)) == 1) {
				itemName = "High";
			} else if (((Integer) items.get(i)) == 2) {
				itemName = "Medium";
			} else {
				itemName = "Low";
			}
		} else {
			return view;
		}

		itemHolder.bind(itemName);

		return view;
	}




	public class SpinnerItemHolder extends RecyclerView.ViewHolder {
		public TextView nameView;

		public SpinnerItemHolder(@NonNull View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id. tv_name);
		}

		/**
		 * Adds the suffix when resolutionMode is set, so "720" becomes "720p".
		 */
		public void bind(String itemName) {
			String nameForAdding;
			if (resolutionMode) {
				nameForAdding = itemName + "p";
			} else {
				nameForAdding = itemName;
			}
			nameView.setText(nameForAdding);
			nameView.setSelected(true);
		}
	}

	public class DropDownHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public LinearLayout backLayout;

		public DropDownHolder(@NonNull View itemView) {
			super(itemView);
			nameView = (TextView) itemView.findViewById(R.id. tv_name);
			backLayout = (LinearLayout) itemView.findViewById(R.id. ll_back);
		}

		public void bindDropDown(int position, String itemName) {
			if (resolutionMode) {
				nameView.setText(itemName + "p");
			} else {
				nameView.setText(itemName);
			}

			// Only the entry at the spinner's current selection gets the highlight. Any other
			// entry has its background cleared.
			if (position == spinner.getSelectedItemPosition()) {
				backLayout.setBackground(new ColorDrawable(context.getResources().getColor(R.color. white_light)));
			} else {
				backLayout.setBackground(null);
			}
		}

	}

}
