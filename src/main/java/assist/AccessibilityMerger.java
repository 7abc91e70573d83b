/*
 * Merges two view trees of one screen. It walks the assist roots depth first, and each view that a
 * ReplaceableContainer recognises is swapped in place for a node taken from the accessibility
 * nodes. The counterpart is found first by path matching against paths built lazily from the
 * accessibility nodes, and otherwise by the container's own class-name lookup. A node that has
 * been placed is removed from the node list and from the cached paths, so it can be placed at most
 * once. The assist roots, modified in place, are the result.
 */
package assist;

import com.jw.base.utils.log.Logger;

import layout.match.Path2;
import layout.match.PathMatch;
import layout.match.PathSegment;

import view.accessibility.ViewNode;
import view.accessibility.ViewNodeBase;
import view.accessibility.ViewNodeInfo;
import view.accessibility.WindowSource;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Predicate;

public class AccessibilityMerger {

    private static final String TAG = "g";

    /**
     * Paths over the accessibility nodes, built on first use by getCandidatePaths and pruned as
     * nodes are placed; null until then.
     */
    private List candidatePaths = null;
    /**
     * Top-level assist views; replaceViews edits their subtrees in place and getMergedRoots
     * returns this same list.
     */
    private final List assistRoots;
    /**
     * Every accessibility node, not just the roots; it feeds both path building and the class-name
     * fallback, and it shrinks as nodes are placed.
     */
    private final List accessibilityRoots;

    private AccessibilityMerger(WindowSource assistHierarchy, WindowSource accessibilityHierarchy) {
        assistRoots = assistHierarchy.getVisibleNodes();
        accessibilityRoots = accessibilityHierarchy.getAllNodes();
        // All merging happens during construction, so getMergedRoots already returns the merged
        // tree.
        replaceViews(assistRoots);
    }

    /**
     * Returns the accessibility node at the same depth as assistView in the best-scoring candidate
     * path, or null when no path scores above 0, the best path is too short, or that node is not a
     * ViewNodeInfo.
     */
    private ViewNodeInfo findAccessibilityReplacement(ViewNodeInfo assistView) {
        ViewNodeInfo matchedView = null;
        Path2 assistPath = Path2.fromView(assistView);
        List accessibilityPaths = getCandidatePaths();
        PathMatch match = new PathMatch();
        Path2 matchingAccPath = null;
        int matchedAccScore = 0;
        for (Path2 accessibilityPath : (Iterable<Path2>) accessibilityPaths) {
            assistPath.searchMatch(accessibilityPath, 0, match, 30, false);
            int score = match.getMatchScore();
            // Only a strictly higher score wins, so ties keep the earlier path; e.g. scores 3, 5,
            // 5 pick the second path, and all zeros pick none.
            if (score <= matchedAccScore) continue;
            matchingAccPath = accessibilityPath;
            matchedAccScore = score;
        }
        if (matchingAccPath == null) {
            if (Logger.d()) {
                Logger.d(TAG, "findAccessibilityReplacement: No matching accessibility path found for assist path: " + assistPath);
            }
            return null;
        }
        // The segment at the assist path's last index must exist; e.g. a 4-segment assist path
        // needs an accessibility path of at least 4 segments, whose segment 3 is taken.
        if (matchingAccPath.segments.size() < assistPath.segments.size()) {
            if (Logger.d()) {
                Logger.d(TAG, "findAccessibilityReplacement: Matching accessibility path is shorter than assist path, cannot replace assistPath: " + assistPath + " matchingAccPath: " + matchingAccPath);
            }
            return null;
        }
        PathSegment lastMatch = (PathSegment) matchingAccPath.segments.get(assistPath.segments.size() - 1);
        ViewNode accView = lastMatch.view;
        if (accView instanceof ViewNodeInfo) {
            matchedView = (ViewNodeInfo) accView;
        } else if (Logger.d()) {
            Logger.d(TAG, "findAccessibilityReplacement: Matching accessibility segment node is not ViewState: " + lastMatch.view);
        }
        return matchedView;
    }

    /**
     * Builds the paths once and copies them into a list owned here, so the removeIf in
     * replaceViews can prune it.
     */
    private List getCandidatePaths() {
        if (candidatePaths == null) {
            candidatePaths = new LinkedList();
            List paths = Path2.buildPaths(accessibilityRoots, null, 30);
            candidatePaths.addAll(paths);
        }
        return candidatePaths;
    }

    /**
     * Entry point: builds a one-shot merger, whose constructor does the work, and returns the
     * merged assist roots.
     */
    public static List mergeViews(WindowSource assistHierarchy, WindowSource accessibilityHierarchy) {
        AccessibilityMerger merger = new AccessibilityMerger(assistHierarchy, accessibilityHierarchy);
        return merger.getMergedRoots();
    }

    /**
     * Depth first over views. A replaced view's subtree is not visited; any view left in place,
     * including a container with no counterpart or no supported parent, is descended into.
     */
    private void replaceViews(List views) {
        for (int i = 0; i < views.size(); ++i) {
            ViewNodeInfo view = (ViewNodeInfo) views.get(i);
            ReplaceableContainer container = ReplaceableContainer.detect(view);
            if (container != null) {
                ViewNodeInfo replacement;
                if (Logger.d()) {
                    Logger.d(TAG, "Detected view: " + view.getClassName() + " eligible for accessibility replacement");
                }
                // Path matching is tried first; only a null result falls back to the container's
                // class lookup.
                ViewNodeInfo newChild = replacement = findAccessibilityReplacement(view);
                if (newChild == null) {
                    replacement = container.findChild(accessibilityRoots);
                    if (replacement != null && Logger.d()) {
                        Logger.d(TAG, "Found fallback replacement (by .findEligibleView).");
                    }
                }
                if (replacement != null) {
                    if (Logger.d()) {
                        Logger.d(TAG, "Replacing assist view: " + view.getClassName() + " with accessibility counterpart: " + replacement.getClassName());
                    }
                    ViewNodeInfo parent = view.getParent();
                    // A null parent, as a root has, also fails this check, so the roots themselves
                    // are never replaced.
                    if (!(parent instanceof ViewNodeBase)) {
                        if (Logger.d()) {
                            Logger.d(TAG, "Assist view has no parent or the parent is not supported (AbstractViewState), skipping the replacement");
                        }
                        replaceViews(view.getChildren());
                        continue;
                    } else {
                        ViewNodeBase replacementParent = (ViewNodeBase) parent;
                        // Below the roots, i is the view's index in its parent's child list,
                        // because the walk recurses over getChildren.
                        replacementParent.replaceChild(i, view.getStartIndex(), null, (ViewNodeBase) replacement);
                        // Taking the node out of the list keeps the fallback lookup from returning
                        // it again.
                        accessibilityRoots.remove(replacement);
                        // Paths that were already built still contain the node, so every path
                        // passing through it is dropped. Paths not yet built will come from the
                        // list that no longer holds it.
                        if (candidatePaths != null) {
                            Collection collection = candidatePaths;
                            ViewNodeInfo target = replacement;
                            collection.removeIf((Predicate<Path2>) path -> path.segments.stream().anyMatch(segment -> segment.view == target));
                        }
                        // The new subtree is not walked, so accessibility nodes are never
                        // themselves checked for replacement.
                        continue;
                    }
                } else if (Logger.d()) {
                    Logger.d(TAG, "No accessibility replacement found for assist view: " + view.getClassName());
                }
            }
            replaceViews(view.getChildren());
        }
    }

    public List getMergedRoots() {
        return assistRoots;
    }

    /**
     * Container kinds whose assist content can be swapped for accessibility nodes; detect tries
     * them in declaration order.
     */
    enum ReplaceableContainer {
        /**
         * Accepts a view that has a direct SurfaceView child and replaces it with the parent of
         * the single accessibility SurfaceView node; WEB_VIEW does the same for WebView.
         */
        SURFACE_VIEW("android.view.SurfaceView") {
            @Override
            ViewNodeInfo findChild(List views) {
                ViewNodeInfo replacement = super.findChild(views);
                if (replacement != null) {
                    // Taking the parent mirrors matches, where the assist view itself is the
                    // parent of a node of this class.
                    return replacement.getParent();
                }
                return null;
            }

            @Override
            boolean matches(ViewNodeInfo view) {
                ReplaceableContainer replaceable = this;
                return view.getChildren().stream().anyMatch(child -> replaceable.className.equals(child.getClassName()));
            }
        }
        ,
        WEB_VIEW("android.webkit.WebView") {
            @Override
            ViewNodeInfo findChild(List views) {
                ViewNodeInfo replacement = super.findChild(views);
                if (replacement != null) {
                    return replacement.getParent();
                }
                return null;
            }

            @Override
            boolean matches(ViewNodeInfo view) {
                ReplaceableContainer replaceable = this;
                return view.getChildren().stream().anyMatch(child -> replaceable.className.equals(child.getClassName()));
            }
        }
        ,
        /**
         * Uses the default matches and findChild: the view itself must be of this class, and the
         * single accessibility node of this class replaces it.
         */
        COMPOSE_VIEW("androidx.compose.ui.platform.ComposeView");


        final String className;

        ReplaceableContainer(String className) {
            this.className = className;
        }

        /**
         * Returns the first kind whose matches accepts the view, or null when none does.
         */
        static ReplaceableContainer detect(ViewNodeInfo view) {
            for (ReplaceableContainer replaceability : ReplaceableContainer.values()) {
                if (!replaceability.matches(view)) continue;
                return replaceability;
            }
            return null;
        }

        // Returns the only view of this class, or null when there is none or more than one
        ViewNodeInfo findChild(List views) {
            ViewNodeInfo result = null;
            for (ViewNodeInfo view : (List<ViewNodeInfo>) views) {
                if (!this.className.equals(view.getClassName())) continue;
                if (result == null) {
                    result = view;
                    continue;
                }
                // e.g. two WebView nodes in the list give null here.
                return null;
            }
            return result;
        }

        boolean matches(ViewNodeInfo view) {
            return this.className.equals(view.getClassName());
        }
    }
}
