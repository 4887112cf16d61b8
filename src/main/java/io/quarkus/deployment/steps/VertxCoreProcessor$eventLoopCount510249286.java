/*
 * Computes the number of Vert.x event-loop threads from the run-time Vert.x config and stores it
 * under proxykey44.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount510249286 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // Config.VertxConfiguration is a run-time root, null until readConfig runs, so this task
        // works only in doStart and not in static init.
        context.putValue("proxykey44", recorder.calculateEventLoopThreads(Config.VertxConfiguration));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
