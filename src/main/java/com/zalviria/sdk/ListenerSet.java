/*
 * Synchronized listener set that iterates over a cached copy. add changes the live set and drops
 * the copy, and iterator rebuilds the copy lazily. Listeners added while an iteration runs
 * therefore never disturb that iteration.
 */
package com.zalviria.sdk;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ListenerSet <CallbackClass> implements Iterable<CallbackClass> {
    private final Set<CallbackClass> listeners = new HashSet<CallbackClass>();
    private Set<CallbackClass> unmodifiableListeners = null;

    public synchronized void add(CallbackClass listener) {
        // HashSet ignores a listener that is already present, so duplicates are never stored.
        listeners.add(listener);
        // Dropping the snapshot makes the next iterator call copy the updated set.
        unmodifiableListeners = null;
    }

    @Override public synchronized Iterator<CallbackClass> iterator() {
        if (unmodifiableListeners == null) {
            // Copying before wrapping keeps iterators already handed out unaffected by later adds.
            unmodifiableListeners = Collections.unmodifiableSet(new HashSet<CallbackClass>(listeners));
        }
        return unmodifiableListeners.iterator();
    }
}
