/*
 * Creates the reactive messaging context during static init from four empty lists and stores it
 * under proxykey130 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;

public class SmallRyeReactiveMessagingProcessor$build1830573815 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // The step reads nothing from the context, so its place among the static-init tasks
        // matters only to tasks that read proxykey130.
        SmallRyeReactiveMessagingRecorder recorder = new SmallRyeReactiveMessagingRecorder();
        // The service declares no mediators, workers, emitters or channels.
        context.putValue("proxykey130", recorder.createContext(new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
