/*
 * Intro fragment that asks a question and offers three answer handlers: no, yes and maybe. Each
 * button reaches its handler through the view binding. Creating the fragment, inflating its view,
 * naming the screen and the other BaseIntroFragment overrides are all native.
 */
package com.jw.devassist.ui.screens.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import arm.Loader;

public class IntroQuestionFragment extends BaseIntroFragment {
    public static final String FRAGMENT_TAG = null;
    ImageView assistantImageView;

    static {
        Loader.registerNativesForClass(328);
        native_special_clinit0();
    }

    /**
     * The Android framework needs this public no-argument constructor to recreate the fragment.
     * newInstance is the factory for new instances.
     */
    public IntroQuestionFragment() {
        // Required empty public constructor
    }

    private static native void native_special_clinit0();

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment IntroQuestionFragment.
     */
    public static native IntroQuestionFragment newInstance();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState);

    @Override
    public native String getScreenName();

    /**
     * Package-visible so the view binding in the same package can call them. The binding names one
     * of these methods for each of the no, yes and maybe buttons.
     */
    native void onNoButtonClick(Button button);

    native void onYesButtonClick(Button button);

    native void onMaybeButtonClick(Button button);

    @Override
    public native void Z();

    @Override
    public native boolean isLastScreen();
}
