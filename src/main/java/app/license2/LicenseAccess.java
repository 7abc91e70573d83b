package app.license2;

/**
 * Defines which access a licence grants.
 */
public enum LicenseAccess
{
	/**
	 * Grants complete access to the application
	 */
	Full,

	/**
	 * Grants limited access to the application
	 */
	Limited;


}
