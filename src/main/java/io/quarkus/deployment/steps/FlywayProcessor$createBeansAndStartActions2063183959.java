/*
 * Startup task that prepares Flyway through one recorder in a fixed order. It calls
 * resetFlywayContainers, stores the supplier for the "<default>" data source under proxykey83, and
 * then calls doStartActions. The start actions therefore run after the supplier is already in the
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class FlywayProcessor$createBeansAndStartActions2063183959 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.createBeansAndStartActions");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        FlywayRecorder recorder = new FlywayRecorder();
        recorder.resetFlywayContainers();
        context.putValue("proxykey83", recorder.flywaySupplier("<default>", true, false));
        recorder.doStartActions();
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
