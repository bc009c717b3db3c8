// Stand-in for the ads SDK's provider of the session's view host.
package app.core.util;

public interface ViewHostFactory extends InstanceProvider {

    @Override
    ViewHost create();
}
