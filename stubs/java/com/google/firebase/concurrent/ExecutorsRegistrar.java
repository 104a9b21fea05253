// Small working replacement for Firebase's shared executors: background (a), lite (b_2) and blocking (c) pools.
package com.google.firebase.concurrent;

import components.LazyValue;

import java.util.concurrent.Executors;

public final class ExecutorsRegistrar {
    static final int CPUS = Runtime.getRuntime().availableProcessors();

    public static final LazyValue a = pool(Math.max(2, CPUS));
    public static final LazyValue b_2 = pool(CPUS);
    public static final LazyValue c = pool(4);

    static LazyValue pool(int threads) {
        return new LazyValue(() -> Executors.newScheduledThreadPool(threads));
    }
}
