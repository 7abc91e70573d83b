/*
 * Holds one result from Path2.searchMatch: the index where the run starts in the searched path,
 * the segment there and the summed score. LayoutMatcher reuses one instance and continues each
 * search from getDepth() + 1.
 */
package layout.match;

import view.accessibility.ViewNode;

public final class PathMatch {
    private int matchScore;
    private PathSegment rootSegment;
    private int depth;

    public int getMatchScore() {
        return this.matchScore;
    }

    public ViewNode getRootView() {
        return this.rootSegment != null ? this.rootSegment.view : null;
    }

    public int getDepth() {
        return this.depth;
    }

    public void reset() {
        this.rootSegment = null;
        this.matchScore = 0;
        // -1 marks no start, while a fresh instance has depth 0 and no segment.
        this.depth = -1;
    }

    public void set(int depth, PathSegment segment, int matchScore) {
        this.depth = depth;
        this.rootSegment = segment;
        this.matchScore = matchScore;
    }

    public String toString() {
        return "PathMatch{\n  rootSegment=" + this.rootSegment + "\n  rootSegmentDepth=" + this.depth + "\n  matchScore=" + this.matchScore + "\n}";
    }
}
