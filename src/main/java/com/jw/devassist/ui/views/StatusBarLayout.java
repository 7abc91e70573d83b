package com.jw.devassist.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsisle.developerassistant.R;

import pager.ViewLookup;

import java.util.Objects;

/** Layout of a status bar, made of a status group and an action group. */
public class StatusBarLayout extends LinearLayout
{   
    /** Child view group, whose tag is "statusGroup". */
    ViewGroup statusGroup;
    /** Back button in the status group, if any. */
    Button backButton;
    /** Status text view, only looked up if the status group has no back button. */
    TextView statusView;

    /**
     * Child view group tagged "actionGroup". It is required, and onFinishInflate throws if it is
     * absent.
     */
    ViewGroup actionGroup;
    /**
     * First TextView found in the action group. It is null until onFinishInflate runs.
     */
    TextView actionView;

    /** Pending text until a view is inflated. */
    CharSequence pendingStatusText;
    /** Pending text until a view is inflated. */
    CharSequence pendingActionText;

    public StatusBarLayout(Context context, AttributeSet attrs)
    {
        // textViewStyle is passed as the default style attribute for reading the status bar
        // attributes.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StatusBarLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        // apply style
        readStyleAttributes(context, attrs, defStyle);
    }

    private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle)
    {
        // read style attributes
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.StatusBarLayout, defStyle, 0);

        try
        {
            pendingStatusText = ta.getString(R.styleable.StatusBarLayout_statusText);
            pendingActionText = ta.getString(R.styleable.StatusBarLayout_actionText);
        }
        finally
        {
            // Recycling happens in finally, so the array is released even if reading fails.
            ta.recycle();
        }
    }

    /**
     * Gets the text view of the action group or null if not inflated yet.
     *
     * @see #onFinishInflate()
     */
    public TextView getActionView()
    {
        return this.actionView;
    }

    public ViewGroup getActionViewGroup()
    {
        // Throws NullPointerException before inflation has finished.
        return Objects.requireNonNull(this.actionGroup);
    }

    /**
     * Gets the back button or null, if not inflated yet or not present.
     *
     * @see #onFinishInflate()
     */
    public Button getBackButton()
    {
        return this.backButton;
    }

    /**
     * Gets the status text view or null, if not inflated yet or a back button is present.
     *
     * @see #onFinishInflate()
     */
    public TextView getStatusView()
    {
        return this.statusView;
    }

    public ViewGroup getStatusViewGroup()
    {
        return Objects.requireNonNull(this.statusGroup);
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();

        // get status group
        View v = findViewWithTag("statusGroup");
        // instanceof is also false for null, so a missing tag fails the same way as a wrong view
        // type.
        if (v instanceof ViewGroup)
        {
            this.statusGroup = (ViewGroup) v;
        }
        else
        {
            // this indicates a programming related error
            throw new IllegalArgumentException("Layout requires a child ViewGroup with tag: statusGroup");
        }

        // get action
        v = findViewWithTag("actionGroup");
        if (v instanceof ViewGroup)
        {
            this.actionGroup = (ViewGroup) v;
        }
        else
        {
            // this indicates a programming related error
            throw new IllegalArgumentException("Layout requires a child ViewGroup with tag: actionGroup");
        }

        // detect status type
        this.backButton = ViewLookup.find(this.statusGroup, Button.class);

        // If a back button is present, statusView stays null. In that case a status text given in
        // XML makes setStatusText throw during inflation.
        if(this.backButton == null)
        {
            // detect status text view
            this.statusView = ViewLookup.find(this.statusGroup, TextView.class);
        }

        // detect action text view
        this.actionView = ViewLookup.find(this.actionGroup, TextView.class);

        // apply pending changes
        if (this.pendingStatusText != null)
        {
            setStatusText(this.pendingStatusText);
        }
        if (this.pendingActionText != null)
        {
            setActionText(this.pendingActionText);
        }
    }

    /** Sets a listener that should receive click events from the action view. */
    public void setActionClickListener(View.OnClickListener listener)
    {
        // Every setter below throws NullPointerException if its view was not found or inflation
        // has not finished.
        Objects.requireNonNull(this.actionView).setOnClickListener(listener);
    }

    /** Sets the action text to display. */
    public  void setActionText(int textId)
    {
        Objects.requireNonNull(this.actionView).setText(textId);
    }

    /** Sets the action text to display. */
    public  void setActionText(CharSequence text)
    {
        Objects.requireNonNull(this.actionView).setText(text);
    }

    /** Sets a listener that should receive click events from the back button. */
    public void setBackClickListener(View.OnClickListener listener)
    {
        Objects.requireNonNull(this.backButton).setOnClickListener(listener);
    }

    /** Sets the status text to display. */
    public void setStatusText(int textId)
    {
        Objects.requireNonNull(this.statusView).setText(textId);
    }

    /** Sets the status text to display. */
    public void setStatusText(CharSequence text)
    {
        Objects.requireNonNull(this.statusView).setText(text);
    }    
}
