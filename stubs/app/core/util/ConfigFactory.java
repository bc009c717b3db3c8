// Stand-in for the ads SDK's provider of the request configuration; as a provider it gives what provide() gives.
package app.core.util;

public interface ConfigFactory extends InstanceProvider {

    RequestConfig provide();

    @Override
    default Object create() {
        return provide();
    }
}
