/*
 * Contract for a billing client that reports through BillingListener callbacks and exposes a
 * QueryTask. The QueryTask is a ValueObservable built with a ProductCatalog, and it hands catalogs
 * to ResultCallback listeners.
 */
package billing;

import android.app.Activity;

import core.observable.ValueObservable;

import java.util.List;
import java.util.Objects;

public interface BillingClient {

    /**
     * Returns whether the client was released; BillingConnector drops its shared client only on
     * true.
     */
    boolean release();

    void addListener(BillingListener listener);

    void launchBillingFlow(Activity activity, ProductDetails product, BillingListener listener);

    void queryProductDetails(List products, BillingListener listener);

    QueryTask getQueryTask();

    interface BillingListener {
        void onFailure(BillingResponseCode billingResponseCode);

        void onSuccess(Object details);
    }

    class QueryTask extends ValueObservable {

        public QueryTask(ProductCatalog catalog) {
            super(catalog);
        }

        @Override
        protected void notifyListener(Object resultCallback, Object catalog) {
            // A null callback throws NullPointerException before the casts run.
            Objects.requireNonNull(resultCallback);
            dispatch((ResultCallback) resultCallback, (ProductCatalog) catalog);
        }

        /**
         * Overridable step between the casts and the callback.
         */
        protected void dispatch(ResultCallback callback, ProductCatalog catalog) {
            callback.onResult(catalog);
        }

        public interface ResultCallback {

            void onResult(ProductCatalog catalog);

        }

    }

}
