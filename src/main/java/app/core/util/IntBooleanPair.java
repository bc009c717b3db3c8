/*
 * Immutable int and boolean pair, equal and hashed by both fields, usable as a map or set key.
 */
package app.core.util;

public final class IntBooleanPair {
	
    public final int key;
    public final boolean flag;

    public IntBooleanPair(int key, boolean flag) {
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        IntBooleanPair that = (IntBooleanPair) other;
        return this.key == that.key && this.flag == that.flag;
    }

    @Override
    public final int hashCode() {
        // Example: key 2 with flag true gives 31*2+1 = 63, and with flag false gives 62.
        return 31 * this.key + (this.flag ? 1 : 0);
    }
}
