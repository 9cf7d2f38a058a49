/*
 * Callback for an object that reloads its content on request.
 */
package app.media.callback;

public interface Refreshable {
  void refresh();
}
