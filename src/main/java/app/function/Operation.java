package app.function;

/**
 * Marker for a function object; Preconditions holds its no-op instance.
 */
public interface Operation {
}
