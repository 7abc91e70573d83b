package app.fragment.base;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.jw.base.ui.views.HtmlTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public abstract class AsyncTextFragment extends TransitionFragment {

    /**
     * Reads the raw resource on a background thread, then shows it as HTML in target on the main
     * thread. A resource that cannot be read leaves target empty.
     */
    protected void loadHtmlText(final int rawRes, final TextView target) {
        final Resources resources = getResources();
        new Thread(() -> {
            final String text = readText(resources, rawRes);
            new Handler(Looper.getMainLooper()).post(() -> target.setText(HtmlTextView.parseHtml(text)));
        }).start();
    }

    private static String readText(final Resources resources, final int rawRes) {
        try (InputStream stream = resources.openRawResource(rawRes)) {
            return new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            return null;
        }
    }
}
