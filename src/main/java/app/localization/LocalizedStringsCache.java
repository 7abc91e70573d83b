/*
 * Immutable result of a fetch: the localized texts plus their shortest and longest lengths, built
 * through a Lombok builder whose setters start with set. Unset fields default to an empty list and
 * zero.
 */
package app.localization;

import java.util.Collections;
import java.util.List;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

/**
 * Localized strings cache.
 */
@Getter
@Builder(setterPrefix = "set")
@ToString
@EqualsAndHashCode
public final class LocalizedStringsCache {

    @NonNull
    @Builder.Default
    private final List<LocalizedString> localizedStrings = Collections.emptyList();

    @Builder.Default
    private final int minLength = 0;

    @Builder.Default
    private final int maxLength = 0;

    public interface LocalizedStringsCacheListener {
        void onCacheReady(LocalizedStringsCache localizedStringsCache);
    }
}
