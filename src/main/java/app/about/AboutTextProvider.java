package app.about;

import android.content.Context;
import android.os.Build;

import com.appsisle.developerassistant.R;

import app.util2.StringUtils;

import java.util.Locale;

public class AboutTextProvider {

    private final Context context;

    public AboutTextProvider(Context context) {
        this.context = context;
    }

    public String getCopyrightText() {
        return context.getString(R.string.about_app_copyrights_with_params, "2025");
    }

    public String getVersionText() {
        return context.getString(R.string.about_app_version_with_params, "1.4.2");
    }

    public String getSupportSubject() {
        return context.getString(R.string.app_name) + " support request";
    }

    public String getDiagnosticInfo() {
        // When the check passes, the label is "Release", so the App line reads as the app name
        // followed by " (Release)".
        String softwareBuildName =
                StringUtils.isNotEmpty("release")
                ? "r".toUpperCase(Locale.US) + "elease"
                : "";

        String appName = context.getString(R.string.app_name);
        if (StringUtils.isNotEmpty(softwareBuildName)) {
            appName += " (" + softwareBuildName + ")";
        }

        String deviceManufacturer = Build.MANUFACTURER;
        String deviceModel = Build.MODEL;
        String deviceDescription = "";
        if (StringUtils.isNotEmpty(deviceManufacturer)) {
            // Only the first letter of the manufacturer is upper-cased. For maker "maker" and
            // model "M1" the device line is "Maker M1". If either value is empty, the other stands
            // alone with no space.
            deviceDescription += deviceManufacturer.substring(0, 1).toUpperCase(Locale.US) +
                    deviceManufacturer.substring(1);
        }
        if (StringUtils.isNotEmpty(deviceModel)) {
            if (StringUtils.isNotEmpty(deviceDescription)) deviceDescription += " ";
            deviceDescription += deviceModel;
        }

        String osVersion = Build.VERSION.RELEASE;
        // With release "14" and SDK 34 the OS line reads "Android 14 (API 34)". An empty release
        // gives "Android (API 34)".
        String softwareVersion = StringUtils.isNotEmpty(osVersion) ? "Android" + " " + osVersion : "Android";
        softwareVersion += " (API " + Build.VERSION.SDK_INT + ")";

        StringBuffer diagnosticData = new StringBuffer();
        // The block starts with three newlines and has no newline after the OS line.
        diagnosticData.append("\n\n\n")
                .append("Diagnostic data: ").append("\n")
                .append("App: ").append(appName).append("\n")
                .append("Version: ").append("1.4.2")
                .append(" build: ").append("2002001042").append("\n")
                .append("Device: ").append(deviceDescription).append("\n")
                .append("OS: ").append(softwareVersion)
                ;

        return diagnosticData.toString();
    }
}
