/*
 * Builds the Swagger UI route handler at startup and stores it in the startup context under
 * "proxykey80" for later tasks. A SwaggerUiRecorder receives the UI resource directory, the
 * "/swagger-ui" path, one static web root mapping, the Swagger UI runtime config and the shutdown
 * context. deploy records the build step name and then calls deploy_0 with an empty argument
 * array.
 */
package io.quarkus.deployment.steps;

public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.swaggerui.runtime.SwaggerUiRecorder recorder = new io.quarkus.swaggerui.runtime.SwaggerUiRecorder();

        // The list holds exactly one mapping, so an initial capacity of 1 fits. That mapping
        // points the same resource directory that is passed to the recorder at an empty web root.
        java.util.List webRootConfigurations = new java.util.ArrayList<>(1);
        io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler.StaticWebRootConfiguration webRootConfiguration = new io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler.StaticWebRootConfiguration();
        webRootConfiguration.setFileSystem("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui");
        webRootConfiguration.setWebRoot("");
        webRootConfigurations.add(webRootConfiguration);
        io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig Config_SwaggerUiRuntimeConfig_2 = io.quarkus.runtime.generated.Config.SwaggerUiRuntimeConfig_2;
        java.lang.Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        io.vertx.core.Handler<io.vertx.ext.web.RoutingContext> handler = recorder.handler("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui", "/swagger-ui", webRootConfigurations, Config_SwaggerUiRuntimeConfig_2, (io.quarkus.runtime.ShutdownContext)shutdownContext);
        // Other tasks find the handler only by this exact key string, so changing it here breaks
        // their lookup.
        context.putValue("proxykey80", handler);
    }
    /**
     * Returns a new zero-length array on each call; deploy_0 receives it as $quarkus$args but
     * never reads it.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
