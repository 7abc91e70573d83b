/*
 * Drives a page that shows, for the view picked on an overlay, which string resources its text,
 * hint or content description may come from, and the translations of the chosen resource. The
 * overlay panel reports view picks to onSelectionChanged. That method queries application info and
 * then fills the resource-variants header. Picking a variant runs onSelectedResourceChanged, which
 * switches the page between empty, hardcoded and resource layouts and loads the localized strings
 * asynchronously into the translations list. A per-text-type cache mapping views to candidate
 * resource IDs is rebuilt whenever a new view hierarchy arrives and is handed to the overlay
 * panel, and async results are dropped when the selection they were started for is no longer
 * current.
 */
package com.jw.devassist.ui.screens.assistant.pages.strings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextPropertyView;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

import pages.SelectableViewPanel;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.selection.SelectionSource;

import events.PageEvent;

import app.lookup.ResourceLookup;

import app.text.TextPropertyFilters;
import app.text.TextPropertyType;

import app.selection2.OptionList;
import app.selection2.Pair;
import app.selection2.SelectionProperty;

import animation2.TransitionDirection;
import animation2.ViewTransitions;

import app.resources2.ResourceId;
import app.resources2.ResourceIdList;
import app.resources2.ResourceCache;

import app.localization.LocalizedString;

import app.ui.overlay.StringsOverlayView;

import overlay.HierarchyOverlay;

import filter.FilterChain;

/**
 * Serves both as the page shown to the user and as the selection listener of its own overlay
 * panel, so view picks made on the overlay come back here.
 */
public class StringsPagePresenter extends SelectableViewPanel implements SelectionSource.SelectionListener {

    static final String logTag = StringsPagePresenter.class.getSimpleName();

    View rootView;

    /**
     * Overlay drawn over the inspected hierarchy; it owns the view selection this presenter
     * listens to and is given the current text type and the view-to-resource map for that type.
     */
    StringsOverlayView viewStatePanel;

    /**
     * Source of application info, package resources and localized strings; each query delivers its
     * result later through a callback, which is why stale-result checks appear below.
     */
    ResourceLookup resourcesCacheManager;

    @BindView(R.id.contentView) ViewGroup contentView;
    @BindView(R.id.overlayNoViewStateView) ViewGroup overlayNoViewStateView;
    @BindView(R.id.overlayProgressBar) CircleProgressBar overlayProgressBar;

    /**
     * setupForEmptyTextProperty, setupForHardcodedString and setupForStringResource each show one
     * of these three header views and hide the other two.
     */
    @BindView(R.id.resourceVariantsPropertyHeaderView) ResourceSelectionPropertyView resourceVariantsPropertyHeaderView;
    @BindView(R.id.resourceHardcodedHeaderView) View resourceHardcodedHeaderView;
    @BindView(R.id.resourceEmptyHeaderView) View resourceEmptyHeaderView;
    @BindView(R.id.translatedToPropertyView) TextPropertyView translatedToPropertyView;
    @BindView(R.id.textLengthPropertyView) TextPropertyView textLengthPropertyView;
    @BindView(R.id.translationsListView) RecyclerView translationsListView;
    /**
     * Shown in place of translationsListView for hardcoded text; no setupFor method makes both
     * visible.
     */
    @BindView(R.id.notTranslatedContainerView) ViewGroup notTranslatedContainerView;
    @BindView(R.id.notTranslatedTextView) TextView notTranslatedTextView;
    @BindView(R.id.textTypePropertyView) TextSelectionPropertyView textTypePropertyView;

    ResourceSelectionPropertyAdapter resourceVariantsAdapter;
    TranslationsListAdapter translationsAdapter;

    /**
     * Which text of the selected view is inspected; starts as Text, matching the option
     * preselected in textTypePropertyView.
     */
    TextPropertyType textPropertyType;
    /**
     * Currently selected view, or null when nothing is selected; compared by reference both to
     * detect changes and to reject stale async results.
     */
    ViewNodeInfo viewState;
    /**
     * Last non-null hierarchy received; a new instance triggers a cache rebuild, and its view
     * count sizes newly created per-type maps.
     */
    ViewTree viewHierarchy;
    /**
     * Resource variant picked in the header; localized-string results are applied only while this
     * is still the same reference that started the query.
     */
    ResourceId selectedResource;

    public StringsPagePresenter(Context context, ResourceLookup resourcesCacheManager) {
        this.textPropertyType = TextPropertyType.Text;
        this.resourcesCacheManager = resourcesCacheManager;

        viewStatePanel = new StringsOverlayView(context, null);
        // Registering here is what makes overlay picks reach onSelectionChanged.
        viewStatePanel.getViewSelection().addListener(this);

        rootView = View.inflate(context, R.layout.assistant_page_strings, null);
        ButterKnife.bind(this, rootView);

        resourceVariantsAdapter = new ResourceSelectionPropertyAdapter(context);
        resourceVariantsPropertyHeaderView.setAdapter((PropertyAdapter) resourceVariantsAdapter);
        // A pick passes its key, a ResourceId, to onSelectedResourceChanged; clearing the pick
        // passes null, which that method treats as hardcoded text unless the view has no text at
        // all.
        resourceVariantsPropertyHeaderView.addListener(new SelectionProperty.SelectionListener() {
            @Override public void onNothingSelected(OptionList propertyValue) {
                onSelectedResourceChanged(null);
            }
            @Override public void onSelectionChanged(OptionList propertyValue,
                                      int index1, int subIndex, Object key) {
                onSelectedResourceChanged((ResourceId)key);
            }
        });

        // Option keys are the TextPropertyType constants, so the listener below can cast the key
        // straight back; Text is preselected to agree with the field's initial value.
        OptionList propertyValues = new OptionList(
                new Pair(TextPropertyType.Text, context.getString(R.string.property_text)),
                new Pair(TextPropertyType.Hint, context.getString(R.string.property_hint)),
                new Pair(TextPropertyType.ContentDescription, context.getString(R.string.property_contentDescription)));
        propertyValues.setSelectedKey(textPropertyType);

        textTypePropertyView.setPropertyValue(propertyValues);
        textTypePropertyView.addListener(new SelectionProperty.SelectionListener() {
            // An empty type selection is treated as unexpected: it is logged with a stack trace
            // and the page falls back to Text.
            @Override public void onNothingSelected(OptionList propertyValue) {
                if (Logger.w())
                    Logger.w(logTag, "This shouldn't happen", new Exception());
                onTextPropertyTypeChanged(TextPropertyType.Text);
            }
            @Override public void onSelectionChanged(OptionList propertyValue,
                                      int index1, int subIndex, Object key) {
                onTextPropertyTypeChanged((TextPropertyType)key);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        translationsListView.setLayoutManager(layoutManager);
        // The translations adapter starts empty and is filled by setupForSelectedStringResource.
        translationsAdapter = new TranslationsListAdapter(translationsListView);
        translationsListView.setAdapter(translationsAdapter);
    }

    /**
     * Linear scan returning the index of the first localized string whose value equals text, or -1
     * when the list is empty or nothing matches; e.g. values ["Hi", "Hallo"] with text "Hallo"
     * give 1. A -1 result leaves every translation row unhighlighted.
     */
    protected static int indexOfText(List<LocalizedString> localizedStrings, CharSequence text) {
        for (int i=0; i<localizedStrings.size(); i++) {
            LocalizedString localizedString = localizedStrings.get(i);
            if (localizedString.getValue().equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Invoked when the resource selection changes (for any reason). */
    protected void onSelectedResourceChanged(ResourceId res) {
        if (Logger.d())
            Logger.d(logTag, "onSelectedResourceVariantChanged");
        // Stored before branching so the async callback below can compare its captured reference
        // against it.
        this.selectedResource = res;

        // Read from the current view for the current type; null means the view has no text of that
        // type, which takes precedence over any resource choice.
        CharSequence text = textPropertyType.getText(viewState);

        if (text == null) {
            setupForEmptyTextProperty();

        } else if (selectedResource == null ||
                   selectedResource.getPackageName() == null) {
            // A null resource, or one without a package name, means the text isn't backed by a
            // loadable resource, so it is shown as hardcoded.
            setupForHardcodedString(text);

        } else {
            // The header switches to the variants view while translation details stay hidden until
            // the query below returns.
            setupForStringResource();

            // Picking variant A and then B before A's query returns makes A's result fail the
            // identity check in the callback, so only B's strings are shown.
            final ResourceId targetedResource = selectedResource;
            setupLoadingProgressBar(true);

            resourcesCacheManager.queryLocalizedString(selectedResource.getPackageName(),
                    selectedResource.getId(), info -> {
                // The spinner is hidden for every result, current or stale.
                setupLoadingProgressBar(false);

                if (targetedResource == selectedResource) {
                    // The text is read again because viewState or the type may have changed while
                    // the query was running.
                    CharSequence selectedText = textPropertyType.getText(viewState);
                    List<LocalizedString> localizedStrings = info.getLocalizedStrings();
                    // The translation whose value equals the view's current text becomes the
                    // highlighted row; -1 highlights none.
                    int index = indexOfText(localizedStrings, selectedText);
                    setupForSelectedStringResource(info.getLocalizedStrings(),
                            info.getMinLength(), info.getMaxLength(), index);
                }
            });
        }
    }

    /** Called when user selects a different view property (eg. Hint) */
    protected void onTextPropertyTypeChanged(TextPropertyType textType) {
        // Re-selecting the current type does nothing. Otherwise the overlay receives the new type
        // and its map before the field changes, then the variants header is reloaded for the
        // current view from that type's map.
        if (!textPropertyType.equals(textType)) {
            if (Logger.d())
                Logger.d(logTag, "onTextPropertyTypeChanged: " + textType);

            viewStatePanel.setTextPropertyType(textType);
            // getResourcesForTextType creates an empty map if this type has no cache entry yet, so
            // the overlay never receives null.
            viewStatePanel.setViewStateResources(getResourcesForTextType(textType));
            textPropertyType = textType;

            setupForSelectedViewStateAndProperty(viewState, textPropertyType);
        }
    }

    /**
     * Used when the selected view has no text of the chosen type: only the empty header stays
     * visible and every translation detail is hidden.
     */
    protected void setupForEmptyTextProperty() {
        if (Logger.d())
            Logger.d(logTag, "setupForEmptyTextProperty");

        resourceVariantsPropertyHeaderView.setVisibility(View.GONE);
        resourceHardcodedHeaderView.setVisibility(View.GONE);
        resourceEmptyHeaderView.setVisibility(View.VISIBLE);

        translatedToPropertyView.setVisibility(View.GONE);
        textLengthPropertyView.setVisibility(View.GONE);

        translationsListView.setVisibility(View.GONE);
        notTranslatedContainerView.setVisibility(View.GONE);
    }

    /**
     * Text not backed by a resource is shown as is, with a locale count of 0 and a single length;
     * e.g. "Save" gives min and max 4, which formatTextLength prints as "4".
     */
    protected void setupForHardcodedString(CharSequence text) {
        if (Logger.d())
            Logger.d(logTag, "setupForHardcodedString");

        resourceVariantsPropertyHeaderView.setVisibility(View.GONE);
        resourceHardcodedHeaderView.setVisibility(View.VISIBLE);
        resourceEmptyHeaderView.setVisibility(View.GONE);

        translatedToPropertyView.setVisibility(View.VISIBLE);
        translatedToPropertyView.setPropertyValue(formatLocalesCount(0));

        textLengthPropertyView.setVisibility(View.VISIBLE);
        textLengthPropertyView.setPropertyValue(formatTextLength(
                text.length(), text.length()));

        translationsListView.setVisibility(View.GONE);
        notTranslatedContainerView.setVisibility(View.VISIBLE);
        notTranslatedTextView.setText(text);
    }

    /**
     * Fills the translation details once localized strings arrive and leaves header visibility as
     * setupForStringResource set it. Items go in before the selected position; setItems asks for a
     * rebind and rows read the position when bound.
     */
    protected void setupForSelectedStringResource(List<LocalizedString> localizedStrings,
                                                  int minPrintedLength, int maxPrintedLength, int selectedIndex) {
        if (Logger.d())
            Logger.d(logTag, "setupForSelectedStringResource");

        translationsListView.setVisibility(View.VISIBLE);
        notTranslatedContainerView.setVisibility(View.GONE);

        translatedToPropertyView.setVisibility(View.VISIBLE);
        translatedToPropertyView.setPropertyValue(formatLocalesCount(localizedStrings.size()));

        textLengthPropertyView.setVisibility(View.VISIBLE);
        textLengthPropertyView.setPropertyValue(formatTextLength(minPrintedLength, maxPrintedLength));

        translationsAdapter.setItems(localizedStrings);
        translationsAdapter.setSelectedPosition(selectedIndex);
    }

    /**
     * Intermediate state while localized strings load: the header shows the variants and all
     * details are hidden.
     */
    protected void setupForStringResource() {
        if (Logger.d())
            Logger.d(logTag, "setupForStringResource");

        resourceVariantsPropertyHeaderView.setVisibility(View.VISIBLE);
        resourceHardcodedHeaderView.setVisibility(View.GONE);
        resourceEmptyHeaderView.setVisibility(View.GONE);

        translatedToPropertyView.setVisibility(View.GONE);
        textLengthPropertyView.setVisibility(View.GONE);

        translationsListView.setVisibility(View.GONE);
        notTranslatedContainerView.setVisibility(View.GONE);
    }

    /**
     * Feeds the variants header with the resource IDs cached for this view under textType; a view
     * that is not a key in that map gives null from get, and that null goes to the adapter as is.
     */
    protected void setupForSelectedViewStateAndProperty(ViewNodeInfo viewState, TextPropertyType textType) {
        if (Logger.d())
            Logger.d(logTag, "setupForStringResourcesOfSelectedViewStateAndProperty");

        Map<ViewNodeInfo, ResourceIdList> resources =
                getResourcesForTextType(textType);

        ResourceIdList resourceIds = resources.get(viewState);
        resourceVariantsAdapter.setData(resourceIds);
    }

    /**
     * Scales the spinner in when enabled and out otherwise.
     */
    protected void setupLoadingProgressBar(boolean enabled) {
        if (Logger.d())
            Logger.d(logTag, "setupLoadingProgressBar: " + enabled);

        ViewTransitions.scale(enabled ? TransitionDirection.In : TransitionDirection.Out,
                overlayProgressBar, null);
    }

    /**
     * The no-view-state overlay fades in when available is false and fades out when it is true.
     */
    protected void setupViewStateIsAvailable(boolean available) {
        if (Logger.d())
            Logger.d(logTag, "setupViewStateIsAvailable: " + available);

        ViewTransitions.fade(available ? TransitionDirection.Out : TransitionDirection.In,
                overlayNoViewStateView, null);
    }

    @Override public void onAttach() { /*Not used*/ }
    @Override public void onDetach() { /*Not used*/ }

    /**
     * Repeated reports of the same view are ignored by the reference check. A null selection shows
     * the no-view overlay and stops the spinner; any other selection hides the overlay and runs
     * the spinner until application info for the view's package arrives.
     */
    @Override public void onSelectionChanged(ViewNodeInfo selection, ViewNodeInfo prev) {
        if (viewState != selection) {
            if (Logger.d())
                Logger.d(logTag, "onViewStateChanged: " + selection);

            viewState = selection;

            if (viewState == null) {
                setupViewStateIsAvailable(false);
                setupLoadingProgressBar(false);
                return;
            } else {
                setupViewStateIsAvailable(true);
                setupLoadingProgressBar(true);
            }

            resourcesCacheManager.queryApplicationInfo(viewState.getPackageName(),
                    applicationInfo -> {
                // The parameter captured by the lambda is compared with the field, so a result for
                // a view that has since been replaced is logged and dropped without touching the
                // UI.
                if (selection != viewState) {
                    Logger.w(logTag, "onViewStateChanged: resourcesCacheManager" +
                        ".postWhenResourcesCacheIsReady finished for not current viewState, result will be ignored");
                    return;
                }

                setupLoadingProgressBar(false);
                // The variants header is filled for the new view only once application info is
                // ready.
                setupForSelectedViewStateAndProperty(viewState, textPropertyType);
            });
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public SelectionSource getViewSelection() {
        return viewStatePanel.getViewSelection();
    }

    @Override
    public HierarchyOverlay getOverlay() {
        return viewStatePanel;
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_strings_page.name();
    }

    @Override
    public void setSelectedView(ViewNodeInfo viewState) {
        // Forwarded to the overlay panel, whose selection this presenter listens to.
        viewStatePanel.setSelectedView(viewState);
    }

    @Override
    public void setViewHierarchy(ViewTree viewHierarchy) {
        Logger.d(logTag, "setViewHierarchy: " + viewHierarchy);

        // Null or the same instance skips the rebuild. A new hierarchy starts a query for its
        // packages, and the callback rebuilds the cache and then re-sends the current type's map
        // to the overlay, because the rebuild replaces the maps the overlay held.
        if (viewHierarchy != null && viewHierarchy != this.viewHierarchy) {
            this.viewHierarchy = viewHierarchy;

            resourcesCacheManager.queryPackageActivities(viewHierarchy.getPackageNames(),
                applicationInfo -> {
                    rebuildResourcesCache(applicationInfo);
                    viewStatePanel.setTextPropertyType(textPropertyType);
                    viewStatePanel.setViewStateResources(getResourcesForTextType(textPropertyType));
                });
        }

        // The overlay receives the hierarchy on every call, including null and repeated instances.
        viewStatePanel.setViewHierarchy(viewHierarchy);
    }

    protected String formatLocalesCount(int count) {
        // Count is passed both as the plural quantity and as the format argument, so 1 and 3 can
        // pick different plural forms.
        return getView().getResources().getQuantityString(R.plurals.num_of_locales_with_param, count, count);
    }

    /**
     * Prints a range only when the bounds differ: (3, 7) gives "3...7" and (5, 5) gives "5".
     */
    protected String formatTextLength(int minLength, int maxLength) {
        if (minLength != maxLength) {
            return String.format(Locale.getDefault(), "%1$d...%2$d", minLength, maxLength);
        } else {
            return String.format(Locale.getDefault(), "%d", minLength);
        }
    }

    // Resource lookup

    Map<TextPropertyType, Map<ViewNodeInfo, ResourceIdList>> resourcesCache = new HashMap<>();

    /**
     * Creates and stores an empty map for the type on first use, so the result is never null; its
     * initial capacity is the hierarchy's view count, or 50 before any hierarchy is set. The
     * returned map is the live cache entry, so entries put into it later in rebuildResourcesCache
     * show through to holders of it.
     */
    protected Map<ViewNodeInfo, ResourceIdList> getResourcesForTextType(TextPropertyType type) {
        Map<ViewNodeInfo, ResourceIdList> resources = resourcesCache.get(type);

        if (resources == null) {
            int mapSize = (viewHierarchy == null) ? 50 :
                    viewHierarchy.getViewStates().size();
            resources = new HashMap<>(mapSize);
            resourcesCache.put(type, resources);
        }

        return resources;
    }

    /**
     * For each TextPropertyType, keeps only the hierarchy views that pass that type's filter and
     * maps each to the resource IDs that its package's cache finds for the view's text; a view
     * whose package has no cache gets an empty list. With no hierarchy the cache is simply left
     * empty.
     */
    protected void rebuildResourcesCache(Map<String, ResourceCache> resourceCache) {
        // Clearing discards the maps handed out earlier, so callers must fetch fresh ones after a
        // rebuild, as setViewHierarchy does.
        resourcesCache.clear();

        if (viewHierarchy != null) {
            FilterChain filters = new FilterChain();

            for (TextPropertyType type : TextPropertyType.values()) {
                Map<ViewNodeInfo, ResourceIdList> typeViewStates =
                        getResourcesForTextType(type);
                // One FilterChain is reused across types, so it is reset and given its source
                // again before each type's filter is added.
                filters.reset();
                filters.setSource(viewHierarchy.getViewStates());
                filters.addFilter(TextPropertyFilters.forType(type));

                for (ViewNodeInfo view : (List<ViewNodeInfo>) filters.getFilteredItems()) {
                    ResourceCache applicationCache = resourceCache.get(view.getPackageName());
                    ResourceIdList resources = (applicationCache != null) ?
                            applicationCache.lookupTranslation(type.getText(view)) : ResourceIdList.empty();
                    typeViewStates.put(view, resources);
                }
            }
        }
    }
}
