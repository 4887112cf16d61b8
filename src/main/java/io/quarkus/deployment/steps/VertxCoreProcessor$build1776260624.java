/*
 * Configures Vert.x at startup from VertxConfiguration, NORMAL launch mode, the shutdown context,
 * an empty customizer list and the executor under "proxykey56". ThreadPoolSetup writes that
 * executor, so it must run first. The Vert.x supplier and the main and boss suppliers are stored
 * under "proxykey58", "proxykey60" and "proxykey61". SyntheticBeansProcessor.initRuntime then
 * registers them as beans.
 */
package io.quarkus.deployment.steps;

public class VertxCoreProcessor$build1776260624 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder recorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration Config_VertxConfiguration = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // The list stays empty, so configureVertx receives no customizers.
        java.util.List customizers = new java.util.ArrayList<>();
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        java.lang.Object executor = context.getValue("proxykey56");
        java.util.function.Supplier<io.vertx.core.Vertx> vertx = recorder.configureVertx(Config_VertxConfiguration, launchMode, (io.quarkus.runtime.ShutdownContext)shutdownContext, customizers, (java.util.concurrent.ExecutorService)executor);
        context.putValue("proxykey58", vertx);
        // Both suppliers come from the same recorder instance, and only after configureVertx has
        // returned.
        java.util.function.Supplier mainSupplier = recorder.mainSupplier();
        context.putValue("proxykey60", mainSupplier);
        java.util.function.Supplier bossSupplier = recorder.bossSupplier();
        context.putValue("proxykey61", bossSupplier);
    }
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
