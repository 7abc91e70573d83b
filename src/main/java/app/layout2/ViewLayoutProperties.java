/*
 * Holds, for one view, the layout positions where it matched, in insertion order. Only the
 * best-scoring positions are kept as they are added.
 */
package app.layout2;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;

import view.accessibility.ViewNode;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode
@Data
public final class ViewLayoutProperties {
	private final ViewNode view;
	private final LinkedHashSet<ViewLayoutPosition> matchedLayoutPositions;

	public ViewLayoutProperties(ViewNode view) {
		this.view = view;
		this.matchedLayoutPositions = new LinkedHashSet();
	}

	/**
	 * Returns the first stored position whose layout equals the given id, compared with
	 * Objects.equals, or null if none does.
	 */
	public ViewLayoutPosition findPositionByLayout(ResourceId layout) {
		for (ViewLayoutPosition pos : matchedLayoutPositions) {
			if (Objects.equals(pos.getLayout(), layout)) {
				return pos;
			}
		}
		return null;
	}

	/**
	 * Layout ids come out in the order their positions were added; with no positions the shared
	 * empty list is returned.
	 */
	public ResourceIdList toLayoutList() {
		if (matchedLayoutPositions.isEmpty()) {
			return ResourceIdList.empty();
		}

		List result = new ArrayList(matchedLayoutPositions.size());
		for (ViewLayoutPosition pos : matchedLayoutPositions) {
			result.add(pos.getLayout());
		}
		return new ResourceIdList(result);
	}

	/**
	 * Only the oldest stored position is compared. A strictly higher new score clears the set
	 * first, while an equal or lower score is added next to the others. Example: with a score-3
	 * position stored, adding score 5 leaves only the new one; adding score 2 after that keeps
	 * both.
	 */
	public void addPosition(ViewLayoutPosition nPosition) {
		// discard old worse matches
		ViewLayoutPosition oPosition = null;
		for (ViewLayoutPosition position : matchedLayoutPositions) {
			oPosition = position;
			break;
		}

		if (oPosition != null && oPosition.getLayoutMatchScore() < nPosition.getLayoutMatchScore()) {
			matchedLayoutPositions.clear();
		}

		matchedLayoutPositions.add(nPosition);
	}
}
