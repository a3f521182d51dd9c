/*
 * Holds a view with its viewability tracker and its adapter and event sources, and creates
 * listener sessions over a given set.
 */
package ads;

import android.view.View;

import java.util.Set;

public class ViewHolderBinder {
    public final AdapterSource adapterSource;
    public final EventSource eventSource;
    public final ViewabilityTracker viewability;
    public final View view;

    public ViewHolderBinder(View view, ViewabilityTracker viewability, AdapterSource adapterSource, EventSource eventSource) {
        this.view = view;
        this.viewability = viewability;
        this.adapterSource = adapterSource;
        this.eventSource = eventSource;
    }

    /**
     * A new ListenerSet is built over the given set on every call, with no caching.
     */
    public ListenerSet createSession(Set set) {
        return new ListenerSet(set);
    }
}
