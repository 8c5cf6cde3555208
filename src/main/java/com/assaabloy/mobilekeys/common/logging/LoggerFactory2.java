package com.assaabloy.mobilekeys.common.logging;

import com.assaabloy.mobilekeys.api.filelogger.Log4KeysLogger;

import org.jetbrains.annotations.NotNull;

/**
 * Factory for {@link Log4KeysLogger}s.
 * 
 * @see Log4KeysLogger
 *
 */
public interface LoggerFactory2 {

    /**
     * Gets a logger for a specific class.
     * 
     * @param clazz The class where this logger is used.
     * @return A logger.
     */
    @NotNull
    <T> Log4KeysLogger getLogger(@NotNull Class<T> clazz);
}
