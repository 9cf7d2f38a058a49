/*
 * One no-argument callback; what it does is left to the implementer.
 */
package app.upload;

public interface LoadMoreListener {
    void run();
}
