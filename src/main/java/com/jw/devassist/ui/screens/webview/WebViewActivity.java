package com.jw.devassist.ui.screens.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

/**
 * Simple activity to show a webpage whose address is set as an intent argument.
 */
public class WebViewActivity extends AppCompatActivity {
	private final static String TAG = "WebViewActivity";

	/**
	 * URL argument, encapsulated as String
	 */
	private final static String WEBVIEW_URL_KEY = "webview_url";

	/**
	 * optional title id argument as a resource id, which is then resolved to a string value.
	 * If it is 0, the value in webview_title argument is used.
	 */
	private final static String WEBVIEW_TITLE_ID_KEY = "webviev_title_id";

	/**
	 * title argument, encapsulated as String
	 */
	private final static String WEBVIEW_TITLE_KEY = "webview_title";


	/**
	 * Read from the intent in onCreate. When it is null nothing loads and the progress overlay
	 * stays visible.
	 */
	private String url;
	/** The view holding the page content **/
	private WebView webView;
	/** This overlay is shown, until the page has finished loading the first time **/
	private View progressOverlay;

	/**
	 * Use the current activity's arguments to load the related page
	 */
	private void loadWebsite() {
		String url = this.url;
		if (url == null) {
			return;
		}

		// load the url specified in the current activity's arguments
		Logger.d(TAG, "Loading Website \"" + url + "\"");
		webView.loadUrl(url);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		url = getIntent().getStringExtra(WEBVIEW_URL_KEY);

		// A non-zero title resource id takes priority. Otherwise the title string is used, or an
		// empty title if it is absent.
		int titleId = getIntent().getIntExtra(WEBVIEW_TITLE_ID_KEY, 0);
		String title = getIntent().getStringExtra(WEBVIEW_TITLE_KEY);
		setContentView(R.layout.webview_screen);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);

			if (titleId != 0) {
				actionBar.setTitle(titleId);
			} else {
				actionBar.setTitle(title != null ? title : "");
			}
		}


		progressOverlay = findViewById(R.id.overlayProgressBar);

		webView = findViewById(R.id.webview);
	    webView.setWebViewClient(new WebViewClient() {
	    	// hide progress bar as soon as the page has finished loading the first time
	        @Override
	        public void onPageFinished(WebView view, String url) {
				// Once set this stays true, so every later navigation is sent outside the WebView.
				pageFinished = true;

	        	if (!isFinishing()) {
		            // make sure the webview is only shown once the page is loaded completely
					// and not only the first 10% of the document
		            view.setVisibility(View.VISIBLE);
		            // hide the progress bar once the first page has been fully loaded
		            progressOverlay.setVisibility(View.GONE);
	        	}
	            super.onPageFinished(view, url);
	        }
	        private boolean pageFinished = false;
			/**
			 * Notify the host application that a loading URL has been detected.
			 * @param view The WebView that initiated the callback.
			 * @param url The URL that is being navigated to.
			 * @return true to cancel the load
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, final String url) {
				if (!pageFinished) {
					// ignore navigation changes, until the page has been loaded completely
					// which means, ignore all navigation during page loading
					// (this should at least block any redirects)
					return false;
				}
				// "pageFinished==true" means we are not loading a webpage right now,
				// the user is navigating, e.g. clicked a link

				// open other link in browser externally
				try {
					// Any failure, such as having no app for the link, is only logged, and the
					// WebView still does not navigate.
					Uri uri = Uri.parse(url);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(intent);
				} catch (Exception ex) {
					Logger.e(TAG, ex);
				}

				return true;
			}
		});

		// Called after the client is set, so the first page finish reaches it.
		loadWebsite();
	}

	@Override
	protected void onDestroy() {
		// webView is null if onCreate ended before it was assigned.
		if (webView != null) {
			webView.stopLoading();
		}

		super.onDestroy();
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The toolbar's up arrow only finishes, returning to whichever screen opened this one.
		if (id == android.R.id.home) {
			finish();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}
}
