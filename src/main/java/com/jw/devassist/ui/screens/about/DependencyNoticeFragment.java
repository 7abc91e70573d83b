/*
 * Shows one dependency's notice. The License passed in the arguments supplies the toolbar title
 * and the resource whose HTML loadHtmlText puts into the content view. Back returns to the notice
 * list instead of leaving the handling to the host.
 */
package com.jw.devassist.ui.screens.about;

import app.about.LicenseSource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.fragment.base.AsyncTextFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.appsisle.developerassistant.R;

import events.PageEvent;

public class DependencyNoticeFragment extends AsyncTextFragment {
    public static final String screenTag = PageEvent.about_dependencyNotice_screen.name();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.contentTextView)
    TextView contentTextView;

    private Unbinder unbinder;

    public static DependencyNoticeFragment newInstance(LicenseSource.License license) {
        DependencyNoticeFragment fragment = new DependencyNoticeFragment();

        Bundle args = new Bundle();
        // Stored as a Serializable so that the argument survives fragment recreation.
        args.putSerializable("license", license);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.about_license_content_screen, container, false);
        unbinder = ButterKnife.bind(this, fragView);

        // Set by newInstance; the title and the text resource both come from this object.
        LicenseSource.License license = (LicenseSource.License) requireArguments().getSerializable("license");

        getHostActivity().setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(license.title);
        }
        loadHtmlText(license.textRes, contentTextView);

        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran, and the check skips unbind in that case.
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Builds a fresh list fragment instead of restoring the previous one; true reports the
        // back press as handled.
        replaceFragment(null, DependencyNoticesListFragment.newInstance(), DependencyNoticesListFragment.screenTag);
        return true;
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }
}
