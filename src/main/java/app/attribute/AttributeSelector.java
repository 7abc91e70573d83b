/*
 * Keeps the set of attributes picked for display and broadcasts every change to it. The set starts
 * from whatever the host accepts out of a fixed supported set. setSelected and toggleAttribute
 * both end in one toggle step, which first hands the live set to the host and then tells each
 * SelectionListener the attribute and its new state. getSelected returns a snapshot, so later
 * toggles do not alter a set that was already handed out.
 */
package app.attribute;

import app.analytics.Analytics;
import app.attribute.Attribute.RuntimeAttributes;
import app.attribute.Attribute.SourceAttributes;

import core.observable.ListenerRegistry;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.AnalyticsParam;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AttributeSelector implements AttributeSelection {

    final Set supportedAttributes = Collections.unmodifiableSet(new HashSet<>(
            Arrays.asList(new Attribute[]{
                    RuntimeAttributes.RUNTIME_ACCESSIBILITY_CLASS,
                    RuntimeAttributes.RUNTIME_ACCESSIBILITY_FLAGS,
                    RuntimeAttributes.RUNTIME_TEXT_COLOR,
                    RuntimeAttributes.RUNTIME_TEXT_STYLE,
                    SourceAttributes.SOURCE_VIEW_CLASS,
                    SourceAttributes.SOURCE_STYLE,
                    SourceAttributes.SOURCE_THEME,
                    SourceAttributes.SOURCE_FONT_FAMILY,
                    SourceAttributes.SOURCE_TYPEFACE,
                    SourceAttributes.SOURCE_TEXT_SIZE,
                    SourceAttributes.SOURCE_TEXT_APPEARANCE,
                    SourceAttributes.SOURCE_TEXT_COLOR,
                    SourceAttributes.SOURCE_TEXT_STYLE,
                    SourceAttributes.SOURCE_LINE_SPACING_EXTRA,
                    SourceAttributes.SOURCE_LINE_SPACING_MULTIPLIER,
                    SourceAttributes.SOURCE_LETTER_SPACING,
                    SourceAttributes.SOURCE_TEXT_ALIGNMENT,
                    SourceAttributes.SOURCE_INPUT_TYPE,
                    SourceAttributes.SOURCE_ELLIPSIZE,
                    SourceAttributes.SOURCE_BACKGROUND,
                    SourceAttributes.SOURCE_FOREGROUND,
                    SourceAttributes.SOURCE_DRAWABLE,
                    SourceAttributes.SOURCE_IMAGE_SRC,
                    SourceAttributes.SOURCE_TINT,
                    SourceAttributes.SOURCE_ALPHA,
            })
    ));

    private final Set selectedAttributes = new HashSet();
    private final ListenerRegistry listeners = new ListenerRegistry();
    private final SelectionHost host;

    /**
     * The host decides the initial selection by filtering the supported set, and one analytics
     * event carrying the attribute key is logged for each attribute selected at start. No
     * listeners are registered yet, so nothing is notified here.
     */
    public AttributeSelector(SelectionHost host) {
        this.host = host;
        this.selectedAttributes.addAll(host.filterAttributes(this.supportedAttributes));
        Iterator iterator = this.selectedAttributes.iterator();

        while(iterator.hasNext()) {
            Attribute attribute = (Attribute)iterator.next();
            Analytics.logEnumEvent(AnalyticsCategory.has, AnalyticsEvent.assist_pinnedAttribute, new Analytics.Param[]{Analytics.createParam(AnalyticsParam.attribute_key, attribute.getKey())});
        }

    }

    public void addListener(AttributeSelector.SelectionListener listener) {
        this.listeners.register(listener);
    }

    /**
     * Toggles only when the requested state differs from the current one. So setSelected(a, true)
     * on an already selected a does nothing and fires no callbacks.
     */
    public void setSelected(Attribute attribute, boolean isSelected) {
        if (isSelected != this.selectedAttributes.contains(attribute)) {
            this.toggleAttribute(attribute);
        }

    }

    /**
     * Copies before wrapping, so the result is a snapshot rather than a read-only view of the live
     * set.
     */
    public Set getSelected() {
        return Collections.unmodifiableSet(new HashSet(this.selectedAttributes));
    }

    public void removeListener(AttributeSelector.SelectionListener listener) {
        this.listeners.unregister(listener);
    }

    public void toggleAttribute(Attribute attribute) {
        // add succeeds only when the attribute was absent; otherwise it was present and remove
        // drops it, so each call flips membership. The host receives the internal set itself, not
        // a copy. Listeners are told the state after the flip.
        if (this.selectedAttributes.add(attribute) || this.selectedAttributes.remove(attribute)) {
            this.host.onSelectionChanged(this.selectedAttributes);
            Iterator iterator = this.listeners.getListeners().iterator();

            while(iterator.hasNext()) {
                AttributeSelector.SelectionListener notifiedListener = (AttributeSelector.SelectionListener)iterator.next();
                notifiedListener.onAttributeSelected(attribute, this.selectedAttributes.contains(attribute));
            }
        }

    }

    public interface SelectionListener {
        void onAttributeSelected(Attribute attribute, boolean isAttributeSelected);
    }
}
