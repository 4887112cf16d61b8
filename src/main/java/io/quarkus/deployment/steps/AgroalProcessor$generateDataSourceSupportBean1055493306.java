/*
 * Builds the datasource support value at startup: a map with one entry keyed "<default>" is
 * wrapped in a DataSourceSupport, turned into a supplier by AgroalRecorder and stored on the
 * shared startup context under proxykey51 for later tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class AgroalProcessor$generateDataSourceSupportBean1055493306 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        AgroalRecorder recorder = new AgroalRecorder();
        // The default datasource is the only one, a PostgreSQL datasource.
        Map entries = new HashMap();
        // The map key matches the entry's own name; since this is a HashMap, a second put with the
        // same key would replace this entry.
        entries.put("<default>", new DataSourceSupport.Entry("<default>", "postgresql", "org.postgresql.Driver", true));
        context.putValue("proxykey51", recorder.dataSourceSupportSupplier(new DataSourceSupport(false, false, entries)));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
