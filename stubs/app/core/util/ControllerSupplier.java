// Stand-in for the ads SDK's supplier of an ad view's controller.
package app.core.util;

public interface ControllerSupplier {

    Object get();
}
