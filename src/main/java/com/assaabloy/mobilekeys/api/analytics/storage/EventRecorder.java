/*
 * Stores analytics event records. update writes a JSON record under an optional existing id and
 * returns an int, loadRecord gathers up to maxSize records into an EventBatch, and remove deletes
 * records by id.
 */
package com.assaabloy.mobilekeys.api.analytics.storage;

import com.assaabloy.mobilekeys.api.analytics.reporting.EventBatch;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public interface EventRecorder {
    @NotNull
    EventBatch loadRecord(int maxSize) throws JSONException;

    void flush();

    void remove(@NotNull String[] ids);

    int update(@Nullable String currentId, @NotNull JSONObject record);
}
