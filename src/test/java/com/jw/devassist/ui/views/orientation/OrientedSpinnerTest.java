package com.jw.devassist.ui.views.orientation;

import android.app.Application;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OrientedSpinnerTest {

    @Test
    public void inflatesWithEntriesAndFollowsTheAdaptersItemCount() {
        Application app = RuntimeEnvironment.getApplication();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.entries, "@android:array/phoneTypes").build();
        OrientedSpinner spinner = new OrientedSpinner(app, attrs);
        assertEquals(app.getResources().getTextArray(android.R.array.phoneTypes).length, spinner.getAdapter().getCount());

        ArrayAdapter<String> adapter = new ArrayAdapter<>(app, android.R.layout.simple_spinner_item);
        spinner.setAdapter(adapter);
        adapter.add("One");
        assertFalse(spinner.isEnabled());
        adapter.add("Two");
        assertTrue(spinner.isEnabled());
    }
}
