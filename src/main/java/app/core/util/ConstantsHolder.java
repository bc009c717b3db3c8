/*
 * Holds one shared DefaultFactory, created when the class loads.
 */
package app.core.util;

public final class ConstantsHolder {

    public static final DefaultFactory DEFAULT_FACTORY = new DefaultFactory();

}
