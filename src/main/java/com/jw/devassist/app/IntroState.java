package com.jw.devassist.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the user has finished the intro; until then the main screen hands over to it.
 */
public class IntroState {
  private static final String PREFERENCES_NAME = "intro";
  private static final String KEY_FINISHED = "finished";

  private final SharedPreferences preferences;

  public IntroState(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  public boolean isIntroRequired() {
    return !preferences.getBoolean(KEY_FINISHED, false);
  }

  public void onIntroFinished() {
    preferences.edit().putBoolean(KEY_FINISHED, true).apply();
  }
}
