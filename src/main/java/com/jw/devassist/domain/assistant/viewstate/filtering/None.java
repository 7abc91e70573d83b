/*
 * Filter rule that rejects every view node; ViewStateRules registers it under Name.None.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class None implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return false;
  }
}
