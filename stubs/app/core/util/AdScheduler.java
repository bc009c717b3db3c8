// Stand-in for the ads SDK's scheduler: its component, host, clock and executors.
package app.core.util;

import java.util.concurrent.ScheduledExecutorService;

public final class AdScheduler {

    public final ComponentBuilder componentBuilder;
    public final ViewHost host;
    public final ClockSource clock;
    public final ScheduledExecutorService scheduledExecutor;
    public final ListeningExecutor executor;

    public AdScheduler(ComponentBuilder componentBuilder, ViewHost host, ClockSource clock, ScheduledExecutorService scheduledExecutor, ListeningExecutor executor) {
        this.componentBuilder = componentBuilder;
        this.host = host;
        this.clock = clock;
        this.scheduledExecutor = scheduledExecutor;
        this.executor = executor;
    }
}
