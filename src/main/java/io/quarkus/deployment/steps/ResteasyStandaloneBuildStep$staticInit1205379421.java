/*
 * Prepares the standalone RESTEasy deployment during static init: a new deployment gets the
 * injector factory unwrapped from the RuntimeValue an earlier task stored under proxykey165, then
 * the recorder's staticInit takes it with the path "/".
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import org.jboss.resteasy.spi.InjectorFactory;

public class ResteasyStandaloneBuildStep$staticInit1205379421 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        ResteasyStandaloneRecorder recorder = new ResteasyStandaloneRecorder(new RuntimeValue());
        // A deployment without resources, so unknown paths get RESTEasy's 404. Its injector factory is the
        // one proxykey165 holds.
        QuarkusResteasyDeployment deployment = new QuarkusResteasyDeployment();
        // Two casts: the context value must be a RuntimeValue and its content an InjectorFactory.
        // Otherwise a ClassCastException escapes the static-init run and class initialization of
        // ApplicationImpl fails.
        deployment.setInjectorFactory((InjectorFactory) ((RuntimeValue) context.getValue("proxykey165")).getValue());
        // staticInit receives the deployment only after its injector factory is set.
        recorder.staticInit(deployment, "/");
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
