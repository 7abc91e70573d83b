/*
 * Immutable value holding the resolved attribute map. The builder defaults it to an empty map, and
 * Lombok's @NonNull rejects a null map. The callback interface receives a finished instance.
 */
package app.attrs;

import java.util.Collections;
import java.util.Map;

import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

@Value
@Builder
public class SourceAttributesCache {

    @NonNull
    @Builder.Default
    private Map attributes = getDefaultAttributes();

    private static Map getDefaultAttributes() {
        return Collections.EMPTY_MAP;
    }

    public static interface SourceAttributesCallback {
        void onResolved(SourceAttributesCache attrs);
    }
}
