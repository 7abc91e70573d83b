/*
 * Connects AssistAccessibilityService the way the system would, then checks what it adds. It fills
 * the shared AccessibilityDataProvider with node data, shows a toast on connection, starts an
 * assistant session from the accessibility button and leaves no data once destroyed. The main test
 * builds an activity holding a WebView and gives the service a node tree in which only the WebView
 * has a "Sign in" button child. It then compares a ViewTreeManager built from assist data alone
 * with one built from that data merged with the provider's. The provider is the database object
 * from AppSingleton, so the service and the test share it.
 */
package com.jw.devassist.ui.services.accessibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.IAccessibilityServiceClient;
import android.accessibilityservice.IAccessibilityServiceConnection;
import android.app.Activity;
import android.app.Application;
import android.app.assist.AssistStructure;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.services.assist.AssistService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import accessibility.AccessibilityDataProvider;
import app.di.AppSingleton;
import app.nodetree.ViewNode;
import assist.AssistHierarchy;
import assist.MergedHierarchy;
import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTreeManager;

@RunWith(RobolectricTestRunner.class)
public class AssistAccessibilityServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AccessibilityDataProvider provider = AppSingleton.get().getDatabase();
    private ServiceController<AssistAccessibilityService> controller;
    private AssistAccessibilityService service;

    /** Plays the system: reads the service's config from the manifest and connects the service. */
    @Before
    public void connect() throws Exception {
        // Takes the first service of this package answering the accessibility interface, read with
        // meta-data so AccessibilityServiceInfo can load its configuration.
        ResolveInfo resolved = app.getPackageManager().queryIntentServices(
                new Intent(AccessibilityService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        AccessibilityServiceInfo info = new AccessibilityServiceInfo(resolved, app);
        controller = Robolectric.buildService(AssistAccessibilityService.class).create();
        service = controller.get();
        // Binding returns the client stub; init with a connection that only reports this info,
        // connection id 1 and no window token sets off the service's connected callback.
        IAccessibilityServiceClient.Stub.asInterface(service.onBind(new Intent(AccessibilityService.SERVICE_INTERFACE)))
                .init(new IAccessibilityServiceConnection.Default() {
                    @Override public AccessibilityServiceInfo getServiceInfo() {
                        return info;
                    }
                }, 1, null);
        // Idling runs work posted on connection, such as showing the toast read by
        // connectedServiceShowsItsToast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window's node tree as the system reports it; the web page's content is seen only here. */
    private static AccessibilityNodeInfo nodeTree(View view) {
        // Each view adds its own node, and children are linked through the shadow's addChild in
        // child order.
        AccessibilityNodeInfo node = view.createAccessibilityNodeInfo();
        if (view instanceof WebView) {
            // The WebView has no child views, so its page content exists only here as one button
            // node labelled "Sign in".
            AccessibilityNodeInfo webContent = AccessibilityNodeInfo.obtain();
            webContent.setClassName("android.widget.Button");
            webContent.setText("Sign in");
            shadowOf(node).addChild(webContent);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shadowOf(node).addChild(nodeTree(((ViewGroup) view).getChildAt(i)));
            }
        }
        return node;
    }

    private static boolean hasSignIn(ViewTreeManager tree) {
        // Stops at the first node whose text is "Sign in" and reports whether it is a ViewNode;
        // String.valueOf turns a null text into "null", which never matches.
        for (Object node : tree.getAllNodes()) {
            if ("Sign in".equals(String.valueOf(((ViewNodeInfo) node).getText()))) return node instanceof ViewNode;
        }
        return false;
    }

    @Test
    public void newSessionTreeHoldsTheNodesOnlyTheAccessibilityDataHas() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        page.setId(R.id.contentView);
        page.addView(new WebView(activity));
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        // This tree becomes what the service sees as the active window's root.
        shadowOf(service).setRootInActiveWindow(nodeTree(activity.getWindow().getDecorView()));
        // The assist structure holds only the activity's views, so the WebView's button is absent
        // from it.
        AssistStructure structure = new AssistStructure(activity, false, 0);

        // As the session does: fetch on show, merge when the assist data arrives.
        assertTrue(provider.isDataAvailable());
        ViewTreeManager tree = new ViewTreeManager(activity, new MergedHierarchy(new AssistHierarchy(structure), provider.fetchData()));

        // Only the tree merged with the provider's data has the button; assist data alone lacks
        // it.
        assertTrue(hasSignIn(tree));
        assertFalse(hasSignIn(new ViewTreeManager(activity, new AssistHierarchy(structure))));
    }

    @Test
    public void connectedServiceShowsItsToast() {
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The first view in the service's window manager is the toast shown on connection.
        View toast = windows.getViews().get(0);

        assertEquals("Enabled accessibility", ((TextView) toast.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void accessibilityButtonStartsASession() {
        // With AssistService set as the assistant, the button starts it; filterEquals compares
        // action, data, type, class and categories but not extras.
        Settings.Secure.putString(app.getContentResolver(), "assistant",
                new ComponentName(app, AssistService.class).flattenToString());

        shadowOf(service.getAccessibilityButtonController()).performAccessibilityButtonClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(AssistService.createStartSessionIntent(app).filterEquals(shadowOf(app).getNextStartedService()));
    }

    @Test
    public void destroyedServiceLeavesNoData() {
        // After destroy, the provider reports no data and fetchData returns null.
        controller.destroy();

        assertFalse(provider.isDataAvailable());
        assertNull(provider.fetchData());
    }
}
