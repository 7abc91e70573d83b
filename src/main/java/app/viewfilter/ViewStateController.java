/*
 * Sits in front of a ViewStateSource: setters pass through unchanged, while getters add defaults
 * and clamping. The constructor subscribes one callback to the source, and each source change
 * calls onStateChanged with this controller on every registered Observer. The fixed lists of
 * visibility and state rule names are the choices offered for filtering.
 */
package app.viewfilter;

import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import core.observable.ListenerRegistry;
import filter.FilterChain;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ViewStateController {

    /**
     * Both lists are unmodifiable, so callers of getVisibilityRules and getStateRules cannot
     * change these shared static lists.
     */
    private final static List<ViewStateRules.Name> visibilityRules = Collections.unmodifiableList(Arrays.asList(new ViewStateRules.Name[] {
            ViewStateRules.Name.All,
            ViewStateRules.Name.VisibleToUser,
            ViewStateRules.Name.InvisibleToUser,
    }));

    private final static List<ViewStateRules.Name> stateRules = Collections.unmodifiableList(Arrays.asList(new ViewStateRules.Name[] {
            ViewStateRules.Name.None,
            ViewStateRules.Name.Enabled,
            ViewStateRules.Name.Disabled,
            ViewStateRules.Name.Focusable,
            ViewStateRules.Name.Focused,
            ViewStateRules.Name.Checkable,
            ViewStateRules.Name.Checked,
            ViewStateRules.Name.Clickable,
            ViewStateRules.Name.Selected,
    }));

    private final ListenerRegistry observers = new ListenerRegistry();
    private final ViewStateSource source;
    private final ViewStateSource.Callback changeCallback;

    public ViewStateController(ViewStateSource source) {
        // The registry is read each time a change fires, so observers added after construction are
        // still notified.
        changeCallback = () -> {
            for (var observer : (List<ViewStateController.Observer>) observers.getListeners()) {
                observer.onStateChanged(this);
            }
        };

        this.source = source;
        source.addChangeListener(changeCallback);
    }

    public void addObserver(ViewStateController.Observer observer) {
        observers.register(observer);
    }

    public FilterChain.Criterion getEnabledRule() {
        Set<FilterChain.Criterion> enabledRules = source.getEnabledRules();
        if (enabledRules != null && !enabledRules.isEmpty()) {
            // Only one rule is returned; with several in the set, which one depends on the set's
            // iteration order. A null or empty set falls back to None.
            return enabledRules.iterator().next();
        } else {
            return ViewStateRules.getRule(ViewStateRules.Name.None);
        }
    }

    public float getAlpha() {
        float alpha = source.getAlpha();
        // Clamps to 0..1, e.g. 1.5 gives 1 and -0.2 gives 0; NaN fails both tests and is returned
        // unchanged.
        if (alpha < 0) {
            return 0;
        } else if (alpha > 1) {
            return 1;
        } else {
            return alpha;
        }
    }

    public FilterChain.Criterion getVisibleRule() {
        Set<FilterChain.Criterion> visibleRules = source.getVisibleRules();
        if (visibleRules != null && !visibleRules.isEmpty()) {
            return visibleRules.iterator().next();
        } else {
            // Unlike getEnabledRule, a missing visibility rule defaults to VisibleToUser rather
            // than None.
            return ViewStateRules.getRule(ViewStateRules.Name.VisibleToUser);
        }
    }

    public List<ViewStateRules.Name> getStateRules() {
        return stateRules;
    }

    public List<ViewStateRules.Name> getVisibilityRules() {
        return visibilityRules;
    }

    /**
     * Notifies only this observer, bypassing the registry; a null observer is ignored.
     */
    public void notifyObserver(ViewStateController.Observer observer) {
        if (observer != null) {
            observer.onStateChanged(this);
        }

    }

    public void removeObserver(ViewStateController.Observer observer) {
        observers.unregister(observer);
    }

    public void setVisibleNodes(Collection nodes) {
        source.setVisibleNodes(nodes);
    }

    /**
     * No clamping happens on write; out-of-range values reach the source and are clamped only by
     * getAlpha.
     */
    public void setAlpha(float alpha) {
        source.setAlpha(alpha);
    }

    public void setActiveNodes(Collection nodes) {
        source.setActiveNodes(nodes);
    }

    public interface Observer {
        void onStateChanged(ViewStateController controller);
    }
}
