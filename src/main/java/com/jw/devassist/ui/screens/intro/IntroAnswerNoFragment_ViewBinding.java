/*
 * Connects an IntroAnswerNoFragment to its inflated layout. It assigns the assistant image field
 * and puts debouncing click listeners on the bye and show-me buttons, and it keeps references to
 * both buttons in its own fields.
 */
package com.jw.devassist.ui.screens.intro;

import android.view.View;
import android.widget.ImageView;

import arm.Loader;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appsisle.developerassistant.R;

public class IntroAnswerNoFragment_ViewBinding implements Unbinder {
  private IntroAnswerNoFragment target;

  /**
   * Kept after construction so the binding still holds the views it set listeners on.
   */
  private View byeButton;

  private View showMeButton;

  static {
    Loader.registerNativesForClass(323);
    native_special_clinit2();
  }

  /**
   * The target is final because the anonymous click listeners created below can capture it.
   */
  public IntroAnswerNoFragment_ViewBinding(final IntroAnswerNoFragment target, View source) {
    this.target = target;

    View view;
    target.assistantImageView = Utils.b(source, R.id.assistantImageView, "field 'assistantImageView'", ImageView.class);
    // The button is looked up only to attach a listener, not to be stored in the fragment. A
    // required lookup makes binding fail on a missing id instead of leaving the button unwired.
    view = Utils.findRequiredView(source, R.id.byeButton, "method 'onByeButtonClick'");
    byeButton = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap does not fire
    // the handler twice. Each anonymous subclass registers its own natives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Loader.registerNativesForClass(321);
        native_special_clinit2();
      }

      private static native void native_special_clinit2();

      @Override
      public native void doClick(View v);
    });
    // The same local variable is reused for the second button, so the byeButton field assignment
    // above is what keeps the first button reachable.
    view = Utils.findRequiredView(source, R.id.showMeButton, "method 'onShowNeButtonClick'");
    showMeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      static {
        Loader.registerNativesForClass(322);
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
