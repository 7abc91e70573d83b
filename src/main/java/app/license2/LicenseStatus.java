package app.license2;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Value;

/**
 * A license state with its expiration date and remaining days (evaluation only) and whether a
 * subscription renews.
 */
@Value
@AllArgsConstructor
public class LicenseStatus
{
	LicenseState validity;
	Date expirationDate;
	Integer daysRemain;
	boolean renewing;

	public LicenseStatus(LicenseState validity)
	{
		this(validity, null, null, false);
	}
}
