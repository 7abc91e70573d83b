package viewcontext;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.appsisle.developerassistant.R;

/**
 * Context for the views a service builds: the service context under the assist session's theme,
 * so themed widgets inflate as they do in an activity.
 */
public abstract class ViewContextFactory {

    public static Context create(Context context) {
        return new ContextThemeWrapper(context, R.style.AppTheme_AssistSession);
    }
}
