/*
 * Registers static-init synthetic beans with ArC. It wraps the RuntimeValue under "proxykey34"
 * into a Supplier and stores it under "proxykey132". It then maps three bean identifiers to
 * context values and passes the map to initStaticSupplierBeans.
 */
package io.quarkus.deployment.steps;

public class SyntheticBeansProcessor$initStatic1190120725 implements io.quarkus.runtime.StartupTask {
    public void deploy(io.quarkus.runtime.StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());
    }
    public void deploy_0(io.quarkus.runtime.StartupContext context, Object[] $quarkus$args) {
        io.quarkus.arc.runtime.ArcRecorder recorder = new io.quarkus.arc.runtime.ArcRecorder();

        java.util.function.Supplier healthSupportSupplier = recorder.createSupplier((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey34"));
        // This put must precede the map building, because the DataSourcesHealthSupport entry reads
        // this same key back.
        context.putValue("proxykey132", healthSupportSupplier);
        // The map holds three entries: the messaging context, the datasource support and the
        // health support supplier just stored.
        java.util.Map beanSuppliers = new java.util.HashMap<>();
        java.lang.Object messagingContext = context.getValue("proxykey130");
        beanSuppliers.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", messagingContext);
        java.lang.Object dataSourceSupport = context.getValue("proxykey51");
        beanSuppliers.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
        java.lang.Object healthSupport = context.getValue("proxykey132");
        beanSuppliers.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", healthSupport);
        recorder.initStaticSupplierBeans(beanSuppliers);
    }
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
