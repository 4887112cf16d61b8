/*
 * Creates the main ExecutorService at startup and stores it under "proxykey56", where
 * VertxCoreProcessor.build reads it. Its inputs are ThreadPoolConfig, the shutdown context, a
 * thread factory under "proxykey38" and a context handler under "proxykey41". It must run after
 * VertxCoreProcessor.createVertxContextHandlers, which writes proxykey41.
 */
package io.quarkus.deployment.steps;

public class ThreadPoolSetup$createExecutor2117483448 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.runtime.ThreadPoolConfig Config_ThreadPoolConfig = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        // The recorder takes the thread pool config through its constructor, not as an argument to
        // setupRunTime.
        io.quarkus.runtime.ExecutorRecorder recorder = new io.quarkus.runtime.ExecutorRecorder(Config_ThreadPoolConfig);
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // The launch mode is fixed to NORMAL. valueOf would throw IllegalArgumentException for any
        // name outside the enum.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object threadFactory = context.getValue("proxykey38");
        java.lang.Object contextHandler = context.getValue("proxykey41");
        java.util.concurrent.ExecutorService executor = recorder.setupRunTime((io.quarkus.runtime.ShutdownContext)shutdownContext, launchMode, (java.util.concurrent.ThreadFactory)threadFactory, (org.jboss.threads.ContextHandler)contextHandler);
        context.putValue("proxykey56", executor);
    }
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
