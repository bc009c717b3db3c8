// Stand-in for the multimap's view of the collection under one key.
package app.core.util;

public interface KeyedCollectionView {
}
