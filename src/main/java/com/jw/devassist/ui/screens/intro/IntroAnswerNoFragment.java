/*
 * Intro fragment with an assistant image and two button handlers, bye and show-me. The button
 * clicks reach it through its view binding. Creating the fragment, inflating its view, naming the
 * screen and the other BaseIntroFragment overrides are all native.
 */
package com.jw.devassist.ui.screens.intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import arm.Loader;

public class IntroAnswerNoFragment extends BaseIntroFragment {
    public static final String FRAGMENT_TAG = null;
    ImageView assistantImageView;

    static {
        Loader.registerNativesForClass(320);
        native_special_clinit0();
    }

    /**
     * Fragments need a public no-argument constructor so the Android framework can recreate them.
     * newInstance is the factory for new instances.
     */
    public IntroAnswerNoFragment() {
    }

    private static native void native_special_clinit0();

    /**
     * Creates a new instance of this fragment.
     *
     * @return A new instance of fragment IntroAnswerNoFragment.
     */
    public static native IntroAnswerNoFragment newInstance();

    @Override
    public native View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState);

    @Override
    public native boolean isLastScreen();

    @Override
    public native void Z();

    /**
     * Package-visible so the view binding in the same package can call them. The binding names
     * these two methods for the bye and show-me buttons.
     */
    native void onByeButtonClick(Button button);

    native void onShowNeButtonClick(Button button);

    @Override
    public native String getScreenName();
}
