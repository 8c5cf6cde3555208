/*
 * StatsPlaceholder is a StatisticsEvent subclass that passes null to its parent; its static block
 * calls three empty initializers in C, B, A order, and none of them does anything.
 */
package com.selbevia.origo.statistics.events;

import com.selbevia.origo.statistics.StatisticsEvent;

public final class StatsPlaceholder extends StatisticsEvent {
    static {
        initStageC();
        initStageB();
        initStageA();
    }

    public static void initStageA() {}

    public static void initStageB() {}

    public static void initStageC() {}

    protected StatsPlaceholder() {
        super(null);
    }
}
