/*
 * A holder for a runtime header row: it inflates the header layout, shows the model's expanded
 * state, and binds itself again whenever the model reports a change.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import list.SectionedListAdapter;

import ui.model.RuntimeHeaderItemModel;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final ResourceExpandableHeaderView headerView;
    private final SectionedListAdapter listener;

    public HeaderViewHolder(SectionedListAdapter listener, ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.assistant_page_element_header_runtime, itemView, false));
        this.listener = listener;
        headerView = this.itemView.findViewById(R.id.headerView);
    }

    public void bind(RuntimeHeaderItemModel headerModel) {
        // Cleared before setExpanded so that applying the model's state does not call the
        // adapter's primary header listener, then restored afterwards.
        headerView.setExpandedCollapsedListener(null);
        headerView.setExpanded(headerModel.isExpanded());
        headerView.setExpandedCollapsedListener(listener.getPrimaryHeaderListener());
        // Registers this bind as the model's change listener, so later model changes bind this
        // holder again.
        headerModel.setChangeListener(this::bind);
    }
}
