/*
 * Startup task that builds the registry of security checks for the security interceptors. It first
 * creates eight checks, two each of rolesAllowed, permitAll, authenticated and denyAll, under
 * proxykey90 to proxykey97, and a builder under proxykey99. Each check is then registered on the
 * builder for one method, keyed by interceptor class name, method name and parameter type names.
 * The methods are the constructor and intercept of each of the four interceptors. Finally create
 * is called on the builder. Every value is read back from the context after it is stored, so the
 * puts must precede the addMethod calls.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        SecurityCheckRecorder recorder = new SecurityCheckRecorder();
        // The two rolesAllowed checks come from separate calls: one goes to the constructor entry
        // and one to the intercept entry of RolesAllowedInterceptor.
        context.putValue("proxykey90", recorder
                .rolesAllowed(new String[] { "" }));
        context.putValue("proxykey91", recorder
                .rolesAllowed(new String[] { "" }));
        context.putValue("proxykey92", recorder.permitAll());
        context.putValue("proxykey93", recorder.permitAll());
        context.putValue("proxykey94", recorder.authenticated());
        context.putValue("proxykey95", recorder.authenticated());
        context.putValue("proxykey96", recorder.denyAll());
        context.putValue("proxykey97", recorder.denyAll());
        // proxykey99 holds the builder, a RuntimeValue, which is read back for every addMethod
        // call and for create.
        context.putValue("proxykey99", recorder.newBuilder());
        // Constructor entries use the name "<init>" and an empty array of parameter type names.
        String[] denyAllInitParams = new String[0];
        Object builder1 = context.getValue("proxykey99");
        // proxykey96 and proxykey97, the two denyAll checks, go to the constructor and intercept
        // entries of DenyAllInterceptor respectively.
        Object check1 = context.getValue("proxykey96");
        recorder.addMethod((RuntimeValue) builder1, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "<init>", denyAllInitParams, (SecurityCheck) check1);
        // Parameter types are given as fully qualified class-name strings, here the single
        // InvocationContext argument of intercept.
        String[] denyAllInterceptParams = new String[] { "javax.interceptor.InvocationContext" };
        Object builder2 = context.getValue("proxykey99");
        Object check2 = context.getValue("proxykey97");
        recorder.addMethod((RuntimeValue) builder2, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor",
                "intercept", denyAllInterceptParams, (SecurityCheck) check2);
        String[] permitAllInitParams = new String[0];
        Object builder3 = context.getValue("proxykey99");
        Object check3 = context.getValue("proxykey92");
        recorder.addMethod((RuntimeValue) builder3, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>",
                permitAllInitParams, (SecurityCheck) check3);
        String[] permitAllInterceptParams = new String[] { "javax.interceptor.InvocationContext" };
        Object builder4 = context.getValue("proxykey99");
        Object check4 = context.getValue("proxykey93");
        recorder.addMethod((RuntimeValue) builder4, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor",
                "intercept", permitAllInterceptParams, (SecurityCheck) check4);
        String[] rolesAllowedInitParams = new String[0];
        Object builder5 = context.getValue("proxykey99");
        Object check5 = context.getValue("proxykey90");
        recorder.addMethod((RuntimeValue) builder5, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "<init>", rolesAllowedInitParams, (SecurityCheck) check5);
        String[] rolesAllowedInterceptParams = new String[] { "javax.interceptor.InvocationContext" };
        Object builder6 = context.getValue("proxykey99");
        Object check6 = context.getValue("proxykey91");
        recorder.addMethod((RuntimeValue) builder6, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor",
                "intercept", rolesAllowedInterceptParams, (SecurityCheck) check6);
        String[] authenticatedInitParams = new String[0];
        Object builder7 = context.getValue("proxykey99");
        Object check7 = context.getValue("proxykey94");
        recorder.addMethod((RuntimeValue) builder7, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "<init>", authenticatedInitParams, (SecurityCheck) check7);
        String[] authenticatedInterceptParams = new String[] { "javax.interceptor.InvocationContext" };
        Object builder8 = context.getValue("proxykey99");
        Object check8 = context.getValue("proxykey95");
        recorder.addMethod((RuntimeValue) builder8, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor",
                "intercept", authenticatedInterceptParams, (SecurityCheck) check8);
        // create runs last, after all eight methods have been added to the builder.
        recorder.create((RuntimeValue) context.getValue("proxykey99"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
