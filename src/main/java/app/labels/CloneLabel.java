/*
 * Fills a BaseLabel from the selected entry of a resource id list: an optional type prefix on top,
 * the entry name in the center and a clone count below.
 */
package app.labels;

import android.content.Context;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;

import com.appsisle.developerassistant.R;

public class CloneLabel extends BaseLabel
{

	// ------------------------------------------------------------------------------------------------
	// CONSTRUCTOR
	// ------------------------------------------------------------------------------------------------

	public CloneLabel ( Context context, BaseLabel.LabelStyle style  ) {
		super(context, style);
	}

	// ------------------------------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------------------------------

	public void setItem ( ResourceIdList list, boolean showType ) {
		String topText = null;
		String centerText = null;
		String bottomText = null;
		// A null list, no selection or a null entry name leaves all three runs null, so the label
		// draws nothing. The count appears only when the list holds more than one item: size 3
		// gives " (" + the plural string for 3 + ")".
		if (list != null) {
			final ResourceId id = list.getSelected();
			if (id != null && id.getEntryName() != null) {
				if (id.getTypeName() != null && showType)
					topText = ResourceId.typePrefix(id);
				centerText = id.getEntryName();
				if (list.size() > 1)
					bottomText = " (" + this.context.getResources().getQuantityString(R.plurals.num_of_clones_with_param, list.size(), list.size()) + ")";
			}
		}
		// All three setters run on every call, so text from a previous item is cleared.
		this.setTopText(topText);
		this.setCenterText(centerText);
		this.setBottomText(bottomText);
	}

}
