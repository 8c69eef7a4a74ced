/*
 * Supplies request header maps: DEFAULT comes from HeaderSet's builder, while the deprecated NONE
 * always returns an empty map.
 */
package app.loader;

import java.util.Collections;
import java.util.Map;

public interface Headers {
    Headers DEFAULT = (new HeaderSet.Builder()).getHeaders();
    @Deprecated
    Headers NONE = new Headers() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    Map<String, String> getHeaders();
}
