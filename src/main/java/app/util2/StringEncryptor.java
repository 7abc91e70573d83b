package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers for the licence code.
 */
public abstract class StringEncryptor
{
	/**
	 * No decoder exists for the hidden strings: the argument is handed back unchanged.
	 */
	public static String deobfuscate(String text)
	{
		return text;
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes, or null when MD5 is not available.
	 */
	public static String md5Hex(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
			{
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			return null;
		}
	}
}
