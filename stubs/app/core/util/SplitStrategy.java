// Stand-in for the text splitter's strategy: gives an iterator over the pieces of a text.
package app.core.util;

import java.util.Iterator;

public interface SplitStrategy {

    Iterator iterator(TextSplitter splitter, CharSequence text);
}
