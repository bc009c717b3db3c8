// Stand-in for the ads SDK's ad component: its app component and the component that owns it.
package app.core.util;

public final class AdComponent implements ComponentBuilder {

    public final AppComponent appComponent;
    public final AdComponent owner;

    public AdComponent(AppComponent appComponent, AdComponent owner) {
        this.appComponent = appComponent;
        this.owner = owner;
    }
}
