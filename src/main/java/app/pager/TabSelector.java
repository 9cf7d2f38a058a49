/*
 * Contract for a tab strip driven by an adapter, which pushes data changes to its registered
 * change listeners.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashSet;
import java.util.Set;

public interface TabSelector {
    void setOnItemSelectListener(Selectable selectBridge);

    int getPreSelectItem();

    void setItemClickable(boolean clickable);

    void setAdapter(TabAdapter tabAdapter);

    interface TabMarker {}

    interface OnItemClickListener {
        boolean onItemClick(View itemView, int position);
    }

    interface Selectable {}

    abstract class TabAdapter {
        /**
         * A linked set keeps registration order and drops a listener added twice, so notifyChanged
         * calls each listener once, in that order.
         */
        public Set<ChangeListener> listeners = new LinkedHashSet<ChangeListener>(2);

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyChanged() {
            for (ChangeListener listener : listeners) {
                listener.onChanged();
            }
        }
    }

    interface ChangeListener {
        void onChanged();
    }
}
