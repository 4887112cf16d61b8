/*
 * Startup task that reads the runtime configuration into Config.INSTANCE. It adds, as an extra
 * source, the ConfigSourceProvider held in the RuntimeValue under proxykey23, which the in-memory
 * PostgreSQL task stores.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.config.spi.ConfigSourceProvider;

public class RuntimeConfigSetup implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("RuntimeConfigSetupBuildStep.setupRuntimeConfig");
        Config config = Config.INSTANCE;
        List list = new ArrayList(1);
        RuntimeValue runtimeValue = (RuntimeValue) context.getValue("proxykey23");
        // The provider is unwrapped from the RuntimeValue before the cast.
        Object provider = runtimeValue.getValue();
        list.add((ConfigSourceProvider) provider);
        config.readConfig(list);
    }
}
