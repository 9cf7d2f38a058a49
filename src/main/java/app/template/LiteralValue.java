/*
 * Template part that always resolves to its fixed string and ignores the value map.
 */
package app.template;

import java.util.Map;

public class LiteralValue implements ValueResolver {
    public String value;

    public LiteralValue(String value) {
        this.value = value;
    }

    @Override
    public String resolve(Map<String, String> values) {
        return value;
    }
}
