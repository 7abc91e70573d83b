package com.jw.devassist.repository.playservices.billing.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import arm.Loader;

import core.lib.assist.service.billing.client.BillingBackend;
import core.store.billing.aidl.BillingService;

import com.jw.base.utils.log.Logger;

import java.util.List;

/**
 * Provides convenience methods for in-app billing, with blocking and
 * asynchronous (listener based) variants of the common operations.
 */
public class IabHelper {
    static final String logTag;

    // Is setup done?
    boolean setupDone = false;

    // Has this object been disposed of?
    boolean disposed = false;

    // Are subscriptions supported?
    boolean subscriptionsSupported = false;

    // Is subscription update supported?
    boolean subscriptionUpdateSupported = false;

    // Is an asynchronous operation in progress?
    boolean asyncInProgress = false;

    boolean pendingDispose = false;

    // Name of the asynchronous operation in progress (for logging/debugging)
    String asyncOperationName = "";

    // Connection to the service
    BillingService service;
    /**
     * Held next to service. Both are package-private, so other classes in this package can reach
     * them.
     */
    ServiceConnection serviceConnection;

    // The request code used to launch purchase flow
    int requestCode;

    // The item type of the current purchase flow
    String purchasingItemType;

    // The listener registered on launchPurchaseFlow
    OnPurchaseFinishedListener purchaseListener;

    // Used to synchronize between asynchronous operations.
    final Object asyncLock = new Object();

    /**
     * Holds the application context, not the caller's, so a helper built from an Activity does not
     * keep that Activity alive.
     */
    Context context;
    /**
     * Made by the no-argument Handler constructor, so it is bound to the Looper of the thread that
     * builds the helper. On a thread without a Looper that constructor throws, so build the helper
     * on a thread that has one, such as the main thread.
     */
    final Handler mainHandler;

    /**
     * Started in the constructor. Nothing in the constructor stops it, so its thread keeps running
     * after construction.
     */
    final HandlerThread handlerThread;
    /**
     * Work posted here runs on the "iab" background thread, not the thread that built the helper.
     */
    final Handler handler;

    /**
     * The null initializer is always replaced by the constructor argument, which the constructor
     * does not check for null.
     */
    BillingBackend billingClient = null;

    static {
        // Assigned first in the static block, so it is set before the constructor or any other
        // code in the class uses it.
        logTag = "IabHelper";
        Loader.registerNativesForClass(72);
        native_special_clinit27();
    }

    /**
     * Creates the helper and its background thread. setupDone stays false here, because the
     * constructor does not touch it.
     */
    public IabHelper(Context ctx, BillingBackend billingClient) {
        context = ctx.getApplicationContext();
        this.billingClient = billingClient;
        mainHandler = new Handler();
        handlerThread = new HandlerThread("iab");
        // Must come before getLooper(): on a HandlerThread that has not started, getLooper()
        // returns null, and the Handler would have no Looper.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        if (Logger.d()) {
            Logger.d(logTag, "IAB helper created.");
        }
    }

    private static native void native_special_clinit27();

    /**
     * Callback for when a purchase is finished.
     */
    public interface OnPurchaseFinishedListener {
        /**
         * Callback when a purchase is finished.
         *
         * @param result The result of the purchase.
         * @param info   The data of the purchase.
         */
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    /**
     * Listener that notifies when an inventory query operation completes.
     */
    public interface OnInventoryQueryListener {
        /**
         * Called to notify that an inventory query operation completed.
         *
         * @param result The result of the operation.
         * @param inv    The inventory.
         */
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    /**
     * Listener that notifies when setup is complete.
     */
    public interface OnSetupFinishedListener {
        /**
         * Called to notify that setup is complete.
         *
         * @param result The result of the setup process.
         */
        void onSetupFinished(IabResult result);
    }

    /**
     * Signals that an asynchronous operation is already in progress.
     */
    public static class IabAsyncInProgressException extends Exception {
        /**
         * Carries only a message, with no cause and no IabResult, unlike IabException.
         */
        public IabAsyncInProgressException(String message) {
            super(message);
        }

    }

    /**
     * Starts the setup process.
     *
     * @param listener The listener to notify when the setup process is complete.
     */
    native public void startSetup(final OnSetupFinishedListener listener);

    private native ServiceConnection createServiceConnection(OnSetupFinishedListener listener);

    /**
     * Disposes of the object, releasing its resources.
     */
    native public void dispose();

    native void stopHandlerThread();

    native void ensureSetupDone();

    native void flagEndAsync();

    /**
     * @return whether subscription updates are supported.
     */
    native public boolean isSubscriptionUpdateSupported();

    /**
     * Launches a subscription purchase flow that replaces the given subscriptions.
     *
     * @param activity    The activity to display the purchase dialog.
     * @param oldSku      The SKU of the item already owned by the user.
     * @param newSku      The SKU of the item to purchase.
     * @param oldSkus     The SKUs of the items already owned by the user.
     * @param requestCode A request code (to differentiate from other responses).
     * @param extraData   Extra data (developer payload) passed through to the purchase flow.
     * @param listener    The listener to invoke when the purchase flow finishes.
     */
    public native void launchSubscriptionUpdateFlow(
            final Activity activity,
            final String oldSku,
            final String newSku,
            final List<String> oldSkus,
            final int requestCode,
            final String extraData,
            final OnPurchaseFinishedListener listener);

    /**
     * @return true if subscriptions are supported. false - otherwise.
     */
    native public boolean isSubscriptionsSupported();

    /**
     * Queries the inventory.
     *
     * @param querySkuDetails if true, product details will be queried as well
     *                        as purchase information.
     * @param moreInAppSkus   additional SKUs for which to query information.
     * @param moreSubsSkus    additional SKUs for subscriptions.
     */
    native public Inventory queryInventory(boolean querySkuDetails, List<String> moreInAppSkus,
                                    List<String> moreSubsSkus);

    /**
     * Queries the inventory asynchronously.
     *
     * @param querySkuDetails if true, product details will be queried as well
     *                        as purchase information.
     * @param moreSkus        additional product SKUs to query information on.
     * @param moreSubs        additional subscription SKUs to query information on.
     * @param listener        Listener to notify when the refresh operation completes.
     */
    native public void queryInventoryAsync(final boolean querySkuDetails,
                                            final List moreSkus,
                                           final List moreSubs,
                                           final OnInventoryQueryListener listener);

    /**
     * Takes the same arguments as the four-argument queryInventoryAsync, but with List<String>
     * where that one takes raw List.
     */
    native public void refreshInventoryAsync(final boolean querySkuDetails,
                                             final List<String> moreSkus,
                                             final List<String> moreSubs,
                                             final OnInventoryQueryListener listener);

    /**
     * Queries the inventory asynchronously.
     *
     * @param listener Inventory refresh listener to be notified when refresh finishes.
     */
    native public void queryInventoryAsync(final OnInventoryQueryListener listener);

    native void ensureNoAsyncOperation();

    native void startAsyncOperation(final String operationName);

    native void endAsyncOperation(final String operationName);

    /**
     * Launches a purchase flow for an in-app purchase item.
     *
     * @param act         The activity to display the purchase dialog.
     * @param sku         The SKU of the item to purchase.
     * @param requestCode A request code (to differentiate from other responses --
     *                    as in {@link Activity#startActivityForResult}).
     * @param extraData   Extra data (developer payload) passed through to the purchase flow.
     * @param listener    The listener to notify when the purchase process finishes.
     */
    native public void launchPurchaseFlow(final Activity act, final String sku, int requestCode,
                                           final String extraData, OnPurchaseFinishedListener listener);

    /**
     * Launches a purchase flow for a subscription.
     *
     * @param act         The activity to display the purchase dialog.
     * @param sku         The SKU of the item to purchase.
     * @param requestCode A request code (to differentiate from other responses --
     *                    as in {@link Activity#startActivityForResult}).
     * @param extraData   Extra data (developer payload) passed through to the purchase flow.
     * @param listener    The listener to notify when the purchase process finishes.
     */
    native public void launchSubscriptionPurchaseFlow(
            final Activity act,
            final String sku,
            final int requestCode,
            final String extraData,
            final OnPurchaseFinishedListener listener);

    /**
     * Launches a purchase flow for an item of the given type.
     *
     * @param act         The activity to display the purchase dialog.
     * @param itemType    The type of the item to purchase.
     * @param newSku      The SKU of the item to purchase.
     * @param oldSkus     The SKUs of the items already owned by the user.
     * @param requestCode A request code (to differentiate from other responses --
     *                    as in {@link Activity#startActivityForResult}).
     * @param extraData   Extra data (developer payload) passed through to the purchase flow.
     * @param listener    The listener to notify when the purchase process finishes.
     */
    native public void launchPurchaseFlow(final Activity act,
                                           final String itemType,
                                           final String newSku,
                                           final List oldSkus,
                                           final int requestCode,
                                           final String extraData,
                                           OnPurchaseFinishedListener listener);

    /**
     * Same parameter list as the seven-argument launchPurchaseFlow, including the item type.
     */
    native public void launchSubscriptionPurchaseFlow(final Activity act,
                                                       final String itemType,
                                                       final String newSku,
                                                       final List oldSkus,
                                                       final int requestCode,
                                                       final String extraData,
                                                       OnPurchaseFinishedListener listener);

    /**
     * Same shape as the seven-argument launch methods, except that oldSkus is typed List<String>.
     */
    native public void launchReplaceFlow(final Activity act,
                                          final String type,
                                          final String newSku,
                                          final List<String> oldSkus,
                                          final int requestCode,
                                          final String extraData,
                                          OnPurchaseFinishedListener listener);

    /**
     * Handles an activity result that's part of the purchase flow in in-app billing.
     *
     * @param requestCode The requestCode as you received it.
     * @param resultCode  The resultCode as you received it.
     * @param data        The data (Intent) as you received it.
     * @return whether the result was handled.
     */
    native public boolean handleActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * Package-private helper. It returns an IabResponse rather than throwing.
     */
    native IabResponse checkBundleResponse(Bundle skuDetails);

    native IabResponse checkInventory(Inventory inventory, String itemType);

    /**
     * Package-private overload of queryInventory. It takes one item type and an Inventory
     * argument, and returns an IabResponse, where the public overload returns an Inventory.
     */
    native IabResponse queryInventory(String itemType, Inventory inv,
                                       List<String> moreItemSkus);
}
