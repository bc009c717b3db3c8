/*
 * Resolver that ignores its first argument and returns the name unchanged.
 */
package app.core.util;

public final class PassThroughNameResolver extends NameResolver {

    @Override
    public final String resolve(String ignored, String name) {
        return name;
    }

}
