/*
 * Creates the execution ContextHandler from a VertxCoreRecorder and stores it under "proxykey41".
 * ThreadPoolSetup.createExecutor reads that key, so this task must run before it.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$createVertxContextHandlers784870001 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        org.jboss.threads.ContextHandler contextHandler = recorder.executionContextHandler();
        context.putValue("proxykey41", contextHandler);
    }
    /**
     * Returns an empty array; deploy_0 never reads its args parameter.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
