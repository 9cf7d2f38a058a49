// Stand-in for the conference SDK host (not rebuilt): a plain stand-in, not the real library.
package us.zoom.androidlib.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs EventActions against one element: at once while the element is active, otherwise queued
 * until it is (setActive(true)). A named action pushed again replaces the queued one of that name
 * when the third argument is true.
 */
public class EventTaskManager {

    private final IUIElement element;
    private final List<EventAction> pending = new ArrayList<>();
    private boolean active;

    public EventTaskManager(IUIElement element) {
        this.element = element;
    }

    public void push(String name, EventAction action, boolean replaceSameName) {
        if (active) {
            action.run(element);
            return;
        }
        if (replaceSameName && name != null) {
            for (Iterator<EventAction> it = pending.iterator(); it.hasNext(); ) {
                if (name.equals(it.next().getName())) {
                    it.remove();
                }
            }
        }
        pending.add(action);
    }

    /** Queued even while active: it runs the next time the element becomes active. */
    public void pushLater(String name, EventAction action, boolean replaceSameName) {
        boolean was = active;
        active = false;
        push(name, action, replaceSameName);
        active = was;
    }

    public void setActive(boolean active) {
        this.active = active;
        while (active && !pending.isEmpty()) {
            pending.remove(0).run(element);
        }
    }
}
