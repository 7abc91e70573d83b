/*
 * Shows one element of the path with arrows to its parent and to a remembered child, tinted by a
 * colour resolved for that element. Values arrive through the base class's updateView, which hides
 * the container when both name and value are null. Otherwise it fills the path view and sets arrow
 * visibility from an ElementPathValue. Arrow taps go to the ElementInputListener with the element
 * currently shown. When that listener calls showChild or showParent, the view shakes, stores the
 * new value and tells the ElementNavigationListener which element is now shown.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.paint.ColorResolver;

import animation2.ViewTransitions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.properties.BasePropertyView;
import com.jw.devassist.ui.views.ElementPathView;

import view.accessibility.ViewNodeInfo;

public class ElementPathPropertyView extends BasePropertyView {

    /**
     * Immutable snapshot of what to display: the element and whether each arrow is shown.
     */
    public static class ElementPathValue {

        public final ViewNodeInfo element;
        public final boolean hasParent;
        public final boolean hasChild;

        public ElementPathValue(ViewNodeInfo element, boolean hasParent, boolean hasChild) {
            this.element = element;
            this.hasParent = hasParent;
            this.hasChild = hasChild;
        }
    }

    /**
     * Told which element is now displayed once showChild or showParent has applied its value.
     */
    public interface ElementNavigationListener {

        void onElementChanged(ViewNodeInfo element);

    }

    /**
     * Receives arrow taps with the element shown at tap time, which may be null.
     */
    public interface ElementInputListener {

        void onGoToParentClick(ViewNodeInfo element);

        void onGoBackToChildClick(ViewNodeInfo element);
    }

    private ElementInputListener inputListener;
    private ElementNavigationListener navigationListener;
    private ColorResolver elementColorProvider;

    @BindView(R.id.propertyContainerView)
    protected ViewGroup containerView;
    @BindView(R.id.elementPathView)
    protected ElementPathView elementPathView;
    @BindView(R.id.goToParentImageView)
    protected ImageView goToParentImageView;
    @BindView(R.id.goBackToChildImageView)
    protected ImageView goBackToChildImageView;

    /**
     * Last displayed element, kept so a later colour provider change can retint without a new
     * value.
     */
    private ViewNodeInfo element;

    /**
     * The layout must be inflated before binding so the annotated ids can be found inside this
     * view.
     */
    public ElementPathPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.property_elementpath, this);
        ButterKnife.bind(this);

        readStyleAttributes(context, attrs);
        initEditPreview();
    }

    /**
     * Null when no value is set; otherwise the value is expected to be an ElementPathValue.
     */
    private ViewNodeInfo getPropertyViewState() {
        if (getPropertyValue() == null) {
            return null;
        }
        return ((ElementPathValue) getPropertyValue()).element;
    }

    /**
     * A null tint list removes any earlier tint when there is no element, no provider or no
     * resolved colour.
     */
    private void updateBackgroundTint(ViewNodeInfo element, ColorResolver elementColorProvider) {
        ColorStateList backgroundTintList = null;
        if (element != null && elementColorProvider != null) {
            Integer backgroundColor = elementColorProvider.resolveColor(element);
            if (backgroundColor != null) {
                backgroundTintList = ColorStateList.valueOf(backgroundColor);
            }
        }
        setBackgroundTintList(backgroundTintList);
    }

    /**
     * INVISIBLE rather than GONE keeps the space laid out for the hidden view.
     */
    private void setViewVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * A null value hides the path and both arrows, but the container stays visible; the tint is
     * refreshed either way.
     */
    private void setElement(ElementPathValue node) {
        if (node != null) {
            element = node.element;
            setViewVisible(elementPathView, true);
            elementPathView.setElement(node.element);
            setViewVisible(goToParentImageView, node.hasParent);
            setViewVisible(goBackToChildImageView, node.hasChild);
        } else {
            element = null;
            setViewVisible(elementPathView, false);
            setViewVisible(goToParentImageView, false);
            setViewVisible(goBackToChildImageView, false);
        }
        updateBackgroundTint(element, elementColorProvider);
    }

    /**
     * Casts the untyped value from the base class; anything other than an ElementPathValue or null
     * throws.
     */
    @Override
    protected void updateView(@Nullable CharSequence propertyName,
                              boolean shakeOnChange,
                              @Nullable Object value,
                              boolean animated) {
        updateContent(propertyName, shakeOnChange, (ElementPathValue) value, animated);
    }

    /**
     * shakeLeft is given a Runnable that applies the child value and then notifies the navigation
     * listener.
     */
    public void showChild(final ElementPathValue childElement) {
        ViewTransitions.shakeLeft(elementPathView, new Runnable() {
            @Override
            public void run() {
                setPropertyValue(childElement);
                if (navigationListener != null) {
                    navigationListener.onElementChanged(childElement.element);
                }
            }
        });
    }

    /**
     * Mirrors showChild, using shakeRight for the parent value.
     */
    public void showParent(final ElementPathValue parentElement) {
        ViewTransitions.shakeRight(elementPathView, new Runnable() {
            @Override
            public void run() {
                setPropertyValue(parentElement);
                if (navigationListener != null) {
                    navigationListener.onElementChanged(parentElement.element);
                }
            }
        });
    }

    protected void updateContent(@Nullable CharSequence propertyName,
                                 boolean shakeOnChange,
                                 @Nullable ElementPathValue value,
                                 boolean animated) {

        // Only a missing name together with a missing value hides the container; shakeOnChange and
        // animated are not used here.
        if (propertyName == null && value == null) {
            containerView.setVisibility(GONE);
        } else {
            containerView.setVisibility(VISIBLE);

            setElement(value);
        }
    }

    /**
     * Each handler is bound to its arrow by id. The click wiring is done in
     * ElementPathPropertyView_ViewBinding.
     */
    @OnClick(R.id.goBackToChildImageView)
    void onBackToChildClick(View view) {
        if (inputListener != null) {
            inputListener.onGoBackToChildClick(getPropertyViewState());
        }
    }

    @OnClick(R.id.goToParentImageView)
    void onGoToParentClick(View view) {
        if (inputListener != null) {
            inputListener.onGoToParentClick(getPropertyViewState());
        }
    }

    /**
     * Retints the currently shown element right away.
     */
    public void setElementColorProvider(ColorResolver elementColorProvider) {
        this.elementColorProvider = elementColorProvider;
        updateBackgroundTint(element, elementColorProvider);
    }

    public void setInputListener(ElementInputListener inputListener) {
        this.inputListener = inputListener;
    }

    public void setNavigationListener(ElementNavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }
}
