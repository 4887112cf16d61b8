/*
 * Drives startup in two phases over one shared StartupContext. The static initializer sets up
 * logging, then runs the static-init tasks in a fixed order. doStart records the command-line
 * arguments, runs the run-time tasks and prints the startup time. doStop closes the context. Tasks
 * pass results to each other only through keys on that context, so moving a task before the one
 * that puts its key leaves it without its input.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.logging.Handler;

/**
 * Runs the startup tasks: the static-init ones when the class loads, the run-time ones in doStart. Each task
 * reads only keys that a task before it has put.
 */
public class ApplicationImpl extends Application {
    /**
     * Passed as the feature list of the startup-time line printed at the end of doStart.
     */
    static final String FEATURES = "agroal, cdi, flyway, jdbc-postgresql, oidc, reactive-pg-client, resteasy, "
            + "security, smallrye-context-propagation, smallrye-health, smallrye-openapi, smallrye-reactive-messaging, "
            + "swagger-ui, vertx";
    /**
     * Created once and shared by both phases, so values put during static init are still present
     * when the run-time tasks read them.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        // Set before anything touches java.util.logging: the JDK's LogManager reads this property
        // once, when it is first initialized, so setting it later would have no effect.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        // The delayed handler gets the default handler as its only target.
        InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { InitialConfigurator.createDefaultHandler() });
        Timing.staticInitStarted(false);
        // Must exist before run is called, because run hands STARTUP_CONTEXT to every task.
        STARTUP_CONTEXT = new StartupContext();
        // A task that throws stops the remaining ones; in a static initializer that makes the
        // class fail to initialize with ExceptionInInitializerError.
        run(new BlockingOperationControlBuildStep$blockingOP558072755(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                new HttpSecurityProcessor$initBasicAuth1467227325(),
                new AgroalProcessor$generateDataSourceSupportBean1055493306(),
                new DataSourcesExcludedFromHealthChecksProcessor$produceBean1226632311(),
                new SmallRyeReactiveMessagingProcessor$build1830573815(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new ArcProcessor$generateResources686947423(),
                new SecurityProcessor$gatherSecurityChecks364299317(),
                new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                new ResteasyStandaloneBuildStep$staticInit1205379421(),
                new FlywayProcessor$build1360285442());
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Runs the tasks strictly in argument order on the calling thread, with no retry or skipping.
     */
    private static void run(StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStart(String[] args) {
        // Arguments are stored before the first run-time task, so any task may read them.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Order matters here too. The tasks shown reading run-time Config roots (event-loop count,
        // OIDC cache, OpenAPI) all come after RuntimeConfigSetup. The OIDC setup task precedes the
        // cache task.
        run(new InmemoryPostgreSQLProcessor$startService1760669996(),
                new RuntimeConfigSetup(),
                new VertxCoreProcessor$createVertxContextHandlers784870001(),
                new VertxCoreProcessor$createVertxThreadFactory1603289314(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new ArcProcessor$setupExecutor1831044820(),
                new MutinyProcessor$runtimeInit1313183820(),
                new VertxCoreProcessor$build1776260624(),
                new VertxCoreProcessor$eventLoopCount510249286(),
                new VertxProcessor$build609260703(),
                new AgroalProcessor$generateDataSourceBeans109901991(),
                new ReactivePgClientProcessor$build682528754(),
                new FlywayProcessor$createBeansAndStartActions2063183959(),
                new OidcBuildStep$setup635434700(),
                new OidcBuildStep$addDefaultCacheBean1919207327(),
                new SmallRyeContextPropagationProcessor$build1485327209(),
                new SmallRyeOpenApiProcessor$handler1398727353(),
                new SwaggerUiProcessor$registerSwaggerUiHandler1166208104(),
                new VertxHttpProcessor$cors1355075351(),
                new VertxHttpProcessor$preinitializeRouter1141331088(),
                new ResteasyStandaloneBuildStep$boot1866225954(),
                new StaticResourcesProcessor$runtimeInit1721003582(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new VertxHttpProcessor$initializeRouter1092737031(),
                new VertxHttpProcessor$finalizeRouter1136011590(),
                new ShutdownListenerBuildStep$setupShutdown1209845420(),
                new VertxHttpProcessor$openSocket1866188241());
        // Reached only when every run-time task has returned; the name comes from getName and the
        // features from FEATURES.
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.7.6.Final", FEATURES, "prod", false, false);
    }

    @Override
    protected void doStop() {
        // Closes the one static context that both phases filled.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // Used as the application name in the startup-time line.
        return "service";
    }
}
