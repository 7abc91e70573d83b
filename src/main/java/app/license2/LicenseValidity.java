package app.license2;

/**
 * Whether and how a license expires.
 */
public enum LicenseValidity
{
	/**
	 * Never expires
	 */
	Permanent,

	/**
	 * Carries no expiry date
	 */
	NotDefined,

	/**
	 * Expires at its expiration date
	 */
	HasExpiryDate
}
