package com.jw.devassist.ui.services.assist;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * Compares each new configuration with the last one seen. A change the views were built for
 * (locale, density, font scale, night mode) makes them obsolete; a change of the screen's size or
 * orientation only makes the captured screen data obsolete.
 */
class ConfigurationMonitor {

    static class Result {
        boolean viewsObsolete;
        boolean dataObsolete;
    }

    private final Configuration last;

    ConfigurationMonitor(Context context) {
        last = new Configuration(context.getResources().getConfiguration());
    }

    Result check(Configuration newConfig) {
        int changes = last.updateFrom(newConfig);

        Result result = new Result();
        result.viewsObsolete = (changes & (ActivityInfo.CONFIG_LOCALE | ActivityInfo.CONFIG_DENSITY
                | ActivityInfo.CONFIG_FONT_SCALE | ActivityInfo.CONFIG_UI_MODE)) != 0;
        result.dataObsolete = (changes & (ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE
                | ActivityInfo.CONFIG_SCREEN_LAYOUT)) != 0;
        return result;
    }
}
