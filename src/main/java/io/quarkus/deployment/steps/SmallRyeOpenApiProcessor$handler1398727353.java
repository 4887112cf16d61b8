/*
 * Sets up the OpenAPI endpoint at run time. The recorder wraps the run-time HTTP config. It first
 * stores a security-filter supplier under proxykey85, then stores the handler built from the
 * OpenAPI run-time config under proxykey87.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$handler1398727353 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // HttpConfiguration_2 and OpenApiRuntimeConfig are run-time roots, so this task works only
        // after Config.readConfig has filled them; before that both are null.
        OpenApiRecorder recorder = new OpenApiRecorder(new RuntimeValue(Config.HttpConfiguration_2));
        // No automatic security filter: the OASFilter bean under proxykey85 supplies null.
        context.putValue("proxykey85", recorder.autoSecurityFilterSupplier(null));
        context.putValue("proxykey87", recorder.handler(Config.OpenApiRuntimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
