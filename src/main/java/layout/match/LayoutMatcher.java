/*
 * Finds where a layout appears in the current view tree. setViews turns the views into
 * root-to-leaf paths. Each match call turns the layout into paths and searches every view path for
 * every layout path. It groups hits by the view where the match starts into LayoutMatch objects
 * and keeps those that clear fixed score and ratio thresholds. reset is called by match, setViews
 * and clearViews and empties the getMatches list, so results last only until the next such call.
 */
package layout.match;

import com.jw.base.utils.log.Logger;

import app.layout3.Layout2;
import view.accessibility.ViewNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public final class LayoutMatcher {
    private static final String TAG;
    private final Map layoutMatches = new HashMap();
    private final List matches = new ArrayList();
    private Layout2 layout;
    private List viewPaths;
    private int minPathScore;
    private int minLayoutScore;
    private int totalLayoutScore;
    private List paths;

    public LayoutMatcher() {
        this.viewPaths = new ArrayList();
        this.minPathScore = 31;
        this.minLayoutScore = 39;
        this.paths = new ArrayList();
        // paths must already exist here because reset clears it.
        this.reset();
    }

    private int sumScores(List paths, int minScore) {
        int score = 0;

        for (Path2 path : (List<Path2>) paths) {
            int pathScore = path.score;
            if (pathScore >= minScore) {
                score += pathScore;
            }
        }

        return score;
    }

    public void clearViews() {
        this.viewPaths.clear();
        this.reset();
    }

    public List getMatches() {
        return this.matches;
    }

    public void match(Layout2 layout) {
        this.reset();
        this.layout = layout;
        this.paths = Path2.buildPaths(layout.getNodes(), this.paths, this.minPathScore);
        // Every path returned already meets minPathScore, so this sums all layout path scores.
        this.totalLayoutScore = this.sumScores(this.paths, this.minPathScore);
        Logger.v();

        PathMatch reusablePathMatch = new PathMatch();

        for (Path2 layoutPath : (List<Path2>) this.paths) {
            for (int viewTreeIdx = 0; viewTreeIdx < this.viewPaths.size(); ++viewTreeIdx) {
                Path2 viewPath = (Path2) this.viewPaths.get(viewTreeIdx);
                int startSearch = 0;

                // Each hit moves the search past its start. A miss ends the loop with the variable
                // null, so the next view path gets a freshly allocated PathMatch. A hit's fields
                // are read before the object is reused.
                while ((reusablePathMatch = viewPath.findMatch(layoutPath, startSearch, reusablePathMatch, this.minPathScore)) != null) {
                    startSearch = reusablePathMatch.getDepth() + 1;
                    ViewNode matchedRootView = reusablePathMatch.getRootView();
                    if (matchedRootView != null) {
                        final int finalViewTreeIdx = viewTreeIdx;
                        LayoutMatch layoutMatch = (LayoutMatch) this.layoutMatches.computeIfAbsent(matchedRootView,
                                (Function<ViewNode, LayoutMatch>) k -> new LayoutMatch(k, this.layout, this.totalLayoutScore, this.paths.size()));
                        // Views are paired only when this path's score improved.
                        if (layoutMatch.recordPathScore(layoutPath, finalViewTreeIdx, reusablePathMatch.getMatchScore())) {
                            layoutMatch.matchViews(viewPath, layoutPath);
                        }
                    }
                }
            }
        }

        Logger.v();

        for (Object e : this.layoutMatches.values()) {
            LayoutMatch value = (LayoutMatch) e;
            float layoutScore = value.getMatchRatio() * value.getMatchScore();
            // Keeps a match when ratio times score reaches 39 and the ratio is at least 0.2. E.g.
            // score 60 of total 100 gives 0.6 * 60 = 36 and is dropped, while score 90 gives 81
            // and is kept.
            if (layoutScore >= (float) this.minLayoutScore && value.getMatchRatio() >= 0.2F) {
                Logger.v();
                this.matches.add(value);
            } else {
                Logger.v();
            }
        }

        this.layoutMatches.clear();
        Logger.d();
        Logger.v();
    }

    public void reset() {
        this.layout = null;
        this.paths.clear();
        this.layoutMatches.clear();
        this.matches.clear();
        this.totalLayoutScore = 0;
    }

    public void setViews(List views) {
        // Only views with a start index become path sources, and the viewPaths list is refilled in
        // place.
        this.viewPaths = Path2.buildPaths((List) ((List<ViewNode>) views).stream().filter((view) -> view.getStartIndex() != null).collect(Collectors.toList()), this.viewPaths, this.minPathScore);
        if (Logger.v()) {
            Logger.v(TAG, "setViews: viewPaths: " + this.viewPaths);
        }

        this.reset();
    }

    static {
        TAG = "d";
    }
}
