/*
 * Intro screen reached from the question screen's no button. It binds its layout in onViewCreated
 * and replays the jump animation on the assistant image each time it resumes. The bye button
 * finishes the host activity, which ends the intro. The show-me button and the back press both
 * replace this screen with a fresh question screen.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import events.PageEvent;
import app.ui.binding.AssistantDialogBinding;

import com.appsisle.developerassistant.R;

public class IntroAnswerNoFragment extends IntroBaseFragment
{

    public static final String SCREEN_KEY = PageEvent.intro_answerNo_screen.name();

    private AssistantDialogBinding binding;

    public IntroAnswerNoFragment()
    {
        super(R.layout.intro_screen_answer_no);
    }

    public static IntroAnswerNoFragment newInstance()
    {
        // Arguments are set to an empty Bundle; this class reads nothing from them.
        final IntroAnswerNoFragment fragment = new IntroAnswerNoFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCloseClicked(final View view)
    {
        requireHostActivity().finish();
    }

    private void onContinueClicked(final View view)
    {
        navigateTo(view, IntroQuestionFragment.newInstance(), IntroQuestionFragment.SCREEN_KEY);
    }

    @Override
    public void onDestroyView()
    {
        // Cleared before super so the binding does not keep references to views that are being
        // destroyed; the null check in onResume relies on this.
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
        binding = AssistantDialogBinding.bind(view);
        binding.byeButton.setOnClickListener(this::onCloseClicked);
        binding.showMeButton.setOnClickListener(this::onContinueClicked);
    }

    @Override
    public String getScreenName()
    {
        return SCREEN_KEY;
    }

    @Override
    public boolean onBackPressed()
    {
        // No clicked view exists on a back press, so null is passed as the activator. Returning
        // true marks the press as handled by this fragment.
        navigateTo(null, IntroQuestionFragment.newInstance(), IntroQuestionFragment.SCREEN_KEY);
        return true;
    }

}
