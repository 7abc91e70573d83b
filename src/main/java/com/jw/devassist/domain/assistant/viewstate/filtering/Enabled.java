/*
 * Filter rule that matches nodes reporting isEnabled; ViewStateRules registers it under
 * Name.Enabled.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class Enabled implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return  node.isEnabled();
  }
}
