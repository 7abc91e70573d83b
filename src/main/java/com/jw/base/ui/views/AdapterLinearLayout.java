/*
 * Shows one child view per Adapter item inside a LinearLayout. setAdapter swaps the adapter and
 * rebuilds the children. While the layout is attached to a window, an observer on the adapter
 * rebuilds them on each data change, and attach and detach register and unregister that observer.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

public class AdapterLinearLayout extends LinearLayout {

  private Adapter adapter;
  private DataSetObserver dataSetObserver;


  public AdapterLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  private void populateViews() {
    removeAllViews();

    if (adapter == null) {
      return;
    }

    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      // Passing null as convertView means no view is reused, so each rebuild creates every item's
      // view anew; null views from the adapter are skipped.
      View view = adapter.getView(i, null, this);

      if (view != null) {
        addView(view);
      }
    }

    requestLayout();
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    // The null check keeps attach from registering a second observer when setAdapter has already
    // registered one on the same adapter.
    if (adapter != null && dataSetObserver == null) {
      dataSetObserver = new AdapterDataObserver();
      adapter.registerDataSetObserver(dataSetObserver);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();

    if (adapter != null && dataSetObserver != null) {
      adapter.unregisterDataSetObserver(dataSetObserver);
      dataSetObserver = null;
    }
  }

  public void setAdapter(Adapter adapter) {
    if (this.adapter == adapter) {
      return;
    }

    if (this.adapter != null && this.dataSetObserver != null) {
      this.adapter.unregisterDataSetObserver(dataSetObserver);
      dataSetObserver = null;
    }

    this.adapter = adapter;

    if (this.adapter != null && isAttachedToWindow()) {
      dataSetObserver = new AdapterDataObserver();
      this.adapter.registerDataSetObserver(dataSetObserver);
    }

    populateViews();

  }

  private class AdapterDataObserver extends DataSetObserver {

    @Override
    public void onChanged() {
      super.onChanged();
      AdapterLinearLayout.this.populateViews();
    }
  }
}
