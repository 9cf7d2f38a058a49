// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

/** A queued UI event; run gets the element it was delivered to. */
public abstract class EventAction {

    private final String name;

    public EventAction() {
        this(null);
    }

    public EventAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void run(IUIElement element);
}
