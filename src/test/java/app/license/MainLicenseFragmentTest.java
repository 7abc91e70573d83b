package app.license;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainLicenseFragmentTest {

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsExpiredAndGoProListsNoProductsWhileBillingIsUnavailable() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MainLicenseFragment.create()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        StatusBarLayout status = activity.findViewById(R.id.statusView);
        assertEquals("License expired", status.getStatusView().getText().toString());

        status.getActionView().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Licenses are not available", text(activity, R.id.productsHeaderTextView));
        assertEquals("The store answered: BILLING_UNAVAILABLE", text(activity, R.id.productsHeaderDetailsTextView));

        activity.findViewById(R.id.backButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        status = activity.findViewById(R.id.statusView);
        assertEquals("License expired", status.getStatusView().getText().toString());
    }
}
