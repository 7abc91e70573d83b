package app.ui.variants;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;
import app.selection2.OptionList;

public interface VariantsLoader {
	static OptionList populate(OptionList optionList, ResourceIdList resourceIds) {
		optionList.clear();
		for (ResourceId id : resourceIds.getIds()) {
			// Ids with a null entry name get no option.
			if (id.getEntryName() != null) {
				optionList.add(id, id.getEntryName());
			}
		}
		// Selected index comes straight from the id list, not recomputed after skips.
		optionList.setSelectedPosition(resourceIds.getSelectedIndex());
		return optionList;
	}
}
