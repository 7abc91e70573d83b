/*
 * Keeps an overlay alpha and two sets of view-state rules in a private SharedPreferences file,
 * storing each rule by its ViewStateRules name. Every setter writes with apply and then calls all
 * registered listeners on the calling thread. Each read builds a new set from the stored names.
 */
package app.viewfilter;

import android.content.Context;
import android.content.SharedPreferences;

import com.jw.base.utils.log.Logger;
import com.jw.devassist.domain.assistant.viewstate.filtering.ViewStateRules;

import core.observable.ListenerRegistry;
import filter.FilterChain;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * ViewStateSource kept in SharedPreferences. Rules are stored by their ViewStateRules names; an
 * empty set lets ViewStateController use its default rule.
 */
public class PreferencesViewStateSource implements ViewStateSource {

    private static final String TAG = "PreferencesViewStateSource";
    /**
     * Read back as 0.5 until setAlpha has stored a value.
     */
    private static final String KEY_ALPHA = "alpha";
    /** The "show" rules, written through setActiveNodes. */
    private static final String KEY_VISIBLE_RULES = "visibleRules";
    /** The "mark" rules, written through setVisibleNodes. */
    private static final String KEY_ENABLED_RULES = "enabledRules";

    private final SharedPreferences preferences;
    /**
     * Listeners are added here and never removed by this class.
     */
    private final ListenerRegistry<Callback> callbacks = new ListenerRegistry<>();

    public PreferencesViewStateSource(Context context) {
        preferences = context.getSharedPreferences("app.viewfilter.ViewState", Context.MODE_PRIVATE);
    }

    @Override
    public void addChangeListener(Callback changeCallback) {
        callbacks.register(changeCallback);
    }

    @Override
    public float getAlpha() {
        return preferences.getFloat(KEY_ALPHA, 0.5f);
    }

    @Override
    public void setAlpha(float alpha) {
        preferences.edit().putFloat(KEY_ALPHA, alpha).apply();
        notifyChanged();
    }

    @Override
    public Set<FilterChain.Criterion> getVisibleRules() {
        return readRules(KEY_VISIBLE_RULES);
    }

    @Override
    public void setActiveNodes(Collection activeNodes) {
        writeRules(KEY_VISIBLE_RULES, activeNodes);
    }

    @Override
    public Set<FilterChain.Criterion> getEnabledRules() {
        return readRules(KEY_ENABLED_RULES);
    }

    @Override
    public void setVisibleNodes(Collection visibleNodes) {
        writeRules(KEY_ENABLED_RULES, visibleNodes);
    }

    private Set<FilterChain.Criterion> readRules(String key) {
        Set<FilterChain.Criterion> rules = new LinkedHashSet<>();
        // Names are written from a HashSet, so the read order is not the order they were given in.
        // A name that no longer resolves to a rule is logged and skipped, so an outdated stored
        // set still loads.
        for (String name : preferences.getStringSet(key, Collections.emptySet())) {
            try {
                rules.add(ViewStateRules.getRuleByName(name));
            } catch (Exception e) {
                Logger.w(TAG, "readRules: skipping stored rule", e);
            }
        }
        return rules;
    }

    private void writeRules(String key, Collection rules) {
        // A rule without a name is logged and dropped, and equal names collapse. Writing [a, b,
        // unnamed] where a and b share a name stores a single name.
        Set<String> names = new HashSet<>();
        for (Object rule : rules) {
            try {
                names.add(ViewStateRules.nameOfRule((FilterChain.Criterion) rule).name());
            } catch (Exception e) {
                Logger.w(TAG, "writeRules: skipping rule", e);
            }
        }
        // Replaces the whole stored set; an empty collection stores an empty set, which readRules
        // returns as an empty set.
        preferences.edit().putStringSet(key, names).apply();
        // apply updates the in-memory preferences at once, so a listener that reads back during
        // onChanged sees the new values.
        notifyChanged();
    }

    private void notifyChanged() {
        for (Callback callback : callbacks.getListeners()) {
            callback.onChanged();
        }
    }
}
