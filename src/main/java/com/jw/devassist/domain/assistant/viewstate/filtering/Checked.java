/*
 * Filter rule that matches nodes reporting isChecked; ViewStateRules registers it under
 * Name.Checked.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class Checked implements FilterChain.Criterion<ViewNodeInfo> {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
      return  node.isChecked();
  }
}
