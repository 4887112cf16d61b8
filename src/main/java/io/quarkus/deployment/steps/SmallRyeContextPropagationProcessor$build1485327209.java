/*
 * Initializes the managed executor for context propagation at run time: it takes the
 * ExecutorService an earlier task stored under proxykey56 and stores the recorder's result under
 * proxykey66.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1485327209 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The value under proxykey56 must be an ExecutorService; anything else makes the cast in
        // the next call throw ClassCastException.
        SmallRyeContextPropagationRecorder recorder = new SmallRyeContextPropagationRecorder();
        // The managed executor wraps the executor under proxykey56.
        context.putValue("proxykey66", recorder.initializeManagedExecutor((ExecutorService) context.getValue("proxykey56")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
