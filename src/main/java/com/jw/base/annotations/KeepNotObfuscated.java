package com.jw.base.annotations;

/**
 * Marks a class that must not be obfuscated, because it is found by its name.
 */
public @interface KeepNotObfuscated {
}
