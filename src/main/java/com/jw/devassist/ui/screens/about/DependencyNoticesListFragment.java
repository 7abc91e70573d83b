/*
 * Lists dependency licenses from a LicenseRepository and opens the matching notice screen when a
 * row is tapped. The same licenseSource feeds the adapter in onCreateView and the lookup in
 * onLicensesItemClick, which uses the clicked position as an index into getLicenses(). Back
 * replaces this screen with the main about fragment.
 */
package com.jw.devassist.ui.screens.about;

import app.about.LicenseSource;
import app.about.LicenseListAdapter;
import app.about.LicenseRepository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.Analytics;
import app.fragment.base.TransitionFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.appsisle.developerassistant.R;

import events.AnalyticsEvent;
import events.AnalyticsCategory;
import events.PageEvent;

public class DependencyNoticesListFragment extends TransitionFragment {

    public static final String screenTag = PageEvent.about_dependencyNoticesList_screen.name();
    private static final String logTag = DependencyNoticesListFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.licenseList)
    ListView licensesList;

    /**
     * Package-private and set in onCreate; the adapter and the click handler both read it.
     */
    LicenseSource licenseSource;

    public static DependencyNoticesListFragment newInstance() {
        DependencyNoticesListFragment fragment = new DependencyNoticesListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseSource = new LicenseRepository();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.about_license_list_screen, container, false);
        ButterKnife.bind(this, fragView);

        getHostActivity().setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_open_source_licenses);
        }
        licensesList.setAdapter(new LicenseListAdapter(licensesList.getContext(), licenseSource));

        return fragView;
    }

    @Override
    public boolean onBackPressed() {
        // Always goes to a new main about fragment, whichever screen came before; true marks the
        // press handled.
        replaceFragment(null, AboutMainFragment.newInstance(), AboutMainFragment.screenTag);
        return true;
    }


    @Override
    public String getScreenName() {
        return screenTag;
    }

    /**
     * The binding class attaches this to the list's item click listener; position is the row index
     * that AdapterView reports.
     */
    @OnItemClick
    public void onLicensesItemClick(View view, int position) {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.about_showDependencyNotice);
        // Tapping the third row, for example, gives position 2 and fetches get(2).
        LicenseSource.License license = (LicenseSource.License) licenseSource.getLicenses().get(position);
        replaceFragment(view, DependencyNoticeFragment.newInstance(license), DependencyNoticeFragment.screenTag);
    }
}
