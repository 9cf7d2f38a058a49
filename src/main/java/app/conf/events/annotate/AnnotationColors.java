package app.conf.events.annotate;

/**
 * The pen colour annotation starts with when no colour table is at hand.
 */
public class AnnotationColors {
    /**
     * Opaque red in ARGB: alpha and red at ff, green and blue at 0.
     */
    public static final int defaultColor = 0xffff0000;
}
