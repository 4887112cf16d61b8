/*
 * Creates the Vert.x thread factory for the normal launch mode at run time and stores it under
 * proxykey38.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1603289314 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        VertxCoreRecorder recorder = new VertxCoreRecorder();
        // LaunchMode.valueOf("NORMAL") yields the same constant as LaunchMode.NORMAL; a name
        // matching no constant would throw IllegalArgumentException.
        context.putValue("proxykey38", recorder.createThreadFactory(LaunchMode.valueOf("NORMAL")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
