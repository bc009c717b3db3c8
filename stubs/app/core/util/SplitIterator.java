// Stand-in for the splitter's iterator: the pieces of a text between its splitter's separators
// (empty pieces kept).
package app.core.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SplitIterator implements Iterator<String> {

    private final char separator;
    private final String text;
    private int position;

    public SplitIterator(SplitStrategy strategy, TextSplitter splitter, CharSequence text) {
        this.separator = splitter.separator;
        this.text = text.toString();
    }

    @Override
    public boolean hasNext() {
        return position >= 0;
    }

    @Override
    public String next() {
        if (position < 0) throw new NoSuchElementException();
        int end = text.indexOf(separator, position);
        String piece = text.substring(position, end < 0 ? text.length() : end);
        position = end < 0 ? -1 : end + 1;
        return piece;
    }
}
