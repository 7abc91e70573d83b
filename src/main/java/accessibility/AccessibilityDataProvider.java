package accessibility;

import app.nodetree.ViewHierarchy;

/**
 * Hands the accessibility service's node tree to the assist session. Both run in the app's process,
 * so the service registers itself here while it is connected.
 */
public class AccessibilityDataProvider {

    private DataSource dataSource;

    public void register(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void unregister() {
        dataSource = null;
    }

    public boolean isDataAvailable() {
        return dataSource != null;
    }

    /**
     * Null when no source is registered. A source that cannot read the window throws.
     */
    public ViewHierarchy fetchData() {
        DataSource source = dataSource;
        return source != null ? source.provideAccessibilityData() : null;
    }

    public interface DataSource {
        ViewHierarchy provideAccessibilityData();
    }
}
