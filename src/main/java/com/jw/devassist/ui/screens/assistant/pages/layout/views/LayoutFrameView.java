/*
 * Displays one layout frame as a label plus a width and height, and can offer a dropdown of
 * alternative frames to switch to. bindFrame stores the frame and formats its label. It then calls
 * updateAlternatives, which rebuilds the dropdown model only when the alternative list has
 * changed. Finally it shows either the plain text view or the dropdown. A choice in the dropdown
 * is passed as a FrameState to the registered AlternativeFrameListener; this view does not rebind
 * itself on selection.
 */
package com.jw.devassist.ui.screens.assistant.pages.layout.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.SizePropertyView;
import com.jw.devassist.ui.properties.actions.ActionSelectionPropertyView;
import com.jw.devassist.ui.properties.actions.ActionItem;
import crop.CropFactory;
import app.dimens.DimensionConverter;
import previews.DefaultElements;
import app.layout.FrameState;
import app.selection2.OptionList;
import app.selection2.SelectionProperty;
import text.SpannableHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayoutFrameView extends LinearLayout {

    private CharSequence frameLabel;
    @BindView(R.id.frameView) protected TextView frameView;
    @BindView(R.id.frameAndAlternativesView) protected ActionSelectionPropertyView frameAndAlternativesView;
    @BindView(R.id.sizePropertyView) protected SizePropertyView sizePropertyView;

    private ActionItem headerItem;
    private AlternativeFrameListener alternativeFrameListener;
    private final int secondaryTextColor;

    private FrameState frame;
    /**
     * Dropdown model: a header entry first, then one selectable entry per stored alternative.
     */
    private final OptionList selectionModel = new OptionList();
    /**
     * Last alternative list copied in, so that updateAlternatives can tell by equals whether the
     * model must be rebuilt.
     */
    private final List alternatives = new ArrayList<>();

    public LayoutFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        headerItem = new ActionItem(ActionItem.ItemKind.Header, null, null);

        // Inflating and binding come first because the edit-mode preview and the listener below
        // use the bound child views. The theme colour is resolved before the preview because
        // bindFrame formats labels with it.
        View.inflate(context, R.layout.layout_frame, this);
        ButterKnife.bind(this);

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.textColorSecondary, typedValue, true);
        secondaryTextColor = typedValue.data;

        // The styled header replaces the default before any model is built, so the first
        // updateAlternatives already uses it.
        readStyledAttributes(context, attrs);
        applyEditModePreview();

        frameAndAlternativesView.addListener(new SelectionProperty.SelectionListener() {
            @Override
            public void onSelectionChanged(OptionList options, int optionIndex, int resId, Object itemValue) {
                if(alternativeFrameListener != null) {
                    alternativeFrameListener.onAlternativeFrameSelected((FrameState)itemValue);
                }
            }
            @Override
            public void onNothingSelected(OptionList options) {}
        });
    }

    protected void readStyledAttributes(Context context, @Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LayoutFrameView);
        try {
            // Only the first attribute of the LayoutFrameView styleable is read. When present, its
            // string becomes the dropdown header text; otherwise the header keeps a null label.
            if(a.hasValue(0)) {
                headerItem = new ActionItem(ActionItem.ItemKind.Header, a.getString(0), null);
            }
        } finally {
            a.recycle();
        }
    }

    protected void applyEditModePreview() {
        if(isInEditMode()) {
            bindFrame(CropFactory.forItem(DefaultElements.SAMPLE), Collections.emptyList());

            // Apply default settings
            setUnit(DimensionConverter.DimensionUnit.px);
        }
    }

    /**
     * With a null frame the label is cleared and the size emptied. Otherwise the size shows the
     * frame's width and height, and the label goes into the text view when alternatives is empty
     * or into the dropdown when it is not. The alternatives argument must not be null, because
     * updateAlternatives copies it even for a null frame.
     */
    public void bindFrame(FrameState paramFrame, List alternatives) {
        frame = paramFrame;
        frameLabel = paramFrame != null? SpannableHelper.formatLabel(frame.getTopEdge(), 0, secondaryTextColor, frameLabel) : null;
        boolean alternativesChanged = updateAlternatives(alternatives);

        if (frame != null) {
            if (alternatives.isEmpty()) {
                frameView.setVisibility(VISIBLE);
                frameAndAlternativesView.setVisibility(GONE);
                frameView.setText(frameLabel);
                // The hidden dropdown still receives the fresh model. A later bind with the same
                // non-empty list only renames it, so the model must already be in place.
                if (alternativesChanged) {
                    frameAndAlternativesView.setPropertyValue(selectionModel);
                }
            } else {
                frameView.setVisibility(GONE);
                frameAndAlternativesView.setVisibility(VISIBLE);
                // A rebuilt model is set together with the label; for an unchanged list only the
                // name is replaced, and the current model stays in the view.
                if (alternativesChanged) {
                    frameAndAlternativesView.setProperty(frameLabel, selectionModel);
                } else {
                    frameAndAlternativesView.setPropertyName(frameLabel);
                }
            }

            sizePropertyView.setPropertyValue(new SizeF(frame.getWidth(), frame.getHeight()));
        } else {
            frameView.setVisibility(VISIBLE);
            frameView.setText(null);
            frameAndAlternativesView.setVisibility(GONE);
            sizePropertyView.setPropertyValue(null);
        }
    }

    /**
     * Returns true only when the list differs from the stored one by List.equals (same elements in
     * the same order); on a match nothing is touched. Example: stored [a, b] and passed [a, b]
     * returns false, while [b, a] rebuilds the model into three entries: header, b, a. Every
     * element is cast to FrameState.
     */
    public boolean updateAlternatives(List alternatives) {
        boolean isDifferent = this.alternatives.equals(alternatives) == false;
        if (isDifferent) {
            this.alternatives.clear();
            this.alternatives.addAll(alternatives);

            selectionModel.clear();
            selectionModel.setSelectedKey(0);
            selectionModel.add(null, headerItem);
            for (Object itemValue : this.alternatives) {
                FrameState alternative = (FrameState) itemValue;
                CharSequence label = SpannableHelper.formatLabel(alternative.getTopEdge(), 0, secondaryTextColor, null);
                ActionItem item = new ActionItem(ActionItem.ItemKind.Selectable, label, null);
                selectionModel.add(itemValue, item);
            }
        }
        return isDifferent;
    }

    public FrameState getFrame() {
        return frame;
    }

    public void setAlternativeFrameListener(AlternativeFrameListener alternativeFrameListener) {
        this.alternativeFrameListener = alternativeFrameListener;
    }

    public void setUnit(DimensionConverter.DimensionUnit unit) {
        sizePropertyView.setPropertyValueUnits(unit);
    }

    public interface AlternativeFrameListener {
        public void onAlternativeFrameSelected(FrameState item);
    }
}
