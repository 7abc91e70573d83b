/*
 * Flattens a billing library product into plain public fields for display and purchase, keeping
 * the original object for launching the billing flow; Lombok generates equals and hashCode over
 * the fields.
 */
package app.license2;

import lombok.EqualsAndHashCode;

/**
 * Simplified ProductDetails
 */
@EqualsAndHashCode
public class ProductDetails
{
	public ProductDetails(billing.ProductDetails product, String productId, String title, String description, String price, float priceAmount, String currency, ProductPeriod period)
	{
		this.product = product;
		this.productId = productId;
		this.title = title;
		this.description = description;
		this.price = price;
		this.priceAmount = priceAmount;
		this.currency = currency;
		this.period = period;
	}

	public boolean isRecurring()
	{
		// Anything other than OneTime counts as recurring, including a null period.
		return this.period != ProductPeriod.OneTime;
	}

	public final String productId;
	public final String title;
	public final String description;
	public final String price;
	public final float priceAmount;
	public final String currency;
	public final ProductPeriod period;

	protected final billing.ProductDetails product;

	public enum ProductPeriod
	{
		/**
		 * The price will be paid once
		 */
		OneTime(null),

		/**
		 * Covers an entire year
		 */
		Yearly(356);

		ProductPeriod(Integer durationDays)
		{
			this.durationDays = durationDays;
		}

		public final Integer durationDays;
	}
}
