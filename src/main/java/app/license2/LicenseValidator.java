package app.license2;

/**
 * Checks that a license status is consistent with its state.
 */
public abstract class LicenseValidator
{
	/**
	 * A state with an expiry date needs the date and a non-negative day count; any other state
	 * carries neither, and only a subscription may be renewing.
	 */
	public static boolean verifyIntegrity(LicenseStatus status)
	{
		LicenseState state = status.getValidity();
		if (state == null)
		{
			return false;
		}

		if (status.isRenewing() && state != LicenseState.Subscription)
		{
			return false;
		}

		if (state.getExpiryMode() == LicenseValidity.HasExpiryDate)
		{
			return status.getExpirationDate() != null
				&& status.getDaysRemain() != null
				&& status.getDaysRemain() >= 0;
		}

		return status.getExpirationDate() == null && status.getDaysRemain() == null;
	}
}
