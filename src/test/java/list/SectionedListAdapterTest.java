/*
 * Robolectric tests render SectionedListAdapter in a RecyclerView for one built TextView node and
 * read each attribute row back as plain text. One test checks the formatted values shown once the
 * header is expanded. The other checks that a long press on a row reports it to the toggle
 * listener and marks it pinned, and that a collapsed section then keeps only the pinned row. The
 * xhdpi qualifier gives density 2, which every dp and sp figure expected here depends on.
 */
package list;

import android.app.Activity;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessibility.FilteredAttributes;
import accessibility.ViewAttributes;

import app.attribute.Attribute;
import app.attribute.AttributeValue;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ViewTexts;
import com.jw.devassist.ui.properties.attributes.AttributePropertyView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import view.accessibility.ViewNodeBase;
import view.accessibility.ViewTransform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class SectionedListAdapterTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final RecyclerView list = new RecyclerView(activity);
    private final SectionedListAdapter adapter = new SectionedListAdapter(activity, new ViewAttributes(activity), new FilteredAttributes());

    /** A 64 x 32 px TextView with a 28 px text in #FF336699, visible, enabled and clickable. */
    private static ViewNodeBase textViewNode() {
        // The double braces make an anonymous subclass whose initializer sets the fields. Its
        // bounds from (10, 10) to (74, 42) give 64 x 32 px, which at density 2 show as 32 x 16 dp,
        // and 28 px text shows as 14 sp at the default font scale.
        return new ViewNodeBase(new ViewTransform(new RectF(10, 10, 74, 42), null, null)) {{
            className = "android.widget.TextView";
            text = "Hello";
            textColor = 0xFF336699;
            textSize = 28f;
            enabled = true;
            clickable = true;
        }};
    }

    private void showTextViewNode() {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list is made the activity's content, so it has a real parent when rows() measures
        // and lays it out.
        activity.setContentView(list);
        adapter.setResourceFilter(textViewNode());
    }

    /** The visible texts of each attribute row, joined by spaces, e.g. "Width 32 dp". */
    private List<String> rows() {
        // Idling the main looper first runs any adapter updates posted since the last change,
        // before the list is measured.
        shadowOf(getMainLooper()).idle();
        // A fixed 1000 x 20000 px box is tall enough that every row these tests look for is laid
        // out as a child at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only AttributePropertyView children are collected, so section headers and other row
            // types are left out.
            if (list.getChildAt(i) instanceof AttributePropertyView) {
                rows.add(ViewTexts.of(list.getChildAt(i)));
            }
        }
        return rows;
    }

    @Test
    public void runtimeAttributesShowTheirFormattedValues() {
        showTextViewNode();

        // collapsed and nothing pinned: no attribute rows
        assertEquals(0, rows().size());

        // Expanding the header must show every runtime attribute of the node, not only the pinned
        // ones.
        adapter.setHeaderExpanded(true);
        List<String> rows = rows();
        // The expected class row has a zero-width space after the package dot, and the simple name
        // follows as a separate text.
        assertTrue(rows.toString(), rows.contains("Class android.\u200Bwidget TextView"));
        assertTrue(rows.toString(), rows.contains("Width 32 dp"));
        assertTrue(rows.toString(), rows.contains("Height 16 dp"));
        assertTrue(rows.toString(), rows.contains("States visible enabled clickable"));
        assertTrue(rows.toString(), rows.contains("Text color #FF336699"));
        assertTrue(rows.toString(), rows.contains("Text size 14 sp"));
        assertTrue(rows.toString(), rows.contains("Text Hello"));
    }

    @Test
    public void longPressPinsTheRowsAttribute() {
        showTextViewNode();
        adapter.setHeaderExpanded(true);
        List<AttributeValue> toggled = new ArrayList<>();
        // The listener adds the item when it is pinned and null when it is unpinned, so the list
        // holds both the number and the direction of toggles.
        adapter.setToggleListener((item, pinned) -> toggled.add(pinned ? item : null));
        // rows() is called here only to lay the list out, so that the Width row exists as a child.
        rows();

        AttributePropertyView widthRow = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows are told apart by the text of their name TextView.
            if (row instanceof AttributePropertyView && ((TextView) row.findViewById(R.id.nameTextView)).getText().toString().equals("Width")) {
                widthRow = (AttributePropertyView) row;
            }
        }
        widthRow.performLongClick();
        // Idling for a second runs work the long press may post with a delay, before the
        // listener's record is checked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, toggled.size());
        assertEquals(Attribute.RuntimeAttributes.RUNTIME_WIDTH, toggled.get(0).attribute);
        assertTrue(widthRow.isPinned());

        // the page records the pin; a collapsed section keeps only the pinned rows
        adapter.setItemSelected(toggled.get(0).attribute, true);
        adapter.setHeaderExpanded(false);
        // With Width pinned and the section collapsed, only that row is left, still showing 32 dp.
        assertEquals(Collections.singletonList("Width 32 dp"), rows());
    }
}
