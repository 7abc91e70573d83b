/*
 * Maps each Name constant to one criterion instance, built once in the static block, and converts
 * between names, rule objects and name strings. getRuleByName parses its string with Name.valueOf,
 * so the string must match a constant exactly, for example "Focused". It then delegates to
 * getRule. nameOfRule works in the other direction by comparing classes. Each Name also carries a
 * string resource for display.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewStateRules {
  /**
   * Each instance here is shared by every caller of getRule, so a rule must not keep per-use
   * state.
   */
  private static final Map<Name, FilterChain.Criterion> RULES =
      new HashMap<>();

  static {
    RULES.put(Name.All, new All());
    RULES.put(Name.None, new None());
    RULES.put(Name.VisibleToUser, new VisibleToUser());
    RULES.put(Name.InvisibleToUser, new InvisibleToUser());

    RULES.put(Name.Focusable, new Focusable());
    RULES.put(Name.Focused, new Focused());
    RULES.put(Name.Clickable, new Clickable());
    RULES.put(Name.Checkable, new Checkable());
    RULES.put(Name.Checked, new Checked());
    RULES.put(Name.Selected, new Selected());
    RULES.put(Name.Enabled, new Enabled());
    RULES.put(Name.Disabled, new Disabled());
  }

  public static Name nameOfRule(FilterChain.Criterion rule) throws Exception {
    for (Map.Entry<Name, FilterChain.Criterion> entry : RULES.entrySet()) {
      // Matches on the exact class, not on the instance, so any new Checked() resolves to
      // Name.Checked. Because Class.equals is exact, InvisibleToUser is never reported as its
      // parent VisibleToUser.
      if (entry.getValue().getClass().equals(rule.getClass())) return entry.getKey();
    }
    throw new Exception("Rule wasn't supported: " + rule.getClass());
  }

  public static FilterChain.Criterion getRule(Name name) {
    FilterChain.Criterion rule = RULES.get(name);
    // Reached when a Name constant has no entry in the static block, so adding a constant without
    // a matching put fails here at runtime. A null name also ends up here.
    if (rule == null) throw new Error("Not implemented case for: " + name);
    return rule;
  }

  public static FilterChain.Criterion getRuleByName(String name) throws Exception {
    try {
      // valueOf throws IllegalArgumentException for an unknown or wrongly cased name such as
      // "focused", and that exception is rewrapped as a checked Exception. A null name makes
      // valueOf throw NullPointerException, which is not caught here.
      return getRule(Name.valueOf(name));
    } catch (IllegalArgumentException e) {
      throw new Exception("Rule name wasn't supported: " + name, e);
    }
  }

  @KeepNames
  public enum Name {
    All(
        R.string
            .views_filter_rule_all),
    None(
        R.string
            .views_filter_rule_none),
    VisibleToUser(
        R.string
            .views_filter_rule_visible),
    InvisibleToUser(
        R.string
            .views_filter_rule_invisible),

    Focusable(
        R.string
            .views_filter_rule_focusable),
    Focused(
        R.string
            .views_filter_rule_focused),
    Clickable(
        R.string
            .views_filter_rule_clickable),
    Checkable(
        R.string
            .views_filter_rule_checkable),
    Checked(
        R.string
            .views_filter_rule_checked),
    Selected(
        R.string
            .views_filter_rule_selected),
    Enabled(
        R.string
            .views_filter_rule_enabled),
    Disabled(
        R.string
            .views_filter_rule_disabled);

    private final int stringRes;

    Name(int stringRes) {
      this.stringRes = stringRes;
    }

    /**
     * Returns the string resource id given in the constant's declaration.
     */
    public int geStringRes() {
      return stringRes;
    }
  }
}
