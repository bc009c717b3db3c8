// Stand-in for the library factory that ConstantsHolder keeps as its default.
package app.core.util;

public final class DefaultFactory {
}
