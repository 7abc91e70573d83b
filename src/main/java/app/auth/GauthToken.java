/*
 * Parses a string made of the prefix "gauth|" and a JSON object into the string under key "token"
 * and the map under key "auth"; getToken returns that string and getAuth that map.
 */
package app.auth;

import java.io.IOException;
import java.util.Map;

public class GauthToken {
	private final String auth;
	private final Map token;
	public GauthToken(String auth, Map token) {
		this.auth = auth;
		this.token = token;
	}

	public static GauthToken parse(String nativeToken) {
		if (!nativeToken.startsWith("gauth|")) {
			return null;
		}

		// The 6 characters removed are exactly the "gauth|" prefix checked above.
		nativeToken = nativeToken.substring(6);
		try {
			Map data = JsonParser.parse(nativeToken);
			String token = (String) data.get("token");
			Map auth = (Map) data.get("auth");
			return new GauthToken(token, auth);
		} catch (IOException e) {
			throw new RuntimeException("Failed to parse gauth token", e);
		}
	}

	public Map getAuth() {
		return token;
	}

	public String getToken() {
		return auth;
	}
}
