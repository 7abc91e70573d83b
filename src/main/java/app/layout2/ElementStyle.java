package app.layout2;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;

import view.accessibility.ViewNode;

import java.util.List;

import lombok.Getter;

/**
 * The layouts a root view was matched to, best first; the first one is selected.
 */
@Getter
public final class ElementStyle {
	private final ViewNode view;
	private final ResourceIdList resourceVariants;

	public ElementStyle(ViewNode view, List<ResourceId> layoutIds) {
		this.view = view;
		this.resourceVariants = new ResourceIdList(layoutIds);
	}
}
