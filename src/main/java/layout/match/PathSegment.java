/*
 * Snapshots one ViewNode's window id, class name, content description, text and hint, and scores
 * them. computeScore weighs a single segment, computeMatch compares a path segment with a query
 * segment, and isCompatible checks only window ids. Equality and hashing use the snapshot fields
 * and score but not the node reference. As a result, nodes that look alike share entries in maps
 * keyed by segments or paths.
 */
package layout.match;

import view.accessibility.ViewNode;

import java.util.Collection;
import java.util.Objects;

public final class PathSegment {
    private static final StringBuilder sharedBuilder = new StringBuilder();
    public final ViewNode view;
    /**
     * Taken from getWindowId(). The value 0 is treated throughout as no id.
     */
    public final int viewId;
    public final String className;
    public final String contentDesc;
    public final String text;
    public final String hint;
    public final int score;
    private String cachedKey = null;
    private Integer hashCache;
    private String cachedString;

    PathSegment(ViewNode viewNode) {
        this.view = viewNode;
        this.viewId = viewNode.getWindowId();
        this.className = viewNode.getClassName();
        CharSequence contentDesc = viewNode.getContentDescription();
        CharSequence text = viewNode.getText();
        CharSequence hint = viewNode.getHintText();
        // Copied to String so later equality uses String.equals on the contents.
        this.contentDesc = contentDesc != null ? contentDesc.toString() : null;
        this.text = text != null ? text.toString() : null;
        this.hint = hint != null ? hint.toString() : null;
        this.score = computeScore(viewNode);
    }

    /**
     * A non-zero window id scores a flat 30. Otherwise the class name gives 3 and each of text,
     * content description and hint gives 6, so id-less segments score at most 21.
     */
    private static int computeScore(ViewNode view) {
        if (view.getWindowId() != 0) {
            return 30;
        } else {
            int score = view.getClassName() != null ? 3 : 0;
            if (view.getText() != null) {
                score += 6;
            }

            if (view.getContentDescription() != null) {
                score += 6;
            }

            if (view.getHintText() != null) {
                score += 6;
            }

            return score;
        }
    }

    public static int sumScores(Collection segments) {
        int sum = 0;

        for (PathSegment segment : (Collection<PathSegment>) segments) {
            sum += segment.score;
        }

        return sum;
    }

    public static PathSegment create(ViewNode view) {
        return view != null ? new PathSegment(view) : null;
    }

    /**
     * The arguments are ignored once a key is cached. The static builder is reset to length 0
     * before each build.
     */
    private String buildKey(String contentDesc, String text, String hint) {
        if (this.cachedKey != null) {
            return this.cachedKey;
        } else {
            StringBuilder key = sharedBuilder;
            key.setLength(0);
            if (contentDesc != null) {
                key.append(":desc/\"");
                key.append(truncate(contentDesc));
                key.append("\"");
            }

            if (text != null) {
                key.append(":text/\"");
                key.append(truncate(text));
                key.append("\"");
            }

            if (hint != null) {
                key.append(":hint/\"");
                key.append(truncate(hint));
                key.append("\"");
            }

            return this.cachedKey = key.toString();
        }
    }

    private static String truncate(String str) {
        if (str == null) {
            return null;
        } else {
            // E.g. a 20-character string keeps its first 16 characters, followed by "_#" and the
            // full string's hashCode.
            return str.length() <= 16 ? str : str.substring(0, 16) + "_#" + str.hashCode();
        }
    }

    public boolean isCompatible(PathSegment other) {
        if (other == null) {
            return false;
        } else {
            // A segment with window id 0 is compatible with any other segment.
            return this.viewId == 0 || other.viewId == 0 || this.view.getWindowId() == other.view.getWindowId();
        }
    }

    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof PathSegment) {
            PathSegment other = (PathSegment)o;
            // The hash comparison is a cheap early reject before the field comparisons.
            if (other.hashCode() == this.hashCode() && other.score == this.score && Objects.equals(other.contentDesc, this.contentDesc) && Objects.equals(other.text, this.text) && Objects.equals(other.hint, this.hint) && Objects.equals(other.className, this.className) && other.viewId == this.viewId) {
                equals = true;
            }
        }

        return equals;
    }

    // null when the segments cannot match; otherwise the match score, which may be 0
    public Integer computeMatch(PathSegment segment, boolean first) {
        Integer score;
        // Equal non-zero ids score 30 outright. Otherwise null is returned whenever either id is
        // set, except for the first query segment when this segment carries an id that differs
        // from the query's. That case and the both-zero case score attributes that are non-null
        // here and equal in the query: 3 for class name and 6 each for content description, text
        // and hint. E.g. the same class and text give 9, and nothing in common gives 0, which
        // still lets the match continue.
        if (this.viewId != 0 && this.viewId == segment.viewId) {
            score = 30;
        } else {
            if ((this.viewId != 0 || segment.viewId != 0) && (!first || this.viewId == 0)) {
                return null;
            }

            int matchScore = 0;
            if (this.className != null && segment.className != null && this.className.equals(segment.className)) {
                matchScore += 3;
            }

            if (this.contentDesc != null && Objects.equals(this.contentDesc, segment.contentDesc)) {
                matchScore += 6;
            }

            if (this.text != null && Objects.equals(this.text, segment.text)) {
                matchScore += 6;
            }

            if (this.hint != null && Objects.equals(this.hint, segment.hint)) {
                matchScore += 6;
            }

            score = matchScore;
        }

        return score;
    }

    public int hashCode() {
        if (this.hashCache == null) {
            this.hashCache = Objects.hash(this.score, this.contentDesc, this.text, this.hint, this.className, this.viewId);
        }

        return this.hashCache;
    }

    public String toString() {
        if (this.cachedString == null) {
            this.cachedString = new StringBuilder().append(this.className == null ? "" : this.className).append(this.viewId != 0 ? ":id/" + this.viewId : "").append(this.buildKey(this.contentDesc, this.text, this.hint)).toString();
        }

        return this.cachedString;
    }
}
