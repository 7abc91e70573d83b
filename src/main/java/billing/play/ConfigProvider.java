package billing.play;

/**
 * Provides the app's Base64 public key that signs its purchases.
 */
public class ConfigProvider {

    /**
     * No key exists, so this is null and no purchase passes SignatureVerifier.
     */
    public String getConfig() {
        return null;
    }
}
