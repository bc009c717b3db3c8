// Stand-in for the library's name resolver base.
package app.core.util;

public abstract class NameResolver {

    public abstract String resolve(String scope, String name);
}
