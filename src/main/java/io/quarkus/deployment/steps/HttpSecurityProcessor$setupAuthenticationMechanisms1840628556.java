/*
 * Startup task that sets up HTTP authentication and permission handling. One HttpSecurityRecorder,
 * built from an empty RuntimeValue and the HTTP build-time config, yields the
 * authentication-mechanism handler (proxykey16), the permission-check handler (proxykey17) and the
 * permission set (proxykey19). The permission set comes from the same build-time config plus a map
 * of three named policies, "authenticated", "deny" and "permit", each wrapped in a SupplierImpl.
 * The ArC generateResources task reads proxykey19 to initialize the bean container.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        HttpBuildTimeConfig config = Config.HttpBuildTimeConfig;
        RuntimeValue value = new RuntimeValue();
        HttpSecurityRecorder recorder = new HttpSecurityRecorder(value, config);
        context.putValue("proxykey16", recorder.authenticationMechanismHandler(true));
        context.putValue("proxykey17", recorder.permissionCheckHandler());
        HttpBuildTimeConfig permissionConfig = Config.HttpBuildTimeConfig;
        // Map keys are the names passed with the policies to initPermissions. HashMap keeps one
        // entry per name, so a repeated name would replace the earlier policy.
        Map policies = new HashMap();
        SupplierImpl authenticatedPolicy = new SupplierImpl();
        authenticatedPolicy.setValue(new AuthenticatedHttpSecurityPolicy());
        policies.put("authenticated", authenticatedPolicy);
        SupplierImpl denyPolicy = new SupplierImpl();
        denyPolicy.setValue(new DenySecurityPolicy());
        policies.put("deny", denyPolicy);
        SupplierImpl permitPolicy = new SupplierImpl();
        permitPolicy.setValue(new PermitSecurityPolicy());
        policies.put("permit", permitPolicy);
        context.putValue("proxykey19", recorder.initPermissions(permissionConfig, policies));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
