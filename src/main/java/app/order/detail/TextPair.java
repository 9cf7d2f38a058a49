/*
 * Mutable holder of two strings; the no-argument constructor leaves both null.
 */
package app.order.detail;

public class TextPair {
    public String first;
    public String second;

    public TextPair() {

    }

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
