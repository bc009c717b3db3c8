// Stand-in for the multimap's list view of the values under one key: reads its backing list.
package app.core.util;

import java.util.AbstractList;
import java.util.List;

public class KeyedListView extends AbstractList implements KeyedCollectionView {

    public final List list;

    /**
     * This stub ignores the store, key and parent and is read-only, while the multimap's view
     * writes through to the store.
     */
    public KeyedListView(KeyedCollectionStore store, Object key, List list, KeyedCollectionView parent) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}
