package app.sip.password;

import java.util.List;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the PBX list screens about the delete selection: true/false while something is or isn't
 * checked, 2 when every row is checked and 0 when that is no longer so.
 */
public enum SelectionObservable {
    INSTANCE;

    /**
     * A copy-on-write list lets an observer remove itself during notifyObservers without an
     * exception.
     */
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Observer observer) {
        // A null observer or one already present is ignored, so each observer is called once.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers(Object arg) {
        for (Observer observer : observers) {
            // The Observable argument is always null, so observers can read only arg.
            observer.update(null, arg);
        }
    }
}
