/*
 * Chooses between two template parts based on a flag in the value map, which a leading "!" on the
 * key inverts.
 */
package app.template;

import java.util.Map;

public class ConditionalValue implements ValueResolver {
    public String key;
    public CompositeValue matchedValue;
    public CompositeValue fallbackValue;
    public boolean negated = false;

    public ConditionalValue(String key, CompositeValue matchedValue, CompositeValue fallbackValue) {
        // For example, the key "!muted" becomes the key "muted" with negated set.
        if (key.startsWith("!")) {
            negated = true;
            key = key.substring(1);
        }
        this.key = key;
        this.matchedValue = matchedValue;
        this.fallbackValue = fallbackValue;
    }

    @Override
    public String resolve(Map<String, String> values) {
        String value = values == null ? null : values.get(key);
        // Enabled means present and not exactly "false", so "FALSE" and "" count as enabled; with
        // key "!muted" and muted=false, the matched part is used, and without a fallback the
        // result is "".
        boolean enabled = value != null && !"false".equals(value);
        if (negated ? !enabled : enabled) {
            return matchedValue.resolve(values);
        } else if (fallbackValue != null) {
            return fallbackValue.resolve(values);
        } else {
            return "";
        }
    }
}
