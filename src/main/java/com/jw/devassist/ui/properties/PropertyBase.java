/*
 * Empty abstract type, accepted as the parameter of BasePropertyView.setProperty.
 */
package com.jw.devassist.ui.properties;

public abstract class PropertyBase {
}
