/*
 * Sets up HTTP Basic authentication during static init: the recorder is built around an empty
 * RuntimeValue and the build-time HTTP config, and its setupBasicAuth result is stored on the
 * startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth1467227325 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Config.HttpBuildTimeConfig is filled when Config loads, so both uses here get the same
        // build-time root and never a run-time value.
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(new RuntimeValue(), Config.HttpBuildTimeConfig);
        // The Basic mechanism becomes a synthetic bean through proxykey32.
        context.putValue("proxykey32", recorder.setupBasicAuth(Config.HttpBuildTimeConfig));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
