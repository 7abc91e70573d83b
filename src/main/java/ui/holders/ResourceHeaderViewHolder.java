/*
 * A holder for a source header row. The inflated layout has a resource header view and a
 * placeholder shown instead when there are no resource variants. bind shows the variants with the
 * model's accent background and wires the adapter's secondary header and resource selection
 * callbacks. It then registers itself with the model so that changes rebind the row.
 */
package ui.holders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.ResourceExpandableHeaderView;

import list.SectionedListAdapter;

import ui.model.SourceHeaderItemModel;

public class ResourceHeaderViewHolder extends RecyclerView.ViewHolder {

    private final ResourceExpandableHeaderView resourcesHeaderView;
    private final View emptyHeaderView;
    private final SectionedListAdapter listener;

    public ResourceHeaderViewHolder(SectionedListAdapter listener, ViewGroup itemView) {
        super(LayoutInflater.from(itemView.getContext())
                .inflate(R.layout.assistant_page_element_header_source, itemView, false));

        this.listener = listener;
        resourcesHeaderView = this.itemView.findViewById(R.id.resourcesHeaderView);
        emptyHeaderView = this.itemView.findViewById(R.id.emptyHeaderView);
    }

    public void bind(SourceHeaderItemModel headerModel) {
        // Both listeners are removed while the model's state is applied, and reattached once it is
        // set.
        resourcesHeaderView.setExpandedCollapsedListener(null);
        resourcesHeaderView.setResourceSelectedListener(null);
        resourcesHeaderView.setExpanded(headerModel.isExpanded());
        resourcesHeaderView.setResourceVariantsBackground(headerModel.getAccentColor());
        resourcesHeaderView.setResourceVariants(headerModel.getResourceVariants());
        resourcesHeaderView.setExpandedCollapsedListener(listener.getSecondaryHeaderListener());
        resourcesHeaderView.setResourceSelectedListener(listener.getHeaderCallback());

        // Visibility is set in both branches because holders are reused, and a row that was empty
        // before must show its header again.
        if (headerModel.getResourceVariants().isEmpty()) {
            resourcesHeaderView.setVisibility(View.GONE);
            emptyHeaderView.setVisibility(View.VISIBLE);
        } else {
            resourcesHeaderView.setVisibility(View.VISIBLE);
            emptyHeaderView.setVisibility(View.GONE);
        }

        // Later model changes run this bind again on the same holder.
        headerModel.setChangeListener(this::bind);
    }
}
