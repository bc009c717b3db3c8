/*
 * Read-only window of length elements starting at offset inside a backing FixedList, sharing that
 * list's internal array. The array bounds are measured from the backing list's own arrayStart. For
 * example, arrayStart 2, offset 3 and length 4 give 5 and 9.
 */
package app.core.util;

import support.common.Helpers;

public final class OffsetListView extends FixedList {

    public final transient int offset;
    public final transient int length;

    public final FixedList backingList;

    public OffsetListView(FixedList list, int offset, int length) {
        this.backingList = list;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int arrayEnd() {
        return this.offset + this.length + this.backingList.arrayStart();
    }

    @Override
    public final FixedList subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's length. The call then goes to the backing list
        // with shifted indices, so sublists do not stack views.
        Helpers.checkPositionIndexes(fromIndex, toIndex, this.length);
        FixedList list = this.backingList;
        int start = this.offset;
        return list.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int arrayStart() {
        return this.offset + this.backingList.arrayStart();
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object[] internalArray() {
        return this.backingList.internalArray();
    }

    @Override
    public final Object get(int index) {
        // The index must be below length. It is then shifted by offset into the backing list.
        Helpers.checkElementIndex(index, this.length, "index");
        return this.backingList.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
