/*
 * Startup task that builds the ArC container under proxykey156, then initializes the bean
 * container from that container and a one-element list holding the value under proxykey19, and
 * stores the result under proxykey158. The HTTP security task stores proxykey19, so that task has
 * to run first. Any throwable from the recorder is passed out through rethrow$.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources686947423 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        try {
            ArcRecorder recorder = new ArcRecorder();
            // proxykey156 must be stored before it is read back below. The container receives the
            // shutdown context that is stored under its class name.
            context.putValue("proxykey156",
                    recorder.getContainer((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext")));
            // Sized for the single value added next, which goes to initBeanContainer alongside the
            // container.
            List list = new ArrayList(1);
            Object value = context.getValue("proxykey19");
            list.add(value);
            context.putValue("proxykey158",
                    recorder.initBeanContainer((ArcContainer) context.getValue("proxykey156"), list));
        } catch (Throwable undeclared) {
            // The original throwable, checked or not, leaves deploy_0 without being wrapped.
            throw rethrow$(undeclared);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so a checked exception passes through a method
        // that declares none.
        throw (T) thrown;
    }
}
