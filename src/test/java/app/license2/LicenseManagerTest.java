package app.license2;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingAnswers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.install.CachedInstallDateQuery;
import app.install.RefreshPolicyDefaults;
import app.installdate.FirebaseInstallDateProvider;
import billing.BillingResponseCode;
import billing.play.PlayBillingConnector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private LicenseManager newManager() {
        return new LicenseManager(context, new LicenseStore(context),
                new CachedInstallDateQuery(new FirebaseInstallDateProvider(context)),
                new PlayBillingConnector(context), new RefreshPolicyDefaults());
    }

    private LicenseState refreshed(LicenseManager manager) {
        manager.refreshLicenseIfStale();
        shadowOf(Looper.getMainLooper()).idle();
        return manager.getLicense().getValidity();
    }

    @After
    public void unpaid() {
        BillingAnswers.unavailable();
    }

    @Test
    public void nothingStoredAndEveryAnswerNoIsExpired() {
        LicenseManager manager = newManager();
        assertEquals(LicenseState.Invalid, refreshed(manager));
        assertEquals("License expired", LicenseManager.describeStatus(context, manager.getLicense()));
    }

    @Test
    public void storedStatusFailingIntegrityIsNotTrusted() {
        new LicenseStore(context).saveStatus(new LicenseStatus(LicenseState.Evaluation));
        assertEquals(LicenseState.Invalid, newManager().getLicense().getValidity());
    }

    @Test
    public void purchaseEndsUnpaid() {
        LicenseManager manager = newManager();
        BillingResponseCode[] outcome = new BillingResponseCode[1];
        manager.startPurchase(null, new ProductDetails(null, LicenseManager.permanentProductId, "", "", "", 0, "", ProductDetails.ProductPeriod.OneTime),
                new LicenseManager.PurchaseCallback() {
                    @Override public void onPurchased() { outcome[0] = BillingResponseCode.OK; }
                    @Override public void onError(BillingResponseCode code) { outcome[0] = code; }
                    @Override public void onNotPurchased() { outcome[0] = BillingResponseCode.ITEM_NOT_OWNED; }
                });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingResponseCode.BILLING_UNAVAILABLE, outcome[0]);
        assertEquals(LicenseState.Invalid, manager.getLicense().getValidity());
    }

    @Test
    public void purchasedAnswerIsRejectedBySignatureCheck() throws Exception {
        BillingAnswers.purchased("{\"productId\":\"" + LicenseManager.permanentProductId
                + "\",\"purchaseToken\":\"token\",\"acknowledged\":true}", "c2lnbmF0dXJl");
        assertEquals(LicenseState.Invalid, refreshed(newManager()));
    }
}
