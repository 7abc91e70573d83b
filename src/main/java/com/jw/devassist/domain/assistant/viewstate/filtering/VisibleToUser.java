/*
 * Matches a node only when the node and every ancestor reached through getParent have visibility
 * View.VISIBLE. INVISIBLE or GONE anywhere in the chain rejects the node.
 */
package com.jw.devassist.domain.assistant.viewstate.filtering;

import android.view.View;

import com.jw.base.annotations.KeepNames;

import filter.FilterChain;

import view.accessibility.ViewNodeInfo;

@KeepNames
class VisibleToUser implements FilterChain.Criterion<ViewNodeInfo> {
  protected static boolean ancestorsVisible(ViewNodeInfo viewInfo) {
    ViewNodeInfo child = viewInfo;
    ViewNodeInfo parent = child.getParent();

    // Walks upward until getParent returns null and stops at the first hidden ancestor. The
    // starting node itself is not checked in this loop.
    while (parent != null) {
      if (!isVisible(parent)) return false;

      child = parent;
      parent = child.getParent();
    }
    return true;
  }

  /**
   * Only View.VISIBLE counts as visible.
   */
  protected static boolean isVisible(ViewNodeInfo viewInfo) {
    return viewInfo.getVisibility() == View.VISIBLE;
  }

  @Override
  public boolean isSatisfiedBy(ViewNodeInfo node) {
    // Checks the node first, so a hidden node never triggers the walk up its ancestors.
    return isVisible(node) && ancestorsVisible(node);
  }
}
