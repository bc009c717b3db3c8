/*
 * Abstract store that maps each key to a collection and keeps a total element count in size.
 * Subclasses supply the collection type and its wrapping. Callers adjust the count through the
 * static helpers. clear resets the map and the count together.
 */
package app.core.util;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;

import support.common.Helpers;

public abstract class KeyedCollectionStore extends AbstractKeyedStore implements Serializable {

    public final transient Map map;
    public transient int size;

    public KeyedCollectionStore(Map map) {
        // Rejects a map that already holds entries, so size starts in step with the map's
        // contents.
        Helpers.checkArgument(map.isEmpty());
        this.map = map;
    }

    public abstract Collection wrapCollection(Object key, Collection collection);

    public abstract Collection unwrapCollection(Collection collection);

    @Override
    public final Iterator valuesIterator() {
        return new StoreValueIterator(this);
    }

    public final List wrapList(Object key, List list, KeyedCollectionView parent) {
        // RandomAccess lists get a random-access view, and all other lists get the plain keyed
        // list view.
        return list instanceof RandomAccess ? new RandomAccessKeyedListView(this, key, list, parent) : new KeyedListView(this, key, list, parent);
    }

    public abstract Collection createCollection();

    public final void clear() {
        // Clears each inner collection before dropping the map, so any view still holding one of
        // them sees it as empty.
        for (Collection collection : (Collection<Collection>) this.map.values()) {
            collection.clear();
        }
        this.map.clear();
        this.size = 0;
    }

    /**
     * Returns the count before the change. For example, size 3 returns 3 and leaves 4.
     */
    public static int incrementSize(KeyedCollectionStore store) {
        int previous = store.size;
        store.size = previous + 1;
        return previous;
    }

    /**
     * Returns the count after the change. For example, size 4 plus 2 returns 6.
     */
    public static int addToSize(KeyedCollectionStore store, int amount) {
        int updated = store.size + amount;
        store.size = updated;
        return updated;
    }

    /**
     * Returns the count before the change. For example, size 4 returns 4 and leaves 3.
     */
    public static int decrementSize(KeyedCollectionStore store) {
        int previous = store.size;
        store.size = previous - 1;
        return previous;
    }

    /**
     * Returns the count after the change. No check stops the result from going negative.
     */
    public static int subtractFromSize(KeyedCollectionStore store, int amount) {
        int updated = store.size - amount;
        store.size = updated;
        return updated;
    }
}
