package app.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A sequence of parts whose results are joined in order.
 */
public class CompositeValue implements ValueResolver {
    public final List<ValueResolver> parts = new ArrayList<>();

    @Override
    public String resolve(Map<String, String> values) {
        // No parts give an empty string, and a part that resolves to null adds the text "null".
        StringBuilder sb = new StringBuilder();
        for (ValueResolver part : parts) {
            sb.append(part.resolve(values));
        }
        return sb.toString();
    }
}
