// Stand-in for the multimap's value iterator: every value of every collection in the store's map.
package app.core.util;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Without a remove override, remove throws in this stub, while the multimap's value iterator
 * deletes the value from the store.
 */
public final class StoreValueIterator implements Iterator {

    private final Iterator<Collection> collections;
    private Iterator current = Collections.emptyIterator();

    public StoreValueIterator(KeyedCollectionStore store) {
        this.collections = store.map.values().iterator();
    }

    @Override
    public boolean hasNext() {
        while (!current.hasNext() && collections.hasNext()) current = collections.next().iterator();
        return current.hasNext();
    }

    @Override
    public Object next() {
        if (!hasNext()) throw new NoSuchElementException();
        return current.next();
    }
}
