/*
 * Describes the store a ViewStateController wraps: it reports enabled and visible rule sets and
 * alpha, accepts node collections and alpha, and signals changes through Callback.onChanged.
 */
package app.viewfilter;

import filter.FilterChain;

import java.util.Collection;
import java.util.Set;

public interface ViewStateSource {
    public interface Callback {
        void onChanged();
    }

    void setActiveNodes(Collection activeNodes);

    Set<FilterChain.Criterion> getVisibleRules();

    void addChangeListener(Callback changeCallback);

    float getAlpha();

    void setAlpha(float mAlpha);

    void setVisibleNodes(Collection visibleNodes);

    Set<FilterChain.Criterion> getEnabledRules();
}
