package app.resources;

// Dimension resource id.
public abstract class DimenResourceIds {
  /**
   * Compile-time constant, so callers keep a copy; changing it means recompiling them.
   */
  public static final int VALUE = 2131165260;
}
