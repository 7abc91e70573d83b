/*
 * Last intro screen, reached from the yes-answer screen's continue button. After binding its
 * layout it replays the jump animation on every resume. The back button and the back press both
 * return to a new yes-answer screen. The start button ends the intro: it reports completion
 * through the app's HTTP client, closes the host activity and launches the main activity.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.di.AppSingleton;
import events.PageEvent;
import app.ui.BaseActivity;
import app.ui.binding.StartDialogBinding;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.screens.main.MainActivity;

public class IntroPrivacyFragment extends IntroBaseFragment
{

    public static final String SCREEN_KEY = PageEvent.intro_privacy_screen.name();

    private StartDialogBinding binding;

    public IntroPrivacyFragment()
    {
        super(R.layout.intro_screen_privacy);
    }

    public static IntroPrivacyFragment newInstance()
    {
        final IntroPrivacyFragment fragment = new IntroPrivacyFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onBackClicked(final View view)
    {
        // Like the back press below, this passes null as the activator even though the clicked
        // view is available.
        navigateTo(null, IntroAnswerYesFragment.newInstance(), IntroAnswerYesFragment.SCREEN_KEY);
    }

    private void onStartClicked(final View view)
    {
        AppSingleton.get().getHttpClient().onIntroFinished();
        // The host is captured once so that finish and startActivity act on the same activity.
        // Because finish only schedules the close, starting the main activity from it afterwards
        // still works.
        final BaseActivity activity = requireHostActivity();
        activity.finish();
        activity.startActivity(MainActivity.createIntent(requireContext()));
    }

    @Override
    public void onDestroyView()
    {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (binding != null)
            binding.assistantImageView.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.jump));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        binding = StartDialogBinding.bind(view);
        binding.backButton.setOnClickListener(this::onBackClicked);
        binding.startButton.setOnClickListener(this::onStartClicked);
    }

    @Override
    public String getScreenName()
    {
        return SCREEN_KEY;
    }

    @Override
    public boolean onBackPressed()
    {
        navigateTo(null, IntroAnswerYesFragment.newInstance(), IntroAnswerYesFragment.SCREEN_KEY);
        return true;
    }

}
