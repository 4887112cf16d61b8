/*
 * Starts static resource serving at run time with an empty set of resource paths and stores the
 * recorder's result under proxykey163.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit1721003582 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // A new mutable HashSet is passed, so the recorder gets its own instance rather than a
        // shared one.
        StaticResourcesRecorder recorder = new StaticResourcesRecorder();
        // The service has no files under META-INF/resources.
        context.putValue("proxykey163", recorder.start(new HashSet()));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
