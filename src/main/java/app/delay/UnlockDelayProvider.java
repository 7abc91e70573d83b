package app.delay;

/**
 * The time that must pass between two page unlocks while the license is limited.
 */
public class UnlockDelayProvider {
    private static final long UNLOCK_DELAY_MILLIS = 300000L;

    /**
     * @return delay between page unlocks in milliseconds (five minutes)
     */
    public long getUnlockDelay() {
        return UNLOCK_DELAY_MILLIS;
    }
}
