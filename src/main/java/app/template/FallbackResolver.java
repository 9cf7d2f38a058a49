/*
 * Turns a template string into a tree of literal, placeholder and conditional parts once, in the
 * constructor. Each resolve call then evaluates that tree against a key-to-value map. Parsing is
 * recursive with one shared cursor, so the outer call resumes wherever a nested branch stopped.
 */
package app.template;

import java.util.Map;

/**
 * Parses a template once: "${key}" becomes the key's value, "{?key}a{:}b{/}" (or "{?!key}") picks a
 * or b by the key, and all other text stays as it is.
 */
public class FallbackResolver implements ValueResolver {
    public final CompositeValue root;

    public FallbackResolver(String template) {
        // A one-element array serves as the cursor shared by all recursive parse calls.
        int[] pos = {0};
        root = parse(template, pos, false);
    }

    private static CompositeValue parse(String t, int[] pos, boolean nested) {
        CompositeValue value = new CompositeValue();
        StringBuilder text = new StringBuilder();
        while (pos[0] < t.length()) {
            // A nested branch ends at a branch separator or closing marker and leaves the cursor
            // on it. At the top level those markers are kept as plain text.
            if (nested && (t.startsWith("{:}", pos[0]) || t.startsWith("{/}", pos[0]))) {
                break;
            }
            int end;
            // With no closing brace after '${', the text stays literal. Otherwise the name between
            // the braces becomes a placeholder, so '${name}' gives the key 'name'.
            if (t.startsWith("${", pos[0]) && (end = t.indexOf('}', pos[0])) > 0) {
                flush(value, text);
                value.parts.add(new PlaceholderValue(t.substring(pos[0] + 2, end)));
                pos[0] = end + 1;
            } else if (t.startsWith("{?", pos[0]) && (end = t.indexOf('}', pos[0])) > 0) {
                flush(value, text);
                // The key keeps any '!' prefix, so '{?!vip}' passes '!vip' to ConditionalValue.
                String key = t.substring(pos[0] + 2, end);
                pos[0] = end + 1;
                CompositeValue matched = parse(t, pos, true);
                CompositeValue fallback = null;
                // The else branch and the closing marker are both optional, so '{?vip}!{:}.' at
                // the end of the text still gives branches '!' and '.'.
                if (t.startsWith("{:}", pos[0])) {
                    pos[0] += 3;
                    fallback = parse(t, pos, true);
                }
                if (t.startsWith("{/}", pos[0])) {
                    pos[0] += 3;
                }
                value.parts.add(new ConditionalValue(key, matched, fallback));
            } else {
                text.append(t.charAt(pos[0]++));
            }
        }
        flush(value, text);
        return value;
    }

    private static void flush(CompositeValue value, StringBuilder text) {
        // Empty text adds no part, and clearing the buffer keeps the same text from being added
        // twice.
        if (text.length() > 0) {
            value.parts.add(new LiteralValue(text.toString()));
            text.setLength(0);
        }
    }

    @Override
    public String resolve(Map<String, String> values) {
        return root.resolve(values);
    }
}
