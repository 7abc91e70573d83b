/*
 * Filter rule that negates VisibleToUser, matching nodes that are hidden themselves or sit under a
 * non-VISIBLE ancestor.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import com.jw.base.annotations.KeepNames;

import view.accessibility.ViewNodeInfo;

@KeepNames
class InvisibleToUser extends VisibleToUser {
  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    return !super.isSatisfiedBy(node);
  }
}
