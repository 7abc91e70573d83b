/*
 * Supplies the view pager with one page per TabType constant in declaration order, so a position
 * equals the constant's ordinal. getPageType turns a position into a constant, and getPageTitle
 * and getItem switch on it to give an upper-case title and a new fragment; positionOf maps the
 * other way.
 */
package app.tabs;

import app.assist.AssistFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.license.MainLicenseFragment;

import com.jw.base.utils.log.Logger;

import app.accessibility2.AccessibilityFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private final static String TAG = "f";

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TabType.values().length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final TabType pageType = getPageType(position);

        if (pageType != null) {
            switch (pageType) {
                case AssistService:
                    return "ASSISTANT";
                case AccessibilityService:
                    return "ACCESSIBILITY";
                case License:
                    return "LICENSE";
                default:
                    // Unreachable with the three current constants; a new constant would get a
                    // null title here and an exception in getItem.
                    return null;
            }
        }
        return null;
    }

    @Override
    public Fragment getItem(int position) {
        final TabType pageType = getPageType(position);

        if (pageType != null) {
            switch (pageType) {
                case AssistService:
                    return AssistFragment.newInstance();
                case AccessibilityService:
                    return AccessibilityFragment.newInstance();
                case License:
                    return MainLicenseFragment.create();
                default:
                    throw new IllegalArgumentException("Not supported page: " + pageType);
            }
        } else {
            // An out-of-range position logs an error and falls back to the assistant fragment
            // instead of throwing.
            Logger.e(TAG, "Unsupported item position: " + position);
            return AssistFragment.newInstance();
        }
    }

    public TabType getPageType(int position) {
        if (position >= 0 && position < TabType.values().length) {
            return TabType.values()[position];
        }

        return null;
    }

    /**
     * Inverse of getPageType; a null argument throws NullPointerException.
     */
    public int positionOf(TabType tabType) {
        return tabType.ordinal();
    }
}
