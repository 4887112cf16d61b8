/*
 * Registers the detectors that decide whether the current thread is an IO thread. A one-element
 * list built from a fresh VertxCoreRecorder's detector is handed to
 * BlockingOperationRecorder.control. Nothing goes onto the startup context, so later tasks see
 * only the recorder's effect.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;
import java.util.List;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // The step name is set on the context before deploy_0 does any work, so it names this step
        // while deploy_0 runs.
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        this.deploy_0(context, this.$quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] os) {
        BlockingOperationRecorder recorder = new BlockingOperationRecorder();
        // The Vert.x event-loop detector is the only IO thread detector; RESTEasy asks it before it blocks.
        List detectors = new ArrayList(1);
        detectors.add(new VertxCoreRecorder().detector());
        recorder.control(detectors);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
