/*
 * Registers runtime-initialized synthetic beans with ArC. First it wraps four RuntimeValues from
 * the startup context into Suppliers and stores them back under new keys. It then collects fifteen
 * context values into a map keyed by bean identifier strings and passes that map to
 * initRuntimeSupplierBeans. Several keys are written by other tasks: "proxykey58", "proxykey60"
 * and "proxykey61" come from VertxCoreProcessor.build, so this task must run after it.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initRuntime975230615 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();

        // Each object from the context is cast to RuntimeValue and wrapped in a Supplier. If the
        // stored object is non-null and of another type, the cast throws ClassCastException.
        java.util.function.Supplier routerSupplier = recorder.createSupplier((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey76"));
        // These four puts must come before the map is filled, because the map reads proxykey134
        // through proxykey137 back from the context.
        context.putValue("proxykey134", routerSupplier);
        java.util.function.Supplier mutinyRouterSupplier = recorder.createSupplier((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey77"));
        context.putValue("proxykey135", mutinyRouterSupplier);
        java.util.function.Supplier pgPoolSupplier = recorder.createSupplier((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey106"));
        context.putValue("proxykey136", pgPoolSupplier);
        java.util.function.Supplier mutinyPgPoolSupplier = recorder.createSupplier((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey108"));
        context.putValue("proxykey137", mutinyPgPoolSupplier);
        // Each key is a type name plus a suffix. The two EventLoopGroup entries share a type and
        // differ only in suffix, so the full string is what keeps the beans apart. A HashMap keeps
        // only the last value put under a repeated key.
        java.util.Map beanSuppliers = new java.util.HashMap<>();
        java.lang.Object vertx = context.getValue("proxykey58");
        beanSuppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        java.lang.Object pgPool = context.getValue("proxykey136");
        beanSuppliers.put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", pgPool);
        java.lang.Object managedExecutor = context.getValue("proxykey66");
        beanSuppliers.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        java.lang.Object router = context.getValue("proxykey134");
        beanSuppliers.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        java.lang.Object flyway = context.getValue("proxykey83");
        beanSuppliers.put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", flyway);
        // Unlike the other entries, the command line arguments come from a fixed StartupContext
        // key and are registered under the java.lang.Object type name.
        java.lang.Object commandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beanSuppliers.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        // The main and boss event loop group values are the suppliers that
        // VertxCoreProcessor.build stores under proxykey60 and proxykey61.
        java.lang.Object mainEventLoopGroup = context.getValue("proxykey60");
        beanSuppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        java.lang.Object bossEventLoopGroup = context.getValue("proxykey61");
        beanSuppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        java.lang.Object mutinyRouter = context.getValue("proxykey135");
        beanSuppliers.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        java.lang.Object oasFilter = context.getValue("proxykey85");
        beanSuppliers.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", oasFilter);
        java.lang.Object basicAuthMechanism = context.getValue("proxykey32");
        beanSuppliers.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
        java.lang.Object mutinyPgPool = context.getValue("proxykey137");
        beanSuppliers.put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", mutinyPgPool);
        java.lang.Object tenantConfigBean = context.getValue("proxykey74");
        beanSuppliers.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        java.lang.Object dataSource = context.getValue("proxykey70");
        beanSuppliers.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
        java.lang.Object userInfoCache = context.getValue("proxykey72");
        beanSuppliers.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        // The map is handed over only after all fifteen entries have been added.
        recorder.initRuntimeSupplierBeans(beanSuppliers);
    }
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
