/*
 * Intro screen reached from the question screen's yes and maybe buttons. It binds its layout in
 * onViewCreated and replays the jump animation on the assistant image on every resume. The
 * continue button opens the privacy screen. The what button and the back press both return to a
 * new question screen.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import events.PageEvent;
import app.ui.binding.ContinueDialogBinding;

import com.appsisle.developerassistant.R;

public class IntroAnswerYesFragment extends IntroBaseFragment
{

    public static final String SCREEN_KEY = PageEvent.intro_answerYes_screen.name();

    private ContinueDialogBinding binding;

    public IntroAnswerYesFragment()
    {
        super(R.layout.intro_screen_answer_yes);
    }

    public static IntroAnswerYesFragment newInstance()
    {
        final IntroAnswerYesFragment fragment = new IntroAnswerYesFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Bound to continueButton; it opens the privacy screen, whose own back actions lead back to
     * this screen.
     */
    private void onPrivacyClicked(final View view)
    {
        navigateTo(view, IntroPrivacyFragment.newInstance(), IntroPrivacyFragment.SCREEN_KEY);
    }

    private void onContinueClicked(final View view)
    {
        navigateTo(view, IntroQuestionFragment.newInstance(), IntroQuestionFragment.SCREEN_KEY);
    }

    @Override
    public void onDestroyView()
    {
        // Dropping the binding keeps the fragment from holding views after they are destroyed;
        // onResume skips the animation while it is null.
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
        binding = ContinueDialogBinding.bind(view);
        binding.continueButton.setOnClickListener(this::onPrivacyClicked);
        binding.whatButton.setOnClickListener(this::onContinueClicked);
    }

    @Override
    public String getScreenName()
    {
        return SCREEN_KEY;
    }

    @Override
    public boolean onBackPressed()
    {
        navigateTo(null, IntroQuestionFragment.newInstance(), IntroQuestionFragment.SCREEN_KEY);
        return true;
    }
}
