/*
 * Turns one ViewNodeInfo into a read-only list of runtime attribute values for display: id,
 * package, class, size, state flags, text styling, alpha, elevation, text and provider. setSource
 * marks the list stale when a different node is given. getAttributes then rebuilds it once on the
 * next read, using the formatter and helpers built from the Context. The returned view is backed
 * by the live list, so a rebuild also changes views handed out earlier.
 */
package accessibility;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import app.attribute.Attribute.RuntimeAttributes;
import app.attribute.AttributeValue;

import values.ClassNameValue;
import values.DimensionValue;
import values.FlagsValue;

import view.accessibility.ViewAccessibilityFlags;
import view.accessibility.ViewNodeInfo;

import formatters.BorderHelper;
import formatters.ClassNameFormatter;
import formatters.DimensionFormatter;
import formatters.FontHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ViewAttributes {

  /**
   * The list is reused across rebuilds: getAttributes clears and refills it rather than replacing
   * it, so attributesView stays valid.
   */
  private final List attributes = new LinkedList();
  private final List attributesView = Collections.unmodifiableList(attributes);
  private final FontHelper textFormatter;
  private final DimensionFormatter sizeFormatter;
  private final BorderHelper borderHelper;
  private ViewNodeInfo source;
  private boolean dirty;

  public ViewAttributes(Context context) {
    textFormatter = new FontHelper(context);
    sizeFormatter = new DimensionFormatter(context);
    borderHelper = new BorderHelper(context);
  }

  /**
   * Wraps a packed color int in a single-state ColorStateList; a node without a text color gives
   * null.
   */
  private static ColorStateList toColorStateList(Integer color) {
    if (color != null) {
      return ColorStateList.valueOf(color);
    }
    return null;
  }

  /**
   * Maps View.VISIBLE, INVISIBLE and GONE to lowercase names; any other value gives null.
   */
  private static CharSequence visibilityName(int visibility) {
    switch (visibility) {
      case View.VISIBLE:
        return "visible";
      case View.INVISIBLE:
        return "invisible";
      case View.GONE:
        return "gone";
      default:
        return null;
    }
  }

  /**
   * visibility is matched against the View visibility constants. Returns null when flags
   * is null, which drops the visibility entry as well.
   */
  private static FlagsValue buildStates(int visibility, ViewAccessibilityFlags flags) {
    // Visibility always comes first, then enabled or disabled, then each set flag in a fixed
    // order; for example, a visible, enabled, clickable, checked node gives [visible, enabled,
    // clickable, checked].
    List states = new LinkedList();
    states.add(visibilityName(visibility));
    if (flags != null) {
      states.add(flags.isEnabled() ? "enabled" : "disabled");
      if (flags.isFocusable()) {
        states.add("focusable");
      }
      if (flags.isFocused()) {
        states.add("focused");
      }
      if (flags.isClickable()) {
        states.add("clickable");
      }
      if (flags.isLongClickable()) {
        states.add("longClickable");
      }
      if (flags.isCheckable()) {
        states.add("checkable");
      }
      if (flags.isChecked()) {
        states.add("checked");
      }
      if (flags.isSelected()) {
        states.add("selected");
      }
      return new FlagsValue(states);
    }
    return null;
  }

  /**
   * Returns the cached view until setSource changes the node; a stale list is cleared first, so a
   * null source yields an empty list.
   */
  public List getAttributes() {
    if (!dirty) {
      return attributesView;
    }
    dirty = false;
    attributes.clear();
    // The field is read once into a local for the null check; later lines read the field again.
    ViewNodeInfo source = this.source;
    if (source == null) {
      return attributesView;
    }
    // The order of these add calls is the order in which the list presents the values.
    attributes.add(AttributeValue.ofResource(RuntimeAttributes.RUNTIME_ID, source.getSource()));
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_APPLICATION_PACKAGE,
            ClassNameFormatter.format(this.source.getPackageName())
        )
    );
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_ACCESSIBILITY_CLASS,
            ClassNameValue.of(this.source.getClassName())
        )
    );

    // Width and height come from the node's local bounds and are tagged as offsets, while text
    // size below uses the text-size unit.
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_WIDTH, DimensionValue
                .of(this.source.getBounds().localBounds.width(),
                    DimensionValue.DimensionUnit.Offset)
        )
    );

    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_HEIGHT, DimensionValue
                .of(this.source.getBounds().localBounds.height(),
                    DimensionValue.DimensionUnit.Offset)
        )
    );
    // When ViewAccessibilityFlags.fromNode gives null, buildStates returns null and that null is
    // what ofValue receives.
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_ACCESSIBILITY_FLAGS,
            buildStates(this.source.getVisibility(), ViewAccessibilityFlags
                .fromNode(
                    this.source))
        )
    );

    attributes
        .add(
            AttributeValue.ofValue(
                RuntimeAttributes.RUNTIME_TEXT_COLOR,
                toColorStateList(this.source.getTextColor())
            )
        );
    attributes
        .add(
            AttributeValue.ofValue(
                RuntimeAttributes.RUNTIME_TEXT_SIZE,
                DimensionValue.of(
                    this.source.getTextSize(),
                    DimensionValue.DimensionUnit.TextSize
                )
            )
        );
    attributes.add(AttributeValue.ofValue(RuntimeAttributes.RUNTIME_TEXT_STYLE,
        textFormatter.format(this.source.getTextStyle())));
    attributes
        .add(AttributeValue.ofValue(RuntimeAttributes.RUNTIME_ALPHA, this.source.getAlpha()));
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_ELEVATION, DimensionValue
                .of(this.source.getElevation(),
                    DimensionValue.DimensionUnit.Offset)
        )
    );
    attributes.add(
        AttributeValue.ofValue(
            RuntimeAttributes.RUNTIME_ABSOLUTE_ELEVATION, DimensionValue
                .of(this.source.getAbsoluteElevation(),
                    DimensionValue.DimensionUnit.Offset)
        )
    );

    attributes.add(AttributeValue.ofValue(RuntimeAttributes.RUNTIME_TEXT, this.source.getText()));

    attributes.add(
        AttributeValue
            .ofValue(RuntimeAttributes.RUNTIME_CONTENT_DESCRIPTION, this.source.getContentDescription())
    );

    attributes.add(AttributeValue.ofValue(RuntimeAttributes.RUNTIME_HINT, this.source.getHintText()));

    attributes
        .add(
            AttributeValue.ofValue(
                RuntimeAttributes.RUNTIME_PROVIDED_BY,
                borderHelper.describe(this.source)
            )
        );

    // Sweeps out null entries with the iterator's remove, so callers never see null elements in
    // the returned list.
    for (ListIterator it = attributes.listIterator(); it.hasNext(); ) {
      Object a = it.next();

      if (a == null) {
        it.remove();
      }
    }

    return attributesView;
  }

  /**
   * Nodes are compared by identity, so setting the same node again keeps the cached list, and
   * changes inside that node are not picked up until a different node is set.
   */
  public void setSource(ViewNodeInfo source) {
    if (this.source != source) {
      this.source = source;
      dirty = true;
    }
  }

}
