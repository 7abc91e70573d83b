/*
 * Hosts the about screens and picks the first fragment from an intent extra.
 * createPrivacyPolicyIntent sets "startupFragmentTag" to the privacy policy tag and createFragment
 * reads it back; any other value, including a missing extra, falls back to the main about
 * fragment.
 */
package com.jw.devassist.ui.screens.about;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics;
import app.ui.BaseActivity;

import events.AnalyticsCategory;
import events.PageEvent;

public class AboutActivity extends BaseActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }

    public static Intent createPrivacyPolicyIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.putExtra("startupFragmentTag", PrivacyPolicyFragment.screenTag);
        return intent;
    }

    @Override
    public Fragment createFragment(Intent intent) {
        // getStringExtra returns null when the extra is absent, so equals is called on the
        // constant tag to keep that case from throwing.
        String startupFragmentTag = intent.getStringExtra("startupFragmentTag");
        if (PrivacyPolicyFragment.screenTag.equals(startupFragmentTag)) return PrivacyPolicyFragment.newInstance();
        return AboutMainFragment.newInstance();
    }

    @Override
    public boolean hasBackStackEntries() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the activity logs another view.
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.about_screen);
    }
}
