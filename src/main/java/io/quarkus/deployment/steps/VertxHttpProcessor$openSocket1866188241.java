/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer with the Vert.x supplier under
 * "proxykey58", the shutdown context, the NORMAL launch mode, the I/O thread supplier under
 * "proxykey44" and an empty subprotocol list. All of these values are read from the
 * StartupContext, so the tasks that store them must run earlier. Any Throwable raised inside is
 * passed back out unchanged through rethrow$.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] parameters) {
        try {
            HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
            HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
            RuntimeValue runtimeValue = new RuntimeValue(httpConfiguration);
            VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, runtimeValue);
            // This list is created empty and nothing is added before startServer, so no WebSocket
            // subprotocols are passed.
            List websocketSubProtocols = new ArrayList();
            Object vertx = context.getValue("proxykey58");
            Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
            LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
            Object ioThreads = context.getValue("proxykey44");
            vertxHttpRecorder.startServer(
                    (Supplier) vertx,
                    (ShutdownContext) shutdownContext,
                    launchMode,
                    false,
                    true,
                    (Supplier) ioThreads,
                    websocketSubProtocols,
                    false);
        } catch (Throwable undeclared$) {
            // rethrow$ never returns normally, so the throw here only completes the catch block.
            // The original exception, checked or not, reaches the caller of deploy without being
            // wrapped.
            throw rethrow$(undeclared$);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
