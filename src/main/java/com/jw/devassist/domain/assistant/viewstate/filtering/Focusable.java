/*
 * Filter rule that matches nodes reporting isFocusable; ViewStateRules registers it under
 * Name.Focusable.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class Focusable implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return  node.isFocusable();
  }
}
