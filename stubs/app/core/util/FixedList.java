// Stand-in for the collections library's immutable list: a read-only list over a stretch of an array,
// whose sub-lists are OffsetListViews of it.
package app.core.util;

import java.util.AbstractList;
import java.util.RandomAccess;

import support.common.Helpers;

public abstract class FixedList extends AbstractList implements RandomAccess {

    public abstract int arrayStart();

    public abstract int arrayEnd();

    public abstract boolean isPartialView();

    public abstract Object[] internalArray();

    /**
     * In this stub a full or empty range still gives a new view, while the library's list returns
     * itself or its empty list.
     */
    @Override
    public FixedList subList(int fromIndex, int toIndex) {
        Helpers.checkPositionIndexes(fromIndex, toIndex, size());
        return new OffsetListView(this, fromIndex, toIndex - fromIndex);
    }
}
