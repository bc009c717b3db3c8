/*
 * Builds an AdScheduler on each create call. It pulls a component builder, view host, clock and
 * scheduled executor from the providers, in that order, and adds the shared default listening
 * executor.
 */
package app.core.util;

import java.util.concurrent.ScheduledExecutorService;

import support.common.Helpers;

public final class SchedulerFactory implements InstanceFactory {

    public final InstanceProvider pool;
    public final InstanceProvider sessionProvider;
    public final InstanceProvider clockProvider;
    public final InstanceProvider executorProvider;

    public SchedulerFactory(InstanceProvider pool, InstanceProvider sessionProvider, InstanceProvider clockProvider, InstanceProvider executorProvider, InstanceProvider loopProvider) {
        this.pool = pool;
        this.sessionProvider = sessionProvider;
        this.clockProvider = clockProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final AdScheduler create() {
        ComponentBuilder pool = (ComponentBuilder) this.pool.create();
        // The session provider is used through ViewHostFactory directly, so it must be one or the
        // cast throws ClassCastException.
        ViewHost host = ((ViewHostFactory) this.sessionProvider).create();
        ClockSource clock = (ClockSource) this.clockProvider.create();
        ScheduledExecutorService executorService = (ScheduledExecutorService) this.executorProvider.create();
        ListeningExecutor executor = AdExecutors.DEFAULT;
        // Makes sure the shared default executor exists before handing it to the scheduler.
        Helpers.checkNotNull(executor);
        return new AdScheduler(pool, host, clock, executorService, executor);
    }
}
