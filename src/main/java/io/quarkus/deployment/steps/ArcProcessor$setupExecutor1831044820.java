/*
 * Startup task that hands the ExecutorService stored under proxykey56 to a new ArcRecorder through
 * initExecutor. The cast fails with ClassCastException if that key holds a value of another type.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class ArcProcessor$setupExecutor1831044820 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        ArcRecorder recorder = new ArcRecorder();
        ExecutorService executor = (ExecutorService) context.getValue("proxykey56");
        recorder.initExecutor(executor);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
