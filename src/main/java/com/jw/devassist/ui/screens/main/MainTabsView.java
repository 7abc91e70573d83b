/*
 * LinearLayout that inflates main_tabs into itself; the DecorView annotation makes a ViewPager
 * treat it as decoration rather than a page.
 */
package com.jw.devassist.ui.screens.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.appsisle.developerassistant.R;

@ViewPager.DecorView
public class MainTabsView extends LinearLayout {

	public MainTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.main_tabs, this);
	}

}
