// Stand-in for the library's keyed bounds: a key, two indices, a sequence number and a next
// index, each -1 when not given.
package app.core.util;

public class Bounds {

    public final Object key;
    public final int firstIndex;
    public final int secondIndex;
    public final long sequenceNumber;
    public final int nextIndex;

    public Bounds(Object key, int firstIndex, int secondIndex, long sequenceNumber, int nextIndex) {
        this.key = key;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.sequenceNumber = sequenceNumber;
        this.nextIndex = nextIndex;
    }

    public Bounds(Object key, long sequenceNumber) {
        this(key, -1, -1, sequenceNumber, -1);
    }

    public Bounds(Object key, int firstIndex, int secondIndex, long sequenceNumber) {
        this(key, firstIndex, secondIndex, sequenceNumber, -1);
    }

    public Bounds(Object key, long sequenceNumber, int nextIndex) {
        this(key, -1, -1, sequenceNumber, nextIndex);
    }

    public Bounds(Bounds other) {
        this(other.key, other.firstIndex, other.secondIndex, other.sequenceNumber, other.nextIndex);
    }
}
