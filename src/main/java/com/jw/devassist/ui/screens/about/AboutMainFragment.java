package com.jw.devassist.ui.screens.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.about.AboutTextProvider;
import app.analytics.Analytics;
import app.fragment.base.TransitionFragment;
import app.util2.IntentHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;

public class AboutMainFragment extends TransitionFragment {

    /**
     * Taken from the page enum's name; the sibling screens pass it to replaceFragment when they
     * navigate back here.
     */
    public static final String screenTag = PageEvent.about_screen.name();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.versionTextView)
    TextView versionTextView;

    @BindView(R.id.copyrightsTextView)
    TextView copyrightsTextView;

    /**
     * Both helpers are created in onCreate, so they are null before that point.
     */
    private AboutTextProvider appInfo;
    private IntentHelper linkLauncher;

    public static AboutMainFragment newInstance() {
        AboutMainFragment aboutMainFragment = new AboutMainFragment();
        aboutMainFragment.setArguments(new Bundle());
        return aboutMainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the application context, so the helper keeps no reference to the hosting activity.
        linkLauncher = new IntentHelper(requireContext().getApplicationContext());
        appInfo = new AboutTextProvider(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.about_main_screen, container, false);
        // Fills the @BindView fields and wires the click listeners; the toolbar and text views are
        // null until this call.
        ButterKnife.bind(this, fragView);

        // Makes this fragment's toolbar the host's action bar so that getSupportActionBar returns
        // the bar for it; the null check covers a host that reports none.
        getHostActivity().setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_about);
        }
        return fragView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        versionTextView.setText(appInfo.getVersionText());
        copyrightsTextView.setText(appInfo.getCopyrightText());
    }

    /**
     * Returning false leaves back handling to the host instead of moving to another about screen.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }

    /**
     * The annotation carries no id; the binding class attaches this handler to supportPagesButton.
     */
    @OnClick
    void onSupportPagesClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_openSupportPages);
        linkLauncher.startActivitySafely(linkLauncher.createViewIntent("https://vendor.example/applink/developer-assistant/support"));
    }

    @OnClick
    void onContactUsClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_openContactUs);
        linkLauncher.startActivitySafely(linkLauncher.createEmailIntent("support@vendor.example", appInfo.getSupportSubject(), appInfo.getDiagnosticInfo()));
    }

    @OnClick
    void onRateAppClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_openRateMe);
        linkLauncher.startActivitySafely(linkLauncher.createPlayStoreAppIntent("com.vendor.developerassistant"));
    }

    @OnClick
    void onMoreAppsClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_openMoreApps);
        linkLauncher.startActivitySafely(linkLauncher.createPlayStoreDeveloperIntent("PLAY_DEVELOPER_ID"));
    }

    /**
     * Unlike the link buttons, this stays inside the app: it passes the clicked view and the
     * target's tag to replaceFragment.
     */
    @OnClick
    void onPrivacyPolicyClick(View view) {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_showPrivacyPolicy);
        replaceFragment(view, PrivacyPolicyFragment.newInstance(), PrivacyPolicyFragment.screenTag);
    }

    @OnClick
    void onOpenDependencyListClick(View view) {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_showDependencyNoticesList);
        replaceFragment(view, DependencyNoticesListFragment.newInstance(), DependencyNoticesListFragment.screenTag);
    }
}
