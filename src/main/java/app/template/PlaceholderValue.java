package app.template;

import app.util.Utils;

import java.util.Map;

/**
 * Resolves a template key to its mapped value, or leaves a placeholder when the value is absent.
 */
public class PlaceholderValue implements ValueResolver {
    public String key;

    public PlaceholderValue(String key) {
        this.key = key;
    }

    @Override
    public String resolve(Map<String, String> values) {
        // A null map is treated like a missing key, so the placeholder is returned.
        String value = values == null ? null : values.get(key);
        // Unresolved keys are written back as a "${key}" placeholder
        return value != null ? value : Utils.appendAll(Utils.stringBuilder("${"), key, "}");
    }
}
