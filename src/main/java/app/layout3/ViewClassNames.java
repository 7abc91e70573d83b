/*
 * Maps view class names found in layout XML to framework class names. qualifyClassName turns a
 * bare tag name into a full framework name by trying each package prefix against
 * KNOWN_VIEW_CLASSES, and resolveAlias then maps a name to itself when it is a known framework
 * class, or to the framework class SUPPORT_ALIASES lists for a support library, AndroidX or
 * material component class. LayoutCache calls the two in that order for each node. Both tables are
 * filled once in the static initializer and only read afterwards.
 */
package app.layout3;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class ViewClassNames {
    /**
     * Library class name to the framework class it is reported as; every value is itself in
     * KNOWN_VIEW_CLASSES, so resolveAlias yields a known name or null.
     */
    private static final Map SUPPORT_ALIASES = new HashMap<>();
    /**
     * Full framework class names accepted as they are; wrapped unmodifiable and assigned in the
     * static block after SUPPORT_ALIASES is filled.
     */
    private static final Set KNOWN_VIEW_CLASSES;
    /**
     * Tried in array order by qualifyClassName, so the first prefix giving a known name wins.
     */
    public static final String[] PREFIXES = new String[]{"android.view.", "android.widget.", "android.webkit.", "android.app."};
    /**
     * Scratch space reused by every qualifyClassName call; it is cleared before each prefix so
     * earlier text never carries into the next candidate.
     */
    private static final StringBuffer buffer;

    /**
     * Null gives null. A known framework name returns unchanged, e.g. android.widget.Button; any
     * other goes through SUPPORT_ALIASES, so androidx.appcompat.widget.AppCompatButton gives
     * android.widget.Button and an unlisted name, or a bare one like Button, gives null.
     */
    public static String resolveAlias(String className) {
        return className != null?(KNOWN_VIEW_CLASSES.contains(className)?className:(String)SUPPORT_ALIASES.get(className)):null;
    }

    // Unqualified names are tried against the framework packages; unknown ones yield null.
    public static String qualifyClassName(String className) {
        // 46 is the char code of '.', so only names without a dot are qualified; dotted names,
        // known or not, return as they are. A null name throws here, which is why getClassName
        // checks before calling.
        if(className.indexOf(46) == -1) {
            for(String prefix : PREFIXES) {
                buffer.setLength(0);
                // Example: TextView tries android.view.TextView, not in the set, then
                // android.widget.TextView, which is, and returns that.
                buffer.append(prefix).append(className);
                String qualifiedClassName = buffer.toString();
                // contains is an exact, case-sensitive string match, so textview matches under no
                // prefix.
                if(KNOWN_VIEW_CLASSES.contains(qualifiedClassName)) {
                    return qualifiedClassName;
                }
            }

            // A bare name matching under no prefix becomes null rather than staying unqualified.
            className = null;
        }

        return className;
    }

    static {
        // The v7 support names come first because the androidx.appcompat entries below copy their
        // values by lookup.
        SUPPORT_ALIASES.put("android.support.v7.widget.ActionMenuView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatAutoCompleteTextView", "android.widget.AutoCompleteTextView");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatButton", "android.widget.Button");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatCheckBox", "android.widget.CheckBox");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatCheckedTextView", "android.widget.CheckedTextView");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatImageButton", "android.widget.ImageButton");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatImageView", "android.widget.ImageView");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatMultiAutoCompleteTextView", "android.widget.MultiAutoCompleteTextView");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatRadioButton", "android.widget.RadioButton");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatRatingBar", "android.widget.RatingBar");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatSeekBar", "android.widget.SeekBar");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatSpinner", "android.widget.Spinner");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatTextView", "android.widget.TextView");
        SUPPORT_ALIASES.put("android.support.v7.widget.AppCompatToggleButton", "android.widget.ToggleButton");
        SUPPORT_ALIASES.put("android.support.v7.widget.LinearLayoutCompat", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v7.widget.SwitchCompat", "android.widget.CompoundButton");
        SUPPORT_ALIASES.put("android.support.v7.widget.Toolbar", "android.view.ViewGroup");
        // Each of these reads the matching v7 entry above, so it must stay below it; a lookup of
        // an absent key would store null, which resolveAlias returns just as for an unlisted name.
        SUPPORT_ALIASES.put("androidx.appcompat.widget.ActionMenuView", SUPPORT_ALIASES.get("android.support.v7.widget.ActionMenuView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatAutoCompleteTextView", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatAutoCompleteTextView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatButton", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatButton"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatCheckBox", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatCheckBox"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatCheckedTextView", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatCheckedTextView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatImageButton", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatImageButton"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatImageView", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatImageView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatMultiAutoCompleteTextView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatRadioButton", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatRadioButton"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatRatingBar", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatRatingBar"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatSeekBar", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatSeekBar"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatSpinner", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatSpinner"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatTextView", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatTextView"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.AppCompatToggleButton", SUPPORT_ALIASES.get("android.support.v7.widget.AppCompatToggleButton"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.LinearLayoutCompat", SUPPORT_ALIASES.get("android.support.v7.widget.LinearLayoutCompat"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.SwitchCompat", SUPPORT_ALIASES.get("android.support.v7.widget.SwitchCompat"));
        SUPPORT_ALIASES.put("androidx.appcompat.widget.Toolbar", SUPPORT_ALIASES.get("android.support.v7.widget.Toolbar"));
        // From here most entries give their target directly; the WearableRecyclerView line copies
        // the v7 RecyclerView value and so must stay below that entry.
        SUPPORT_ALIASES.put("androidx.appcompat.widget.SearchView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v7.widget.CardView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("android.support.v7.widget.GridLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v7.widget.RecyclerView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v7.widget.SearchView", "android.view.ViewGroup");
        // Each entry names the framework class the library class is reported as, e.g.
        // ContentLoadingProgressBar as ProgressBar and Space as View.
        SUPPORT_ALIASES.put("android.support.v4.widget.ContentLoadingProgressBar", "android.widget.ProgressBar");
        SUPPORT_ALIASES.put("android.support.v4.widget.DrawerLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v4.widget.NestedScrollView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("android.support.v4.widget.SlidingPaneLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v4.widget.Space", "android.view.View");
        SUPPORT_ALIASES.put("android.support.v4.widget.SwipeRefreshLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v4.view.PagerTabStrip", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v4.view.PagerTitleStrip", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.v4.view.ViewPager", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.design.widget.CoordinatorLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.design.widget.CollapsingToolbarLayout", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("android.support.percent.PercentFrameLayout", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("android.support.wear.widget.BoxInsetLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("android.support.wear.widget.CircularProgressLayout", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("android.support.wear.widget.WearableRecyclerView", SUPPORT_ALIASES.get("android.support.v7.widget.RecyclerView"));
        // These androidx names repeat classes listed under android.support with literal targets
        // rather than copies, so changing one package's target leaves the other unchanged.
        SUPPORT_ALIASES.put("androidx.cardview.widget.CardView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("androidx.gridlayout.widget.GridLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.recyclerview.widget.RecyclerView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.core.widget.ContentLoadingProgressBar", "android.widget.ProgressBar");
        SUPPORT_ALIASES.put("androidx.drawerlayout.widget.DrawerLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.core.widget.NestedScrollView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("androidx.slidingpanelayout.widget.SlidingPaneLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.swiperefreshlayout.widget.SwipeRefreshLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.coordinatorlayout.widget.CoordinatorLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.viewpager.widget.PagerTabStrip", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.viewpager.widget.PagerTitleStrip", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.viewpager.widget.ViewPager", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.viewpager2.widget.ViewPager2", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.media2.widget.MediaControlView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.media2.widget.VideoView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.slice.widget.SliceView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.car.widget.AlphaJumpOverlayView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.car.widget.CarToolbar", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.car.widget.ColumnCardView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("androidx.car.widget.PagedListView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("androidx.car.widget.PagedScrollBarView", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiAppCompatButton", "android.widget.Button");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiAppCompatEditText", "android.widget.EditText");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiAppCompatTextView", "android.widget.TextView");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiButton", "android.widget.Button");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiEditText", "android.widget.EditText");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiExtractTextLayout", "android.widget.LinearLayout");
        SUPPORT_ALIASES.put("androidx.emoji.widget.EmojiTextView", "android.widget.TextView");
        // Lookup is by exact full name, so each package a class lives in needs its own entry;
        // ConstraintLayout appears here only under its support package.
        SUPPORT_ALIASES.put("android.support.constraint.ConstraintLayout", "android.view.ViewGroup");
        // Material component classes map to a framework class they are reported as, e.g. Chip to
        // CheckBox and TabLayout to HorizontalScrollView.
        SUPPORT_ALIASES.put("com.google.android.material.appbar.AppBarLayout", "android.widget.LinearLayout");
        SUPPORT_ALIASES.put("com.google.android.material.appbar.CollapsingToolbarLayout", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.appbar.MaterialToolbar", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("com.google.android.material.bottomappbar.BottomAppBar", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("com.google.android.material.bottomnavigation.BottomNavigationView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.button.MaterialButton", "android.widget.Button");
        SUPPORT_ALIASES.put("com.google.android.material.card.MaterialCardView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.checkbox.MaterialCheckBox", "android.widget.CheckBox");
        SUPPORT_ALIASES.put("com.google.android.material.chip.Chip", "android.widget.CheckBox");
        SUPPORT_ALIASES.put("com.google.android.material.chip.ChipGroup", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("com.google.android.material.circularreveal.CircularRevealLinearLayout", "android.widget.LinearLayout");
        SUPPORT_ALIASES.put("com.google.android.material.circularreveal.CircularRevealRelativeLayout", "android.widget.RelativeLayout");
        SUPPORT_ALIASES.put("com.google.android.material.circularreveal.cardview.CircularRevealCardView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.circularreveal.coordinatorlayout.CircularRevealCoordinatorLayout", "android.view.ViewGroup");
        SUPPORT_ALIASES.put("com.google.android.material.floatingactionbutton.FloatingActionButton", "android.widget.ImageButton");
        SUPPORT_ALIASES.put("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton", "android.widget.Button");
        SUPPORT_ALIASES.put("com.google.android.material.navigation.NavigationView", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.radiobutton.MaterialRadioButton", "android.widget.RadioButton");
        SUPPORT_ALIASES.put("com.google.android.material.switchmaterial.SwitchMaterial", "android.widget.CompoundButton");
        SUPPORT_ALIASES.put("com.google.android.material.tabs.TabItem", "android.view.View");
        SUPPORT_ALIASES.put("com.google.android.material.tabs.TabLayout", "android.widget.HorizontalScrollView");
        SUPPORT_ALIASES.put("com.google.android.material.textfield.TextInputEditText", "android.widget.EditText");
        SUPPORT_ALIASES.put("com.google.android.material.textfield.TextInputLayout", "android.widget.LinearLayout");
        SUPPORT_ALIASES.put("com.google.android.material.transformation.TransformationChildCard", "android.widget.FrameLayout");
        SUPPORT_ALIASES.put("com.google.android.material.transformation.TransformationChildLayout", "android.widget.FrameLayout");
        // Holds full names only, so a bare tag name must pass through qualifyClassName before
        // contains can match it; every alias target above appears in this list.
        KNOWN_VIEW_CLASSES = Collections.unmodifiableSet(new HashSet(Arrays.asList(new String[]{"android.webkit.WebView", "android.view.View", "android.view.SurfaceView", "android.view.TextureView", "android.view.ViewGroup", "android.view.ViewStub", "android.widget.ActionMenuView", "android.widget.AdapterView", "android.widget.AutoCompleteTextView", "android.widget.Button", "android.widget.CalendarView", "android.widget.CheckBox", "android.widget.CheckedTextView", "android.widget.Chronometer", "android.widget.CompoundButton", "android.widget.DatePicker", "android.widget.EditText", "android.widget.ExpandableListView", "android.widget.FrameLayout", "android.widget.GridLayout", "android.widget.GridView", "android.widget.HorizontalScrollView", "android.widget.ImageButton", "android.widget.ImageView", "android.widget.LinearLayout", "android.widget.MediaController", "android.widget.MultiAutoCompleteTextView", "android.widget.NumberPicker", "android.widget.RadioButton", "android.widget.RadioGroup", "android.widget.RatingBar", "android.widget.RelativeLayout", "android.widget.RadioButton", "android.widget.ProgressBar", "android.widget.ScrollView", "android.widget.SearchView", "android.widget.SeekBar", "android.widget.Space", "android.widget.Spinner", "android.widget.StackView", "android.widget.Switch", "android.widget.SlidingDrawer", "android.widget.TextView", "android.widget.TabHost", "android.widget.TableLayout", "android.widget.TableRow", "android.widget.TabWidget", "android.widget.TextClock", "android.widget.TimePicker", "android.widget.ToggleButton", "android.widget.Toolbar", "android.widget.VideoView", "android.widget.ZoomControls"})));
        // Created last; the field is final and assigned once here, so qualifyClassName finds it
        // non-null after class initialization.
        buffer = new StringBuffer();
    }
}
