/*
 * Shows the selected view node's ancestor path and its attributes, resolved from the app's layout
 * and style resources. setViewHierarchy starts two asynchronous lookups, one for the activity
 * theme and one for layout matches per node. Selection changes reach onSelectionChanged and are
 * stored in dataSourceBinding, whose registered listener sets the color, refreshes the path and
 * calls bindElementDetails. That method asks for the view style of the chosen layout position and
 * fills the attribute list only if the same node is still selected when the answer returns.
 * currentHierarchy and node identity checks drop results that belong to a replaced hierarchy or
 * selection.
 */
package com.jw.devassist.ui.screens.assistant.pages.element;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.attribute.Attribute;
import app.attribute.AttributeSelection;
import app.attribute.AttributeSelector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.properties.adapters.DataSourceListener;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.element.views.ElementPathPropertyView;

import app.analytics.Analytics;
import app.hierarchy.ElementColorProvider;
import app.hierarchy.HierarchyOverlayView;
import app.selection.SelectionSource;
import app.resources2.ResourceId;
import app.resources2.ResourceIdList;
import app.layout2.ViewLayoutPosition;
import app.layout2.ViewLayoutProperties;

import animation2.TransitionDirection;
import animation2.ViewTransitions;

import accessibility.FilteredAttributes;
import accessibility.ViewAttributes;

import core.observable.NullableValueObservable;

import pages.SelectableViewPanel;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import list.SectionedListAdapter;

import overlay.HierarchyOverlay;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.AnalyticsParam;
import events.PageEvent;

import app.lookup.ResourceLookup;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

/**
 * Presents a view to the user that can navigate between the selected element and its ancestors.
 */
public class ElementPagePresenter extends SelectableViewPanel implements SelectionSource.SelectionListener, AttributeSelector.SelectionListener {

    private static final String TAG = ElementPagePresenter.class.getSimpleName();

    /**
     * Shared set of pinned attributes: the toggle listener writes to it, and while the page is
     * attached this presenter listens to it through onAttributeSelected.
     */
    final AttributeSelection pinnedAttributes;

    View rootView;

    @BindView(R.id.contentView)
    ViewGroup contentView;

    @BindView(R.id.overlayNoViewStateView)
    ViewGroup contentOverlayNoViewState;

    @BindView(R.id.elementPathPropertyView)
    ElementPathPropertyView elementPathPropertyView;

    @BindView(R.id.attributesRecyclerView)
    RecyclerView attributesRecyclerView;

    HierarchyOverlay selectionPresenter;

    final ElementColorProvider colorProvider;
    final ElementPathPropertyAdapter pathAdapter;
    final SectionedListAdapter attributesAdapter;
    final ResourceLookup elementResolver;
    /**
     * Holds the node whose details are shown; the header callback and the style lookup callback
     * read it, and the listener registered at the end of the constructor rebinds the page from it.
     */
    final NullableValueObservable<DataSourceListener<ViewNodeInfo>, ViewNodeInfo> dataSourceBinding = new NullableValueObservable<DataSourceListener<ViewNodeInfo>, ViewNodeInfo>() {
        @Override
        protected void notifyListener(DataSourceListener<ViewNodeInfo> listener, ViewNodeInfo value) {
            dataSourceChanged(listener, value);
        }

        protected void dataSourceChanged(DataSourceListener listener, ViewNodeInfo node) {
            listener.onDataSourceChanged(node);
        }
    };

    /**
     * Layout matches per node from the last layout lookup; empty until that lookup finishes, and
     * reset to empty whenever the hierarchy is null or has no component.
     */
    Map<ViewNodeInfo, ViewLayoutProperties> matchesByNode = Collections.EMPTY_MAP;
    /**
     * Theme of the current activity, passed to each view style lookup; null until the activity
     * info arrives, or when there is no component.
     */
    ResourceId themeId;

    final int accentColor;
    final int secondaryColor;

    /**
     * Color for the attribute list mode: the depth color of the selected node, or accentColor when
     * no node is selected.
     */
    int currentColor;

    boolean loaded = false;

    /**
     * The hierarchy last passed to setViewHierarchy. Lookup results for any other hierarchy are
     * ignored.
     */
    ViewTree currentHierarchy;

    public ElementPagePresenter(final Context context, final ResourceLookup elementResolver, final AttributeSelection pinnedAttributes) {
        this.elementResolver = elementResolver;
        this.pinnedAttributes = pinnedAttributes;

        rootView = View.inflate(context, R.layout.assistant_page_element, null);
        ButterKnife.bind(this, rootView);

        colorProvider = new ElementColorProvider(context);

        selectionPresenter = new HierarchyOverlayView(context, colorProvider);
        selectionPresenter.getViewSelection().addListener(this);

        pathAdapter = new ElementPathPropertyAdapter(context);

        elementPathPropertyView.setElementColorProvider(colorProvider);
        elementPathPropertyView.setSelected(true);
        // Tapping a node in the path selects it on the overlay, whose selection source this
        // presenter listens to.
        elementPathPropertyView.setNavigationListener(node -> selectionPresenter.setSelectedView(node));
        elementPathPropertyView.setAdapter((PropertyAdapter) pathAdapter);

        attributesAdapter = new SectionedListAdapter(context, new ViewAttributes(context), new FilteredAttributes());
        // Pin toggles are written to the shared selection and logged with the pinned flag and the
        // attribute key.
        attributesAdapter.setToggleListener((item, pinned) -> {
            pinnedAttributes.setSelected(item.attribute, pinned);

            Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_element_pinAttribute,
                    Analytics.createParam(AnalyticsParam.boolean_value, pinned),
                    Analytics.createParam(AnalyticsParam.attribute_key, item.attribute.getKey()));
        });

        attributesAdapter.setRuntimeHeaderListener(expanded -> {
            attributesAdapter.setHeaderExpanded(expanded);

            Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_element_expandRuntimeAttribute, Analytics.createParam(AnalyticsParam.boolean_value, expanded));
        });

        attributesAdapter.setSecondaryHeaderListener(visible -> {
            attributesAdapter.setFooterVisible(visible);

            Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_element_expandSourceAttribute, Analytics.createParam(AnalyticsParam.boolean_value, visible));
        });

        // When the user picks another layout id in the header, the current node is rebound against
        // that id instead of its first match.
        attributesAdapter.setHeaderCallback(selectedId -> bindElementDetails(dataSourceBinding.getValue(), selectedId));

        attributesRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        attributesRecyclerView.setAdapter(attributesAdapter);

        accentColor = context.getColor(R.color.accent);
        // Starts with the accent color, so the list has a mode color before any node is selected.
        currentColor = accentColor;
        secondaryColor = context.getColor(R.color.primary_100);

        // Registered last, so every field the listener uses already exists when a value is first
        // set.
        dataSourceBinding.register(node -> {
            currentColor = node != null ? colorProvider.colorForDepth(node) : accentColor;

            pathAdapter.setData(node);

            bindElementDetails(node, findSelectedElement(node));
        });
    }

    /**
     * Picks the layout of the first matched position for the node; e.g. a node matched in two
     * layouts gets whichever the collection's iterator returns first. Returns null when the node
     * has no entry, no positions or an empty collection.
     */
    private ResourceId findSelectedElement(ViewNodeInfo node) {
        ViewLayoutProperties layoutProperties = matchesByNode.get(node);
        Collection<? extends ViewLayoutPosition> positions = layoutProperties != null ? layoutProperties.getMatchedLayoutPositions() : null;
        ViewLayoutPosition top = positions != null && !positions.isEmpty() ? positions.iterator().next() : null;

        return top != null ? top.getLayout() : null;
    }

    /**
     * Bind the details of the selected resource element id (if possible).
     *
     * @param node       The data source to get details for.
     * @param resourceId An optional ResourceId to bind for the given node.
     */
    private void bindElementDetails(final ViewNodeInfo node, final ResourceId resourceId) {
        // With both a node and a resource id, attributes come from an asynchronous style lookup
        // for that layout position. With a node but no id, the list is reset to an empty sort
        // order and no resource map. With no node, nothing changes.
        if (node != null && resourceId != null) {

            final ViewLayoutProperties layoutProperties = matchesByNode.get(node);
            // layoutPosition is null when the node has no matches or the id is not among them; it
            // is still passed to the lookup.
            final ViewLayoutPosition layoutPosition = layoutProperties != null ? layoutProperties.findPositionByLayout(resourceId) : null;

            elementResolver.queryViewStyle(layoutPosition, themeId, result -> {
                // Identity check: a result that returns after the selection has moved to another
                // node is discarded, so it cannot overwrite the newer node's list.
                if (dataSourceBinding.getValue() == node) {
                    ResourceIdList layouts = layoutProperties != null ? layoutProperties.toLayoutList() : null;
                    Map resourceMap = result.getAttributes();

                    attributesAdapter.setMode(currentColor);
                    attributesAdapter.setResourceFilter(node);
                    attributesAdapter.setSortOrder(layouts);
                    attributesAdapter.setResourceMap(resourceMap);
                }
            });

        } else if (node != null) {
            attributesAdapter.setMode(currentColor);
            attributesAdapter.setResourceFilter(node);
            attributesAdapter.setSortOrder(ResourceIdList.empty());
            attributesAdapter.setResourceMap(null);
        }
    }

    @Override
    public void onDetach() {
        pinnedAttributes.removeListener(this);
    }

    @Override
    public void onAttach() {
        // The current pinned ids are copied into the adapter before the listener is added, so the
        // list matches the shared selection as soon as the page is attached; onDetach removes the
        // same listener.
        attributesAdapter.setSelectedIds(pinnedAttributes.getSelected());
        pinnedAttributes.addListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onAttributeSelected(Attribute attribute, boolean selected) {
        attributesAdapter.setItemSelected(attribute, selected);
    }

    @Override
    public void onSelectionChanged(@Nullable final ViewNodeInfo newNode, @Nullable final ViewNodeInfo oldNode) {
        // The no-view overlay fades in when the selection is cleared and fades out when a node is
        // selected.
        ViewTransitions.fade(newNode == null ? TransitionDirection.In : TransitionDirection.Out, contentOverlayNoViewState, null);
        dataSourceBinding.setValue(newNode);
    }

    @Override
    public SelectionSource getViewSelection() {
        return selectionPresenter.getViewSelection();
    }

    @Override
    public HierarchyOverlay getOverlay() {
        return selectionPresenter;
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_element_page.name();
    }

    @Override
    public void setSelectedView(@Nullable ViewNodeInfo selectedNode) {
        selectionPresenter.setSelectedView(selectedNode);
    }

    @Override
    public void setViewHierarchy(final ViewTree hierarchy) {
        Logger.d(TAG, "setViewHierarchy: " + hierarchy);

        selectionPresenter.setViewHierarchy(hierarchy);
        // Recorded before the lookups start, so their callbacks can compare against it and ignore
        // results for a hierarchy that has since been replaced.
        this.currentHierarchy = hierarchy;

        // Without a component there is nothing to look up, so the matches and theme from a
        // previous hierarchy are dropped.
        if (hierarchy == null || hierarchy.getComponentName() == null) {
            this.matchesByNode = Collections.EMPTY_MAP;
            this.themeId = null;

            return;
        }

        final String packageName = hierarchy.getComponentName().getPackageName();

        elementResolver.queryActivityInfo(hierarchy.getComponentName(), info -> {
            if (currentHierarchy == hierarchy)
                this.themeId = info.getThemeId();
        });

        // Only nodes from the activity's own package are sent to the layout lookup.
        elementResolver.queryLayoutHierarchy(packageName, hierarchy.findNodesByPackage(packageName), result -> {
            if (currentHierarchy != hierarchy)
                return;

            if (Logger.d())
                Logger.d(TAG, "PackageResourcesManager.fetchLayouts finished with view matches: " + String.valueOf(result));

            this.matchesByNode = result.getViewMatches();
            // Re-sets the current node so the registered listener can rebind it against the new
            // matches.
            dataSourceBinding.setValue(dataSourceBinding.getValue());
        });
    }

}
