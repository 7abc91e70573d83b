/*
 * Works out which layout resources produced each view in a view tree. matchLayouts loads every
 * layout id of a ResourceCache through the LayoutCache and runs the hierarchy matcher on the given
 * views. It groups the resulting matches by root view, keeps only the top-scored ones per root,
 * and can drop roots whose matches contain another root's match. It then builds an ElementStyle
 * per root and a ViewLayoutProperties per matched view. All working maps are instance fields that
 * live only for one call and are emptied in its finally block.
 */
package app.layout2;

import android.content.Context;
import android.content.res.Resources;

import app.layout3.Layout2;
import app.layout3.LayoutCache;
import app.layout3.LayoutNode;
import app.resources2.ResourceCache;
import app.resources2.ResourceId;

import com.jw.base.utils.log.Logger;

import layout.match.LayoutMatch;

import view.accessibility.ViewNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class LayoutMatcher {
	private static final String TAG = "d";

	/**
	 * Root ViewNode of a match mapped to the list of LayoutMatch objects found for that root.
	 */
	private final Map matchedLayouts = new HashMap();
	/**
	 * Root ViewNode mapped to the ElementStyle listing the source ids of its kept layouts.
	 */
	private final Map matchResults = new HashMap();
	/**
	 * Every matched ViewNode, not only roots, mapped to its collected ViewLayoutProperties.
	 */
	private final Map viewPropertiesByView = new HashMap();
	/**
	 * Set at the start of each matchLayouts call; collectViewProperties uses it to turn node ids
	 * and styles into ResourceId values.
	 */
	private Resources resources;
	/**
	 * Nothing in this class assigns it again, so pruning always runs.
	 */
	private boolean pruneContainedLayouts = true;
	private final LayoutCache layoutCache = new LayoutCache();
	private final layout.match.LayoutMatcher hierarchyMatcher;

	public LayoutMatcher() {
		layoutCache.setIncludesEnabled(true);
		hierarchyMatcher = new layout.match.LayoutMatcher();
	}

	/**
	 * Runs from the finally block, so the next call starts empty even after an exception or an
	 * early return.
	 */
	private void clearState() {
		layoutCache.clearCache();
		hierarchyMatcher.clearViews();
		matchedLayouts.clear();
		matchResults.clear();
		viewPropertiesByView.clear();
	}

	/**
	 * Sorts the list in place by score times ratio, highest first, then keeps leading entries
	 * until one's raw score falls below the first entry's score. Example: B(score 4, ratio 1,
	 * product 4) and A(score 3, ratio 0.9, product 2.7) sort as B, A, and A is dropped because 3 <
	 * 4. A later entry with a higher score is still cut off once the loop breaks.
	 */
	private List selectBestLayouts(ViewNode view, List matches) {
		Collections.sort(matches, (Comparator<LayoutMatch>) (o1, o2) -> {
			float v1 = (o1.getMatchScore() * o1.getMatchRatio());
			float v2 = (o2.getMatchScore() * o2.getMatchRatio());
			return Float.compare(v2, v1);
		});

		LinkedList filtered = new LinkedList();
		for (LayoutMatch match : (List<LayoutMatch>) matches) {
			if (filtered.size() > 0) {
				if (match.getMatchScore() < ((LayoutMatch) filtered.get(0)).getMatchScore()) {
					// Only use the highest-scored layout. If this one has
					// less then the highest scored, then none of the rest
					// will be acceptable.
					break;
				}
			}

			filtered.add(match);
		}

		if (Logger.d() && filtered.size() != matches.size()) {
			List skipped = new LinkedList(matches);
			skipped.removeAll(filtered);
			Logger.d(TAG, "fetchLayouts: skipped matched layouts of " + view +
				" as they had not enough score, were suppressed by better matches. " +
				"Skipped matched layouts: " + skipped);
		}

		if (Logger.i()) {
			Logger.i(TAG, "fetchLayouts: for view: " + view +
				" best matched layouts: " + filtered);
		}
		return filtered;
	}

	/**
	 * Each view-to-node pair of each match becomes one ViewLayoutPosition, added to that view's
	 * properties object, which is created on first sight; addPosition there decides which
	 * positions survive.
	 */
	private void collectViewProperties(List matches) {
		for (LayoutMatch match : (List<LayoutMatch>) matches) {
			for (Object item : match.getMatchedViews().entrySet()) {
				Map.Entry entry2 = (Map.Entry) item;
				ViewNode view = (ViewNode) entry2.getKey();
				LayoutNode node = (LayoutNode) entry2.getValue();
				ViewLayoutProperties properties = (ViewLayoutProperties) viewPropertiesByView.get(view);
				if (properties == null) {
					properties = new ViewLayoutProperties(view);
					viewPropertiesByView.put(view, properties);
				}

				ViewLayoutPosition position = ViewLayoutPosition.builder().layout(match.layout.getSource()).positionInLayout(node.getIndex()).layoutMatchScore(match.getMatchScore()).depthInLayout(node.getDepth()).className(node.getClassName2()).id(ResourceId.fromId(resources, node.getWindowId())).style(ResourceId.fromId(resources, node.getStyle())).build();
				properties.addPosition(position);
			}
		}
	}

	public LayoutHierarchyCache matchLayouts(ResourceCache resources, List views) {
		if (Logger.i()) {
			Logger.i(TAG, "fetchLayouts: started for package: " + (resources != null ? resources.getPackageName() : "null") + " with views: " + views);
		}

		try {
			Context context = resources != null ? resources.getContext() : null;

			this.resources = resources != null ? resources.getResources() : null;

			// Any missing piece yields an empty cache; the finally block still clears state and
			// logs.
			if (resources == null || resources.getResources() == null || context == null) {
				Logger.i(TAG, "fetchLayouts: Skipped, not all requirements were meet.");
				return LayoutHierarchyCache.builder().build();
			}

			hierarchyMatcher.setViews(views);

			if (Logger.d()) {
				Logger.d(TAG, "fetchLayouts: cached layouts to match: " + resources.getLayoutIds().size());
			}

			Iterator layouts = resources.getLayoutIds().entrySet().iterator();
			while (layouts.hasNext()) {
				Map.Entry entry = (Map.Entry) layouts.next();
				// getLayout may return null for an id, and such layouts are skipped.
				Layout2 layout = layoutCache.getLayout(context, (Integer) entry.getKey());
				if (layout != null) {
					hierarchyMatcher.match(layout);

					// Matches are read right after each match call and are grouped by their
					// rootView, so one root collects matches from many layouts.
					List matches = hierarchyMatcher.getMatches();
					for (LayoutMatch match : (List<LayoutMatch>) matches) {
						List matchedList = (List) matchedLayouts.computeIfAbsent(match.rootView, root -> new ArrayList(8));
						matchedList.add(match);
					}
				}
			}

			// Each list is replaced in place, so the map keeps the same list objects, now holding
			// only the best matches.
			Iterator iterator = matchedLayouts.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				ViewNode view = (ViewNode) entry.getKey();
				List matches = (List) entry.getValue();
				List best = selectBestLayouts(view, matches);
				matches.clear();
				matches.addAll(best);
			}

			if (pruneContainedLayouts) {
				if (Logger.i()) {
					Logger.i(TAG, "matchLayout: pruning contained layouts from matched layouts");
				}

				// Root views whose matches contain a match of another root view
				List roots = new ArrayList();
				// Compares every pair of distinct roots and every pair of their matches. A root is
				// marked when one of its matches contains the other root's match root view and the
				// two come from different root layouts. A root can be marked several times, hence
				// the distinct step below. Removal waits until after the loops because removing
				// from the map while iterating its entry set would throw
				// ConcurrentModificationException.
				Iterator iterator2 = matchedLayouts.entrySet().iterator();
				while (iterator2.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator2.next();
					Iterator iterator3 = matchedLayouts.entrySet().iterator();
					while (iterator3.hasNext()) {
						Map.Entry entry2 = (Map.Entry) iterator3.next();
						if (entry != entry2) {
							List list = (List) entry.getValue();
							List list2 = (List) entry2.getValue();
							Iterator iterator5 = list.iterator();
							while (iterator5.hasNext()) {
								LayoutMatch o1 = (LayoutMatch) iterator5.next();
								Iterator iterator6 = list2.iterator();
								while (iterator6.hasNext()) {
									LayoutMatch o2 = (LayoutMatch) iterator6.next();
									if (o1.containsRootView(o2) && !o1.hasSameRootLayout(o2)) {
										roots.add(entry.getKey());
									}
								}
							}
						}
					}
				}

				if (!roots.isEmpty()) {
					List distinctRoots = (List) roots.stream().distinct().collect(Collectors.toList());
					if (Logger.v()) {
						Logger.v(TAG, "matchLayout: removing covered root views from matched layouts: " + distinctRoots);
					}
					Iterator iterator7 = distinctRoots.iterator();
					while (iterator7.hasNext()) {
						ViewNode root = (ViewNode) iterator7.next();
						matchedLayouts.remove(root);
					}
				}
			}

			iterator = matchedLayouts.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				ViewNode view = (ViewNode) entry.getKey();
				List list = (List) entry.getValue();
				if (list.isEmpty()) {
					continue;
				}

				// Source ids are collected in the sorted order left by selectBestLayouts.
				List layoutIds = new ArrayList();
				Iterator iterator4 = list.iterator();
				while (iterator4.hasNext()) {
					LayoutMatch match2 = (LayoutMatch) iterator4.next();
					layoutIds.add(match2.layout.getSource());
				}

				ElementStyle style = new ElementStyle(view, layoutIds);
				matchResults.put(view, style);
				collectViewProperties(list);
			}

			// Both maps are copied before wrapping, because clearState in the finally block clears
			// the originals after this expression has been evaluated.
			return LayoutHierarchyCache.builder().layoutMatches(Collections.unmodifiableMap(new HashMap(matchResults))).viewMatches(Collections.unmodifiableMap(new HashMap(viewPropertiesByView))).build();
		} finally {
			clearState();
			Logger.i(TAG, "fetchLayouts: finished");
		}
	}
}
