/*
 * Shows one of two transition scenes in a single container: a status bar with the current licence,
 * or a list of products to buy. Each scene binds its views in its enter action, and both exit
 * actions drop them through clearViews. So statusBar and products tell which scene is live, and
 * licence updates, Back and late billing answers check them before touching any view. The licence
 * manager is subscribed only between onResume and onPause. Product rows start purchases whose
 * outcome is shown as a toast from the application context.
 */
package app.license;

import android.content.Context;
import android.os.Bundle;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.appsisle.developerassistant.R;
import com.jw.devassist.ui.views.StatusBarLayout;

import java.util.List;

import app.di.AppSingleton;
import app.license2.LicenseManager;
import app.license2.LicenseStatus;
import app.license2.ProductDetails;
import app.ui.BaseFragment;
import app.ui.binding.LicenseProductItemBinding;
import app.ui.binding.ProductsListBinding;
import billing.BillingResponseCode;

/**
 * The licence tab: shows the licence in force and, from its action, the products that can be
 * bought. MainActivity.createLicenseIntent asks it through putShowProductsArg to open on the
 * products.
 */
public class MainLicenseFragment extends BaseFragment implements LicenseManager.LicenseListener {
	/**
	 * consumeShowProductsArg reads this key from the parent fragment's arguments, so it takes
	 * effect only when putShowProductsArg writes into the bundle that becomes the tab host's
	 * arguments.
	 */
	private static final String ARG_SHOW_PRODUCTS = "devassist.mainLicenseFragment.showProducts";

	/**
	 * Built again in each onCreateView around the newly inflated container.
	 */
	ViewGroup sceneContainer;
	Scene statusScene;
	Scene productsScene;

	/** Set while the status scene is shown. */
	StatusBarLayout statusBar;
	/** Set while the products scene is shown. */
	ProductsListBinding products;

	public MainLicenseFragment() {
	}

	public static MainLicenseFragment create() {
		return new MainLicenseFragment();
	}

	public static void putShowProductsArg(Bundle bundle, boolean showProducts) {
		bundle.putBoolean(ARG_SHOW_PRODUCTS, showProducts);
	}

	/**
	 * The flag travels in the arguments of the main fragment, which hosts the tabs. It is removed
	 * when read, so it is applied only once.
	 */
	protected boolean consumeShowProductsArg() {
		// Without a parent fragment or parent arguments the answer is false and nothing is
		// removed.
		Fragment parent = getParentFragment();
		Bundle arguments = parent != null ? parent.getArguments() : null;
		if (arguments != null) {
			boolean showProducts = arguments.getBoolean(ARG_SHOW_PRODUCTS, false);
			// Removing the flag after reading means a later onCreateView on the same parent, such
			// as after rotation, opens on the status scene again.
			arguments.remove(ARG_SHOW_PRODUCTS);
			return showProducts;
		}
		return false;
	}

	private static LicenseManager getLicenseManager() {
		return AppSingleton.get().getSettings();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.main_page_license, container, false);

		sceneContainer = ViewCompat.requireViewById(root, R.id.sceneContainerView);
		statusScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_license_scene_status, getContext());
		// Enter actions run once the scene's layout is inside sceneContainer, so that is where
		// views are bound. Exit actions null the fields so later callbacks leave the old views
		// alone.
		statusScene.setEnterAction(this::bindStatusScene);
		statusScene.setExitAction(this::clearViews);
		productsScene = Scene.getSceneForLayout(sceneContainer, R.layout.main_page_license_products, getContext());
		productsScene.setEnterAction(this::bindProductsScene);
		productsScene.setExitAction(this::clearViews);

		(consumeShowProductsArg() ? productsScene : statusScene).enter();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Tearing down the view enters no other scene, so no exit action would clear the fields.
		clearViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subscribing reports the current licence at once.
		getLicenseManager().subscribe(this);
		getLicenseManager().refreshLicenseIfStale();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the subscribe in onResume, so licence changes reach this fragment only while
		// it is resumed.
		getLicenseManager().unsubscribe(this);
	}

	@Override
	public void onLicenseChanged(LicenseStatus newLicence) {
		// statusBar is null while the products scene is shown or no view exists. The update is
		// then dropped, and bindStatusScene reads the current licence when the status scene is
		// next entered.
		if (statusBar != null) {
			statusBar.setStatusText(LicenseManager.describeStatus(requireContext(), newLicence));
		}
	}

	/**
	 * Back leaves the products for the status scene.
	 */
	@Override
	public boolean onBackPressed() {
		if (products != null) {
			// The transition runs the products scene's exit action, which nulls products, and then
			// binds the status scene. Returning true keeps the host from handling Back.
			TransitionManager.go(statusScene);
			return true;
		}
		return super.onBackPressed();
	}

	void clearViews() {
		statusBar = null;
		products = null;
	}

	private void bindStatusScene() {
		// requireViewById throws if the scene layout lacks the view.
		statusBar = ViewCompat.requireViewById(sceneContainer, R.id.statusView);
		statusBar.setStatusText(LicenseManager.describeStatus(requireContext(), getLicenseManager().getLicense()));
		statusBar.setActionText(R.string.go_pro_action);
		statusBar.setActionClickListener(v -> TransitionManager.go(productsScene));
	}

	private void bindProductsScene() {
		// The scene inflates its layout as the container's only child. shown is final so the
		// callbacks can compare it with the live binding.
		final ProductsListBinding shown = ProductsListBinding.bind(sceneContainer.getChildAt(0));
		products = shown;
		shown.statusView.getRoot().setBackClickListener(v -> onBackPressed());
		shown.statusView.getRoot().setActionText(R.string.license_products_title);
		shown.productsHeaderTextView.setText(R.string.license_products_header);
		shown.productsHeaderDetailsTextView.setHtmlText(R.string.license_products_details);
		shown.productsListPositiveProgressView.setVisibility(View.VISIBLE);

		// The answer is dropped when the scene has been left in the meantime.
		getLicenseManager().fetchProducts(new LicenseManager.ProductsCallback() {
			@Override
			public void onProducts(List l) {
				// An identity check, not a null check. If the user leaves and re-enters the
				// products scene before the answer comes, products holds a new binding, so the old
				// answer is ignored. The new scene's own fetch fills the new binding.
				if (products == shown) {
					shown.productsListPositiveProgressView.setVisibility(View.GONE);
					shown.productsListView.setAdapter(new ProductsAdapter((List<ProductDetails>) l));
				}
			}

			@Override
			public void onError(BillingResponseCode appResponseCode) {
				if (products == shown) {
					shown.productsListPositiveProgressView.setVisibility(View.GONE);
					shown.productsHeaderTextView.setText(R.string.license_products_error);
					// The billing code's enum name is put into the details text.
					shown.productsHeaderDetailsTextView.setText(getString(R.string.license_products_error_details, appResponseCode.name()));
				}
			}
		});
	}

	/**
	 * The negative progress runs while the purchase is open; its outcome is shown as a toast.
	 */
	void purchase(ProductDetails product) {
		// Only product rows call this, and they exist only in the products scene, so shown is the
		// binding that is live at the click.
		final ProductsListBinding shown = products;
		// The application context outlives the fragment, so the toast can still be shown when the
		// callback arrives after the fragment is gone.
		final Context context = requireContext().getApplicationContext();
		shown.productsListNegativeProgressView.setVisibility(View.VISIBLE);
		getLicenseManager().startPurchase(requireActivity(), product, new LicenseManager.PurchaseCallback() {
			@Override
			public void onPurchased() {
				showOutcome(context.getString(R.string.license_purchase_done));
			}

			@Override
			public void onError(BillingResponseCode appResponseCode) {
				showOutcome(context.getString(R.string.license_purchase_failed, appResponseCode.name()));
			}

			@Override
			public void onNotPurchased() {
				showOutcome(context.getString(R.string.license_purchase_not_done));
			}

			private void showOutcome(String text) {
				// The progress view is hidden on the captured binding even if the scene has since
				// been left.
				shown.productsListNegativeProgressView.setVisibility(View.GONE);
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	/**
	 * One row per product, with its purchase button.
	 */
	class ProductsAdapter extends BaseAdapter {
		private final List<ProductDetails> items;

		ProductsAdapter(List<ProductDetails> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public ProductDetails getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position serves as the id, so ids match rows only within this one list.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductDetails product = getItem(position);
			// convertView is not reused; every call inflates a fresh row.
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_page_license_product_item, parent, false);
			LicenseProductItemBinding item = LicenseProductItemBinding.bind(view);
			item.nameText.setText(product.title);
			item.priceText.setText(product.price);
			item.descriptionText.setText(product.description);
			// A recurring product is labelled yearly, any other one-time.
			item.detailsText.setText(product.isRecurring() ? R.string.license_product_yearly : R.string.license_product_one_time);
			item.purchaseButton.setOnClickListener(v -> purchase(product));
			return view;
		}
	}
}
