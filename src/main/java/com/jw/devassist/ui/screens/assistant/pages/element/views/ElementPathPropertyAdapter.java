/*
 * Tracks movement up and down an accessibility node's ancestry and turns the current ViewNodeInfo
 * into an ElementPathValue for ElementPathPropertyView. Arrow taps in the view come back through
 * the ElementInputListener methods. These build the parent value or the remembered child value and
 * ask the view to show it. When new data arrives, onSetData compares it with the previous element
 * to decide whether to push onto, pop from or clear the children stack, and only then lets the
 * base class store it.
 */
package com.jw.devassist.ui.screens.assistant.pages.element.views;

import android.content.Context;

import androidx.annotation.Keep;

import com.jw.devassist.ui.properties.BasePropertyView;

import java.util.Stack;

import view.accessibility.ViewNodeInfo;

@Keep
public class ElementPathPropertyAdapter extends ViewStatePropertyAdapter<ElementPathPropertyView.ElementPathValue, BasePropertyView> implements ElementPathPropertyView.ElementInputListener {

    /**
     * Elements left behind by stepping to a parent, the most recent on top; the top entry is what
     * the back-to-child arrow leads to.
     */
    private final Stack<ViewNodeInfo> childrenStack = new Stack<>();

    public ElementPathPropertyAdapter(Context context) {
        super(context);
    }

    /**
     * Returns null for a null element so callers skip showing anything; hasChild reflects the
     * stack as it stands when the value is built, before any pending push or pop.
     */
    private ElementPathPropertyView.ElementPathValue createElement(ViewNodeInfo element, Stack<ViewNodeInfo> childrenStack) {
        if (element != null) {
            boolean hasParent = element.getParent() != null;
            boolean hasChild = !childrenStack.empty();
            return new ElementPathPropertyView.ElementPathValue(element, hasParent, hasChild);
        }
        return null;
    }

    /**
     * Narrows the base view type; the cast fails if some other BasePropertyView was attached.
     */
    @Override
    public ElementPathPropertyView getView() {
        return (ElementPathPropertyView) super.getView();
    }

    /**
     * Peeks without popping; the pop happens only when that element later arrives through
     * onSetData.
     */
    public void navigateToChild() {
        if (!childrenStack.empty() && getView() != null) {
            ViewNodeInfo childElement = childrenStack.peek();
            ElementPathPropertyView.ElementPathValue childElementValue = createElement(childElement, childrenStack);
            if (childElementValue != null) {
                getView().showChild(childElementValue);
            }
        }
    }

    /**
     * The current element is not pushed here; that happens when the parent is later set as data.
     */
    public void navigateToParent() {
        ViewNodeInfo element = getData();
        if (element != null && element.getParent() != null && getView() != null) {
            ViewNodeInfo parentElement = element.getParent();
            ElementPathPropertyView.ElementPathValue parentElementValue = createElement(parentElement, childrenStack);
            if (parentElementValue != null) {
                getView().showParent(parentElementValue);
            }
        }
    }

    /**
     * No label: with a null name and a null value the view hides its whole container.
     */
    @Override
    protected String onGetPropertyName(ViewNodeInfo data) {
        return null;
    }

    @Override
    protected ElementPathPropertyView.ElementPathValue onGetPropertyValue(ViewNodeInfo data) {
        return createElement(data, childrenStack);
    }

    /**
     * The element argument is ignored; navigation uses the adapter's own data and stack.
     */
    @Override
    public void onGoBackToChildClick(ViewNodeInfo element) {
        navigateToChild();
    }

    @Override
    public void onGoToParentClick(ViewNodeInfo element) {
        navigateToParent();
    }

    @Override
    protected ViewNodeInfo onSetData(ViewNodeInfo element) {
        ViewNodeInfo oldElement = getData();

        // Keep the visited children so the path can be walked back down
        if (element != oldElement) {
            boolean goingDown = false;
            boolean goingUp = false;
            if (oldElement != null) {
                // The new element is the old one's parent: for example, old element A with parent
                // P, then setData(P) pushes A.
                if (getData().getParent() != null && getData().getParent() == element) {
                    goingDown = true;
                }
            }
            // The new element is the top remembered child, so setData(A) with A on top pops it; if
            // the parent test above also held, the push wins.
            if (!childrenStack.isEmpty() && element == childrenStack.peek()) {
                goingUp = true;
            }
            // Any other jump, including to null, starts a fresh path with no remembered children.
            boolean switchingElements = !goingDown && !goingUp;
            if (goingDown) {
                childrenStack.push(getData());
            } else if (goingUp) {
                childrenStack.pop();
            } else if (switchingElements) {
                childrenStack.clear();
            }
        }

        // The stack is updated before this call so getData() still returned the old element while
        // deciding.
        return super.onSetData(element);
    }

    @Override
    public void onViewAttached(BasePropertyView view) {
        super.onViewAttached(view);
        ((ElementPathPropertyView) view).setInputListener(this);
    }

    /**
     * Clearing the listener stops a detached view from driving this adapter.
     */
    @Override
    public void onViewDetaching(BasePropertyView view) {
        super.onViewDetaching(view);
        ((ElementPathPropertyView) view).setInputListener(null);
    }
}
