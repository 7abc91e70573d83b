/*
 * Shows the app behind the current view hierarchy. setViewHierarchy passes the hierarchy to the
 * overlay, keeps its component name and asks the resource lookup for that component's activity
 * info. The answer comes back through bindAppInfo, which fills the icon, label, package, version
 * and top-activity fields. The stored component also feeds the two buttons, whose click handlers
 * log an analytics event and launch a settings or uninstall intent for its package through the
 * hide callback. The constructor inflates the layout, binds the view fields and creates the
 * overlay whose selection source this presenter listens to.
 */
package com.jw.devassist.ui.screens.assistant.pages.app;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;
import com.jw.devassist.ui.properties.text.TextPropertyView;

import app.analytics.Analytics;
import app.components.ActivityInfo;
import app.assistant.Hideable;
import formatters.ClassNameFormatter;
import app.hierarchy.HierarchyOverlayView;
import app.util2.IntentHelper;
import app.selection.SelectionSource;

import pages.SelectableViewPanel;

import java.util.Locale;

import overlay.HierarchyOverlay;

import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.PageEvent;

import app.lookup.ResourceLookup;

import view.accessibility.ViewNodeInfo;
import view.accessibility.ViewTree;

/**
 * Presents a view to the user that shows off basic information about the selected component's application.
 */
public class AppPagePresenter extends SelectableViewPanel implements SelectionSource.SelectionListener {

    static final String TAG = AppPagePresenter.class.getSimpleName();

    /**
     * Builds and launches the settings and uninstall intents; it is created from the application
     * context, not the context passed in.
     */
    final IntentHelper appActions;
    final Context context;
    final ResourceLookup appResolver;
    /**
     * Receives each intent launch as a callback, so the page is hidden through it instead of the
     * activity being started directly.
     */
    final Hideable hideable;
    View rootView;

    @BindView(R.id.appIconImageView)
    ImageView appIconImageView;
    @BindView(R.id.appLabelTextView)
    TextView appLabelTextView;
    @BindView(R.id.appPackageTextView)
    TextView appPackageTextView;
    @BindView(R.id.versionNameTextView)
    TextView versionNameTextView;
    @BindView(R.id.versionCodeTextView)
    TextView versionCodeTextView;

    @BindView(R.id.showAppInfoButton)
    Button showAppInfoButton;
    @BindView(R.id.uninstallAppButton)
    Button uninstallAppButton;

    /**
     * Component of the last hierarchy given to setViewHierarchy, or null when that hierarchy was
     * null; both button handlers read its package and only log a warning while it is null.
     */
    ComponentName component;

    @BindView(R.id.topActivityClassPropertyView)
    TextPropertyView topActivityClassPropertyView;
    @BindView(R.id.topActivityPackagePropertyView)
    TextPropertyView topActivityPackagePropertyView;

    /**
     * Overlay that owns the selected node and the hierarchy; selection queries and changes are
     * delegated to it.
     */
    HierarchyOverlay selectionPresenter;

    public AppPagePresenter(Context context, ResourceLookup appResolver, Hideable hideable) {
        this.context = context;
        this.appResolver = appResolver;
        this.hideable = hideable;

        appActions = new IntentHelper(context.getApplicationContext());

        // ButterKnife.bind must follow inflation, since it looks up every annotated field and
        // click handler inside this root view.
        rootView = View.inflate(context, R.layout.assistant_page_app, null);
        ButterKnife.bind(this, rootView);

        // The null second argument means this page gives its overlay no element color provider.
        selectionPresenter = new HierarchyOverlayView(context, null);
        selectionPresenter.getViewSelection().addListener(this);
    }

    /**
     * Returns the version code as decimal text using the default locale's digits, e.g. 42 becomes
     * "42", and null when the code is absent, which leaves the text view empty.
     */
    protected static String formatVersionCode(Integer versionCode) {
        return versionCode != null ? String.format(Locale.getDefault(), "%d", versionCode) : null;
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onAttach() {
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onSelectionChanged(@Nullable final ViewNodeInfo newNode, @Nullable final ViewNodeInfo oldNode) {

    }

    @Override
    public SelectionSource getViewSelection() {
        return selectionPresenter.getViewSelection();
    }

    @OnClick(R.id.showAppInfoButton)
    protected void onAppInfoClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_app_showAppInfo);

        if (component != null) {
            final String packageName = component.getPackageName();

            // The package is copied into a local before the lambda, so the launch uses the package
            // known at click time even if setViewHierarchy replaces component before the callback
            // runs.
            hideable.hide(() -> appActions.startActivitySafely(appActions.createAppSettingsIntent(packageName)));

        } else {
            Logger.w(TAG, "openAppInfoSettings: Activity component wasn't available");
        }
    }

    @OnClick(R.id.uninstallAppButton)
    protected void onUninstallPackageClick() {
        Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_app_uninstallApp);

        if (component != null) {
            final String packageName = component.getPackageName();

            hideable.hide(() -> appActions.startActivitySafely(appActions.createUninstallIntent(packageName)));

        } else {
            Logger.w(TAG, "openAppUninstallSettings: Activity component wasn't available");
        }
    }

    @Override
    public HierarchyOverlay getOverlay() {
        return selectionPresenter;
    }

    @Override
    public String getPageName() {
        return PageEvent.assist_app_page.name();
    }

    @Override
    public void setSelectedView(@Nullable ViewNodeInfo selectedNode) {
        selectionPresenter.setSelectedView(selectedNode);
    }

    @Override
    public void setViewHierarchy(ViewTree hierarchy) {
        Logger.d(TAG, "setViewHierarchy: " + hierarchy);

        selectionPresenter.setViewHierarchy(hierarchy);

        // A null hierarchy clears component, so both button handlers only log warnings until a
        // hierarchy with a component arrives.
        component = hierarchy == null ? null : hierarchy.getComponentName();

        // Activity info arrives later through bindAppInfo; the component is passed on even when it
        // is null.
        appResolver.queryActivityInfo(component, this::bindAppInfo);
    }

    protected void bindAppInfo(ActivityInfo appDetails) {
        appIconImageView.setImageDrawable(appDetails.getAppInfo().getIcon());
        appLabelTextView.setText(appDetails.getAppInfo().getLabel());
        appPackageTextView.setText(ClassNameFormatter.format(appDetails.getAppInfo().getPackageName()));
        versionNameTextView.setText(appDetails.getAppInfo().getVersionName());
        versionCodeTextView.setText(formatVersionCode(appDetails.getAppInfo().getVersionCode()));

        // Each button is set to GONE when IntentHelper returns no intent for the package shown on
        // this page, and to VISIBLE otherwise.
        showAppInfoButton.setVisibility(appActions.createAppSettingsIntent(appDetails.getAppInfo().getPackageName()) == null ? View.GONE : View.VISIBLE);
        uninstallAppButton.setVisibility(appActions.createUninstallIntent(appDetails.getAppInfo().getPackageName()) == null ? View.GONE : View.VISIBLE);

        // Both property views take their values from the top component's class name; with no top
        // component both are cleared to null.
        final ComponentName topComponent = appDetails.getTopComponent();
        if (topComponent != null) {
            topActivityClassPropertyView.setPropertyValue(ClassNameFormatter.extractSimpleName(topComponent.getClassName()));
            topActivityPackagePropertyView.setPropertyValue(ClassNameFormatter.extractPackageName(topComponent.getClassName()));

        } else {
            topActivityClassPropertyView.setPropertyValue(null);
            topActivityPackagePropertyView.setPropertyValue(null);
        }

    }

}
