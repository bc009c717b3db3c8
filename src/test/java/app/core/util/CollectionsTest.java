/*
 * Checks OffsetListView and KeyedCollectionStore over small fixed backings: an offset view over
 * five letters, and a store whose collections are plain lists or sets.
 */
package app.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

import org.junit.Test;

public class CollectionsTest {

    /** An array-backed FixedList to view through OffsetListView. */
    static final class Letters extends FixedList {
        /**
         * arrayStart 0, arrayEnd 5 and isPartialView false describe a list that covers its whole
         * array.
         */
        final Object[] items = {"a", "b", "c", "d", "e"};
        public Object get(int index) { return items[index]; }
        public int size() { return items.length; }
        public int arrayStart() { return 0; }
        public int arrayEnd() { return items.length; }
        public boolean isPartialView() { return false; }
        public Object[] internalArray() { return items; }
    }

    static final class ListStore extends KeyedCollectionStore {
        ListStore(Map map) { super(map); }
        /**
         * Wrap and unwrap hand back the collection as given, so the test works on the very
         * collections it put into the map.
         */
        public Collection wrapCollection(Object key, Collection collection) { return collection; }
        public Collection unwrapCollection(Collection collection) { return collection; }
        public Collection createCollection() { return new ArrayList(); }
    }

    @Test
    public void offsetListViewReadsAndSubListsThroughItsOffsetAndRejectsOutOfRange() {
        // Offset 1 and size 3 cover array indexes 1 to 3, so arrayEnd is 1 + 3 = 4.
        OffsetListView view = new OffsetListView(new Letters(), 1, 3);
        assertEquals(List.of("b", "c", "d"), view);
        assertEquals(1, view.arrayStart());
        assertEquals(4, view.arrayEnd());
        // subList(1, 3) of the view starts at array index 1 + 1 = 2 and holds c and d.
        FixedList sub = view.subList(1, 3);
        assertEquals(List.of("c", "d"), sub);
        assertEquals(2, sub.arrayStart());
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> view.get(-1));
        // End index 4 exceeds the view's size of 3, while index 3 was accepted as a subList end
        // above.
        assertThrows(IndexOutOfBoundsException.class, () -> view.subList(2, 4));
    }

    @Test
    public void storeClearEmptiesEveryCollectionAndWrapListPicksTheView() {
        List first = new ArrayList(List.of(1, 2));
        Set second = new HashSet(Set.of(3));
        ListStore store = new ListStore(new HashMap());
        store.map.put("a", first);
        store.map.put("b", second);
        // The size field is raised to 3 so that clear has a count to reset to 0.
        KeyedCollectionStore.addToSize(store, 3);
        store.clear();
        assertTrue(first.isEmpty() && second.isEmpty() && store.map.isEmpty());
        assertEquals(0, store.size);

        List arrayView = store.wrapList("k", new ArrayList(List.of("x")), null);
        assertTrue(arrayView instanceof RandomAccessKeyedListView);
        assertEquals(List.of("x"), arrayView);
        List linkedView = store.wrapList("k", new LinkedList(List.of("y")), null);
        // A LinkedList backing gets a view without RandomAccess, while an ArrayList backing gets
        // the random-access view.
        assertFalse(linkedView instanceof RandomAccess);
        assertEquals(List.of("y"), linkedView);

        // The constructor rejects a map that already holds entries.
        assertThrows(IllegalArgumentException.class, () -> new ListStore(new HashMap(Map.of("a", first))));
    }
}
