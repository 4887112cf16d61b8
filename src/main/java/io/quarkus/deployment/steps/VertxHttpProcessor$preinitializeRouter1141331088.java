/*
 * Creates the main HTTP router from the Vert.x supplier under "proxykey58", then builds a Mutiny
 * router from it, storing them under "proxykey76" and "proxykey77". initializeRouter and
 * finalizeRouter both read these keys, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
        RuntimeValue router = vertxHttpRecorder.initializeRouter((Supplier) context.getValue("proxykey58"));
        context.putValue("proxykey76", router);
        // The router is read back from the context right after it is stored, so the Mutiny router
        // is built from the value later tasks find under "proxykey76".
        RuntimeValue mutinyRouter = vertxHttpRecorder.createMutinyRouter((RuntimeValue) context.getValue("proxykey76"));
        context.putValue("proxykey77", mutinyRouter);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
