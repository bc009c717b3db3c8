/*
 * Strategy that answers each request with a new SplitIterator bound to itself, the splitter and
 * the input.
 */
package app.core.util;

import java.util.Iterator;

public final class SplitterStrategy implements SplitStrategy {
    @Override
    public final Iterator iterator(TextSplitter splitter, CharSequence charSequence) {
        return new SplitIterator(this, splitter, charSequence);
    }
}
