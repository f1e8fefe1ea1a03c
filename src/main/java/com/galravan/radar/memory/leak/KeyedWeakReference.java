/*
 * Wraps an object in a weak reference registered on a reference queue, pairing it with a key and a
 * name so a reference taken from the queue after collection can be matched to what was watched.
 */
package com.galravan.radar.memory.leak;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class KeyedWeakReference extends WeakReference<Object> {
    public final String key;
    public final String name;

    public KeyedWeakReference(Object referent, String key, String name,
                       ReferenceQueue<Object> referenceQueue) {
        super(Preconditions.checkNotNull(referent, "referent"), Preconditions.checkNotNull(referenceQueue, "referenceQueue"));
        this.key = Preconditions.checkNotNull(key, "key");
        this.name = Preconditions.checkNotNull(name, "name");
    }

    @Override
    public String toString() {
        return "KeyedWeakReference{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", object='" + get() + '\'' +
                '}';
    }
}
