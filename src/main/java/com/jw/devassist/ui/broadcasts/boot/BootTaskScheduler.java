package com.jw.devassist.ui.broadcasts.boot;

import app.assistant.unlock.BootListener;

/**
 * Hands the system boot on to the listeners that keep times relative to boot.
 */
public class BootTaskScheduler {
  private final BootListener[] listeners;

  public BootTaskScheduler(BootListener... listeners) {
    this.listeners = listeners;
  }

  public void reschedule() {
    for (BootListener listener : listeners) {
      listener.onBoot();
    }
  }
}
