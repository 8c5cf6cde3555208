/*
 * Turns a URL, a body string and a string map into a non-null MetricTag, or throws
 * StringDecodeException instead of returning a result.
 */
package com.assaabloy.mobilekeys.api.analytics.core.tracking;

import com.assaabloy.mobilekeys.api.analytics.error.StringDecodeException;
import com.assaabloy.mobilekeys.api.analytics.http.MetricTag;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface RequestFactory {
    @NotNull
    MetricTag create(
        @NotNull String url,
        @NotNull String body,
        @NotNull Map<String, String> json
    ) throws StringDecodeException;
}
