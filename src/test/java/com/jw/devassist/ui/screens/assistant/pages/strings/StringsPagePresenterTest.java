/*
 * Robolectric tests of the strings page. setUp places two text views in an activity that also
 * hosts the page: one set from a string resource and one from a literal. It builds the view tree
 * from an assist structure of that activity and waits until the page's resource cache fills. pick
 * selects the node with a given text and waits for a condition on the page. A test then reads
 * either the translations list, each row as locale, length and text, or the hardcoded-text views.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.lookup.CachingResourceLookup;
import assist.AssistHierarchy;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

/** The captured app is this app: its resource apk holds library strings translated into many locales. */
@RunWith(RobolectricTestRunner.class)
public class StringsPagePresenterTest {

    private Activity activity;
    private StringsPagePresenter page;
    private ViewTreeManager tree;

    @Before
    public void setUp() throws InterruptedException {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout captured = new LinearLayout(activity);
        captured.setId(R.id.contentView);
        // The first text comes from a library string resource, so its node can be traced to a
        // resource; the second is a literal with no resource.
        captured.addView(text(R.string.abc_searchview_description_clear, null));
        captured.addView(text(0, "Hello"));
        activity.setContentView(captured);
        shadowOf(Looper.getMainLooper()).idle();
        // The structure is captured before the page is added to the same activity, so the page's
        // views are not among its nodes.
        tree = new ViewTreeManager(activity, new AssistHierarchy(new AssistStructure(activity, false, 0)));

        page = new StringsPagePresenter(activity, new CachingResourceLookup(activity));
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(page.getView());
        page.show();
        page.setViewHierarchy(tree);
        // Waits until the page's resource cache has entries, so the tests start after the first
        // look-up has finished.
        await(() -> !page.resourcesCache.isEmpty());
    }

    private TextView text(int resId, String text) {
        TextView view = new TextView(activity);
        // A resId of zero means the literal text is used instead.
        if (resId != 0) view.setText(resId); else view.setText(text);
        return view;
    }

    /** Answers come from the io scheduler and are delivered on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Stops after 3000 rounds of sleep and idle without failing, so the caller's assertions
        // catch a result that never arrived.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void pick(String text, BooleanSupplier done) throws InterruptedException {
        for (Object node : tree.getAllNodes()) {
            // Nodes are matched by their text as a string. Every match is selected in turn, so the
            // last matching node stays selected.
            if (text.equals(String.valueOf(((ViewNodeInfo) node).getText()))) {
                page.setSelectedView((ViewNodeInfo) node);
            }
        }
        await(done);
    }

    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ViewGroup list = page.translationsListView;
        // The list is laid out 100000 px tall so every locale row is bound as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row is read as locale, length and translation joined by single spaces, for
            // example "default 11 Clear query".
            rows.add(((TextView) row.findViewById(R.id.localeTextView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.lengthTextView)).getText() + " "
                    + ((TextView) row.findViewById(R.id.translationTextView)).getText());
        }
        return rows;
    }

    @Test
    public void stringResourceListsItsTranslationsWithLengths() throws InterruptedException {
        // Waits until the translations adapter has rows.
        pick("Clear query", () -> page.translationsAdapter.getItemCount() > 0);

        assertEquals(View.VISIBLE, page.resourceVariantsPropertyHeaderView.getVisibility());
        assertEquals(View.VISIBLE, page.translationsListView.getVisibility());
        List<String> rows = rows();
        // The length column counts characters: "Clear query" has 11 and "Suchanfrage löschen" has
        // 19.
        assertTrue(rows.toString(), rows.contains("default 11 Clear query"));
        assertTrue(rows.toString(), rows.contains("de 19 Suchanfrage löschen"));
    }

    @Test
    public void hardcodedTextShowsTheHardcodedHeader() throws InterruptedException {
        // A literal has no resource, so the page shows the hardcoded header and hides the variants
        // header.
        pick("Hello", () -> page.resourceHardcodedHeaderView.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, page.resourceHardcodedHeaderView.getVisibility());
        assertEquals(View.GONE, page.resourceVariantsPropertyHeaderView.getVisibility());
        assertEquals("Hello", page.notTranslatedTextView.getText().toString());
        // For a literal, the translated-to count reads "0 locales".
        assertEquals("0 locales", ((TextView) page.translatedToPropertyView.findViewById(R.id.valueTextView)).getText().toString());
    }
}
