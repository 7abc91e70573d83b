/*
 * Shows the privacy policy: the toolbar gets a title and loadHtmlText loads HTML from the raw
 * privacy_policy resource into the content view. The fragment keeps the Unbinder from binding and
 * releases it in onDestroyView. AboutActivity's startup extra or the main about screen can open
 * it, and back replaces it with the main about fragment.
 */
package com.jw.devassist.ui.screens.about;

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

public class PrivacyPolicyFragment extends AsyncTextFragment {
    public static final String screenTag = PageEvent.about_privacyPolicy_screen.name();
    private static final String logTag = PrivacyPolicyFragment.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.contentTextView)
    TextView contentTextView;

    private Unbinder unbinder;

    public static PrivacyPolicyFragment newInstance() {
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.about_privacy_policy_screen, container, false);
        // Kept so that onDestroyView can release the bindings; the null check there covers a view
        // that was never created.
        unbinder = ButterKnife.bind(this, fragView);

        getHostActivity().setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Privacy Policy");
        }
        loadHtmlText(R.raw.privacy_policy, contentTextView);

        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public boolean onBackPressed() {
        // Goes to a fresh main about fragment even when this screen was the activity's startup
        // screen; true reports the press handled.
        replaceFragment(null, AboutMainFragment.newInstance(), AboutMainFragment.screenTag);
        return true;
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }
}
