/*
 * Orders ContactItem objects by sortKey using a primary-strength collator for the given locale, so
 * case and accent differences do not change the order.
 */
package app.chats.list;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import us.zoom.androidlib.util.StringUtil;

public class NameComparator implements Comparator {

    public Collator collator;

    public NameComparator(Locale locale) {
        collator = Collator.getInstance(locale);
        collator.setStrength(Collator.PRIMARY);
    }

    @Override
    public int compare(Object o1, Object o2) {
        ContactItem item1 = (ContactItem)o1;
        ContactItem item2 = (ContactItem)o2;

        String string1 = item1.sortKey;
        // A null or empty key becomes "" and so sorts before any non-empty key.
        if (StringUtil.isEmptyOrNull(string1)) {
            string1 = "";
        }
        String string2 = item2.sortKey;
        if (StringUtil.isEmptyOrNull(string2)) {
            string2 = "";
        }

        return collator.compare(string1, string2);
    }
}
