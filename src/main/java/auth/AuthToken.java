/*
 * Wraps one token string as a value object: two tokens are equal when their strings are equal,
 * hashCode is derived from the same string so equal tokens hash alike, and toString prints the
 * token.
 */
package auth;

import com.google.android.gms.common.internal.Objects;

public class AuthToken {

    private String token;

    public AuthToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o){
        if (!(o instanceof AuthToken))
            return false;

        AuthToken other = (AuthToken) o;
        return Objects.equal(this.token, other.token);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(token);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("token", token)
                .toString();
    }
}
