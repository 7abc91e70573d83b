package com.jw.base.annotations;

/**
 * Marks a class whose name and member names must survive code shrinking.
 */
public @interface KeepNames {
}
