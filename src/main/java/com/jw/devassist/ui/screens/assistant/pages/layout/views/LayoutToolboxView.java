/*
 * Builds the layout tool page. It has dropdowns for frame mode, grid and unit, plus three
 * LayoutFrameView rows for the selected frame, the reference frame and a temporary overlay, and a
 * group of distances between the two frames. User actions go out to the LayoutPresenter given
 * through setPresenter, each logged to Analytics, and results come back through the show, set and
 * updateRelation methods. Promoting the selection to reference is animated with reveals centred on
 * the promote button. With only a Context constructor, the view is created in code rather than
 * inflated from XML, hence the suppressed lint warning.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.SizeF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.Analytics;
import animation2.TransitionDirection;
import animation2.ViewTransitions;
import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.DistancePropertyView;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.properties.text.TextSelectionPropertyView;
import com.jw.devassist.ui.properties.text.TextWithDetailsSelectionPropertyView;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.FrameModesPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.GridsPropertyAdapter;
import com.jw.devassist.ui.screens.assistant.pages.layout.views.adapters.UnitsPropertyAdapter;
import app.dimens.DimensionConverter;
import geometry.ScalarMath;
import app.layout.FrameMode;
import app.layout.FrameState;
import app.layout.GridSpec;
import app.layout.LayoutPresenter;
import app.selection2.OptionList;
import app.selection2.SelectionProperty;
import events.AnalyticsCategory;
import events.AnalyticsEvent;
import events.AnalyticsParam;
import app.util2.ViewLocationUtils;

import java.util.Collections;
import java.util.List;

@SuppressLint("ViewConstructor")
public class LayoutToolboxView extends FrameLayout {
    @BindView(R.id.frameModesPropertyView) TextWithDetailsSelectionPropertyView frameModesPropertyView;
    @BindView(R.id.gridsPropertyView) TextSelectionPropertyView gridsPropertyView;
    @BindView(R.id.unitsPropertyView) TextSelectionPropertyView unitsPropertyView;

    @BindView(R.id.selectedFrameView) LayoutFrameView selectedFrameView;
    @BindView(R.id.referenceFrameView) LayoutFrameView referenceFrameView;
    @BindView(R.id.selectedOverReferenceFrameView) LayoutFrameView selectedOverReferenceFrameView;

    @BindView(R.id.relativeToTextView) TextView relativeToTextView;
    @BindView(R.id.withSizeTextView) TextView witchSizeTextView;
    @BindView(R.id.promoteSelectedToRelativeButton) ImageButton promoteSelectionToRelativeButton;

    @BindView(R.id.relationPropertiesViewGroup) ViewGroup relationPropertiesViewGroup;

    @BindView(R.id.relationLeftDistanceView) DistancePropertyView relationLeftDistanceView;
    @BindView(R.id.relationTopDistanceView) DistancePropertyView relationTopDistanceView;
    @BindView(R.id.relationRightDistanceView) DistancePropertyView relationRightDistanceView;
    @BindView(R.id.relationBottomDistanceView) DistancePropertyView relationBottomDistanceView;
    @BindView(R.id.relationSizeView) SizePropertyView relationSizeView;

    /**
     * The last reveal started on each side, kept so that a newer update can end it before
     * rebinding the same rows.
     */
    Animator selectedFrameAnimator;
    Animator referenceFrameAnimator;
    /**
     * Null until setPresenter is called. Every listener checks it, so choices made earlier reach
     * neither the presenter nor Analytics.
     */
    LayoutPresenter presenter;
    Handler handler = new Handler();

    final FrameModesPropertyAdapter frameModesAdapter;
    final GridsPropertyAdapter gridsAdapter;
    final UnitsPropertyAdapter unitsAdapter;

    public LayoutToolboxView(Context context) {
        super(context, null);
        // Inflating and binding must run first: all bound fields are null until ButterKnife.bind,
        // and every following step uses them.
        View.inflate(context, R.layout.assistant_page_layout, this);
        ButterKnife.bind(this);

        frameModesAdapter = new FrameModesPropertyAdapter(context);
        // Each selection view takes its options from an adapter held in a final field, so the
        // setSupported methods can later replace the data.
        frameModesPropertyView.setAdapter((PropertyAdapter) frameModesAdapter);

        gridsAdapter = new GridsPropertyAdapter(context);
        gridsPropertyView.setAdapter((PropertyAdapter) gridsAdapter);

        unitsAdapter = new UnitsPropertyAdapter();
        unitsPropertyView.setAdapter((PropertyAdapter) unitsAdapter);

        // Frames list

        selectedFrameView.setAlternativeFrameListener(frameState -> {
            // Picking an alternative in either frame row only informs the presenter; the row
            // itself is not rebound here.
            if(presenter != null) {
                presenter.setSelectedFrame(frameState);
            }
        });

        referenceFrameView.setAlternativeFrameListener(frameState -> {
            if(presenter != null) {
                presenter.setReferenceFrame(frameState);
            }
        });

        // Frames Modes

        frameModesPropertyView.addListener(new SelectionProperty.SelectionListener() {
            @Override
            public void onSelectionChanged(OptionList options, int optionIndex, int resId, Object itemValue) {
                if(presenter != null) {
                    // The item value is cast directly, so every value offered by the frame-modes
                    // adapter must be a FrameMode.
                    FrameMode mode = (FrameMode)itemValue;
                    presenter.setFrameMode(mode);
                    Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_layout_frameMode, Analytics.createParam(AnalyticsParam.item_name, itemValue));
                }
            }

            @Override
            public void onNothingSelected(OptionList options) {}
        });

        // Grids

        gridsPropertyView.addListener(new SelectionProperty.SelectionListener() {
            @Override
            public void onSelectionChanged(OptionList options, int optionIndex, int resId, Object itemValue) {
                if(presenter != null) {
                    GridSpec grid = (GridSpec)itemValue;
                    presenter.setGrid(grid);
                    Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_layout_grid, Analytics.createParam(AnalyticsParam.item_name, itemValue));
                }
            }

            @Override
            public void onNothingSelected(OptionList options) {
                // Clearing the grid is the only nothing-selected case acted on: it removes the
                // grid in the presenter and logs the item as none.
                if(presenter != null) {
                    presenter.setGrid(null);
                    Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_layout_grid, Analytics.createParam(AnalyticsParam.item_name, "none"));
                }
            }
        });

        // Units

        unitsPropertyView.addListener(new SelectionProperty.SelectionListener() {
            @Override
            public void onSelectionChanged(OptionList options, int optionIndex, int resId, Object itemValue) {
                if(presenter != null) {
                    DimensionConverter.DimensionUnit unit = (DimensionConverter.DimensionUnit)itemValue;
                    presenter.setUnit(unit);
                    Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_layout_units, Analytics.createParam(AnalyticsParam.item_name, itemValue));
                }
            }

            @Override
            public void onNothingSelected(OptionList options) {}
        });
    }

    // Posts the work when attached so it runs after layout, otherwise runs it right away.
    private void runWhenLaidOut(Runnable runnable) {
        if(isAttachedToWindow()) {
            post(runnable);
        } else {
            runnable.run();
        }
    }

    public void showReferenceFrame(FrameState referenceFrame, List referenceAlternatives) {
        // Ends any reference reveal left by showSelectedOverReference, because that animation's
        // completion also binds referenceFrameView.
        ViewTransitions.endAnimation(referenceFrameAnimator);

        runWhenLaidOut(() -> referenceFrameView.bindFrame(referenceFrame, referenceAlternatives));
    }

    /**
     * Animates a frame passing from the selected row into the reference row. The selected row is
     * revealed out around the promote button's centre and then cleared. Meanwhile the overlay row,
     * bound to the new frame, is revealed in from the same point over the reference row. When that
     * finishes, the reference row takes the frame and the overlay fades out. Both stored animators
     * are ended first, because the new reveals replace them.
     */
    public void showSelectedOverReference(FrameState frame, List alternatives) {
        ViewTransitions.endAnimation(selectedFrameAnimator);
        ViewTransitions.endAnimation(referenceFrameAnimator);

        runWhenLaidOut(() -> {
            // Rects are read on screen after layout, then each point is made local by subtracting
            // the target row's on-screen top-left. Example: a button centre at (120, 220) and a
            // selected row at left 20, top 150 give selectedPoint (100, 70).
            Rect promoteButtonRect = ViewLocationUtils.getRectOnScreen(promoteSelectionToRelativeButton, null);
            float radius = ScalarMath.halfMinDimension(promoteButtonRect.width(), promoteButtonRect.height());

            Rect selectedFrameRect = ViewLocationUtils.getRectOnScreen(selectedFrameView, null);
            Point selectedPoint = new Point(promoteButtonRect.centerX(), promoteButtonRect.centerY());
            selectedPoint.offset(-selectedFrameRect.left, -selectedFrameRect.top);

            Rect referenceFrameRect = ViewLocationUtils.getRectOnScreen(referenceFrameView, null);
            Point referencePoint = new Point(promoteButtonRect.centerX(), promoteButtonRect.centerY());
            referencePoint.offset(-referenceFrameRect.left, -referenceFrameRect.top);

            // A selected row that is not visible, as after showSelectedFrame with null, is not
            // animated out; the overlay still reveals.
            if (selectedFrameView.getVisibility() == VISIBLE) {
                selectedFrameAnimator = ViewTransitions.reveal(TransitionDirection.Out, selectedFrameView, selectedPoint, radius, () -> selectedFrameView.bindFrame(null, Collections.emptyList()));
            }
            selectedOverReferenceFrameView.bindFrame(frame, alternatives);
            referenceFrameAnimator = ViewTransitions.reveal(TransitionDirection.In, selectedOverReferenceFrameView, referencePoint, radius, () -> {
                referenceFrameView.bindFrame(frame, alternatives);
                ViewTransitions.fadeOut(selectedOverReferenceFrameView, null);
            });
        });
    }

    /**
     * Fades the distance group in or out only when its visibility must change, and fills it only
     * when both frames exist. Left and top are frame minus reference, while right and bottom are
     * reference minus frame, so a frame inside the reference gives non-negative values. Example: a
     * reference spanning 10 to 300 and a frame spanning 40 to 250 horizontally give left 30 and
     * right 50.
     */
    public void updateRelation(FrameState frame, FrameState reference) {
        boolean isShowingRelation = relationPropertiesViewGroup.getVisibility() == VISIBLE;
        boolean shouldShowRelation = frame != null && reference != null;
        if (isShowingRelation != shouldShowRelation) {
            Transition hideShowEffect = new Fade();
            // The delayed transition must begin on the parent before the visibility change, so
            // that the change is captured and played as a fade.
            TransitionManager.beginDelayedTransition((ViewGroup)relationPropertiesViewGroup.getParent(), hideShowEffect);
            relationPropertiesViewGroup.setVisibility(shouldShowRelation ? VISIBLE : GONE);
        }

        if (shouldShowRelation) {
            relationLeftDistanceView.setPropertyValue(frame.getBounds().getLeft() - reference.getBounds().getLeft());
            relationTopDistanceView.setPropertyValue(frame.getBounds().getTop() - reference.getBounds().getTop());
            relationRightDistanceView.setPropertyValue(reference.getBounds().getRight() - frame.getBounds().getRight());
            relationBottomDistanceView.setPropertyValue(reference.getBounds().getBottom() - frame.getBounds().getBottom());
            // The size shown belongs to the selected frame, not the reference.
            relationSizeView.setPropertyValue(new SizeF(frame.getWidth(), frame.getHeight()));
        }
    }

    /**
     * A null frame hides the row with INVISIBLE rather than GONE, so it keeps its space and the
     * rows below do not shift; its old binding remains.
     */
    public void showSelectedFrame(FrameState frame, List alternatives) {
        ViewTransitions.endAnimation(selectedFrameAnimator);

        runWhenLaidOut(() -> {
            if(frame != null) {
                selectedFrameView.setVisibility(VISIBLE);
                selectedFrameView.bindFrame(frame, alternatives);
            } else {
                selectedFrameView.setVisibility(INVISIBLE);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @OnClick(R.id.promoteSelectedToRelativeButton)
    void onPromoteSelectedToRelativeButtonClick() {
        if(presenter != null) {
            Analytics.logEnumEvent(AnalyticsCategory.select, AnalyticsEvent.assist_layout_promoteSelectedToRelative);
            presenter.promoteSelection();
        }
    }

    public void setFrameMode(FrameMode mode) {
        // Compared by reference, so only a different instance is pushed into the view; setGrid and
        // setUnit do the same.
        if(frameModesPropertyView.getSelectedValue() != mode) {
            frameModesPropertyView.setSelectedValue(mode);
        }
    }

    public void setGrid(GridSpec grid) {
        if(gridsPropertyView.getSelectedValue() != grid) {
            gridsPropertyView.setSelectedValue(grid);
        }
    }

    public void setPresenter(LayoutPresenter presenter) {
        this.presenter = presenter;
    }

    public void setSupportedFrameModes(List<FrameMode> modes) {
        frameModesAdapter.setData(modes);
    }

    public void setSupportedGrids(List<GridSpec> grids) {
        gridsAdapter.setData(grids);
    }

    public void setSupportedUnits(List<DimensionConverter.DimensionUnit> units) {
        unitsAdapter.setData(units);
    }

    /**
     * Besides the dropdown, the unit goes to the grid labels, all three frame rows, and the four
     * distances and the size of the relation group, so every displayed measure uses one unit.
     */
    public void setUnit(DimensionConverter.DimensionUnit unit) {
        if(unitsPropertyView.getSelectedValue() != unit) {
            unitsPropertyView.setSelectedValue(unit);
        }
        gridsAdapter.setDisplayUnit(unit);
        selectedFrameView.setUnit(unit);
        selectedOverReferenceFrameView.setUnit(unit);
        referenceFrameView.setUnit(unit);
        relationLeftDistanceView.setPropertyValueUnits(unit);
        relationTopDistanceView.setPropertyValueUnits(unit);
        relationRightDistanceView.setPropertyValueUnits(unit);
        relationBottomDistanceView.setPropertyValueUnits(unit);
        relationSizeView.setPropertyValueUnits(unit);
    }
}
