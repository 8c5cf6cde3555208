/*
 * Creates threads for two executors, chosen by the int given to the constructor: type 0 delegates
 * to EventDispatcher, any other value names the thread heartbeat-information-executor.
 */
package com.assaabloy.mobilekeys.api.internal.retry;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public NamedThreadFactory(int type) {
        this.type = type;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        // Only 0 is matched, so every other type value, negative ones included, falls to the
        // default branch.
        switch (this.type) {
            case 0:
                thread = EventDispatcher.createEventDispatcherThread(runnable);
                break;
            default:
                thread = new Thread(runnable, "heartbeat-information-executor");
                break;
        }
        return thread;
    }
}
