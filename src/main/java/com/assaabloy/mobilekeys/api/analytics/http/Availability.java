/*
 * Exposes a single boolean check of whether something is currently available.
 */
package com.assaabloy.mobilekeys.api.analytics.http;

public interface Availability {
    boolean isAvailable();
}
