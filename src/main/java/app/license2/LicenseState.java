package app.license2;

/**
 * Defines the states of a license
 */
public enum LicenseState
{
	/**
	 * Can no longer expire and has full access
	 */
	Permanent(
		LicenseAccess.Full,
		LicenseValidity.Permanent
	),

	/**
	 * The user is paying for it on an ongoing basis. A subscription may or may not be renewing.
	 */
	Subscription(
		LicenseAccess.Full,
		LicenseValidity.NotDefined
	),

	/**
	 * May expire and has full access
	 */
	Evaluation(
		LicenseAccess.Full,
		LicenseValidity.HasExpiryDate
	),

	/**
	 * Has expired already and has limited access, typically evaluation is done
	 */
	Expired(
		LicenseAccess.Limited,
		LicenseValidity.NotDefined
	),

	/**
	 * Not loaded or refreshed yet, has full access
	 */
	NotKnownYet(
		LicenseAccess.Full,
		LicenseValidity.NotDefined
	),

	/**
	 * The license could not be verified, access is limited.
	 */
	Invalid(
		LicenseAccess.Limited,
		LicenseValidity.NotDefined
	);

	/**
	 * Every state grants full access except Expired and Invalid, so NotKnownYet does not restrict
	 * the user before the first load. Only Evaluation has an expiry date, and only Permanent has
	 * permanent validity.
	 */
	private final LicenseAccess access;
	private final LicenseValidity expiryMode;

	LicenseState(LicenseAccess access, LicenseValidity expiryMode)
	{
		this.access = access;
		this.expiryMode = expiryMode;
	}

	/**
	 * Which access is granted by this license state
	 */
	public LicenseAccess getAccess()
	{
		return access;
	}

	/**
	 * Whether and how a license in this state expires.
	 */
	public LicenseValidity getExpiryMode()
	{
		return expiryMode;
	}
}
