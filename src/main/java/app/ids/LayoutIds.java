/*
 * Exposes fixed int constants so that other code can refer to them by name.
 */
package app.ids;

/**
 * Resource ids.
 */
public abstract class LayoutIds {

    public static final int mainListview = 2131361794;

    public static final int quoteId = 2131361834;

    public static final int permissionsId = 2131361846;

}
