package app.text;

import android.text.TextUtils;

import filter.FilterChain;
import view.accessibility.ViewNodeInfo;

/**
 * Criteria passing the views that have a non-empty text of a given type.
 */
public final class TextPropertyFilters {

    public static final FilterChain.Criterion<ViewNodeInfo> Text = forType(TextPropertyType.Text);

    public static FilterChain.Criterion<ViewNodeInfo> forType(TextPropertyType type) {
        return node -> !TextUtils.isEmpty(type.getText(node));
    }
}
