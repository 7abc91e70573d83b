/*
 * Text view that renders HTML markup as styled text. Text can come from the styleable attribute at
 * construction, from a string resource or from a string. Each path ends in setHtmlText, which
 * converts through parseHtml in legacy mode.
 */
package com.jw.base.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.appsisle.developerassistant.R;

public class HtmlTextView  extends AppCompatTextView {

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Null input returns null rather than being parsed, so callers can pass optional strings
     * straight through.
     */
    public static CharSequence parseHtml(String htmlString) {
        if (htmlString != null) {
            return Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY);
        }

        return null;
    }

    protected void loadAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.HtmlTextView,
                defStyleAttr, 0);

        try {
            // index 0 holds the HTML text attribute
            if (styledAttributes.hasValue(0)) {
                setHtmlText(styledAttributes.getString(0));
            }
        } finally {
            // Recycling in finally returns the TypedArray even if setting the text throws.
            styledAttributes.recycle();
        }
    }

    public void setHtmlText(int textId) {
        setHtmlText(getResources().getString(textId));
    }

    public void setHtmlText(String htmlString) {
        if (htmlString != null) {
            setText(parseHtml(htmlString));
        }
        else {
            // A null string clears any text already shown.
            setText(null);
        }
    }

}
