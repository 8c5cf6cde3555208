package com.selbevia.origo.ip;



/**
 * start, stop and release form the lifecycle, and bindFragment attaches the listener (the app's
 * HIDKeysFragment) that hears of the positioning.
 */
public interface OrigoLocationHandle {

    void start();

    boolean isEnabled();

    void bindFragment(OrigoLocationListener fragment);

    void release();

    void stop();

}
