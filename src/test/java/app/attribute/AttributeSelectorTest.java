/*
 * Checks that attribute pins set through one AttributeSelector are read back by a later selector
 * built on a new PreferencesSelectionHost over the same application context. The pins therefore
 * live in the host's stored preferences, not in the selector object. The test runs one sequence:
 * the default pin, an unpin, a read in a new session, then a re-pin.
 */
package app.attribute;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attribute.Attribute.RuntimeAttributes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AttributeSelectorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A selector of a new session: a new host over the same stored preferences. */
    private AttributeSelector newSession() {
        // Each call builds a new host, so nothing carries over in memory between sessions; only
        // what the host stored does.
        return new AttributeSelector(new PreferencesSelectionHost(context));
    }

    @Test
    public void pinsSurviveANewSession() {
        // nothing stored yet: the offered attributes start pinned
        assertTrue(newSession().getSelected().contains(RuntimeAttributes.RUNTIME_TEXT_COLOR));

        newSession().setSelected(RuntimeAttributes.RUNTIME_TEXT_COLOR, false);
        AttributeSelector next = newSession();
        assertFalse(next.getSelected().contains(RuntimeAttributes.RUNTIME_TEXT_COLOR));
        // Unpinning text color leaves text style pinned, so the stored change touches only the
        // named attribute.
        assertTrue(next.getSelected().contains(RuntimeAttributes.RUNTIME_TEXT_STYLE));

        next.setSelected(RuntimeAttributes.RUNTIME_TEXT_COLOR, true);
        assertTrue(newSession().getSelected().contains(RuntimeAttributes.RUNTIME_TEXT_COLOR));
    }
}
