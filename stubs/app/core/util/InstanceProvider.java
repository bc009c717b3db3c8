// Stand-in for the ads SDK's dependency-injection provider: gives an instance.
package app.core.util;

public interface InstanceProvider {

    Object create();
}
