/*
 * Common contract for template parts that turn a key-value map into text.
 */
package app.template;

import java.util.Map;

public interface ValueResolver {
    String resolve(Map<String, String> values);
}
