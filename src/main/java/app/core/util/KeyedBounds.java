/*
 * Bounds subclass whose constructors forward straight to Bounds. withKey gives a KeyedBounds
 * carrying a new key but the same index fields.
 */
package app.core.util;

public final class KeyedBounds extends Bounds {

    public KeyedBounds(Object radiusInMeters) {
        // Supplies -1L as the long argument to the matching Bounds constructor.
        super(radiusInMeters, -1L);
    }

    public final KeyedBounds withKey(Object radiusInMeters) {
        // If the key already equals the argument, this is wrapped as is. Otherwise a Bounds is
        // built with the new key and the copied indices and sequence number, then wrapped. Either
        // way a new object is returned.
        return new KeyedBounds(key.equals(radiusInMeters) ? this : new Bounds(radiusInMeters, this.firstIndex, this.secondIndex, this.sequenceNumber, this.nextIndex));
    }

    public KeyedBounds(Object radiusInMeters, int heightInMeters, int widthInMeters, long fps) {
        super(radiusInMeters, heightInMeters, widthInMeters, fps);
    }

    public KeyedBounds(Object radiusInMeters, long fps) {
        super(radiusInMeters, fps);
    }

    public KeyedBounds(Object radiusInMeters, long fps, int widthInMeters) {
        super(radiusInMeters, fps, widthInMeters);
    }

    public KeyedBounds(Bounds bounds) {
        super(bounds);
    }

}
