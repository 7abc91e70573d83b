/*
 * Keeps the app's current license status and recomputes it from the billing service.
 * refreshLicense, also reached through onRefresh from the LicenseRefresher, and startPurchase
 * connect, read the product catalog, end the connection and pass the catalog to updateLicense; an
 * acknowledged purchase decides the status, otherwise the evaluation period is computed from the
 * DateRangeProvider's dates. Every status goes through setLicense, which replaces missing or
 * unverifiable ones with Invalid and persists and notifies only on change.
 */
package app.license2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.appsisle.developerassistant.R;
import com.jw.base.utils.log.Logger;

import app.analytics.Analytics;
import app.util2.DateUtil;
import app.util2.StringEncryptor;
import billing.BillingClient;
import billing.BillingConnector;
import billing.BillingResponseCode;
import billing.ProductCatalog;
import billing.ProductDetails;
import billing.ProductId;
import billing.PurchaseDetails;
import core.observable.ListenerRegistry;
import events.AnalyticsEvent;
import events.AnalyticsParamValue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

/**
 * <p>Determines the license status from acknowledged purchases or, without one, from the
 * evaluation period, and notifies listeners when it changes.</p>
 */
public class LicenseManager implements LicenseRefresher.RefreshCallback
{
	private static final String logTag = "h";

	// @formatter:off
	static final String permanentProductId    = StringEncryptor.deobfuscate("FBQlBwI9Xg");
	static final String subscriptionProductId = StringEncryptor.deobfuscate("HQMhGAcxbEdQVldRQQggFiQLCA");

	/**
	 * The product ids queried by fetchProducts: the one-time purchase and the subscription that
	 * parseLicense recognises.
	 */
	static final List<ProductId> productList = Arrays.asList(
		ProductId.purchase(permanentProductId),
		ProductId.subscription(subscriptionProductId)
	);

	protected final ListenerRegistry listeners = new ListenerRegistry();

	protected final Context context;
	protected final LicenseStore store;
	protected final DateRangeProvider dateRangeProvider;
	protected final BillingConnector licenseService;
	protected final LicenseClock clock;

	protected final LicenseRefresher refresher;

	protected LicenseStatus license;
	// @formatter:on

	/*
	 * Initial State
	 */
	public LicenseManager(Context context, LicenseStore store, DateRangeProvider dateRangeProvider, BillingConnector licenseService, LicenseClock clock)
	{
		this.context = context;
		this.store = store;
		this.dateRangeProvider = dateRangeProvider;
		this.licenseService = licenseService;
		this.clock = clock;

		// license is still null here, so setLicense always treats the stored status as a change:
		// it is validated, with null becoming Invalid, written back to the store and announced to
		// the still empty listener registry.
		this.license = setLicense(store.getStatus());
		this.refresher = new LicenseRefresher(store, this, clock);
	}

	/**
	 * Describe the license status as a String.
	 */
	public static String describeStatus(Context context, LicenseStatus status)
	{
		Resources r = context.getResources();

		// Evaluation and NotKnownYet share one text; Invalid and any other value, such as Expired,
		// fall to the default and are described as expired.
		switch (status.getValidity())
		{
			case Permanent:
			{
				return r.getString(R.string.license_status_permanent);
			}

			case Subscription:
			{
				if (status.isRenewing())
				{
					return r.getString(R.string.license_status_subscription_renewing);
				}
				else
				{
					return r.getString(R.string.license_status_subscription_cancelled);
				}
			}

			case Evaluation:
			case NotKnownYet:
			{
				Integer days = status.getDaysRemain();
				// With 3 days remaining the text is built from 3 and the plural form of days
				// chosen for 3; without a day count a generic evaluation text is used.
				if (days != null)
				{
					return r.getString(
						R.string.license_status_evaluation_with_params,
						days,
						r.getQuantityString(R.plurals.days, days)
					);
				}
				else
				{
					return r.getString(R.string.license_status_evaluation);
				}
			}

			case Invalid:
			default:
			{
				return r.getString(R.string.license_status_expired);
			}
		}
	}

	/**
	 * Parse the list of purchase details and return an instance of a license status.
	 *
	 * @return null if no valid license was found, otherwise an instance.
	 */
	static LicenseStatus parseLicense(List purchaseList)
	{
		// Purchases are checked in list order and the first acknowledged one naming either product
		// id wins; within a purchase the permanent id is checked first, and unacknowledged
		// purchases are skipped. An empty list returns null.
		for (PurchaseDetails p : (List<PurchaseDetails>)purchaseList)
		{
			if (p.isAcknowledged())
			{
				if (p.getProductIds().contains(permanentProductId))
				{
					return new LicenseStatus(LicenseState.Permanent, null, null, false);
				}
				else
				{
					if (p.getProductIds().contains(subscriptionProductId))
					{
						return new LicenseStatus(LicenseState.Subscription,
							null,
							null,
							p.isAutoRenewing()
						);
					}
				}
			}
		}

		/*
		 * There are no acknowledged purchases, there is no license.
		 */
		return null;
	}

	static int daysBetween(Date date, Date fromDate)
	{
		return (int)DateUtil.daysBetween(date, fromDate);
	}

	static Date addDays(Date date, int days)
	{
		return DateUtil.addDays(date, days);
	}

	@Override public void onRefresh()
	{
		Logger.d(logTag, "onLicenceRefreshRequested");
		refreshLicense();
	}

	public void subscribe(LicenseListener listener)
	{
		// A listener receives the current status immediately, but only when register reports
		// success.
		if (listeners.register(listener))
		{
			listener.onLicenseChanged(license);
		}
	}

	/**
	 * Launch the purchase flow for a product.
	 */
	public void startPurchase(final Activity activity, final app.license2.ProductDetails product, final PurchaseCallback callback)
	{
		licenseService.startConnection(new BillingClient.BillingListener()
		{
			public void onConnected(BillingClient client)
			{
				/**
				 * Create a purchase callback to propagate licenses to the caller.
				 */
				final BillingClient.BillingListener purchaseCallback = new BillingClient.BillingListener()
				{
					@Override public void onFailure(BillingResponseCode data)
					{
						licenseService.endConnection();
						callback.onError(data);
					}

					public void onPurchaseDetails(PurchaseDetails purchaseDetails)
					{
						// The license is recomputed from the client's product query, not from the
						// single purchase passed in; the outcome reported to the caller still
						// depends on that purchase's acknowledgement.
						ProductCatalog catalog = (ProductCatalog)client.getQueryTask().getValue();
						updateLicense(catalog);
						licenseService.endConnection();

						if (purchaseDetails.isAcknowledged())
						{
							callback.onPurchased();
						}
						else
						{
							callback.onNotPurchased();
						}
					}

					@Override public void onSuccess(Object o)
					{
						onPurchaseDetails((PurchaseDetails)o);
					}
				};

				// product.product is the billing library object kept inside the simplified
				// ProductDetails.
				client.launchBillingFlow(activity, product.product, purchaseCallback);
			}

			@Override public void onFailure(BillingResponseCode data)
			{
				licenseService.endConnection();
				callback.onError(data);
			}

			@Override public void onSuccess(Object o)
			{
				onConnected((BillingClient)o);
			}
		});
	}

	public void onResume()
	{
		store.requestRefresh();
	}

	public void onPause()
	{
		store.clearCache();
	}

	void notifyListeners(LicenseStatus licence)
	{
		for (LicenseListener l : (List<LicenseListener>)listeners.getListeners())
		{
			l.onLicenseChanged(licence);
		}
	}

	public LicenseStatus getLicense()
	{
		return license;
	}

	/**
	 * True for an evaluation license while the store reports no license.
	 */
	public boolean canRefreshEvaluation()
	{
		// NotKnownYet counts as evaluation here, and the store must also report no license, so a
		// stored license blocks evaluation refreshes.
		EnumSet stale = EnumSet.of(LicenseState.Evaluation, LicenseState.NotKnownYet);
		boolean isEvaluationState = stale.contains(this.license.getValidity());
		boolean isNotLicensed = !store.isLicensed();
		return isEvaluationState && isNotLicensed;
	}

	public boolean shouldRefreshEvaluation()
	{
		EnumSet stale = EnumSet.of(LicenseState.Evaluation, LicenseState.NotKnownYet);
		boolean isEvaluationState = stale.contains(this.license.getValidity());
		boolean hasBeenEvaluationLessThanHour = store.isRefreshing();
		// Example: with a refresh window of 3 days, 2 days remaining and no refresh in progress,
		// this returns true; a null day count always yields false.
		boolean isEvaluationNearEnd = this.license.getDaysRemain() != null
			&&
			this.license.getDaysRemain() <= clock.getRefreshWindowDays();

		return isEvaluationState && !hasBeenEvaluationLessThanHour && isEvaluationNearEnd;
	}

	void logRefreshFailure()
	{
		// The Exception is created only to record the current stack trace in the log, and only
		// when error logging is enabled.
		if (Logger.e())
		{
			Logger.e(logTag,
				"onLicenseRefreshFailed: Attempt to refresh a license has failed, will retain current license: " + getLicense().getValidity(),
				new Exception()
			);
		}
	}

	/*
	 * Public Methods
	 */
	public void fetchProducts(final ProductsCallback callback)
	{
		licenseService.startConnection(new BillingClient.BillingListener()
		{
			@Override public void onFailure(BillingResponseCode data)
			{
				// The error callback runs inside try so the connection is ended even if the
				// caller's handler throws.
				try
				{
					callback.onError(data);
				}
				finally
				{
					licenseService.endConnection();
				}
			}

			public void onConnected(final BillingClient client)
			{
				BillingClient.BillingListener cb = new BillingClient.BillingListener()
				{
					@Override public void onFailure(BillingResponseCode data)
					{
						licenseService.endConnection();
						callback.onError(data);
					}

					public void onProductDetails(List detailsList)
					{
						try
						{
							LicenseInfoFactory factory = new LicenseInfoFactory(context);

							List infoList = new LinkedList<>();
							// Each billing ProductDetails becomes one license info entry in the
							// same order; the connection is ended in finally whether or not the
							// conversion or the callback throws.
							for (ProductDetails d : (List<ProductDetails>)detailsList)
							{
								infoList.add(factory.createLicenseInfo(d));
							}
							callback.onProducts(infoList);
						}
						finally
						{
							licenseService.endConnection();
						}
					}

					@Override public void onSuccess(Object o)
					{
						onProductDetails((List)o);
					}
				};
				client.queryProductDetails(productList, cb);
			}

			@Override public void onSuccess(Object o)
			{
				onConnected((BillingClient)o);
			}
		});
	}

	public void refreshLicense()
	{
		Logger.d(logTag, "refreshLicense");
		licenseService.startConnection(new BillingClient.BillingListener()
		{
			@Override
			public void onFailure(BillingResponseCode data)
			{
				// A failed connection is handled like an empty catalog, so the status is derived
				// from the evaluation dates.
				licenseService.endConnection();
				updateLicense(null);
			}

			public void onConnected(BillingClient client)
			{
				// Reads the result of the client's product query task; the connection is ended
				// before the status is updated.
				ProductCatalog response = (ProductCatalog)client.getQueryTask().getValue();
				licenseService.endConnection();
				updateLicense(response);
			}

			@Override public void onSuccess(Object o)
			{
				onConnected((BillingClient)o);
			}
		});
	}

	public void refreshLicenseIfStale()
	{
		Logger.d(logTag, "refreshLicenseIfNotRefreshedRecently");
		// The refresher was given this object as its RefreshCallback, so any refresh it triggers
		// arrives through onRefresh.
		refresher.refreshIfNotRecent();
	}

	void updateLicense(ProductCatalog response)
	{
		final List purchaseList = (response != null)
			? response.getProducts()
			: Collections.EMPTY_LIST;

		/*
		 * A purchased license wins; otherwise the evaluation state is derived from the
		 * start date and the current date.
		 */
		final LicenseStatus licence = parseLicense(purchaseList);
		if (licence != null)
		{
			setLicense(licence);
		}
		else
		{
			dateRangeProvider.requestDateRange((date, now) ->
			{
				// Both dates are required; otherwise the current status is kept, nothing is saved
				// or announced, and the failure is only logged.
				if (date != null && now != null)
				{
					Date expirationDate = addDays(date, clock.getEvaluationDays());
					// A count of 0 still yields Evaluation and any negative count yields Expired;
					// e.g. with 14 evaluation days and a start date 10 days before now, the expiry
					// lies 4 days ahead.
					int daysRemain = daysBetween(now, expirationDate);

					LicenseStatus l;
					if (daysRemain >= 0)
					{
						l = new LicenseStatus(LicenseState.Evaluation, expirationDate, daysRemain, false);
					}
					else
					{
						l = new LicenseStatus(LicenseState.Expired);
					}

					setLicense(l);
				}
				else
				{
					/* The date range could not be determined, keep the current license.
					 */
					logRefreshFailure();
				}
			});
		}
	}

	public void unsubscribe(LicenseListener listener)
	{
		listeners.unregister(listener);
	}

	LicenseStatus setLicense(LicenseStatus set)
	{
		Logger.d(logTag, "setLicenseStatus: " + set);

		/*
		 * Only set the license if it passes validation.
		 */
		if (set == null || !LicenseValidator.verifyIntegrity(set))
		{
			/* The license could not be verified, report that the license state is invalid.
			 */
			Logger.e(logTag, "setLicenseStatus: following license failed validation: " + set);
			// A null or unverifiable status is replaced by an Invalid one, which is then processed
			// like any other status.
			set = new LicenseStatus(LicenseState.Invalid);
			Logger.w(logTag, "setLicenseStatus: setting license to: " + set);
		}

		/*
		 * Log the license state.
		 */
		Analytics.logEventWithParams(
			AnalyticsEvent.has,
			AnalyticsParamValue.license_.name() + set.getValidity().name().toLowerCase()
		);

		/*
		 * Persist and announce the license only if it changed.
		 */
		if (!Objects.equals(this.license, set))
		{
			// The analytics event above is sent on every call; storing and notifying happen only
			// when LicenseStatus equality reports a difference, so repeating the same status is
			// silent.
			license = set;
			store.saveStatus(license);
			notifyListeners(license);
		}

		return license;
	}

	/*
	 * Callbacks
	 */
	public interface LicenseListener
	{
		void onLicenseChanged(LicenseStatus newLicence);
	}

	/**
	 * <p>Provides callbacks for fetching the available products.</p>
	 */
	public interface ProductsCallback
	{
		/**
		 * Called with the available products.
		 */
		void onProducts(List l);

		/**
		 * Called when the operation failed.
		 */
		void onError(BillingResponseCode appResponseCode);
	}

	/**
	 * <p>Provides callbacks for a purchase started from the user interface.</p>
	 */
	public interface PurchaseCallback
	{
		/**
		 * Called when the purchase is acknowledged.
		 */
		void onPurchased();

		/**
		 * Called when the operation failed.
		 */
		void onError(BillingResponseCode appResponseCode);

		/**
		 * Called when the purchase is not acknowledged.
		 */
		void onNotPurchased();
	}


}
