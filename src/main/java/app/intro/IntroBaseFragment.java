/*
 * Common base for the intro screens: it forwards each screen's layout resource to
 * TransitionFragment and supplies navigateTo, the call every screen here uses to swap itself for
 * the next one.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.fragment.base.TransitionFragment;

public abstract class IntroBaseFragment extends TransitionFragment {

    public IntroBaseFragment() {
        super();
    }

    public IntroBaseFragment(final int layoutResource) {
        super(layoutResource);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the host's fragment with the given one under tag (see TransitionFragment.replaceFragment).
     */
    public void navigateTo(final View activator, final Fragment fragment, final String tag) {
        replaceFragment(activator, fragment, tag);
    }

}
