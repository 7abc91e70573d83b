/*
 * A list row that shows one attribute value in an AttributePropertyView, with alternating row
 * backgrounds and a pin marker. bind removes the view's listeners, applies the model's state and
 * then reattaches them, so any callbacks the view raises while being updated reach no listener. A
 * long click toggles the pin, and pin changes are passed to the adapter's toggle listener along
 * with the shown value.
 */
package ui.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.attribute.AttributeValue;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.attributes.AttributePropertyView;

import list.SectionedListAdapter;

import ui.model.AttributeItemModel;

public class AttributeViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener, AttributePropertyView.PinnedListener {

    private final Context context;
    private final int[] rowBackgroundColors;
    private final AttributePropertyView propertyView;
    private final SectionedListAdapter listener;

    public AttributeViewHolder(SectionedListAdapter listener, AttributePropertyView propertyView) {
        super(propertyView);
        this.listener = listener;
        context = propertyView.getContext();
        this.propertyView = propertyView;
        // Index 0 is the dark row color and index 1 the normal one; bind picks between them by
        // position % 2.
        rowBackgroundColors = new int[] { context.getColor(R.color.background_row_dark), context.getColor(R.color.background) };
    }

    public void bind(AttributeItemModel attributeItem) {

        final AttributeValue enumValue = attributeItem.getValue();

        propertyView.setOnLongClickListener(null);
        propertyView.setPinnedListener(null);
        // Even positions get the dark background and odd ones the normal one.
        propertyView.setBackgroundMaskTint(rowBackgroundColors[attributeItem.getPosition() % 2]);
        propertyView.setPinTint(attributeItem.getAccentColor());
        propertyView.setPinned(attributeItem.isPinned());

        final CharSequence displayName = context.getText(enumValue.attribute.getReadableName());
        // The value is handed over only when its attribute type matches the view's type. Otherwise
        // the view gets null, and then onLongClick and onPinnedChanged both do nothing.
        if (enumValue.attribute.getType().equals(propertyView.getType())) {
            propertyView.setProperty(displayName, enumValue);
        } else {
            propertyView.setProperty(displayName, null);
        }

        propertyView.setOnLongClickListener(this);
        propertyView.setPinnedListener(this);
    }

    @Override
    public void onPinnedChanged(boolean pinned) {
        // Passed on only when the adapter has a toggle listener and the view holds a value; the
        // cast relies on bind having set an AttributeValue.
        if (null != listener.getToggleListener() && null != propertyView.getPropertyValue()) {
            listener.getToggleListener().onPinToggled((AttributeValue) propertyView.getPropertyValue(), pinned);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Only handle long click if the view has a property value
        if (null != propertyView.getPropertyValue()) {
            propertyView.togglePinned();
            // Returning true consumes the long click, so it is not also handled as another
            // gesture.
            return true;
        }
        return false;
    }
}
