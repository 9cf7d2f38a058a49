/*
 * Blends each ARGB channel of the two colours separately by step/steps.
 */
package app.home.main.ui.widget.indicator.color;

/**
 * Colours between two colours in a number of steps: step 0 is the first, step `steps` the second.
 */
public class ColorTransition {

    public final int fromColor;
    public final int toColor;
    public final int steps;

    public ColorTransition(int fromColor, int toColor, int steps) {
        this.fromColor = fromColor;
        this.toColor = toColor;
        this.steps = steps;
    }

    public int getColor(int step) {
        // Clamping keeps f in 0..1: with steps 10, step 15 gives f 1 and step -2 gives f 0.
        float f = Math.max(0, Math.min(steps, step)) / (float) steps;
        // The unsigned shift keeps alpha in 0..255 even when the top bit is set.
        int a = mix(fromColor >>> 24, toColor >>> 24, f);
        int r = mix((fromColor >> 16) & 0xff, (toColor >> 16) & 0xff, f);
        int g = mix((fromColor >> 8) & 0xff, (toColor >> 8) & 0xff, f);
        int b = mix(fromColor & 0xff, toColor & 0xff, f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int from, int to, float f) {
        // For from 0, to 255 and f 0.5, 127.5 rounds to 128.
        return Math.round(from + (to - from) * f);
    }
}
