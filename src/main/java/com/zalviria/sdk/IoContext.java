package com.zalviria.sdk;

/**
 * What one generator works with: the thread's buffer recycler, the target it writes to and whether
 * the caller manages that target.
 */
public final class IoContext {
    final BufferRecycler bufferRecycler;
    final Object target;
    final boolean managedResource;

    public IoContext(BufferRecycler bufferRecycler, Object target, boolean managedResource) {
        this.bufferRecycler = bufferRecycler;
        this.target = target;
        this.managedResource = managedResource;
    }
}
