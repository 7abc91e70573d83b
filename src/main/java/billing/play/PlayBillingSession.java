/*
 * Wraps the Play Billing library client in the application's BillingClient interface and shares
 * one connection among holders by a reference count. The constructor connects; when setup
 * succeeds, queryPurchases loads owned subscriptions and in-app purchases, drops those with bad
 * signatures, acknowledges unacknowledged ones in state 1 and hands the inventory to finishSetup,
 * which answers every queued listener. addListener and release raise and lower the count, and the
 * last release tears the connection down. A purchase started by launchBillingFlow is held in
 * pendingPurchase until onPurchasesUpdated re-queries purchases and finds its product, or fails
 * it. queryProductDetails groups ids by type and queries the groups one after another.
 */
package billing.play;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.jw.base.utils.log.Logger;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import billing.BillingClient;
import billing.BillingException;
import billing.BillingResponseCode;
import billing.ProductCatalog;
import billing.ProductDetails;
import billing.ProductId;
import billing.PurchaseDetails;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PlayBillingSession implements BillingClient, PurchasesUpdatedListener {

    static final String TAG = "y";

    /**
     * Supplies the config that isSignatureValid passes to SignatureVerifier.
     */
    private final ConfigProvider configProvider = new ConfigProvider();

    /**
     * Current inventory: starts EMPTY, is set by finishSetup and by each purchase update, and is
     * cleared on the last release.
     */
    private final BillingClient.QueryTask inventory = new QueryTask(ProductCatalog.EMPTY);

    /**
     * Listeners waiting for setup; finishSetup answers each and then empties the list, and
     * addListener never queues the same listener twice.
     */
    private final List<BillingListener> pendingCallbacks = new LinkedList<>();
    /**
     * Holds the Rx subscriptions of purchase and product queries so that release can dispose any
     * still running.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Holder count: 1 from the constructor, plus one for each addListener call made before
     * disposal; release disposes the session when it reaches zero.
     */
    private int refCount;

    /**
     * At most one purchase flow is tracked; launching another fails the earlier one with
     * USER_CANCELED first.
     */
    private PendingPurchase pendingPurchase = null;

    private boolean setupFinished = false;
    private boolean disposed = false;
    /**
     * Setup outcome, replayed by addListener to listeners that arrive after setup finished.
     */
    private BillingResponseCode lastResult;

    /**
     * Built on the constructing thread's looper; query callbacks are posted here so Rx emissions
     * and listener calls run on that thread.
     */
    private final Handler mainHandler = new Handler();

    private final com.android.billingclient.api.BillingClient billingClient;

    public PlayBillingSession(Context context, BillingClient.BillingListener listener) {
        Logger.i(TAG, "PlayLibBillingSession: Starting...");
        // The billing client is built on the application context, not on the context passed in.
        Context appCtx = context.getApplicationContext();
        // The constructor's listener is the first holder: it waits for setup and is counted in
        // refCount.
        pendingCallbacks.add(listener);
        refCount = 1;

        // This session receives purchase updates through onPurchasesUpdated; pending purchases are
        // enabled for one-time products and prepaid plans, and the library reconnects on its own
        // after a disconnect.
        billingClient = com.android.billingclient.api.BillingClient.newBuilder(appCtx)
            .setListener(this)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts()
                .enablePrepaidPlans()
                .build())
            .enableAutoServiceReconnection().build();

        Logger.d(TAG, "PlayLibBillingSession: Starting connection...");
        // billingClientListener is a field initializer, so it is already set here even though it
        // is declared below; until its callback runs, setupFinished stays false and listeners
        // queue.
        billingClient.startConnection(billingClientListener);
    }

    private final BillingClientStateListener billingClientListener = new BillingClientStateListener() {

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            logResult("onBillingSetupFinished", result);
            BillingResponseCode responseCode = ResponseCodeMapper.fromResponseCode(result.getResponseCode());
            // A good connection still waits for the purchase query so listeners see an inventory;
            // a bad one finishes setup at once with a null inventory and the mapped error.
            if (responseCode.isOk()) {
                queryPurchases(new BillingListener() {
                    @Override
                    public void onFailure(BillingResponseCode result) {
                        finishSetup(null, result);
                    }

                    // Local helper; onSuccess casts its result to ProductCatalog and forwards it
                    // here.
                    public void onInventory(ProductCatalog inventory) {
                        finishSetup(inventory, BillingResponseCode.OK);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        onInventory((ProductCatalog) result);
                    }
                });
            } else {
                finishSetup(null, responseCode);
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            // Nothing is reset here because reconnection was enabled on the builder.
            Logger.d(TAG, "onBillingServiceDisconnected: will reconnect automatically");
        }
    };

    /**
     * Acknowledges one purchase by token; the result is only logged, with no retry and no
     * callback.
     */
    private void acknowledgePurchase(String purchaseToken) {
        Logger.d(TAG, "acknowledgePurchase");
        com.android.billingclient.api.BillingClient skuBillingClient = billingClient;
        AcknowledgePurchaseParams acknowledgeParams =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
        skuBillingClient.acknowledgePurchase(acknowledgeParams, billingResult -> logResult("acknowledgePurchase", billingResult));
    }

    /**
     * pendingPurchase is cleared before the callback runs, so a callback that starts a new
     * purchase keeps it and a re-entrant call finds nothing pending; with nothing pending this
     * does nothing.
     */
    private void failPendingPurchase(BillingResponseCode code) {
        PendingPurchase pending = pendingPurchase;
        if (pending != null) {
            BillingListener callback = pending.getPurchaseCallback();
            pendingPurchase = null;
            callback.onFailure(code);
        }
    }

    /**
     * Same clear-then-call order as failPendingPurchase, reporting success with the matched
     * purchase.
     */
    private void succeedPendingPurchase(PurchaseDetails purchase) {
        PendingPurchase pending = pendingPurchase;
        if (pending != null) {
            BillingListener callback = pending.getPurchaseCallback();
            pendingPurchase = null;
            callback.onSuccess(purchase);
        }
    }

    /**
     * Code 0 logs at DEBUG and any other at WARNING, showing the mapped code, the raw number and
     * the debug message; the text is built only when that level is enabled.
     */
    private void logResult(String stage, BillingResult response) {
        Logger level =
                response.getResponseCode() == 0 ? Logger.DEBUG : Logger.WARNING;
        if (Logger.isLogged(level)) {
            Logger.log(
                    level,
                    TAG,
                    stage
                            + " result: "
                            + ResponseCodeMapper.fromResponseCode(response.getResponseCode())
                            + " ("
                            + response.getResponseCode()
                            + ") "
                            + response.getDebugMessage());
        }
    }

    /**
     * Queries subscriptions and in-app purchases, acknowledges valid unacknowledged ones
     * and reports the resulting inventory to the listener.
     */
    private void queryPurchases(final BillingListener purchaseListener) {
        Logger.d(TAG, "queryPurchases");

        // Both product types are queried; toList waits for both results, and an error from either
        // fails the whole query with only that error.
        subscriptions.add(Flowable
            .fromArray(new String[]{"subs", "inapp"})
            .flatMapSingle(skuType -> {
                QueryPurchasesParams params =
                        QueryPurchasesParams.newBuilder()
                            .setProductType(skuType)
                            .build();
                // Turns the async callback into a Single and posts the outcome to mainHandler, so
                // the filtering and listener calls below run on the handler's thread.
                return Single.<List<Purchase>>create(subscriber -> {
                    billingClient.queryPurchasesAsync(params, (d, list) -> {
                        logResult("queryPurchases", d);
                        mainHandler.post(() -> {
                            // A non-zero code becomes a BillingException carrying the mapped code,
                            // which the error handler below unwraps.
                            if (d.getResponseCode() == 0) {
                                subscriber.onSuccess(list);
                            } else {
                                subscriber.onError(new BillingException(ResponseCodeMapper.fromResponseCode(d.getResponseCode())));
                            }
                        });
                    });
                });
            })
            .flatMap(Flowable::fromIterable)

            .filter(purchase -> {
                // A purchase failing the signature check is left out of the inventory instead of
                // failing the query.
                if (!isSignatureValid(purchase)) {
                    Logger.e(TAG, "queryPurchases: Signature invalid, skipping purchase with token: " + purchase.getPurchaseToken());
                    return false;
                }
                return true;
            })
            .doOnNext(purchase -> {
                // Only purchases in state 1 that are not yet acknowledged get acknowledged; the
                // acknowledgement is not awaited before the purchase is passed on.
                if (purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase.getPurchaseToken());
                }
            })
            .map(PlayPurchase::new)
            .toList()
            .subscribe(
                    purchases -> {
                        // With no purchases this still succeeds, with an empty PurchaseInventory.
                        purchaseListener.onSuccess(new PurchaseInventory(purchases));
                    },
                    error -> {
                        // Any other exception is reported as RESULT_ERROR.
                        if (error instanceof BillingException) {
                            purchaseListener.onFailure(((BillingException) error).responseCode);
                        } else {
                            purchaseListener.onFailure(BillingResponseCode.RESULT_ERROR);
                        }
                    }));
    }

    public boolean isDisposed() {
        return disposed;
    }

    boolean isSignatureValid(Purchase purchase) {
        // Checks the purchase's original JSON against its signature using the config from
        // configProvider.
        return SignatureVerifier.isValid(configProvider.getConfig(), purchase.getOriginalJson(), purchase.getSignature());
    }

    public boolean isSetupFinished() {
        return setupFinished;
    }

    void finishSetup(ProductCatalog inventory, BillingResponseCode billingResponseCode) {
        // A non-null inventory means success, so lastResult is OK and listeners get this session,
        // not the inventory; null means failure with the given code and an EMPTY published
        // inventory.
        setupFinished = true;
        lastResult = billingResponseCode;
        this.inventory.setValue(inventory != null ? inventory : ProductCatalog.EMPTY);

        for (BillingListener pendingCallback : pendingCallbacks) {
            if (inventory != null) pendingCallback.onSuccess(this);
            else pendingCallback.onFailure(billingResponseCode);
        }
        // Cleared after answering, so later listeners take addListener's replay path instead.
        pendingCallbacks.clear();
    }

    //region BillingClient-Holder

    @Override
    public boolean release() {
        // Each call drops one holder; at zero the session is disposed for good and refCount is
        // clamped to 0, so each further release repeats the teardown and returns true.
        refCount--;
        if (refCount <= 0) {
            refCount = 0;
            setupFinished = false;
            disposed = true;
            pendingCallbacks.clear();
            inventory.clear();
            // Disposes running queries while keeping the container, so their listeners are not
            // called after this.
            subscriptions.clear();

            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
            // A purchase still in flight is answered with USER_CANCELED so its caller is not left
            // waiting.
            failPendingPurchase(BillingResponseCode.USER_CANCELED);

            Logger.i(TAG, "Disposed");
            return true;
        }
        return false;
    }

    @Override
    public void addListener(BillingListener listener) {
        // Ignored after disposal. Otherwise it counts as a holder and either replays the stored
        // setup result at once or waits in the queue; a listener already queued still raises
        // refCount, so it then needs two releases.
        if (!isDisposed()) {
            refCount++;
            if (isSetupFinished()) {
                if (lastResult.isOk()) {
                    listener.onSuccess(this);
                } else {
                    listener.onFailure(lastResult);
                }
            } else if (!pendingCallbacks.contains(listener)) {
                pendingCallbacks.add(listener);
            }
        }
    }

    //endregion

    //region Purchases

    @Override
    public void launchBillingFlow(Activity london, ProductDetails product, BillingListener purchaseListener) {
        Logger.d(TAG, "startPurchaseFlow");

        try {
            // Only one purchase is tracked, so any earlier one is ended before this launch.
            failPendingPurchase(BillingResponseCode.USER_CANCELED);

            // The product must be a PlayProduct; any other type throws ClassCastException, which
            // the catch below turns into DEVELOPER_ERROR.
            PlayProduct playProduct = (PlayProduct) product;

            BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(playProduct.getBillingObject());

            String offerToken = playProduct.getOfferToken();
            // The offer token is set only when the product has one.
            if (offerToken != null) {
                productParams.setOfferToken(offerToken);
            }

            final BillingFlowParams.ProductDetailsParams flowParams = productParams.build();


            // A single-product flow, marked as not personalized.
            BillingFlowParams flow =
                BillingFlowParams.newBuilder()
                    .setIsOfferPersonalized(false)
                    .setProductDetailsParamsList(Collections.singletonList(flowParams))
                    .build();

            BillingResult result2 = billingClient.launchBillingFlow(london, flow);
            logResult("startPurchaseFlow", result2);
            BillingResponseCode result = ResponseCodeMapper.fromBillingResult(result2);
            if (result.isOk()) {
                // The callback is held until onPurchasesUpdated reports an update. It is not called here on
                // success.
                pendingPurchase = new PendingPurchase(product.getProductId(), purchaseListener);
            } else {
                // A failed launch answers the listener now and leaves nothing pending.
                purchaseListener.onFailure(result);
            }
        } catch (Throwable e) {
            // Any throwable raised while building or launching the flow, the cast above included,
            // is reported as DEVELOPER_ERROR.
            Logger.e(TAG, "Failed to start purchase flow", e);
            purchaseListener.onFailure(BillingResponseCode.DEVELOPER_ERROR);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases1) {

        // The purchase list passed in is not read; on success the whole inventory is queried
        // again, so the result has gone through the signature filter and acknowledgement in
        // queryPurchases.
        logResult("onPurchasesUpdated", billingResult);

        BillingResponseCode status = ResponseCodeMapper.fromBillingResult(billingResult);
        if (status.isOk()) {
            queryPurchases(new BillingListener() {
                @Override
                public void onFailure(BillingResponseCode result) {
                    Logger.w(TAG, "onPurchasesUpdated: queryPurchases failed with code: " + result);
                    // A failed re-query empties the published inventory and fails the pending
                    // purchase with that code.
                    inventory.setValue(ProductCatalog.EMPTY);

                    failPendingPurchase(result);
                }

                public void onInventory(ProductCatalog inventory1) {
                    Logger.d(TAG, "onPurchasesUpdated: queryPurchases succeeded, inventory size: " + inventory1.getProducts().size());
                    inventory.setValue(inventory1);

                    // Matches by the product id saved at launch: a found purchase succeeds the
                    // caller, a missing one fails with RESULT_ERROR; an update with nothing
                    // pending only refreshes the inventory.
                    if (pendingPurchase != null) {
                        PurchaseDetails purchase = inventory1.findProduct(pendingPurchase.getProduct());
                        if (purchase != null) {
                            succeedPendingPurchase(purchase);
                        } else {
                            failPendingPurchase(BillingResponseCode.RESULT_ERROR);
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    onInventory((ProductCatalog) result);
                }
            });
        } else {
            // A non-OK update ends the pending purchase with the mapped code and leaves the
            // inventory unchanged.
            failPendingPurchase(status);
        }
    }

    //endregion

    //region Products

    @Override
    public void queryProductDetails(List productIds, BillingListener productListener) {
        Logger.d(TAG, "queryProductDetails");
        BillingResult response =
            billingClient.isFeatureSupported("fff");

        // Any non-zero result from the feature check fails at once with BILLING_UNAVAILABLE,
        // whatever the actual code was.
        if (response.getResponseCode() != 0) {
            productListener.onFailure(BillingResponseCode.BILLING_UNAVAILABLE);
            return;
        }

        // split by type
        @SuppressWarnings("unchecked")
        Map<String, List<ProductId>> byType = (Map<String, List<ProductId>>)(Map) ((List<ProductId>) productIds).stream().collect(Collectors.groupingBy(ProductId::getType));

        // Ids are grouped by type, so two subscription ids and one in-app id make two groups and
        // two queries, run one after another in the map's order; an empty id list makes no query
        // and succeeds with the conversion of an empty list, and any group's error fails the whole
        // call.
        subscriptions.add(
            Flowable.fromIterable(byType.entrySet())
                .map(Map.Entry::getValue)
                .filter(list -> !list.isEmpty())
                .concatMapSingle(list -> {
                    QueryProductDetailsParams skuDetailsParams = buildSkuDetailsParams(list);
                    return Single.<List<com.android.billingclient.api.ProductDetails>>create(subscriber -> {
                        // Same Single-and-post pattern as queryPurchases; the details list comes
                        // from the callback's result object.
                        billingClient.queryProductDetailsAsync(skuDetailsParams, (d, result) -> {
                            logResult("queryProductDetails", d);
                            mainHandler.post(() -> {
                                if (d.getResponseCode() == 0) {
                                    subscriber.onSuccess(result.getProductDetailsList());
                                } else {
                                    subscriber.onError(new BillingException(ResponseCodeMapper.fromResponseCode(d.getResponseCode())));
                                }
                            });
                        });
                    });
                })
                .concatMap(Flowable::fromIterable)
                .toList()
                .subscribe(
                        productList -> productListener.onSuccess(ProductConverter.convertPurchases(productList)),
                        error -> {
                            if (error instanceof BillingException) {
                                productListener.onFailure(((BillingException) error).responseCode);
                            } else {
                                productListener.onFailure(BillingResponseCode.RESULT_ERROR);
                            }
                        }));
    }

    /**
     * Builds the query for one group, mapping each id's type to the library's type string.
     */
    private QueryProductDetailsParams buildSkuDetailsParams(List<ProductId> ids) {
        List<QueryProductDetailsParams.Product> products = ids.stream().map(i -> QueryProductDetailsParams.Product.newBuilder()
                .setProductId(i.getId())
                .setProductType(ProductTypeMapper.toTypeString(i.getType()))
                .build()
        ).collect(Collectors.toList());

        return QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build();
    }

    @Override
    public QueryTask getQueryTask() {
        // Returns the inventory task, which finishSetup, onPurchasesUpdated and release keep up to date.
        return inventory;
    }

    //endregion

    private final static class PendingPurchase {
        /**
         * Product id saved at launch, looked up in the re-queried inventory by onPurchasesUpdated.
         */
        private final String product;
        private final BillingListener purchaseCallback;

        /**
         * Both arguments are required; a null one throws NullPointerException.
         */
        public PendingPurchase(String product, BillingListener purchaseCallback) {
            if (product == null) {
                throw new NullPointerException("product is marked non-null but is null");
            } else if (purchaseCallback == null) {
                throw new NullPointerException("purchaseCallback is marked non-null but is null");
            } else {
                this.product = product;
                this.purchaseCallback = purchaseCallback;
            }
        }

        public String getProduct() {
            return this.product;
        }

        public BillingListener getPurchaseCallback() {
            return this.purchaseCallback;
        }

        /**
         * Equal when both the product id and the callback are equal.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof PendingPurchase)) {
                return false;
            } else {
                PendingPurchase other = (PendingPurchase) o;
                Object this$product = this.getProduct();
                Object other$product = other.getProduct();
                if (this$product == null) {
                    if (other$product != null) {
                        return false;
                    }
                } else if (!this$product.equals(other$product)) {
                    return false;
                }

                Object this$purchaseCallback = this.getPurchaseCallback();
                Object other$purchaseCallback = other.getPurchaseCallback();
                if (this$purchaseCallback == null) {
                    if (other$purchaseCallback != null) {
                        return false;
                    }
                } else if (!this$purchaseCallback.equals(other$purchaseCallback)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Folds both fields with multiplier 59, using 43 for null, matching equals; with both
         * null: (1*59+43)*59+43 = 6061.
         */
        public int hashCode() {
            int result = 1;
            Object $product = this.getProduct();
            result = result * 59 + ($product == null ? 43 : $product.hashCode());
            Object $purchaseCallback = this.getPurchaseCallback();
            result = result * 59 + ($purchaseCallback == null ? 43 : $purchaseCallback.hashCode());
            return result;
        }

        public String toString() {
            return "PlayBillingSession.PendingPurchase(product=" + this.getProduct() + ", purchaseCallback=" + this.getPurchaseCallback() + ")";
        }
    }
}
