package app.license2;

import android.content.Context;

import billing.ProductId;

/**
 * Turns billing products into the products shown to the user: purchases are one-time,
 * subscriptions yearly.
 */
public class LicenseInfoFactory
{
	public LicenseInfoFactory(Context context)
	{
	}

	public ProductDetails createLicenseInfo(billing.ProductDetails product)
	{
		ProductDetails.ProductPeriod period = product.getType() == ProductId.ProductType.Subscription
			? ProductDetails.ProductPeriod.Yearly
			: ProductDetails.ProductPeriod.OneTime;
		return new ProductDetails(product,
			product.getProductId(),
			product.getTitle(),
			product.getDescription(),
			product.getPrice(),
			product.getPriceAmount(),
			product.getCurrency(),
			period
		);
	}
}
