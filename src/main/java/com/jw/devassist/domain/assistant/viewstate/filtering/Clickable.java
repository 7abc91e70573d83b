/*
 * Filter rule that matches nodes reporting isClickable; ViewStateRules registers it under
 * Name.Clickable.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class Clickable implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return  node.isClickable();
  }
}
