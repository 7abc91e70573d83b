/*
 * Question screen of the intro flow. After binding its layout it plays the jump animation on the
 * assistant image whenever it resumes. The no button leads to the no-answer screen, while the yes
 * and maybe buttons both lead to the yes-answer screen. Both of those branches can navigate back
 * here.
 */
package app.intro;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import events.PageEvent;
import app.ui.binding.QuestionDialogBinding;

import com.appsisle.developerassistant.R;

public class IntroQuestionFragment extends IntroBaseFragment
{

    public static final String SCREEN_KEY = PageEvent.intro_question_screen.name();

    private QuestionDialogBinding binding;

    public IntroQuestionFragment()
    {
        super(R.layout.intro_screen_question);
    }

    public static IntroQuestionFragment newInstance()
    {
        final IntroQuestionFragment fragment = new IntroQuestionFragment();
        final Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onYesClicked(final View view)
    {
        navigateTo(view, IntroAnswerYesFragment.newInstance(), IntroAnswerYesFragment.SCREEN_KEY);
    }

    private void onNoClicked(final View view)
    {
        navigateTo(view, IntroAnswerNoFragment.newInstance(), IntroAnswerNoFragment.SCREEN_KEY);
    }

    /**
     * Has the same target as onYesClicked. The yes button uses this method and the maybe button
     * uses onYesClicked.
     */
    private void onYesAltClicked(final View view)
    {
        navigateTo(view, IntroAnswerYesFragment.newInstance(), IntroAnswerYesFragment.SCREEN_KEY);
    }

    @Override
    public void onDestroyView()
    {
        // Cleared so no view references outlive the view; onResume skips the animation while it is
        // null.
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
        binding = QuestionDialogBinding.bind(view);
        binding.noButton.setOnClickListener(this::onNoClicked);
        binding.yesButton.setOnClickListener(this::onYesAltClicked);
        binding.maybeButton.setOnClickListener(this::onYesClicked);
    }

    @Override
    public String getScreenName()
    {
        return SCREEN_KEY;
    }

    @Override
    public boolean onBackPressed()
    {
        // Unlike the other intro screens, this one returns false, so the back press is not
        // consumed by this fragment.
        return false;
    }

}
