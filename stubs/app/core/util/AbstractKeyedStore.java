// Stand-in for the collections library's abstract multimap.
package app.core.util;

import java.util.Iterator;

public abstract class AbstractKeyedStore {

    public abstract Iterator valuesIterator();
}
