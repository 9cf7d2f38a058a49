// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

/** Marker type of the listeners kept in a ListenerList. */
public interface IListener {
}
