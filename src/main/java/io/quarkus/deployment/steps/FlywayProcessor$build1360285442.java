/*
 * Hands the recorder the migration files the application ships, as classpath-relative paths;
 * nothing is stored on the startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Arrays;

public class FlywayProcessor$build1360285442 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.build");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        // Arrays.asList gives a fixed-size list, so each further migration is one more argument to
        // that call.
        FlywayRecorder recorder = new FlywayRecorder();
        // The migrations under db/migration, as Flyway finds them on the classpath.
        recorder.setApplicationMigrationFiles(Arrays.asList("db/migration/V1.0.0__create_schema.sql"));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
