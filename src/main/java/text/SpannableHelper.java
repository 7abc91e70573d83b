package text;

import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import app.resources2.ResourceId;

import formatters.ClassNameFormatter;

import view.accessibility.NodeLabel;
import view.accessibility.ViewNodeInfo;

/**
 * Builds the names and labels shown for elements.
 */
public abstract class SpannableHelper {

    /**
     * The type prefix of the node's resource id, e.g. "id/"; null unless both type and entry are
     * known.
     */
    public static String resourceEntryName(ViewNodeInfo node) {
        return ResourceId.typePrefix(node.getSource());
    }

    public static String toPlainText(CharSequence text) {
        return text.toString();
    }

    /**
     * The simple class name, e.g. "TextView" for android.widget.TextView.
     */
    public static String formatName(String className) {
        return ClassNameFormatter.extractSimpleName(className);
    }

    /**
     * The simple class name with the position among its siblings, e.g. "TextView[2]".
     */
    public static String formatWithIndex(String className, int index) {
        return formatName(className) + "[" + index + "]";
    }

    /**
     * Sets a class name apart from the element's own name, e.g. "(TextView)".
     */
    public static String decorate(String name) {
        return "(" + name + ")";
    }

    /**
     * The label's name, in the given typeface style, followed by its decorated class name in
     * secondaryColor. Reuses reuse when it is a builder.
     */
    public static CharSequence formatLabel(NodeLabel label, int typefaceStyle, int secondaryColor, CharSequence reuse) {
        SpannableStringBuilder builder = obtainBuilder(reuse);
        builder.append(label.name);
        if (typefaceStyle != 0) {
            builder.setSpan(new StyleSpan(typefaceStyle), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (label.resourceName != null) {
            builder.append(' ');
            appendColored(builder, label.resourceName, ColorStateList.valueOf(secondaryColor), new int[0]);
        }
        return builder;
    }

    /**
     * reuse emptied when it is a builder, else a new builder.
     */
    public static SpannableStringBuilder obtainBuilder(CharSequence reuse) {
        if (reuse instanceof SpannableStringBuilder) {
            SpannableStringBuilder builder = (SpannableStringBuilder) reuse;
            builder.clear();
            builder.clearSpans();
            return builder;
        }
        return new SpannableStringBuilder();
    }

    /**
     * Appends text in the colour that colors gives for state.
     */
    public static void appendColored(SpannableStringBuilder builder, CharSequence text, ColorStateList colors, int[] state) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(new ForegroundColorSpan(colors.getColorForState(state, colors.getDefaultColor())), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
