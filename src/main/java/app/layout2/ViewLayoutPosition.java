/*
 * Immutable value, built with a Lombok builder, describing one view's place in one matched layout;
 * layout must not be null.
 */
package app.layout2;

import app.resources2.ResourceId;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@SuppressWarnings("ClassCanBeRecord")
@Value
@Builder
public class ViewLayoutPosition {
	@NonNull
	private ResourceId layout;

	private int positionInLayout;

	private int depthInLayout;

	private float layoutMatchScore;

	private String className;

	private ResourceId id;

	private ResourceId style;
}
