/*
 * Holds one int constant, titleId, so that code can refer to it by name.
 */
package app.ids;

public abstract class MiscIds {

    public static final int titleId = 2131755013;

}
