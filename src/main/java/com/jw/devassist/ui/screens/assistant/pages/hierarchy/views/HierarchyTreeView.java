/*
 * Shows the accessibility view tree as a vertical scrolling list and acts as the HierarchyView by
 * passing every call (the tree, the selected node, colours, per-node styles or the selection
 * query) straight to the single HierarchyAdapter it creates and owns.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;
import ui.hierarchy.HierarchyView;
import app.hierarchy.HierarchyAdapter;
import app.paint.ColorResolver;
import app.selection.SelectionSource;
import app.layout2.ElementStyle;

public class HierarchyTreeView extends RecyclerView implements HierarchyView {

    private final HierarchyAdapter adapter;

    public HierarchyTreeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        // The adapter is built even in the layout editor, so the final field and every delegating
        // method always have a target. It is attached only at run time, which leaves the editor
        // preview empty.
        adapter = new HierarchyAdapter(this);
        if(!isInEditMode()) {
            setAdapter(adapter);
        }
        setHasFixedSize(true);
    }

    @Override
    public SelectionSource getViewSelection() {
        return adapter.getViewSelection();
    }

    public void setElementColorProvider(ColorResolver elementColorProvider) {
        adapter.setColorProvider(elementColorProvider);
    }

    public void setLayoutResources(Map<ViewNodeInfo, ElementStyle> ls) {
        adapter.setResourceSelections(ls);
    }

    @Override
    public void setSelectedView(ViewNodeInfo view) {
        adapter.setSelectedView(view);
    }

    @Override
    public void setViewHierarchy(ViewTree tree) {
        adapter.setViewHierarchy(tree);
    }
}
