/*
 * Callback for a single on/off state change, receiving the new boolean value.
 */
package app.media.callback;

public interface BooleanStateListener {
  void onStateChanged(boolean state);
}
