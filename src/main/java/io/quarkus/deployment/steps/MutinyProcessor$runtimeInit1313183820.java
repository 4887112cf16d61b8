/*
 * Startup task that configures Mutiny with two values already in the startup context: the
 * ExecutorService under proxykey56 and the ShutdownContext stored under its class name. Both are
 * read as plain Objects and cast only at the call, so a value of the wrong type fails there with
 * ClassCastException.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

public class MutinyProcessor$runtimeInit1313183820 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        MutinyInfrastructure infrastructure = new MutinyInfrastructure();
        Object executor = context.getValue("proxykey56");
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        infrastructure.configureMutinyInfrastructure((ExecutorService) executor, (ShutdownContext) shutdownContext);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
