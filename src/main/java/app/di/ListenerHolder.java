package app.di;

/**
 * Holds the listener that is attached at the moment (the assist tab while attached), or null.
 */
public class ListenerHolder {
  private Object listener;

  public void setSink(Object listener) {
    this.listener = listener;
  }

  public void clearSink() {
    listener = null;
  }

  public void register(Object listener) {
    this.listener = listener;
  }

  public void unregister() {
    listener = null;
  }
}
