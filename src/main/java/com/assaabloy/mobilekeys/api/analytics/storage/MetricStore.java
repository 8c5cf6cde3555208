/*
 * Keeps named long counters under a string id. toJson and load move the whole set to and from
 * JSON, while put, reset and removeCounter change one counter at a time.
 */
package com.assaabloy.mobilekeys.api.analytics.storage;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface MetricStore {
    @NotNull
    String getId();

    void reset(@NotNull String counter);

    void load(@NotNull JSONObject json);

    @NotNull
    Map<String, Long> getCounters();

    void put(@NotNull String name, long value);

    void removeCounter(@NotNull String name);

    @NotNull
    JSONObject toJson();
}
