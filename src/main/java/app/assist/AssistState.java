package app.assist;

/**
 * Screen states. Each one maps to one scene in AssistFragment.
 */
public enum AssistState {
    ServiceIsDisabled,
    UserGoingToEnableService,
    ServiceIsEnabled,
    SummonAlternatives,
    DataPrivacy;
}
