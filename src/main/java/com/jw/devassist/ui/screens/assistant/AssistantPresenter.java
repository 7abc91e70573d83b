/*
 * Builds the assistant overlay window. The constructor inflates the assistant layout, binds its
 * views, sets a primary_dark background on the root, and creates a window controller that reports
 * back to this presenter. It then queues a startup task on the root view, hands the move and
 * settings buttons to listener objects built with this presenter, and finally wraps the content
 * group in a ContentContainer that reports to pagerListener. Page changes, model updates,
 * navigator handling, visibility callbacks and the show, hide and destroy lifecycle are all
 * native.
 */
package com.jw.devassist.ui.screens.assistant;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import arm.Loader;

import butterknife.ButterKnife;

import core.lib.assist.model.pages.device.DeviceInfo;
import core.lib.assist.model.pages.model.PagesModel;
import core.lib.assist.model.pages.navigation.PageNavigator;
import core.lib.assist.model.pages.navigation.PageSelection;
import core.lib.assist.model.pages.navigation.ToolboxPage;
import core.lib.ui.overlay.content.WindowContent;
import core.lib.ui.overlay.content.window.ContentContainer;
import core.lib.ui.overlay.content.window.ContentListener;
import core.lib.ui.overlay.content.window.WindowHost;

import com.appsisle.developerassistant.R;
import com.jw.devassist.domain.assistant.pages.AssistantPageStore;
import com.jw.devassist.domain.license.License;
import com.jw.devassist.ui.screens.assistant.content.AssistantNoScreenDataPresenter;
import com.jw.devassist.ui.screens.assistant.content.AssistantSettingsPresenter;
import com.jw.devassist.ui.screens.assistant.window.AssistantContract;
import com.jw.devassist.ui.screens.assistant.window.AssistantWindowController;
import com.jw.devassist.ui.views.overlay.toolbox.ToolboxController;
import com.jw.devassist.ui.views.toolboxlayout.ToolboxLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Presenter that synchronizes the assistant model and view.
 */
public class AssistantPresenter implements WindowContent, AssistantView,
        ToolboxController.ToolboxListener, AssistantWindowController.AssistantWindowListener,
        PagesModel.Listener, PageSelection.Listener {
    private static final String logTag = "AssistantPresenter";

    /**
     * These six view fields are package-visible so the generated binding can assign them. They
     * stay null until ButterKnife.bind runs in the constructor.
     */
    AssistantBarView assistantBarView;
    ViewGroup assistantContentGroup;
    ViewGroup assistantRoot;
    ToolboxLayout assistantToolbox;
    ViewPager assistantViewPager;
    ViewGroup hierarchyViewGroup;

    private final List<WindowContent> listeners = new LinkedList<>();
    /**
     * Receives attach and detach events from the content container. Because it is a field
     * initializer, it already exists when the constructor passes it to the container.
     */
    private final ContentListener pagerListener = new ContentListener() {
        static {
            // The anonymous listener class registers its own natives when it loads, separately
            // from the outer presenter class.
            Loader.registerNativesForClass(159);
            native_special_clinit3();
        }

        private static native void native_special_clinit3();

        @Override
        public native void onContentAttached(WindowContent content);

        @Override
        public native void onContentDetached(WindowContent content);
    };
    /**
     * Set last in the constructor, after the group it wraps has been bound.
     */
    private ContentContainer contentAdapter;
    private AssistantContract contentPresenter;
    private ToolboxPage toolboxPresenter;
    private PageNavigator pageNavigator;
    private WindowHost view;
    private PagesModel pagesModel;
    private AssistantPageStore pageStore;
    private View rootView;
    private License licenseInfo;
    private ColorDrawable backgroundDrawable;
    /**
     * Created in the constructor with this presenter as its listener, so its window events come
     * back into the AssistantWindowListener methods here.
     */
    private AssistantWindowController windowController;
    private AssistantSettingsPresenter settingsPresenter;
    private AssistantNoScreenDataPresenter noScreenDataPresenter;

    static {
        Loader.registerNativesForClass(160);
        native_special_clinit20();
    }

    /**
     * Constructs a new presenter with the provided view, model and store.
     *
     * @param view        MVP view layer.
     * @param pagesModel  MVP model layer.
     * @param pageStore   Page template store.
     * @param info        Device info.
     * @param licenseInfo License information.
     */
    @SuppressLint("ClickableViewAccessibility")
    public AssistantPresenter(WindowHost view, PagesModel pagesModel, AssistantPageStore pageStore,
                              DeviceInfo info, final License licenseInfo) {
        this.view = view;
        this.pagesModel = pagesModel;
        this.pageStore = pageStore;
        this.licenseInfo = licenseInfo;

        // Inflates with a null parent, so the layout is not attached to any parent at this point.
        rootView = View.inflate(view.getContext(), R.layout.assistant, null);
        // This call must come after inflation and before any use of the view fields below, because
        // binding is what fills them. Moving it later would leave assistantRoot and
        // assistantBarView null when they are first read.
        ButterKnife.bind(this, rootView);
        // The drawable is kept in a field so the same instance stays reachable after it is set as
        // the root background.
        backgroundDrawable = new ColorDrawable(rootView.getResources()
                .getColor(R.color.primary_dark));
        assistantRoot.setBackground(backgroundDrawable);

        // The controller gets this presenter both as a constructor argument and as its listener.
        windowController = new AssistantWindowController(view.getContext(),
                this, pageStore, info);
        windowController.setListener(this);
        // View.post queues the runnable on the UI thread's message queue. StartupRunnable
        // therefore runs only after this constructor returns and every field below is set.
        rootView.post(new StartupRunnable(this));

        // Both handlers are separate objects that hold this presenter. The bar view must already
        // be bound when these lines run.
        assistantBarView.getMoveButton().setOnTouchListener(new MoveTouchListener(this));
        assistantBarView.getSettingsButton().setOnClickListener(new SettingsClickListener(this));

        // The container manages views inside assistantContentGroup and reports attach and detach
        // events to pagerListener.
        contentAdapter = new ContentContainer(assistantContentGroup, pagerListener);
    }

    private static native void native_special_clinit20();

    @Override
    public native View getView();

    @Override
    public native void onPagesChanged(PagesModel pagesModel);

    public native void onBackgroundClick(View view);

    public native boolean onRootTouch(View view, MotionEvent event);

    /**
     * Handles a click on the settings button.
     */
    protected native void onSettingsClick(ImageButton settingsButton);

    protected native boolean onMoveButtonTouch(ImageButton moveButton, MotionEvent event);

    @Override
    public native void setContract(AssistantContract contract);

    @Override
    public native void onPageChanged(ToolboxPage previous, ToolboxPage current);

    @Override
    public native void setPageNavigator(PageNavigator navigator);

    /**
     * Counterpart to setPageNavigator and takes the navigator to let go of.
     */
    public native void detachPageNavigator(PageNavigator navigator);

    protected native boolean removePage(WindowContent page);

    @Override
    public native void onShown();

    @Override
    public native void onHidden();

    @Override
    public native void post(Runnable action);

    /**
     * Paired with post, and takes the same Runnable instance that was queued.
     */
    public native void removeAction(Runnable action);

    public native void hide();

    public native void show();

    public native void destroy();
}
