/*
 * Fixed integer constants named as drawable, color and dimension resource IDs.
 */
package res;

public abstract class ResourceIds {

	public static final int drawableIconId = 2130968627;
	public static final int colorAccentId = 2130969428;
	public static final int dimenPaddingId = 2130969745;
}
