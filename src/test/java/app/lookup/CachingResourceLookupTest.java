/*
 * Exercises CachingResourceLookup against this app's own package. It looks up one string's
 * translations, finds a resource id by its text, reuses cached resources until the locale changes,
 * and matches a captured view to the layout that inflated it. Each query reports through a
 * callback, and await polls until that callback has stored an answer.
 */
package app.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.content.Context;
import android.os.Looper;

import com.appsisle.developerassistant.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import app.layout2.LayoutHierarchyCache;
import app.layout2.ViewLayoutProperties;
import app.localization.LocalizedString;
import app.localization.LocalizedStringsCache;
import app.resources2.ResourceCache;
import app.resources2.ResourceId;
import assist.AssistHierarchy;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

/** The captured app here is this app itself: its resource apk holds the libraries' translated strings. */
@RunWith(RobolectricTestRunner.class)
public class CachingResourceLookupTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final CachingResourceLookup lookup = new CachingResourceLookup(context);
    /**
     * The default locale is kept at construction so restoreLocale can put it back after a test
     * changes it.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    /** Answers arrive on the main looper after the work on the io scheduler. */
    private static <T> T await(AtomicReference<T> result) throws InterruptedException {
        // Polls up to 3000 times, 10 ms apart (about 30 s). Sleeping gives background work time,
        // and idling the main looper runs callbacks delivered there. It returns null if no answer
        // arrived in time.
        for (int i = 0; i < 3000 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result.get();
    }

    private ResourceCache queryApplicationInfo() throws InterruptedException {
        AtomicReference<ResourceCache> result = new AtomicReference<>();
        // The callback stores the answer in the reference, which ends the polling in await.
        lookup.queryApplicationInfo(context.getPackageName(), result::set);
        return await(result);
    }

    @Test
    public void localizedStringIsFoundInBothLocalesAndByItsText() throws InterruptedException {
        AtomicReference<LocalizedStringsCache> result = new AtomicReference<>();
        // Asks for every translation of one string resource shipped in this app's apk.
        lookup.queryLocalizedString(context.getPackageName(), R.string.abc_searchview_description_clear, result::set);

        LocalizedStringsCache strings = await(result);
        assertTrue(strings.getLocalizedStrings().contains(new LocalizedString("Clear query", Locale.ROOT)));
        // Both the root-locale text and the German text are present in the answer.
        assertTrue(strings.getLocalizedStrings().contains(new LocalizedString("Suchanfrage löschen", Locale.GERMAN)));

        // The reverse lookup resolves the text "Clear query" to the id and entry name of the same
        // resource.
        ResourceId id = queryApplicationInfo().lookupTranslation("Clear query").getSelected();
        assertEquals(R.string.abc_searchview_description_clear, id.getId());
        assertEquals("abc_searchview_description_clear", id.getEntryName());
    }

    @Test
    public void cachedResourcesAreReusedUntilTheLocaleChanges() throws InterruptedException {
        ResourceCache first = queryApplicationInfo();
        // A second query for the same package returns the very same cache object.
        assertSame(first, queryApplicationInfo());

        // Passing an unchanged configuration keeps the cache.
        lookup.setConfiguration(context.getResources().getConfiguration());
        assertSame(first, queryApplicationInfo());

        Locale.setDefault(Locale.GERMAN);
        lookup.setConfiguration(context.getResources().getConfiguration());
        // After the default locale changes, passing the configuration again leads the next query
        // to build a new cache.
        assertNotSame(first, queryApplicationInfo());
    }

    @Test
    public void capturedViewIsMatchedToItsLayout() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.resource_translation_item);
        // The layout is inflated and the looper idled so the views exist before the structure
        // captures them.
        shadowOf(Looper.getMainLooper()).idle();
        ViewTreeManager hierarchy = new ViewTreeManager(activity, new AssistHierarchy(new AssistStructure(activity, false, 0)));
        String packageName = activity.getPackageName();

        AtomicReference<LayoutHierarchyCache> result = new AtomicReference<>();
        // Only the captured nodes that belong to this package are passed for matching.
        lookup.queryLayoutHierarchy(packageName, hierarchy.findNodesByPackage(packageName), result::set);

        LayoutHierarchyCache matches = await(result);
        ViewNodeInfo translation = null;
        // Picks the node whose source entry name is translationTextView; if there were several,
        // the last one would win.
        for (Object node : hierarchy.getAllNodes()) {
            if ("translationTextView".equals(((ViewNodeInfo) node).getSource().getEntryName())) {
                translation = (ViewNodeInfo) node;
            }
        }
        // The view's match holds a list of candidate layouts, and its selected entry is the layout
        // that was inflated.
        ViewLayoutProperties properties = (ViewLayoutProperties) matches.getViewMatches().get(translation);
        assertEquals(R.layout.resource_translation_item, properties.toLayoutList().getSelected().getId());
    }
}
