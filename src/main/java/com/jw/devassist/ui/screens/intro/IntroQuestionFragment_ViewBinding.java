/*
 * Connects an IntroQuestionFragment to its inflated layout. It assigns the assistant image field
 * and gives each of the no, yes and maybe buttons its own debouncing click listener. Each button
 * is looked up by id with findRequiredView, stored in a field of this binding, and then given its
 * listener, in the order no, yes, maybe.
 */
package com.jw.devassist.ui.screens.intro;

import android.view.View;
import android.widget.ImageView;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class IntroQuestionFragment_ViewBinding implements Unbinder {
  private IntroQuestionFragment target;

  /**
   * These three fields keep the buttons reachable after construction, because the local variable
   * below is overwritten for each button.
   */
  private View noButton;

  private View yesButton;

  private View maybeButton;

  static {
    Loader.registerNativesForClass(332);
    native_special_clinit2();
  }

  /**
   * The target is final because the three anonymous click listeners created below can capture it.
   */
  public IntroQuestionFragment_ViewBinding(final IntroQuestionFragment target, View source) {
    this.target = target;

    View view;
    // This image is the only view stored on the fragment itself. The buttons are only wired up,
    // not assigned to fragment fields.
    target.assistantImageView = Utils.b(source, R.id.assistantImageView, "field 'assistantImageView'", ImageView.class);
    // A required lookup makes binding fail on a missing id rather than leave the answer button
    // silently inactive.
    view = Utils.findRequiredView(source, R.id.noButton, "method 'onNoButtonClick'");
    noButton = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap gives a
    // single answer. Each anonymous subclass registers its own natives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Loader.registerNativesForClass(329);
        native_special_clinit2();
      }

      private static native void native_special_clinit2();

      @Override
      public native void doClick(View v);
    });
    // The yes button follows the same steps as the no button: a required lookup, then keeping the
    // button in a field, then adding a listener.
    view = Utils.findRequiredView(source, R.id.yesButton, "method 'onYesButtonClick'");
    yesButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Loader.registerNativesForClass(330);
        native_special_clinit2();
      }

      private static native void native_special_clinit2();

      @Override
      public native void doClick(View v);
    });
    // The maybe button is wired last, and afterwards the local variable holds only this button.
    view = Utils.findRequiredView(source, R.id.maybeButton, "method 'onMaybeButtonClick'");
    maybeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Loader.registerNativesForClass(331);
        native_special_clinit2();
      }

      private static native void native_special_clinit2();

      @Override
      public native void doClick(View v);
    });
  }

  private static native void native_special_clinit2();

  @Override
  public native void unbind();
}
