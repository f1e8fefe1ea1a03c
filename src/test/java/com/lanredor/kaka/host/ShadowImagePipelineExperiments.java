package com.lanredor.kaka.host;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import com.facebook.imagepipeline.core.MemoryChunkType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for Fresco's choice of memory: its default pools keep encoded images in native
 * memory chunks, whose library the JVM cannot load, so every image fetch died on the pipeline's
 * thread. The host takes the Java byte buffer pools instead.
 */
@Implements(ImagePipelineExperiments.class)
public class ShadowImagePipelineExperiments {

    /**
     * Every pipeline the host builds gets byte buffer pools, whatever its config asks for.
     */
    @Implementation
    protected long getMemoryType() {
        return MemoryChunkType.BUFFER_MEMORY;
    }
}
