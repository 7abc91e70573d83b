/*
 * Supplies IntroQuestionFragment as the screen content through createFragment, paints the content
 * view with the accent color once it is created, and logs an intro-screen view event on every
 * resume.
 */
package com.jw.devassist.ui.screens.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.appsisle.developerassistant.R;

import app.analytics.Analytics;

import events.AnalyticsCategory;
import events.PageEvent;

import app.ui.BaseActivity;

import app.intro.IntroQuestionFragment;

public class IntroActivity extends BaseActivity {

	public static Intent createIntent(Context context) {
		return new Intent(context, IntroActivity.class);
	}

	@Override
	public Fragment createFragment(Intent intent) {
		return IntroQuestionFragment.newInstance();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = getContentView();
		// getContentView can return null, so the background is set only when a content view
		// exists.
		if (view != null) {
			view.setBackgroundResource(R.color.accent);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		
        Analytics.logEnumEvent(AnalyticsCategory.view, PageEvent.intro_screen);
	}
}
