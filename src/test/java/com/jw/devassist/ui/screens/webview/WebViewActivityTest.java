/*
 * Builds WebViewActivity with a page URL and title in its extras, and checks the action-bar title,
 * the loaded URL and the progress overlay. It then calls the installed WebViewClient directly.
 * shouldOverrideUrlLoading is asked once before onPageFinished, returning false, and once after
 * it, returning true and sending the URL out as an ACTION_VIEW intent. Finishing the page hides
 * the overlay and shows the web view.
 */
package com.jw.devassist.ui.screens.webview;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.appsisle.developerassistant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleAndPageThenSendsLinksOut() {
        // The extras under webview_url and webview_title carry the page to load and the action-bar
        // title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webview_url", "https://example.org/help")
                .putExtra("webview_title", "Help");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("Help", activity.getSupportActionBar().getTitle());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());
        // The overlay stays visible while the first page loads.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.overlayProgressBar).getVisibility());

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // Asked before the page has finished, the client lets the web view load the URL itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/redirect"));
        client.onPageFinished(webView, "https://example.org/help");
        assertEquals(View.GONE, activity.findViewById(R.id.overlayProgressBar).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());

        // After onPageFinished, a different URL is taken over and sent to another app as an
        // ACTION_VIEW intent.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/other"));
        Intent out = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/other", out.getDataString());
    }
}
