/*
 * Shows a name and a dimension value formatted with a unit, using the property_text layout. The
 * constructor inflates and binds the views, creates the formatter and sets px as the default unit
 * before reading style attributes. That order matters because those attributes call setters that
 * reach updateView and onOrientationChanged, which need the bound views and the unit. Subclasses
 * supply formatValue for their value type and an edit-mode sample value.
 */
package com.jw.devassist.ui.properties;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;

import alignment.Alignment;
import app.dimens.DimensionConverter;
import formatters.DimensionFormatter;

public abstract class DimensionPropertyView<Value> extends BasePropertyView {
  /**
   * One builder is handed to the formatter on every formatValue call instead of allocating a new
   * one each time.
   */
  protected final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
  protected final DimensionFormatter valueFormatter;
  @BindView(R.id.propertyContainerView)
  protected LinearLayout containerView;
  @BindView(R.id.nameTextView)
  protected TextView nameTextView;
  @BindView(R.id.valueTextView)
  protected TextView valueTextView;
  private DimensionConverter.DimensionUnit valueUnit;

  public DimensionPropertyView(Context context, AttributeSet attrs) {
    super(context, attrs);
    inflate(context, R.layout.property_text, this);

    ButterKnife.bind(this);

    valueFormatter = new DimensionFormatter(context);
    valueUnit = DimensionConverter.DimensionUnit.px;

    readStyleAttributes(context, attrs);

    initEditPreview();
  }

  private void setFormattedValue(CharSequence formattedValue) {
    if (formattedValue != null) {
      valueTextView.setText(formattedValue);
      valueTextView.setVisibility(VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the value keeps its layout space while only the name shows.
      valueTextView.setVisibility(INVISIBLE);
    }
  }

  @Override
  protected void previewProperty(CharSequence name) {
    // Previews with the subclass's sample value. The base sample is null, which leaves only the
    // name visible.
    setProperty(name, getInEditPropertyValue());
  }

  @Override
  protected void onOrientationChanged(Alignment orientation) {
    orientation.applyToContainer(containerView);
    orientation.applyToText(nameTextView);
    orientation.applyToText(valueTextView);
  }

  protected Value getInEditPropertyValue() {
    return null;
  }

  @Override
  protected void updateView(CharSequence name, boolean isNameChanged, Object value, boolean isValueChanged) {
    // Reads the value and unit from the getters instead of the parameters, so the output does not
    // depend on which change flags were passed. The cast to Value is unchecked.
    CharSequence formattedValue = formatValue((Value) getPropertyValue(), getPropertyValueUnit());

    // The whole row is hidden only when both name and formatted value are null. For example, name
    // "Width" with a null value shows the name and leaves the value slot invisible.
    if (name != null || formattedValue != null) {
      containerView.setVisibility(VISIBLE);

      if (name != null) {
        nameTextView.setVisibility(VISIBLE);
        nameTextView.setText(name);
      } else {
        nameTextView.setVisibility(GONE);
      }

      setFormattedValue(formattedValue);
    } else {
      containerView.setVisibility(GONE);
    }
  }

  protected abstract CharSequence formatValue(Value value, DimensionConverter.DimensionUnit valueUnit);

  public DimensionConverter.DimensionUnit getPropertyValueUnit() {
    return this.valueUnit;
  }

  public void setPropertyValueUnits(DimensionConverter.DimensionUnit valueUnit) {
    this.valueUnit = valueUnit;
    // Re-sets the current name and value so that updateView reformats the text in the new unit.
    setProperty(getPropertyName(), getPropertyValue());
  }

  /**
   * The name text's current color is passed to the formatter as its secondary color.
   */
  protected int getSecondaryTextColor() {
    return nameTextView.getCurrentTextColor();
  }
}
