/*
 * Accumulates how well one layout matches the view subtree below a single root view. LayoutMatcher
 * creates one per matched root and feeds it path scores through recordPathScore. When a score is
 * accepted, it pairs views with layout nodes through matchViews. The accumulated score, divided by
 * the layout's total, then decides whether the match is kept.
 */
package layout.match;

import app.layout3.Layout2;
import app.layout3.LayoutNode;
import view.accessibility.ViewNode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class LayoutMatch {
    public final Layout2 layout;
    public final ViewNode rootView;
    public final int totalLayoutScore;
    public final int pathCount;
    /**
     * Best score per layout path. Keys compare by segment content, so layout paths with equal
     * segments share one entry.
     */
    private final Map pathScores = new HashMap();
    private final Map matchedViews = new HashMap();
    private final Map matchedViewsView;
    private int matchScore;
    private int lastDepth;

    public LayoutMatch(ViewNode rootView, Layout2 layout, int totalLayoutScore, int pathCount) {
        this.matchedViewsView = Collections.unmodifiableMap(this.matchedViews);
        this.layout = layout;
        this.rootView = rootView;
        this.totalLayoutScore = totalLayoutScore;
        this.pathCount = pathCount;
    }

    /**
     * With a totalLayoutScore of 0 the float division gives NaN or infinity instead of throwing.
     */
    public float getMatchRatio() {
        return (float)this.matchScore / (float) this.totalLayoutScore;
    }

    public float getMatchScore() {
        return (float)this.matchScore;
    }

    public Map getMatchedViews() {
        return this.matchedViewsView;
    }

    public boolean containsRootView(LayoutMatch other) {
        return other.matchedViews.containsKey(this.rootView);
    }

    public boolean hasSameRootLayout(LayoutMatch other) {
        LayoutNode otherRootView = (LayoutNode)other.matchedViews.get(this.rootView);
        return otherRootView != null && Objects.equals(otherRootView.getSourceLayout(), this.layout.getSource());
    }

    /**
     * Takes a score only when it beats the path's earlier one, which it then replaces. It halves
     * the running total whenever index does not exceed the last recorded one; e.g. total 40 after
     * index 2, then score 20 at index 1, gives 40 / 2 + 20 = 40.
     */
    boolean recordPathScore(Path2 path, int index, int score) {
        Integer oldPathScore = (Integer)this.pathScores.get(path);
        if (oldPathScore == null || score > oldPathScore) {
            if (oldPathScore != null) {
                this.matchScore -= oldPathScore;
            }

            if (this.lastDepth >= index) {
                this.matchScore /= 2;
            }

            this.matchScore += score;
            this.lastDepth = index;
            this.pathScores.put(path, score);
            return true;
        } else {
            return false;
        }
    }

    void matchViews(Path2 viewPath, Path2 layoutPath) {
        int viewIdx = this.rootView.getDepth();

        // Pairs the view path, starting at the root view's depth, with the layout path from its
        // first segment, stopping at the first incompatible window or at a node from another
        // layout.
        for(int layoutIdx = 0; viewIdx < viewPath.segments.size() && layoutIdx < layoutPath.segments.size(); ++viewIdx) {
            PathSegment viewElement = (PathSegment)viewPath.segments.get(viewIdx);
            PathSegment layoutElement = (PathSegment)layoutPath.segments.get(layoutIdx);
            ViewNode view = (ViewNode)viewElement.view;
            LayoutNode layout = (LayoutNode)layoutElement.view;
            if (!viewElement.isCompatible(layoutElement) || layout.getLayout() != this.layout) {
                break;
            }

            this.matchedViews.put(view, layout);
            ++layoutIdx;
        }

    }

    public String toString() {
        return "LayoutMatch{\n  layout=" + this.layout + "\n  rootView=" + this.rootView + "\n  totalLayoutScore=" + this.totalLayoutScore + "\n  matchScore=" + this.getMatchScore() + "\n  matchRatio=" + this.getMatchRatio() + "\n  matchedViews=" + this.matchedViews + "\n" + '}';
    }
}
