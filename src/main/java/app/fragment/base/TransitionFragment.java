/*
 * Replaces the host activity's fragment with a transition. When the activity's top container and
 * an activator view both exist, this fragment fades out with a decelerating curve while the new
 * one enters through a colour transition spanning container and activator; otherwise both simply
 * fade.
 */
package app.fragment.base;

import android.content.res.Resources;
import android.transition.Fade;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;
import app.ui.BaseFragment;

import com.appsisle.developerassistant.R;

import transitions.ColorTransition;

public abstract class TransitionFragment extends BaseFragment {

    public TransitionFragment() {
        super();
    }

    public TransitionFragment(final int layoutResource) {
        super(layoutResource);
    }

    public void replaceFragment(final View activator, final Fragment fragment, final String tag) {
        final BaseActivity activity = requireHostActivity();
        final ViewGroup container = activity.getContainerTopChild();
        final Transition fade0;
        if (container != null && activator != null) {
            final Resources resources = activator.getResources();
            // Twice the platform's long animation time, so a 500 ms setting gives 1000 ms for both
            // transitions.
            final long duration = (long) (resources.getInteger(android.R.integer.config_longAnimTime) * 2);
            fade0 = new Fade();
            setExitTransition(fade0.setDuration(duration).setInterpolator(new DecelerateInterpolator()));
            final Transition fade1 = new ColorTransition(container, activator).setColorResource(R.color.black_alpha_500).setDuration(duration);
            fragment.setEnterTransition(fade1);
            // Lets the new fragment begin entering before this one has finished fading out.
            fragment.setAllowEnterTransitionOverlap(true);
        }
        else {
            fade0 = new Fade();
            setExitTransition(fade0);
            fragment.setEnterTransition(new Fade());
            fragment.setAllowEnterTransitionOverlap(true);
        }
        activity.replaceFragment(fragment, tag);
    }

}
