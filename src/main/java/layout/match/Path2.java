/*
 * Represents a root-to-node chain of PathSegments and matches one chain against another.
 * buildPaths turns a node list into one path per leaf, scored by summing segment scores and
 * filtered by a minimum. findMatch and searchMatch slide a query path along this path, looking for
 * a run of matching segments that reaches the minimum. Equality and hashing go by segment content.
 */
package layout.match;

import view.accessibility.ViewNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class Path2 {
    public final List<PathSegment> segments;
    public final int score;
    private Integer hashCache;

    public Path2(List segments) {
        this.segments = segments;
        this.score = PathSegment.sumScores(segments);
    }

    public static Path2 fromView(ViewNode view) {
        List pathSegments = new ArrayList();
        do {
            // Prepending keeps the root at index 0 and the starting view last.
            pathSegments.add(0, PathSegment.create(view));
            view = view.getParent();
        } while (view != null);

        return new Path2(pathSegments);
    }

    /**
     * Reuses the given list after clearing it, or allocates one when it is null. Null or empty
     * nodes give an empty list.
     */
    public static List buildPaths(List nodes, List paths, int minScore) {
        if (paths == null) {
            paths = new ArrayList();
        } else {
            paths.clear();
        }

        if (nodes != null && !nodes.isEmpty()) {
            // Shared ancestors get one PathSegment per call, reused by every leaf path passing
            // through them.
            Map pathSegmentCache = new HashMap(nodes.size() * 10);
            List<ViewNode> lastNodes = (List<ViewNode>) (List) nodes.stream().sorted(ViewNode.START_INDEX_ORDER).collect(Collectors.toList());

            // only leaf nodes start a path, which runs up to the root
            for (ViewNode lastNode : lastNodes) {
                if (lastNode.getChildren().size() > 0) {
                    continue;
                }

                List segments = new ArrayList();
                ViewNode n = lastNode;

                do {
                    PathSegment segment = (PathSegment)pathSegmentCache.get(n);
                    if (segment == null) {
                        segment = PathSegment.create(n);
                        pathSegmentCache.put(n, segment);
                    }

                    segments.add(0, segment);
                    n = n.getParent();
                } while(n != null);

                Path2 path = new Path2(segments);
                // E.g. a leaf with class name and text (9) under a class-only root (3) scores 12
                // and is dropped at a minimum of 31. A leaf with a window id scores 30 + 3 = 33
                // and is kept.
                if (!path.hasNoSegments() && path.score >= minScore) {
                    paths.add(path);
                }
            }

            pathSegmentCache.clear();
        }

        return paths;
    }

    public boolean hasNoSegments() {
        return this.segments.isEmpty();
    }

    public PathMatch findMatch(Path2 query, int startSegment, PathMatch result, int minScore) {
        return this.searchMatch(query, startSegment, result, minScore, true);
    }

    /**
     * A run counts only when it reaches the end of this path or of the query with a summed score
     * of at least minScore. The result then holds the start index, its segment and the score. A
     * failing segment abandons the whole search when partial is false, and only this start
     * position, discarding its score, when partial is true. A negative startSegment yields null.
     */
    public PathMatch searchMatch(Path2 query, int startSegment, PathMatch result, int minScore, boolean partial) {
        List querySegments = query.segments;
        int maxSegmentIdx = this.segments.size();
        int numSegments = querySegments.size();

        // try each start segment in turn, matching the query segment by segment from there
        for(int startIdx = startSegment; startIdx >= 0 && startIdx < maxSegmentIdx; ++startIdx) {
            int segmentIdx = startIdx;
            int querySegmentIdx = 0;
            int score = 0;
            while (true) {
                PathSegment currentSegment = segmentIdx < maxSegmentIdx ? (PathSegment)this.segments.get(segmentIdx) : null;
                PathSegment querySegment = querySegmentIdx < numSegments ? (PathSegment)querySegments.get(querySegmentIdx) : null;
                if (currentSegment != null && querySegment != null) {
                    // The first query segment is flagged so computeMatch can relax its window id
                    // rule there.
                    Integer matchResult = currentSegment.computeMatch(querySegment, querySegmentIdx == 0);
                    if (matchResult != null) {
                        score += matchResult;
                        ++querySegmentIdx;
                        ++segmentIdx;
                        continue;
                    }
                    if (!partial) {
                        return null;
                    }
                } else if (score >= minScore) {
                    if (result == null) {
                        result = new PathMatch();
                    } else {
                        result.reset();
                    }

                    result.set(startIdx, (PathSegment)this.segments.get(startIdx), score);
                    return result;
                }
                break;
            }
        }

        return null;
    }

    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof Path2) {
            Path2 other = (Path2)o;
            // Comparing the cached hashes first rejects most unequal paths before the element-wise
            // list comparison.
            if (other.hashCode() == this.hashCode() && other.segments.equals(this.segments)) {
                equals = true;
            }
        }

        return equals;
    }

    public int hashCode() {
        // Computed once on first call, folding segment hashes with the same 31-multiplier scheme
        // as List.hashCode.
        if (this.hashCache == null) {
            this.hashCache = 1;

            for (PathSegment segment : (List<PathSegment>) this.segments) {
                this.hashCache = this.hashCache * 31 + segment.hashCode();
            }
        }

        return this.hashCache;
    }

    public String toString() {
        return "Path{\n  segments=" + this.segments + "\n  score=" + this.score + "\n}";
    }
}
