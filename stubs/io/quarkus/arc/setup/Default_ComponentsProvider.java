/*
 * Stand-in for the bean classes that a Quarkus build generates for ArC. No such build runs here, so this
 * provider registers, by hand, the beans that the startup tasks and the requests look up: each is created
 * as the generated bean would create it (constructor, injected fields, @PostConstruct), and each synthetic
 * bean takes its instance from ArcRecorder.supplierMap under the key that the SyntheticBeansProcessor tasks use.
 */
package io.quarkus.arc.setup;

import io.agroal.api.AgroalDataSource;
import io.agroal.api.AgroalPoolInterceptor;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.agroal.runtime.health.DataSourceHealthCheck;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.datasource.runtime.DataSourcesHealthSupport;
import io.quarkus.flyway.runtime.FlywayContainerProducer;
import io.quarkus.oidc.TokenIntrospectionCache;
import io.quarkus.oidc.UserInfoCache;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.identity.SecurityIdentityAugmentor;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.AsyncHealthCheck;
import io.smallrye.health.api.Wellness;
import io.smallrye.health.registry.AbstractHealthRegistry;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.vertx.core.Vertx;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.Liveness;
import org.eclipse.microprofile.health.Readiness;
import org.eclipse.microprofile.health.Startup;
import org.eclipse.microprofile.openapi.OASFilter;
import org.flywaydb.core.Flyway;

public class Default_ComponentsProvider implements ComponentsProvider {
    private static final String SUFFIX = "_97d170e1550eee4afc0af065b78cda302a97674c";

    private final List<InjectableBean<?>> beans = new ArrayList<>();

    @Override
    public Components getComponents() {
        // HTTP security
        bean(HttpAuthenticator.class, Singleton.class, () -> new HttpAuthenticator(get(IdentityProviderManager.class),
                select(PathMatchingHttpSecurityPolicy.class), select(HttpAuthenticationMechanism.class),
                (Instance) select(IdentityProvider.class)));
        bean(HttpAuthorizer.class, Singleton.class, () -> construct(HttpAuthorizer.class, get(HttpAuthenticator.class),
                get(IdentityProviderManager.class), get(AuthorizationController.class), select(HttpSecurityPolicy.class)));
        bean(PathMatchingHttpSecurityPolicy.class, Singleton.class, PathMatchingHttpSecurityPolicy::new);
        bean(AuthorizationController.class, Singleton.class, AuthorizationController::new);
        bean(IdentityProviderManager.class, Singleton.class, () -> inject(new IdentityProviderManagerCreator(),
                "identityProviders", select(IdentityProvider.class),
                "augmentors", select(SecurityIdentityAugmentor.class)).ipm());
        bean(SecurityIdentityAssociation.class, RequestScoped.class, () -> inject(new SecurityIdentityAssociation(),
                "identityProviderManager", get(IdentityProviderManager.class)));
        bean(CurrentVertxRequest.class, RequestScoped.class, CurrentVertxRequest::new);
        synthetic(BasicAuthenticationMechanism.class, Singleton.class, "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism" + SUFFIX);

        // Data
        bean(DataSources.class, Singleton.class, () -> new DataSources(Config.DataSourcesBuildTimeConfig,
                Config.DataSourcesRuntimeConfig, Config.DataSourcesJdbcBuildTimeConfig, Config.DataSourcesJdbcRuntimeConfig,
                null, null, get(DataSourceSupport.class), select(AgroalPoolInterceptor.class, Any.Literal.INSTANCE)));
        bean(FlywayContainerProducer.class, Singleton.class,
                () -> new FlywayContainerProducer(Config.FlywayRuntimeConfig, Config.FlywayBuildTimeConfig));
        synthetic(DataSourceSupport.class, Singleton.class, "io_quarkus_agroal_runtime_DataSourceSupport" + SUFFIX);
        synthetic(DataSourcesHealthSupport.class, Singleton.class, "io_quarkus_datasource_runtime_DataSourcesHealthSupport" + SUFFIX);
        synthetic(AgroalDataSource.class, ApplicationScoped.class, "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb");
        synthetic(io.vertx.pgclient.PgPool.class, ApplicationScoped.class, "io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2");
        synthetic(io.vertx.mutiny.pgclient.PgPool.class, ApplicationScoped.class, "io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2");
        synthetic(Flyway.class, ApplicationScoped.class, "org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb");
        synthetic(Vertx.class, Singleton.class, "io_vertx_core_Vertx" + SUFFIX);

        // Health
        bean(SmallRyeHealthReporter.class, Singleton.class, () -> call(inject(new SmallRyeHealthReporter(),
                "livenessChecks", select(HealthCheck.class, Liveness.Literal.INSTANCE),
                "readinessChecks", select(HealthCheck.class, Readiness.Literal.INSTANCE),
                "wellnessChecks", select(HealthCheck.class, Wellness.Literal.INSTANCE),
                "startupChecks", select(HealthCheck.class, Startup.Literal.INSTANCE),
                "allHealthChecks", select(HealthCheck.class, Any.Literal.INSTANCE),
                "asyncLivenessChecks", select(AsyncHealthCheck.class, Liveness.Literal.INSTANCE),
                "asyncReadinessChecks", select(AsyncHealthCheck.class, Readiness.Literal.INSTANCE),
                "asyncWellnessChecks", select(AsyncHealthCheck.class, Wellness.Literal.INSTANCE),
                "asyncStartupChecks", select(AsyncHealthCheck.class, Startup.Literal.INSTANCE),
                "allAsyncHealthChecks", select(AsyncHealthCheck.class, Any.Literal.INSTANCE),
                "beanManager", Arc.container().beanManager(),
                "livenessHealthRegistry", get(LivenessHealthRegistry.class, Liveness.Literal.INSTANCE),
                "readinessHealthRegistry", get(ReadinessHealthRegistry.class, Readiness.Literal.INSTANCE),
                "wellnessHealthRegistry", get(WellnessHealthRegistry.class, Wellness.Literal.INSTANCE),
                "startupHealthRegistry", get(StartupHealthRegistry.class, Startup.Literal.INSTANCE),
                "contextPropagated", property("io.smallrye.health.context.propagation", "false", Boolean.class),
                "emptyChecksOutcome", property("io.smallrye.health.emptyChecksOutcome", "UP", String.class),
                "timeoutSeconds", property("io.smallrye.health.timeout.seconds", "60", Integer.class),
                "asyncHealthCheckFactory", get(QuarkusAsyncHealthCheckFactory.class)), "initChecks"));
        bean(QuarkusAsyncHealthCheckFactory.class, Singleton.class,
                () -> inject(new QuarkusAsyncHealthCheckFactory(), "vertx", get(Vertx.class)));
        registry(LivenessHealthRegistry.class, Liveness.Literal.INSTANCE);
        registry(ReadinessHealthRegistry.class, Readiness.Literal.INSTANCE);
        registry(WellnessHealthRegistry.class, Wellness.Literal.INSTANCE);
        registry(StartupHealthRegistry.class, Startup.Literal.INSTANCE);
        bean(ShutdownReadinessCheck.class, Singleton.class, ShutdownReadinessCheck::new, Readiness.Literal.INSTANCE);
        bean(DataSourceHealthCheck.class, Singleton.class, () -> call(new DataSourceHealthCheck(), "init"),
                Readiness.Literal.INSTANCE);
        Class<?> pgCheck = load("io.quarkus.reactive.pg.client.runtime.health.ReactivePgDataSourcesHealthCheck");
        bean(pgCheck, Singleton.class, () -> call(construct(pgCheck), "init"), Readiness.Literal.INSTANCE);

        // OIDC
        bean(OidcAuthenticationMechanism.class, Singleton.class,
                () -> new OidcAuthenticationMechanism(get(DefaultTenantConfigResolver.class)));
        bean(OidcIdentityProvider.class, Singleton.class,
                () -> inject(new OidcIdentityProvider(), "tenantResolver", get(DefaultTenantConfigResolver.class)));
        bean(DefaultTenantConfigResolver.class, Singleton.class, () -> call(inject(new DefaultTenantConfigResolver(),
                "tenantResolver", select(io.quarkus.oidc.TenantResolver.class),
                "tenantConfigResolver", select(io.quarkus.oidc.TenantConfigResolver.class),
                "tenantConfigBean", get(TenantConfigBean.class),
                "tokenStateManager", select(io.quarkus.oidc.TokenStateManager.class),
                "tokenIntrospectionCache", select(TokenIntrospectionCache.class),
                "userInfoCache", select(UserInfoCache.class),
                "securityEvent", Arc.container().beanManager().getEvent().select(io.quarkus.oidc.SecurityEvent.class),
                "enableHttpForwardedPrefix", property("quarkus.http.proxy.enable-forwarded-prefix", "false", Boolean.class)),
                "verifyResolvers"));
        bean(DefaultTokenStateManager.class, Singleton.class, DefaultTokenStateManager::new);
        synthetic(TenantConfigBean.class, Singleton.class, "io_quarkus_oidc_runtime_TenantConfigBean" + SUFFIX);
        synthetic(DefaultTokenIntrospectionUserInfoCache.class, Singleton.class,
                "io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache" + SUFFIX);

        // OpenAPI: the automatic security filter is null, so its bean is dependent.
        bean(OpenApiDocumentService.class, Singleton.class,
                () -> new OpenApiDocumentService(get(OASFilter.class), ConfigProvider.getConfig()));
        synthetic(OASFilter.class, Dependent.class, "org_eclipse_microprofile_openapi_OASFilter" + SUFFIX);
        return new Components(beans, Collections.emptyList(), Collections.emptyList(), Collections.emptyMap());
    }

    private void registry(Class<? extends AbstractHealthRegistry> type, Annotation qualifier) {
        bean(type, Singleton.class, () -> {
            AbstractHealthRegistry registry = construct(type);
            registry.setAsyncHealthCheckFactory(get(QuarkusAsyncHealthCheckFactory.class));
            return registry;
        }, qualifier);
    }

    private void synthetic(Class<?> type, Class<? extends Annotation> scope, String key) {
        bean(type, scope, () -> ((Supplier<?>) ArcRecorder.supplierMap.get(key)).get());
    }

    private void bean(Class<?> type, Class<? extends Annotation> scope, Supplier<?> factory, Annotation... qualifiers) {
        beans.add(new StubBean<>(type, scope, factory, qualifiers));
    }

    static <T> T get(Class<T> type, Annotation... qualifiers) {
        return Arc.container().instance(type, qualifiers).get();
    }

    static <T> Instance<T> select(Class<T> type, Annotation... qualifiers) {
        return Arc.container().select(type, qualifiers);
    }

    static <T> T property(String name, String defaultValue, Class<T> type) {
        return ConfigProvider.getConfig().getOptionalValue(name, type)
                .orElseGet(() -> ConfigProvider.getConfig().unwrap(io.smallrye.config.SmallRyeConfig.class).convert(defaultValue, type));
    }

    static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the one declared constructor that takes these arguments, also when it is not public. */
    @SuppressWarnings("unchecked")
    static <T> T construct(Class<?> type, Object... args) {
        try {
            // The constructor is chosen by parameter count alone, taking the first in
            // getDeclaredConstructors order, which the JDK leaves unspecified; ArC calls the
            // bean's @Inject constructor or its no-argument one.
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                if (constructor.getParameterCount() == args.length) {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                }
            }
            throw new IllegalStateException("No constructor for " + type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the named fields, declared by the class or a superclass, as the container injects them. */
    static <T> T inject(T target, Object... namesAndValues) {
        try {
            for (int i = 0; i < namesAndValues.length; i += 2) {
                Field field = null;
                for (Class<?> c = target.getClass(); field == null; c = c.getSuperclass()) {
                    field = find(c.getDeclaredFields(), (String) namesAndValues[i]);
                }
                field.setAccessible(true);
                field.set(target, namesAndValues[i + 1]);
            }
            return target;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field find(Field[] fields, String name) {
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /** Runs the named no-argument method, the bean's @PostConstruct callback. */
    static <T> T call(T target, String method) {
        try {
            for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(method) && m.getParameterCount() == 0) {
                        m.setAccessible(true);
                        m.invoke(target);
                        return target;
                    }
                }
            }
            throw new IllegalStateException("No method " + method + " on " + target.getClass());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static final class StubBean<T> implements InjectableBean<T> {
        private final Class<?> type;
        private final Class<? extends Annotation> scope;
        private final Supplier<?> factory;
        private final Set<Annotation> qualifiers = new HashSet<>();
        private final Set<Type> types = new HashSet<>();
        private T proxy;

        StubBean(Class<?> type, Class<? extends Annotation> scope, Supplier<?> factory, Annotation... qualifiers) {
            this.type = type;
            this.scope = scope;
            this.factory = factory;
            Collections.addAll(this.qualifiers, qualifiers);
            this.qualifiers.add(qualifiers.length == 0 ? Default.Literal.INSTANCE : Any.Literal.INSTANCE);
            this.qualifiers.add(Any.Literal.INSTANCE);
            addTypes(type);
        }

        /**
         * Bean types here are raw classes and interfaces only, whereas CDI also lists
         * parameterized types as declared, such as Supplier<String> for a class implementing it,
         * so a lookup by such a type finds no match on this bean.
         */
        private void addTypes(Class<?> c) {
            for (; c != null; c = c.getSuperclass()) {
                types.add(c);
                for (Class<?> i : c.getInterfaces()) {
                    addTypes(i);
                }
            }
        }

        @Override
        public String getIdentifier() {
            return type.getName() + qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }

        @Override
        @SuppressWarnings("unchecked")
        public T create(CreationalContext<T> creationalContext) {
            // The creational context is ignored here, unlike a generated ArC bean, which creates
            // its dependent objects in that context so they are destroyed along with this
            // instance.
            return (T) factory.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            if (scope == Dependent.class) {
                return create(creationalContext);
            }
            if (scope == RequestScoped.class) {
                return proxy == null ? proxy = clientProxy() : proxy;
            }
            // Normal-scoped beans other than request-scoped ones, such as the @ApplicationScoped
            // data source and pools, come straight from their context with no client proxy, unlike
            // ArC. So the instance is created at the first lookup rather than at the first method
            // call.
            return Arc.container().getActiveContext(scope).get(this, creationalContext);
        }

        /** A request-scoped bean is reached through a proxy that finds the current request's instance on each call. */
        @SuppressWarnings("unchecked")
        private T clientProxy() {
            Supplier<T> current = () -> Arc.container().getActiveContext(RequestScoped.class).get(this,
                    new CreationalContextImpl<>(this));
            if (type == CurrentVertxRequest.class) {
                return (T) new CurrentVertxRequest() {
                    @Override
                    public RoutingContext getCurrent() {
                        return ((CurrentVertxRequest) current.get()).getCurrent();
                    }

                    @Override
                    public CurrentVertxRequest setCurrent(RoutingContext context) {
                        return ((CurrentVertxRequest) current.get()).setCurrent(context);
                    }

                    @Override
                    public CurrentVertxRequest setCurrent(RoutingContext context, Object other) {
                        return ((CurrentVertxRequest) current.get()).setCurrent(context, other);
                    }

                    @Override
                    public Object getOtherHttpContextObject() {
                        return ((CurrentVertxRequest) current.get()).getOtherHttpContextObject();
                    }

                    @Override
                    public void setOtherHttpContextObject(Object other) {
                        ((CurrentVertxRequest) current.get()).setOtherHttpContextObject(other);
                    }
                };
            }
            // This proxy implements only the interfaces the bean class itself declares, not the
            // class or interfaces declared only on its superclasses, whereas an ArC client proxy
            // subclasses the bean class and can be cast to it.
            return (T) Proxy.newProxyInstance(type.getClassLoader(), type.getInterfaces(),
                    (p, method, args) -> {
                        try {
                            return method.invoke(current.get(), args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
        }
    }
}
