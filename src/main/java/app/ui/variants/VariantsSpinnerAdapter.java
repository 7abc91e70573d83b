/*
 * Spinner adapter over a list of ResourceId values. The closed view shows only the total item
 * count with a plural label and resizes itself to fit that text. Each drop-down row is a
 * ResourceView that shows one item, aligned by the current Alignment. Rows are inflated through
 * the theme helper so they follow the theme set with setDropDownViewTheme.
 */
package app.ui.variants;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ThemedSpinnerAdapter;

import alignment.Alignment;
import app.resources2.ResourceId;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ResourceView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class VariantsSpinnerAdapter extends BaseAdapter implements ThemedSpinnerAdapter {

	private final List<ResourceId> items = new ArrayList<>();
	private final ThemedSpinnerAdapter.Helper themeHelper;
	private final Spinner spinner;

	/**
	 * Applied to every drop-down row; it starts as Start.
	 */
	private Alignment state = Alignment.Start;

	public VariantsSpinnerAdapter(Spinner spinner) {
		this.themeHelper = new ThemedSpinnerAdapter.Helper(spinner.getContext());
		this.spinner = spinner;
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public ResourceId getItem(int position) {
		return items.get(position);
	}

	protected void measureView(View view) {
		// Both specs are UNSPECIFIED, so the view reports its natural width with no limit from the
		// parent.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
	}

	public void setItems(Collection<ResourceId> items) {
		this.items.clear();
		// Copies the given collection, so later changes to it don't reach the adapter.
		this.items.addAll(items);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, @Nullable View convertView, ViewGroup parent) {
		View view = convertView;
		// A holder is made once per inflated view and reused through the tag when convertView is
		// recycled.
		if (view == null) {
			view = LayoutInflater
				.from(spinner.getContext())
				.inflate(R.layout.resource_variants_spinner_item, parent, false);
			view.setTag(new ViewHolder(view));
		}
		ViewHolder holder = (ViewHolder) view.getTag();

		// The selected state follows the spinner, not the row position.
		boolean isSelected = spinner.isSelected();

		holder.remainingCount.setSelected(isSelected);
		holder.label.setSelected(isSelected);

		//Populate text
		int clones = getCount();
		// The count is shown only above one; for example, 3 items give "3 " followed by the plural
		// string for 3, while one item shows the label alone.
		if (clones > 1)
			holder.remainingCount.setText(String.format(Locale.getDefault(), "%d ", clones)); //note the trailing space
		else
			holder.remainingCount.setText("");

		holder.label.setText(view.getResources().getQuantityString(R.plurals.clones, clones));

		//Force update width
		measureView(view);
		// When params exist, their width is set to the measured width so the closed spinner fits
		// the current text, and requestLayout makes the spinner measure again.
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams != null) {
			layoutParams.width = view.getMeasuredWidth();
			view.setLayoutParams(layoutParams);
		}
		spinner.requestLayout();

		return view;
	}

	@Override
	public View getDropDownView(int position, @Nullable View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			// The helper's inflater applies the drop-down theme; the layout root must be a
			// ResourceView for the casts below.
			view = themeHelper.getDropDownViewInflater().inflate(R.layout.resource_variants_spinner_item_dropdown, parent, false);
		}

		((ResourceView) view).setResource(getItem(position));

		state.applyToContainer((ResourceView) view);

		return view;
	}

	@Override
	public void setDropDownViewTheme(Resources.Theme theme) {
		themeHelper.setDropDownViewTheme(theme);
	}

	@Override
	public Resources.Theme getDropDownViewTheme() {
		return themeHelper.getDropDownViewTheme();
	}

	static class ViewHolder {
		TextView remainingCount;
		TextView label;

		ViewHolder(View view) {
			remainingCount = view.findViewById(R.id.remainingVariantsTextView);
			label = view.findViewById(R.id.textView);
		}
	}
}
