/*
 * Startup task that boots standalone RESTEasy. The recorder wraps the runtime HTTP configuration
 * in a RuntimeValue. vertxRequestHandler takes the Supplier under proxykey58, the Executor under
 * proxykey56 and a ResteasyVertxConfig, and the returned handler is stored under proxykey168. Only
 * after that is start called with the ShutdownContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        HttpConfiguration configuration = Config.HttpConfiguration_2;
        RuntimeValue value = new RuntimeValue(configuration);
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(value);
        ResteasyVertxConfig config = new ResteasyVertxConfig();
        // Set before the config object is handed to vertxRequestHandler below.
        config.responseBufferSize = 8191;
        Object vertx = context.getValue("proxykey58");
        // proxykey56 is the same value the ArC and Mutiny tasks cast to ExecutorService. Here it
        // is cast to Executor, which ExecutorService extends.
        Object executor = context.getValue("proxykey56");
        context.putValue("proxykey168", recorder.vertxRequestHandler((Supplier) vertx, (Executor) executor, config));
        recorder.start((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), false);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
