/*
 * Creates the OIDC token cache at run time from the OIDC config and the supplier an earlier task
 * stored under proxykey58; the result goes under proxykey72.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1919207327 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        OidcRecorder recorder = new OidcRecorder();
        // Config.OidcConfig is a run-time root, null until readConfig has run; the cast throws
        // ClassCastException if proxykey58 holds anything but a Supplier.
        context.putValue("proxykey72", recorder.setupTokenCache(Config.OidcConfig, (Supplier) context.getValue("proxykey58")));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
