/*
 * Base row view for one attribute of an inspected view: a name, a list of resource ids, and
 * type-specific value content that subclasses place into an end slot and a bottom slot. The
 * constructor inflates the shared layout, binds the child views with ButterKnife, reads the
 * initial pinned flag from XML and attaches the resource adapter. Data arrives through updateView,
 * which passes it to applyData; applyData shows or hides the row and then hands the value itself
 * to the subclass's updateValueView. Pinning shifts the background mask by pinOffset and notifies
 * one listener, but only on real changes.
 */
package com.jw.devassist.ui.properties.attributes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.attribute.AttributeValue;
import app.dimens.DimensionConverter;
import app.resources2.ResourceIdList;

import butterknife.ButterKnife;

import com.appsisle.developerassistant.R;
import com.jw.base.annotations.KeepNotObfuscated;
import com.jw.devassist.ui.properties.BasePropertyView;
import com.jw.devassist.ui.properties.adapters.PropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyAdapter;
import com.jw.devassist.ui.properties.resources.ResourceSelectionPropertyView;

@KeepNotObfuscated
public abstract class AttributePropertyView<Value> extends BasePropertyView {

    /**
     * Shared empty list used when no AttributeValue is given, so the resource adapter never
     * receives null.
     */
    private static final ResourceIdList DEFAULT_STATE = ResourceIdList.empty();

    ViewGroup _containerView;

    TextView _nameTextView;

    FrameLayout _valueEndView;

    FrameLayout _valueBottomView;

    ResourceSelectionPropertyView _valueResourceSelectionView;

    View _backgroundMask;

    // Horizontal shift of the background mask while pinned
    private final int pinOffset;
    private final DimensionConverter dimensionConverter;
    private final ResourceSelectionPropertyAdapter resourceAdapter;
    /**
     * Starts from the XML value in the constructor; togglePinned changes it only after its
     * animation ends.
     */
    private boolean pinned;
    private AttributePropertyView.PinnedListener pinListener;

    public AttributePropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimensionConverter = new DimensionConverter(context);
        // Computed once here; setPinned and togglePinned shift the mask by this amount, and
        // togglePinned pushes the container out twice as far.
        pinOffset = dimensionConverter.dpToPxRounded(8);

        inflate(context, R.layout.property_attribute, this);

        // Must follow inflate, because binding looks up child views inside this view; every
        // underscore field is null until this call.
        ButterKnife.bind(this);

        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Index 0 of the AttributePropertyView styleable is read as the pinned flag; when it is
        // absent, pinned keeps its default of false. The finally block recycles the array even if
        // reading throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AttributePropertyView, 0, 0);
        try {
            if (a.hasValue(0)) {
                pinned = a.getBoolean(0, false);
            }
        } finally {
            a.recycle();
        }
        // Applies the mask translation for the initial state; the listener is still null here, so
        // no callback fires.
        setPinned(pinned);

        resourceAdapter = new ResourceSelectionPropertyAdapter(context);
        _valueResourceSelectionView.setAdapter((PropertyAdapter) resourceAdapter);
    }

    public abstract Class<Value> getType();

    @Override
    protected void updateView(CharSequence name, boolean showName, Object value, boolean showValue) {
        // Callers must pass an AttributeValue whose value class matches getType(); the cast does
        // not check the element type.
        applyData(name, showName, (AttributeValue<Value>) value, showValue);
    }

    protected FrameLayout getValueBottomView() {
        return _valueBottomView;
    }

    protected FrameLayout getValueEndView() {
        return _valueEndView;
    }

    protected final void applyData(CharSequence name, boolean showName, AttributeValue<Value> value, boolean showValue) {
        // A value counts as defined when it has at least one resource id or a non-null value. The
        // row is hidden only when there is neither a name nor a defined value: for example, a null
        // name with empty resources and a null value gives GONE.
        boolean isValueDefined = value != null && (value.resources.size() > 0 || value.value != null);
        boolean processFields = name != null || isValueDefined;
        _containerView.setVisibility(processFields ? View.VISIBLE : View.GONE);

        if (processFields) {
            // When showValue is false, the value part keeps whatever it last showed; showName
            // guards the name part in the same way.
            if (showValue) {
                // A null AttributeValue reaches the subclass as an empty resource list and a null
                // Value, so the subclass hides its slots.
                ResourceIdList resources = value == null ? DEFAULT_STATE : value.resources;
                _valueResourceSelectionView.setVisibility(resources.isEmpty() ? View.GONE : View.VISIBLE);
                resourceAdapter.setData(resources);
                updateValueView(resources, value == null ? null : value.value);
            }

            if (showName) {
                _nameTextView.setVisibility(name != null ? View.VISIBLE : View.GONE);
                _nameTextView.setText(name);
            }
        }
    }

    protected abstract void updateValueView(ResourceIdList resources, Value value);

    public boolean isPinned() {
        return pinned;
    }

    public void setBackgroundMaskTint(int color) {
        _backgroundMask.setBackgroundColor(color);
    }

    public void setPinTint(int color) {
        setBackgroundColor(color);
    }

    public void setPinned(boolean pinned) {
        boolean changed = this.pinned != pinned;
        this.pinned = pinned;

        int offset = pinned ? pinOffset : 0;
        _backgroundMask.setTranslationX(offset);

        if (pinListener != null && changed) {
            pinListener.onPinnedChanged(pinned);
        }
    }

    public void setPinnedListener(AttributePropertyView.PinnedListener pinListener) {
        this.pinListener = pinListener;
    }

    /**
     * Reads pinned before starting the animations. isPinned keeps returning the old state for
     * about 300 ms, until the last end action calls setPinned. setPinned then sets the mask
     * translation again, which is already reached, and fires the listener.
     */
    public void togglePinned() {
        final boolean nextPinned = !pinned;

        _backgroundMask.animate()
                .setDuration(200)
                .translationX(nextPinned ? pinOffset : 0);

        // Bounce the container out and back, then apply the new state
        _containerView.animate()
                .setDuration(200)
                .translationX(pinOffset * 2)
                .setInterpolator(new AnticipateOvershootInterpolator())
                .withEndAction(() -> _containerView.animate()
                        .setDuration(100)
                        .translationX(0)
                        .setInterpolator(new AccelerateInterpolator())
                        .withEndAction(() -> setPinned(nextPinned)));
    }

    /**
     * Called from setPinned with the new state, only when it differs from the previous one.
     */
    public interface PinnedListener {
        void onPinnedChanged(boolean pinned);
    }
}
