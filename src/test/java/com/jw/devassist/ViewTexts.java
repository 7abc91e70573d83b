/*
 * Collects the text a view tree shows, for test assertions. of starts a depth-first walk that
 * appends a space and then each visible TextView's text, and trims the leading space at the end.
 */
package com.jw.devassist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The texts a view shows: its visible TextViews, in layout order, joined by spaces. */
public final class ViewTexts {

    private ViewTexts() {
    }

    public static String of(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString().trim();
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is not visible drops its whole subtree, because its children are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Each text is preceded by a space, so only the final trim is needed: the texts
            // "Width", "32" and "dp" give "Width 32 dp".
            texts.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
