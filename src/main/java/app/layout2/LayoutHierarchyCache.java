/*
 * Immutable pair of maps, one from view to layout match result and one from view to layout
 * properties, built through a Lombok builder that defaults both to empty and rejects null.
 */
package app.layout2;

import java.util.Collections;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@SuppressWarnings("ClassCanBeRecord")
@Value
@Builder
public class LayoutHierarchyCache {
	@Builder.Default
	@NonNull
	private Map layoutMatches = Collections.emptyMap();

	@Builder.Default
	@NonNull
	private Map viewMatches = Collections.emptyMap();

	public interface Callback {
		void onResult(LayoutHierarchyCache result);
	}
}
