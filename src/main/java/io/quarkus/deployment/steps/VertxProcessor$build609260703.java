/*
 * Configures the Vert.x instance from the supplier under "proxykey58" with the shutdown context
 * and the NORMAL launch mode. It then force-starts that instance and stores the returned
 * RuntimeValue under "proxykey102". Configuration and force-start read the same supplier key, so
 * both act on whatever that supplier yields.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        VertxRecorder vertxRecorder = new VertxRecorder();
        // Both maps are created empty and passed as they are, so this call registers no message
        // consumer configurations and no codecs.
        Map messageConsumerConfigurations = new HashMap();
        Map codecByClass = new HashMap();
        Object vertx = context.getValue("proxykey58");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        vertxRecorder.configureVertx((Supplier) vertx, messageConsumerConfigurations, launchMode, (ShutdownContext) shutdownContext, codecByClass);
        RuntimeValue runtimeValue = vertxRecorder.forceStart((Supplier) context.getValue("proxykey58"));
        context.putValue("proxykey102", runtimeValue);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
