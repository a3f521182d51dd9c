package collection;

import app.events3.SessionListener;

import java.util.Arrays;

/**
 * The session listeners of the tracking SDK in the order they were added; items holds exactly
 * those, so callers can walk it without null checks.
 */
public final class ListenerArray {
    public SessionListener[] items = new SessionListener[0];

    public ListenerArray(int expectedSize) {
    }

    public synchronized void add(SessionListener listener) {
        items = Arrays.copyOf(items, items.length + 1);
        items[items.length - 1] = listener;
    }
}
