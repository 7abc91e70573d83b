package com.jw.devassist.ui.views.orientation;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import com.appsisle.developerassistant.R;

import adapter.BaseSelectionAdapter;

import alignment.Alignment;

/** Spinner whose gravity and background follow a configurable orientation. */
public class OrientedSpinner extends AppCompatSpinner
{
    /**
     * Default orientation. The gravity and background for Start are applied only once
     * setOrientation is called.
     */
    private Alignment orientation = Alignment.Start;

    /**
     * When false, selecting the already selected position does not call the listener again.
     */
    private boolean notifyReselected = false;

    /**
     * On data changes, recomputes the enabled state and background for the new item count and
     * re-syncs the adapter's selection.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();

            updateBackground();
            selectInAdapter(getSelectedItemPosition());
        }
    };

    /**
     * Only the XML constructor exists, so the spinner is created from layouts.
     */
    public OrientedSpinner(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // An adapter made from android:entries was set while the observer was still unassigned.
        if(getAdapter() != null)
        {
            getAdapter().registerDataSetObserver(dataSetObserver);
        }
    }

    private void dispatchItemSelected(int newSelection)
    {
        AdapterView.OnItemSelectedListener listener = getOnItemSelectedListener();
        if(listener != null)
        {
            // notify listener manually
            listener.onItemSelected(this, getSelectedView(), newSelection, getSelectedItemId());
        }
    }

    /** Tries to update the orientation of the given spinner if it is an {@link OrientedSpinner}. */
    public static boolean trySetOrientation(Spinner spinner, Alignment orientation)
    {
        if(spinner instanceof OrientedSpinner)
        {
            ((OrientedSpinner) spinner).setOrientation(orientation);
            return true;
        }

        return false;
    }

    private void selectInAdapter(int newSelection)
    {
        // Negative positions, such as an invalid or empty selection, are ignored.
        if(newSelection >= 0)
        {
            if(getAdapter() instanceof BaseSelectionAdapter)
            {
                BaseSelectionAdapter adapter = (BaseSelectionAdapter) getAdapter();
                adapter.select(newSelection);
            }

            requestLayout();
        }
    }

    private void updateBackground()
    {
        // With zero or one item there is nothing to choose, so the spinner is disabled and its
        // background is made transparent.
        if (getAdapter() == null || getAdapter().getCount() <= 1)
        {
            setBackgroundResource(R.color.transparent_white);
            setEnabled(false);
        }
        else
        {
            setEnabled(true);

            switch (getOrientation())
            {
                case Start:
                    setBackgroundResource(R.drawable.spinner_background_left_aligned);
                    break;

                case End:
                    setBackgroundResource(R.drawable.spinner_background_right_aligned);
                    break;

                case Center:
                    setBackgroundResource(R.drawable.spinner_background_centered);
                    break;

                // Only reachable for Alignment values other than Start, End and Center.
                default:
                    throw new IllegalArgumentException("Orientation not supported: " + getOrientation());
            }
        }
    }

    /** Gets the orientation of this view [start, center, end]. */
    public final Alignment getOrientation()
    {
        return this.orientation;
    }

    @Override
    public void setAdapter(SpinnerAdapter adapter)
    {
        // unregister observer from previous adapter
        if(getAdapter() != null && dataSetObserver != null)
        {
            // Unregistering from the old adapter stops its changes from reaching this spinner. It
            // also prevents a double registration when the same adapter is set again.
            getAdapter().unregisterDataSetObserver(dataSetObserver);
        }

        super.setAdapter(adapter);

        // register listeners (not yet while the super constructor sets the entries adapter)
        if(adapter != null && dataSetObserver != null)
        {
            adapter.registerDataSetObserver(dataSetObserver);
        }

        // re-sync selection state
        selectInAdapter(getSelectedItemPosition());
    }

    /* Sets if the listener should be notified of redundant selection ("Select item that is already selected"). */
    public void setNotifyReSelectionOfSelectedItem(boolean notifyReselected)
    {
        this.notifyReselected = notifyReselected;
    }

    /**
     * Sets the orientation of the spinner.
     *
     * @param orientation Only {@link Alignment#Start}, {@link Alignment#Center} and {@link Alignment#End}
     * are supported.
     */
    public  void setOrientation(Alignment orientation)
    {
        this.orientation = orientation;

        switch (orientation)
        {
            case Start:
            case End:
                // End also uses START gravity. It differs from Start only in its background.
                setGravity(Gravity.START);
                break;
            case Center:
                setGravity(Gravity.CENTER);
                break;
            default:
                throw new IllegalArgumentException();
        }

        // update background
        updateBackground();
    }

    @Override
    public void setSelection(int position)
    {
        // Must be computed before super.setSelection changes the selected position.
        boolean selectionIsRedundant = position == getSelectedItemPosition();

        // Always update the adapter's selection state.
        selectInAdapter(position);

        super.setSelection(position);

        if (selectionIsRedundant && this.notifyReselected)
        {
            // In case that the selection is redundant and the listener should be notified, we need to manually
            // notify the listener.
            dispatchItemSelected(position);
        }
    }

    @Override
    public void setSelection(int position, boolean animate)
    {
        // Must be computed before super.setSelection changes the selected position.
        boolean selectionIsRedundant = position == getSelectedItemPosition();

        // Always update the adapter's selection state.
        selectInAdapter(position);

        super.setSelection(position, animate);

        if (selectionIsRedundant && this.notifyReselected)
        {
            // In case that the selection is redundant and the listener should be notified, we need to manually
            // notify the listener.
            dispatchItemSelected(position);
        }
    }
}
