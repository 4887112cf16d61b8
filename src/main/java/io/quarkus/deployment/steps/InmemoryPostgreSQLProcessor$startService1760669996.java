/*
 * Startup task that starts an in-memory PostgreSQL through its recorder and stores the result
 * under proxykey22. It then builds config sources from that RuntimeValue and stores them under
 * proxykey23. RuntimeConfigSetup reads proxykey23 as a ConfigSourceProvider, so this task must run
 * before the runtime config is read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.kie.kogito.persistence.inmemory.postgresql.runtime.InmemoryPostgreSQLRecorder;

public class InmemoryPostgreSQLProcessor$startService1760669996 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("InmemoryPostgreSQLProcessor.startService");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        try {
            InmemoryPostgreSQLRecorder recorder = new InmemoryPostgreSQLRecorder();
            context.putValue("proxykey22", recorder.startPostgres());
            // proxykey22 is read back only after the line above has stored it.
            context.putValue("proxykey23", recorder.configSources((RuntimeValue) context.getValue("proxykey22")));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
