// Stand-in for the shrunk helper class that merges the libraries' statics: preconditions (collections
// library) and the ads SDK's size conversions and future transform.
package support.common;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;

import app.ads.internal.client.AdSizeSpec;
import app.core.util.PendingResult;
import app.core.util.SizeInfo;

public final class Helpers {

    public static void checkArgument(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static Object checkNotNull(Object reference) {
        if (reference == null) throw new NullPointerException();
        return reference;
    }

    public static void checkElementIndex(int index, int size, String desc) {
        // A negative size makes this throw IndexOutOfBoundsException, while Guava's
        // checkElementIndex throws IllegalArgumentException for a negative size.
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException(desc + " " + index + " not in [0, " + size + ")");
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) throw new IndexOutOfBoundsException("[" + start + ", " + end + ") not in [0, " + size + "]");
    }

    /** The first requested size that fits the screen width of the context, else the first one. */
    public static AdSizeSpec toAdSize(Context context, List<AdSizeSpec> specs) {
        int screenWidth = context.getResources().getConfiguration().screenWidthDp;
        for (AdSizeSpec spec : specs) {
            if (spec.width <= screenWidth) return spec;
        }
        return specs.get(0);
    }

    public static SizeInfo toSizeInfo(AdSizeSpec size) {
        return new SizeInfo(size.width, size.height);
    }

    /** A result set to function(input's value), computed on the executor once the input is set. */
    public static PendingResult transform(PendingResult input, Function function, Executor executor) {
        PendingResult output = new PendingResult();
        input.addListener(() -> output.set(function.apply(input.get())), executor);
        return output;
    }
}
