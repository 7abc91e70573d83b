/*
 * Base for views that show one named property value. The name and value are held here, and every
 * setter ends by calling the subclass's updateView with flags saying which of the two changed. The
 * value lives in an observable holder whose registered ValueListeners are called through
 * notifyListener. An optional PropertyAdapter is attached to the view and detached when replaced.
 * Subclasses call readStyleAttributes and then initEditPreview from their constructors, after
 * their own child views exist, because both end in updateView.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jw.devassist.ui.properties.adapters.PropertyAdapter;

import alignment.Alignment;

import com.appsisle.developerassistant.R;

import core.observable.NullableValueObservable;

public abstract class BasePropertyView extends FrameLayout {
  /**
   * notifyListener is overridden to cast each registered listener to ValueListener. The holder is
   * private and only setPropertyValueListener registers listeners, so the cast holds.
   */
  private final NullableValueObservable valueHolder = new NullableValueObservable() {
    @Override
    protected void notifyListener(Object listener, Object value) {
      notifyValueListener((ValueListener) listener, value);
    }

    protected void notifyValueListener(ValueListener listener, Object value) {
      listener.onValueChanged(value);
    }
  };
  private PropertyAdapter adapter;
  private CharSequence propertyName;
  private String trackingName;
  private Alignment orientation = Alignment.Start;

  public BasePropertyView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Indexes 0, 2 and 1 are positions in R.styleable.BasePropertyView; reordering that array
   * changes the meaning. Orientation defaults to 0 when unset.
   */
  protected void readStyleAttributes(Context context, AttributeSet attrs) {
    // Load attributes
    TypedArray a = context.getTheme().obtainStyledAttributes(
        attrs, R.styleable.BasePropertyView, 0, 0
    );

    try {
      setPropertyName(a.getString(0));
      setTrackingName(a.getString(2));
      setOrientation(Alignment.fromValue(a.getInt(1, 0)));
    } finally {
      // Recycled in finally so the TypedArray is released even if one of the setters above throws.
      a.recycle();
    }
  }

  /**
   * Does nothing outside the layout editor. An adapter takes priority; otherwise the name read
   * from XML is previewed, or "Property name" when none was set.
   */
  protected final void initEditPreview() {
    if (isInEditMode()) {
      if (getAdapter() != null) {
        getAdapter().injectInEditData();
      } else {
        CharSequence name = propertyName != null ? propertyName : "Property name";
        previewProperty(name);
      }
    }
  }

  protected void previewProperty(CharSequence name) {
    setProperty(name, null);
  }

  protected void onOrientationChanged(Alignment orientation) {
    //do nothing by default
  }

  protected abstract void updateView(CharSequence name, boolean isNameChanged, Object value, boolean isValueChanged);

  public final PropertyAdapter<Object, BasePropertyView> getAdapter() {
    return adapter;
  }

  public void setAdapter(PropertyAdapter<Object, BasePropertyView> adapter) {
    // The old adapter is detached before the new one is attached, and the field is assigned last.
    // During attachView, getAdapter therefore still returns the previous adapter. Passing null
    // only detaches.
    if (this.adapter != null) {
      this.adapter.detachView();
    }

    if (adapter != null) {
      adapter.attachView(this);
    }

    this.adapter = adapter;
  }

  public final Alignment getOrientation() {
    return orientation;
  }

  public final void setOrientation(Alignment orientation) {
    this.orientation = orientation;
    onOrientationChanged(orientation);
  }

  public final CharSequence getPropertyName() {
    return propertyName;
  }

  public final void setPropertyName(CharSequence name) {
    this.propertyName = name;
    // Flags mark only the name as changed, so a subclass may skip re-rendering the value.
    updateView(getPropertyName(), true, getPropertyValue(), false);
  }

  public final Object getPropertyValue() {
    return valueHolder.getValue();
  }

  public final void setPropertyValue(Object value) {
    valueHolder.setValue(value);
    // Flags mark only the value as changed. The value passed on is read back from the holder.
    updateView(getPropertyName(), false, getPropertyValue(), true);
  }

  public final void setProperty(PropertyBase value) {
    setProperty(null, null);
  }

  /**
   * Sets both fields directly instead of calling the two single setters, so updateView runs once
   * with both flags true.
   */
  public final void setProperty(CharSequence name, Object value) {
    this.propertyName = name;
    valueHolder.setValue(value);
    updateView(getPropertyName(), true, getPropertyValue(), true);
  }

  public final String getTrackingName() {
    return trackingName;
  }

  public final void setTrackingName(String name) {
    this.trackingName = name;
  }

  public String getTrackingValue() {
    return null;
  }

  public final void setPropertyValueListener(ValueListener listener) {
    valueHolder.register(listener);
  }

  public final void removePropertyValueListener(ValueListener listener) {
    valueHolder.unregister(listener);
  }

  /**
   * Callback that receives whatever value the holder passes to notifyListener, including null.
   */
  public interface ValueListener {
    void onValueChanged(Object value);
  }
}
