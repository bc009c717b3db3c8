// Stand-in for the ads SDK's dependency-injection factory: a provider that builds its product.
package app.core.util;

public interface InstanceFactory extends InstanceProvider {
}
