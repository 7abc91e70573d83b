/*
 * Checks that unregistering the data source empties the provider, and that ReminderState follows
 * it. The reminder stays hidden while a source is registered and shows once it is gone, as the
 * stored reminder flag defaults to enabled.
 */
package accessibility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.nodetree.ViewHierarchy;
import reminder.ReminderState;

@RunWith(RobolectricTestRunner.class)
public class AccessibilityDataProviderTest {

    @Test
    public void noDataAfterUnregister() {
        Context context = RuntimeEnvironment.getApplication();
        AccessibilityDataProvider provider = new AccessibilityDataProvider();
        ReminderState reminder = new ReminderState(context, provider);
        ViewHierarchy data = new ViewHierarchy(context, null);

        // The lambda returns the same hierarchy object on each call, so fetchData is checked by
        // identity.
        provider.register(() -> data);
        assertSame(data, provider.fetchData());
        assertFalse(reminder.shouldShow());

        provider.unregister();
        assertFalse(provider.isDataAvailable());
        assertNull(provider.fetchData());
        assertTrue(reminder.shouldShow());
    }
}
