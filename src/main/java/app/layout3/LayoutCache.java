/*
 * Turns layout XML resources into cached trees of LayoutNode objects and can reopen a resource's
 * parser at a chosen start tag. getLayout returns the cached Layout2 for a resource id or builds
 * one with inflateLayout, which walks the XML events, makes a node per start tag through
 * createNode and the attribute helpers, replaces include tags with the roots of a recursively
 * built layout, drops merge tags, and freezes the result. Changing the include setting empties the
 * cache so later layouts are rebuilt under the new rule.
 */
package app.layout3;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import app.layout2.ViewLayoutPosition;
import app.resources2.ResourceId;

import com.jw.base.utils.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LayoutCache {
    private static final String TAG = "b";
    /**
     * Keyed by the boxed resource id; a layout that failed to load is still stored, empty or
     * partial, and returned until clearCache runs.
     */
    private final Map layoutCache = new HashMap(100);
    private boolean enableIncludes = true;

    // Returns the parser positioned at the start tag with the given index; the caller closes it with closeParser.
    public static AttributeSet findParser(Resources res, int layoutId, int positionInLayout) {
        // Id 0 and negative positions return null before any parser is opened, so nothing needs
        // closing.
        if(layoutId == 0) {
            return null;
        } else if (positionInLayout < 0) {
            return null;
        } else {
            int currentPosition = 0;
            XmlResourceParser parser = null;

            try {
                parser = res.getLayout(layoutId);

                // In XmlPullParser, event 1 is END_DOCUMENT and 2 is START_TAG; start tags count
                // from zero, so position 2 returns the parser on the third element, the same
                // number inflateLayout stores in LayoutNode.index.
                for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.nextToken()) {
                    if(eventType == 2) {
                        if(currentPosition == positionInLayout) {
                            return parser;
                        }

                        ++currentPosition;
                    }
                }

                parser.close();
            } catch (Throwable e) {
                e.printStackTrace();
                if(parser != null) {
                    parser.close();
                }
            }

            return null;
        }
    }

    public static AttributeSet findParserFor(Resources resources, ViewLayoutPosition position) {
        return findParser(resources, position.getLayout().getId(), position.getPositionInLayout());
    }

    public static void closeParser(AttributeSet parser) {
        if(parser instanceof XmlResourceParser) {
            ((XmlResourceParser)parser).close();
        }

    }

    /**
     * current is the innermost open element: a start tag attaches a new node under it and moves
     * into it, an end tag moves back to its parent. A frozen layout is returned even when parsing
     * fails, keeping any nodes added before the failure.
     */
    private Layout2 inflateLayout(Context context, int layoutId) {
        Resources res = context.getResources();
        Layout2 layout = new Layout2(new ResourceId(res, layoutId));
        Logger.v();

        try (XmlResourceParser parser = res.getLayout(layoutId)) {
            LayoutNode current = null;
            // Counts every start tag, including include and merge tags, so the indexes match
            // findParser.
            int position = 0;

            for(int eventType = parser.getEventType(); eventType != 1; eventType = parser.nextToken()) {
                if(eventType == 2) {
                    LayoutNode node = this.createNode(context, layout, parser, position);
                    Logger.v();

                    // With includes disabled, an include tag falls to the last branch and is
                    // stored like any view.
                    if(this.enableIncludes && node.type == LayoutNode.NodeType.Include) {
                        // A missing layout attribute gives 0; the recursive call then fails in
                        // res.getLayout, logs, and returns an empty layout, so the no-roots branch
                        // runs.
                        int includeRes = this.getResourceAttribute(parser, "layout");
                        Logger.v();

                        // The roots of the included layout take the place of the include tag.
                        Layout2 included = this.inflateLayout(context, includeRes);
                        // The include tag's id replaces the included root's id only when there is
                        // exactly one root.
                        if(included.getRoots().size() == 1 && node.id != 0) {
                            ((LayoutNode)included.getRoots().get(0)).id = node.id;
                        }

                        // Only the first root gets the enclosing source and becomes node, so it is
                        // what current moves into.
                        if(included.getRoots().size() > 0) {
                            LayoutNode root = (LayoutNode)included.getRoots().get(0);
                            root.sourceLayout = layout.getSource();
                            node = root;
                        } else {
                            // With no roots the include node stands in, pointing back at the
                            // enclosing node without being added to it.
                            node.parent = current;
                        }

                        layout.getNodes().addAll(included.getNodes());
                        if(current == null) {
                            layout.getRoots().addAll(included.getRoots());
                        } else {
                            // Included roots have no parent yet, having been roots of their own
                            // layout, so addChild accepts them.
                            for(LayoutNode inchild : (List<LayoutNode>)included.getRoots()) {
                                current.addChild(inchild);
                            }
                        }

                        // At the include's end tag current returns to node.parent, the enclosing
                        // element in both branches, or null at the top level.
                        current = node;
                    } else if(node.type == LayoutNode.NodeType.Merge) {
                        Logger.v();
                    } else {
                        layout.getNodes().add(node);
                        if(current == null) {
                            layout.getRoots().add(node);
                        } else {
                            current.addChild(node);
                        }

                        current = node;
                    }

                    ++position;
                } else if(eventType == 3 && current != null) {
                    current = current.parent;
                }
            }
        } catch (Throwable e) {
            if(Logger.w()) {
                Logger.w(TAG, "Couldn't load layout with id/" + layoutId, e);
            }
        }

        layout.freeze();
        return layout;
    }

    /**
     * The id is a resource reference or 0; text falls back to the title attribute when text yields
     * null; accessibilityName is the alias-resolved className, and either can be null.
     */
    private LayoutNode createNode(Context context, Layout2 layout, XmlResourceParser parser, int idx) {
        Resources res = context.getResources();
        LayoutNode node = new LayoutNode(layout, this.parseNodeType(parser));
        int id = this.getResourceIdAttribute(parser, "id");
        node.id = id == 0?0:id;
        node.styleAttr = parser.getStyleAttribute();
        node.index = idx;
        node.className = this.getClassName(res, parser);
        node.accessibilityName = this.resolveViewClass(node.className);
        node.text = this.getTextAttribute(res, parser, "text");
        if(node.text == null) {
            node.text = this.getTextAttribute(res, parser, "title");
        }

        node.contentDescription = this.getTextAttribute(res, parser, "contentDescription");
        node.hint = this.getTextAttribute(res, parser, "hint");
        return node;
    }

    private String resolveViewClass(String className) {
        return ViewClassNames.resolveAlias(className);
    }

    private int getResourceIdAttribute(AttributeSet parser, String attrName) {
        int attrIdx = this.findAttributeIndex(parser, attrName);
        // getAttributeResourceValue returns the default 0 when the value is not a resource
        // reference.
        return attrIdx < 0?0:parser.getAttributeResourceValue(attrIdx, 0);
    }

    private int getResourceAttribute(AttributeSet parser, String attrName) {
        int attrIdx = this.findAttributeIndex(parser, attrName);
        return attrIdx < 0?0:parser.getAttributeResourceValue(attrIdx, 0);
    }

    private CharSequence getTextAttribute(Resources res, AttributeSet parser, String attrName) {
        int attrRes = this.getResourceAttribute(parser, attrName);
        if(attrRes != 0) {
            try {
                return res.getText(attrRes);
            } catch (Throwable e) {
                Logger.w(TAG, "Failed to get a text resource", e);
                return null;
            }
        } else {
            int attrIdx = this.findAttributeIndex(parser, attrName);
            return attrIdx >= 0?parser.getAttributeValue(attrIdx):null;
        }
    }

    private String getClassName(Resources res, XmlResourceParser parser) {
        Object cls;
        if(Objects.equals(parser.getName(), "view")) {
            cls = this.getTextAttribute(res, parser, "class");
        } else {
            cls = parser.getName();
        }

        // A view tag without a class attribute stays null and skips qualifying; bare names like
        // Button are qualified, unknown bare names become null.
        if(cls != null) {
            cls = ViewClassNames.qualifyClassName(cls.toString());
        }

        return (String)cls;
    }

    private LayoutNode.NodeType parseNodeType(XmlResourceParser parser) {
        String type = parser.getName();
        byte typeIndex = -1;
        // Each case confirms with equals, so only these four exact tag names are recognized; any
        // other name, ordinary widget tags included, becomes View.
        switch(type.hashCode()) {
            case -1650269616:
                if(type.equals("fragment")) {
                    typeIndex = 3;
                }
                break;
            case 3619493:
                if(type.equals("view")) {
                    typeIndex = 0;
                }
                break;
            case 103785528:
                if(type.equals("merge")) {
                    typeIndex = 2;
                }
                break;
            case 1942574248:
                if(type.equals("include")) {
                    typeIndex = 1;
                }
        }

        LayoutNode.NodeType nodeType;
        switch(typeIndex) {
            case 0:
                nodeType = LayoutNode.NodeType.View;
                break;
            case 1:
                nodeType = LayoutNode.NodeType.Include;
                break;
            case 2:
                nodeType = LayoutNode.NodeType.Merge;
                break;
            case 3:
                nodeType = LayoutNode.NodeType.Fragment;
                break;
            default:
                nodeType = LayoutNode.NodeType.View;
        }

        return nodeType;
    }

    /**
     * Compares names only, without namespace, and returns the first match or -1.
     */
    private int findAttributeIndex(AttributeSet parser, String attrName) {
        for(int i = 0; i < parser.getAttributeCount(); ++i) {
            if(attrName.equals(parser.getAttributeName(i))) {
                return i;
            }
        }

        return -1;
    }

    public void clearCache() {
        this.layoutCache.clear();
    }

    /**
     * Includes inside a layout are rebuilt by inflateLayout directly and neither read nor fill
     * this cache.
     */
    public Layout2 getLayout(Context context, int layoutResId) {
        Layout2 layout;
        if(this.layoutCache.containsKey(layoutResId)) {
            layout = (Layout2)this.layoutCache.get(layoutResId);
            Logger.v();
        } else {
            layout = this.inflateLayout(context, layoutResId);
            this.layoutCache.put(layoutResId, layout);
        }

        return layout;
    }

    /**
     * Clears only on an actual change, because cached layouts were built under the old setting.
     */
    public void setIncludesEnabled(boolean enabled) {
        if(this.enableIncludes != enabled) {
            this.enableIncludes = enabled;
            this.clearCache();
        }
    }
}
