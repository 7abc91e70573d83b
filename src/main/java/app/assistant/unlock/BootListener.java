package app.assistant.unlock;

/**
 * Told when the system has booted, so times kept relative to boot can be reset.
 */
public interface BootListener {
    void onBoot();
}
