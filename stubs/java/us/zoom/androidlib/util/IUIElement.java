// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

/** A screen or fragment that queued EventActions run against. */
public interface IUIElement {
}
