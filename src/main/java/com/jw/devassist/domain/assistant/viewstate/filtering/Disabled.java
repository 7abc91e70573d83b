/*
 * Filter rule that matches nodes whose isEnabled is false; ViewStateRules registers it under
 * Name.Disabled.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class Disabled implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return  !node.isEnabled();
  }
}
