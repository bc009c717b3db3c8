// Stand-in for the ads SDK's provider of the ad cache; as a provider it gives what provide() gives.
package app.core.util;

public interface CacheFactory extends InstanceProvider {

    Object provide();

    @Override
    default Object create() {
        return provide();
    }
}
