/*
 * Robolectric test of the app page. It registers a settings activity that answers the app-details
 * intent and shows the page for an assist structure naming the test activity. It then polls until
 * the app label appears and checks the label, the version, and the captured activity's class and
 * package. Finally it checks that the app-info button starts the details intent for this package.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lookup.CachingResourceLookup;
import assist.AssistHierarchy;
import view.accessibility.ViewTreeManager;

@RunWith(RobolectricTestRunner.class)
public class AppPagePresenterTest {

    @Test
    public void showsTheCapturedAppAndOpensItsSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The device's settings app shows app details.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppInfo");
        // The component and a filter with this action, the default category and the package scheme
        // let the package manager resolve the details intent. The test then expects the app-info
        // button to be visible.
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);

        // The third argument is called with a runnable and runs it at once.
        AppPagePresenter page = new AppPagePresenter(activity, new CachingResourceLookup(activity), onHidden -> onHidden.run());
        page.show();
        // The system names the captured activity in the structure it hands over.
        AssistStructure structure = new AssistStructure(activity, false, 0);
        structure.setActivityComponent(activity.getComponentName());
        page.setViewHierarchy(new ViewTreeManager(activity, new AssistHierarchy(structure)));
        // Polls up to 3000 times, 10 ms apart, idling the main looper so results posted by
        // background work are delivered. The loop stops as soon as the label is non-empty.
        for (int i = 0; i < 3000 && page.appLabelTextView.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(activity.getString(R.string.app_name), page.appLabelTextView.getText().toString());
        assertEquals("1.0", page.versionNameTextView.getText().toString());
        assertEquals("1", page.versionCodeTextView.getText().toString());
        // The captured component's class, android.app.Activity, is shown split into a simple name
        // and a package.
        assertEquals("Activity", value(page.topActivityClassPropertyView));
        assertEquals("android.app", value(page.topActivityPackagePropertyView));
        assertEquals(View.VISIBLE, page.showAppInfoButton.getVisibility());

        page.showAppInfoButton.performClick();
        // Idling runs the click's posted work before the started intent is popped.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is a package: URI naming the test app's own package, which is the captured app
        // here.
        assertEquals("package:" + activity.getPackageName(), started.getDataString());
    }

    private static String value(View property) {
        return ((TextView) property.findViewById(R.id.valueTextView)).getText().toString();
    }
}
