/*
 * Builds the hierarchy page from its layout and keeps three selection holders in step: the
 * overlay, the tree view and the page's own SelectionModel exposed to callers. A selection made in
 * the overlay is copied to the model and the tree. One made in the tree is copied to the model and
 * the overlay. New view trees go to both widgets. When the tree names a component, layout
 * resources are queried for the nodes from that component's package, and the matches are handed to
 * the tree view.
 */
package com.jw.devassist.ui.screens.assistant.pages.hierarchy;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.hierarchy.ElementColorProvider;
import app.hierarchy.HierarchyOverlayView;
import app.selection.SelectionModel;
import app.selection.SelectionSource;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.views.HierarchyTreeView;

import pages.SelectableViewPanel;

import overlay.HierarchyOverlay;

import events.PageEvent;

import app.lookup.ResourceLookup;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

public class HierarchyPagePresenter extends SelectableViewPanel {

    static final String TAG = "HierarchyPagePresenter";

    /**
     * The selection exposed through getViewSelection; only the two listeners in the constructor
     * write to it.
     */
    final SelectionModel viewSelection = new SelectionModel();
    final ResourceLookup resourcesManager;
    View rootView;

    @BindView(R.id.contentView)
    ViewGroup contentView;

    @BindView(R.id.hierarchyTreeView)
    HierarchyTreeView hierarchyTreeView;

    HierarchyOverlay hierarchyOverlay;

    /**
     * Binding must follow inflation so hierarchyTreeView is set before the listeners below use it.
     */
    public HierarchyPagePresenter(Context context, ResourceLookup resourcesManager) {
        this.resourcesManager = resourcesManager;
        this.rootView = View.inflate(context, R.layout.assistant_page_hierarchy, null);
        ButterKnife.bind(this, this.rootView);

        // One colour provider is shared so the overlay and the tree colour each element alike.
        ElementColorProvider overlayColorProvider = new ElementColorProvider(context);

        this.hierarchyOverlay = new HierarchyOverlayView(context, overlayColorProvider);
        this.hierarchyOverlay.getViewSelection().addListener((selectedView, oldSelection) -> {
            viewSelection.setSelectedView(selectedView);
            hierarchyTreeView.setSelectedView(selectedView);
        });

        this.hierarchyTreeView.setElementColorProvider(overlayColorProvider);
        this.hierarchyTreeView.getViewSelection().addListener((selectedView, oldSelection) -> {
            viewSelection.setSelectedView(selectedView);
            hierarchyOverlay.setSelectedView(selectedView);
        });
    }

    @Override
    public void onAttach() {
        // do nothing
    }

    @Override
    public void onDetach() {
        // do nothing
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public SelectionSource getViewSelection() {
        return viewSelection;
    }

    @Override
    public HierarchyOverlay getOverlay() {
        return hierarchyOverlay;
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_hierarchy_page.name();
    }

    /**
     * Pushes an outside selection to both widgets without writing viewSelection directly.
     */
    @Override
    public void setSelectedView(ViewNodeInfo selectedView) {
        if (Logger.d()) {
            Logger.d(TAG, "setSelectedView: " + selectedView);
        }
        hierarchyOverlay.setSelectedView(selectedView);
        hierarchyTreeView.setSelectedView(selectedView);
    }

    @Override
    public void setViewHierarchy(ViewTree viewTree) {
        if (Logger.d()) {
            Logger.d(TAG, "setViewHierarchy: " + viewTree);
        }
        hierarchyOverlay.setViewHierarchy(viewTree);
        hierarchyTreeView.setViewHierarchy(viewTree);

        // Without a component name there is no package to match, so no query runs and
        // setLayoutResources is not called.
        if (viewTree != null && viewTree.getComponentName() != null) {
            String currentPackage = viewTree.getComponentName().getPackageName();
            // Only nodes from the component's own package are sent; the callback passes the
            // resulting matches to the tree view.
            resourcesManager.queryLayoutHierarchy(currentPackage, viewTree.findNodesByPackage(currentPackage), result -> {
                if (Logger.d()) {
                    Logger.d(TAG, "PackageResourcesManager.fetchLayouts finished with matches: " + result.getLayoutMatches());
                }
                hierarchyTreeView.setLayoutResources(result.getLayoutMatches());
            });
        }
    }
}
