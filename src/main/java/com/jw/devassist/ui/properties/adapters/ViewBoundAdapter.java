/*
 * Keeps at most one attached view and notifies subclasses around each change.
 */
package com.jw.devassist.ui.properties.adapters;

public abstract class ViewBoundAdapter {
    private Object view;

    public ViewBoundAdapter() {
    }

    public void attachView(Object view) {
        // Detaching first means the old view always gets onViewDetaching before the new one gets
        // onViewAttached, even when the same view is attached again.
        this.detachView();
        this.view = view;
        this.onViewAttached(view);
    }

    public void detachView() {
        if (this.view != null) {
            this.onViewDetaching(this.view);
            this.view = null;
        }

    }

    public abstract void injectInEditData();

    public abstract void onViewAttached(Object view);

    public abstract void onViewDetaching(Object view);

    public Object getView() {
        return this.view;
    }

    public boolean hasView() {
        return this.view != null;
    }
}
