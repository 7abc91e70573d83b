package formatters;

import android.content.Context;

import app.nodetree.ViewNode;

import view.accessibility.ViewNodeInfo;

/**
 * Names the source that provided a node: the accessibility service or the assist structure.
 */
public class BorderHelper {

    public BorderHelper(Context context) {
    }

    public CharSequence describe(ViewNodeInfo node) {
        return node instanceof ViewNode ? "accessibility service" : "assist structure";
    }
}
