/*
 * Backs a ViewPager with one panel per assistant page, rebuilt from the controller's lists
 * whenever onPagesChanged runs. pages and items are parallel lists, so index i in both names the
 * same page. Panels come from two per-page caches, so a page that flips between locked and
 * unlocked swaps between two long-lived objects, and getItemPosition tells the pager which current
 * objects moved or vanished. setPrimaryItem shows the current panel, hides the previous one and
 * tells the controller, analytics and the listener.
 */
package pages;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.analytics.Analytics;
import app.assistant.Hideable;
import app.assistant.unlock.AssistantController;
import app.assistant.unlock.DefaultAssistantController;
import app.layout.LayoutPagePresenter;
import app.lookup.ResourceLookup;
import app.view.toggle.ExpandableToggle;

import com.appsisle.developerassistant.R;
import com.jw.devassist.domain.assistant.pages.AssistantPages;
import com.jw.devassist.ui.screens.assistant.pages.app.AppPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.element.ElementPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.hierarchy.HierarchyPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.locked.LockedPagePresenter;
import com.jw.devassist.ui.screens.assistant.pages.strings.StringsPagePresenter;

import events.AnalyticsCategory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The assistant's pages in the controller's order: an unlocked page shows its content, a locked
 * one the locked page. The primary page is attached and becomes the selected page.
 */
public class AssistantPagerAdapter extends PagerAdapter implements DefaultAssistantController.AssistantListener {

    public interface PagerListener {
        void onActiveViewChanged(SelectableViewPanel panel);
    }

    private final Context context;
    private final Hideable hideable;
    private final AssistantController controller;
    private final ResourceLookup resourceLookup;

    /** Panels are built once per page and kept while the adapter lives. */
    private final Map<AssistantPages.Page, SelectableViewPanel> contentPanels = new EnumMap<>(AssistantPages.Page.class);
    /**
     * A separate cache for locked panels, so unlocking a page leaves its locked panel in place for
     * a later relock.
     */
    private final Map<AssistantPages.Page, SelectableViewPanel> lockedPanels = new EnumMap<>(AssistantPages.Page.class);

    private final List<AssistantPages.Page> pages = new ArrayList<>();
    private final List<SelectableViewPanel> items = new ArrayList<>();

    private PagerListener listener;
    /**
     * The panel last shown by setPrimaryItem, or null when there is none or after it was
     * destroyed.
     */
    private SelectableViewPanel primary;

    public AssistantPagerAdapter(Context context, Hideable hideable, AssistantController controller, ResourceLookup resourceLookup) {
        this.context = context;
        this.hideable = hideable;
        this.controller = controller;
        this.resourceLookup = resourceLookup;
    }

    public void setListener(PagerListener listener) {
        this.listener = listener;
    }

    /**
     * The position must be in range of the current items; the panel is returned as its
     * ExpandableToggle side.
     */
    public ExpandableToggle getItemAt(int position) {
        return items.get(position);
    }

    public int getPageIndex(AssistantPages.Page page) {
        // Gives -1 for a page not in the current list.
        return pages.indexOf(page);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).name();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The panel itself is the pager's key object; isViewFromObject matches it back to its
        // view.
        SelectableViewPanel panel = items.get(position);
        container.addView(panel.getView());
        return panel;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        SelectableViewPanel panel = (SelectableViewPanel) object;
        container.removeView(panel.getView());
        // Dropping the destroyed primary lets the next setPrimaryItem show a panel again instead
        // of returning early.
        if (panel == primary) {
            panel.hide();
            primary = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((SelectableViewPanel) object).getView() == view;
    }

    @Override
    public int getItemPosition(Object object) {
        int position = items.indexOf(object);
        // After onPagesChanged, a panel that is no longer listed, such as the locked panel of a
        // page just unlocked, gets POSITION_NONE so the pager destroys it; a listed one reports
        // its new index.
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        SelectableViewPanel panel = (SelectableViewPanel) object;
        // The pager calls this repeatedly for the same page, so repeats skip the page selection
        // and the analytics event.
        if (panel == primary) {
            return;
        }
        // The old panel is hidden before the new one is shown, so the two are never attached at
        // once through this method.
        if (primary != null) {
            primary.hide();
        }
        primary = panel;
        // position indexes pages as well as items, because both lists are filled together.
        controller.selectPage(pages.get(position));
        panel.show();
        Analytics.logEventWithParams(AnalyticsCategory.view, panel.getPageName());
        if (listener != null) {
            listener.onActiveViewChanged(panel);
        }
    }

    @Override
    public void onPagesChanged(List<AssistantPages.Page> available, List<AssistantPages.Page> unlocked) {
        pages.clear();
        items.clear();
        for (AssistantPages.Page page : available) {
            pages.add(page);
            // A page counts as unlocked only when it is in unlocked; pages listed there but not in
            // available get no slot.
            items.add(unlocked.contains(page) ? contentPanel(page) : lockedPanel(page));
        }
        // The pager then asks getItemPosition for each object it holds.
        notifyDataSetChanged();
    }

    @Override
    public void onLockChanged(boolean locked) {
        // The locked pages follow the lock themselves while they are attached.
    }

    private SelectableViewPanel lockedPanel(AssistantPages.Page page) {
        SelectableViewPanel panel = lockedPanels.get(page);
        if (panel == null) {
            panel = new LockedPagePresenter(context, hideable, controller, context.getString(R.string.assistant_page_locked_unlock));
            lockedPanels.put(page, panel);
        }
        return panel;
    }

    private SelectableViewPanel contentPanel(AssistantPages.Page page) {
        SelectableViewPanel panel = contentPanels.get(page);
        if (panel == null) {
            // Any page not named here gets the strings page.
            switch (page) {
                case App:
                    panel = new AppPagePresenter(context, resourceLookup, hideable);
                    break;
                case Element:
                    panel = new ElementPagePresenter(context, resourceLookup, controller.getSettings());
                    break;
                case Hierarchy:
                    panel = new HierarchyPagePresenter(context, resourceLookup);
                    break;
                case Layout:
                    panel = new LayoutPagePresenter(context);
                    break;
                default:
                    panel = new StringsPagePresenter(context, resourceLookup);
                    break;
            }
            contentPanels.put(page, panel);
        }
        return panel;
    }
}
