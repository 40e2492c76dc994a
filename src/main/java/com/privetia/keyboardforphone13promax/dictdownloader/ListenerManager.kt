/*
 * Holds listeners through weak references, so registering a listener alone does not keep it alive.
 * The copy-on-write list lets callbacks add or remove listeners without disturbing a running
 * forEach.
 */
package com.privetia.keyboardforphone13promax.dictdownloader

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

class ListenerManager<T> {
    val listeners = CopyOnWriteArrayList<WeakReference<T>>()
    
    fun add(listener: T) {
        // Drop dead references and any existing entry for this listener
        listeners.removeAll { it.get() == null || it.get() === listener }
        // Matching is by identity, so adding the same object again replaces its entry instead of
        // duplicating it.
        listeners.add(WeakReference(listener))
    }
    
    fun remove(listener: T) {
        listeners.removeAll { it.get() == null || it.get() === listener }
    }
    
    fun forEach(action: (T) -> Unit) {
        // The iterator walks a snapshot, so changes made by callbacks take effect only on the next
        // call.
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val weakRef = iterator.next()
            val listener = weakRef.get()
            if (listener != null) {
                action(listener)
            }
        }
        // Remove dead references after notifying
        listeners.removeAll { it.get() == null }
    }
    
    fun clear() {
        listeners.clear()
    }
    
    fun size(): Int {
        // Counts only live referents, so the result can be lower than listeners.size until dead
        // entries are pruned.
        return listeners.count { it.get() != null }
    }
}
