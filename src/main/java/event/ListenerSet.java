/*
 * Holds listeners in a linked list, so iteration follows insertion order and duplicates are kept.
 */
package event;

import java.util.LinkedList;

/**
 * A list of listeners, called in the order they were added.
 */
public final class ListenerSet {
    public final int kind;
    public final LinkedList<Object> items = new LinkedList<>();

    public ListenerSet(int kind) {
        this.kind = kind;
    }
}
