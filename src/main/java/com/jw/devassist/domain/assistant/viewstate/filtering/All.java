/*
 * Filter rule that accepts every view node; ViewStateRules registers it under Name.All.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class All implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return true;
  }
}
