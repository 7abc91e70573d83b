package app.di;

import app.assistant.unlock.BootListener;

/**
 * Tells every listener that the system has booted, so the times they keep relative to boot start
 * again from the new clock.
 */
public class BootListeners {
  private final BootListener[] listeners;

  public BootListeners(BootListener... listeners) {
    this.listeners = listeners;
  }

  public void reschedule() {
    for (BootListener listener : listeners) {
      listener.onBoot();
    }
  }
}
