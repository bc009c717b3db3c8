// Stand-in for the multimap's list view over a random-access list.
package app.core.util;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessKeyedListView extends KeyedListView implements RandomAccess {

    public RandomAccessKeyedListView(KeyedCollectionStore store, Object key, List list, KeyedCollectionView parent) {
        super(store, key, list, parent);
    }
}
