/*
 * Stand-in for the unserved com.ihsanbal LoggingInterceptor library: the log levels the app asks for.
 * BASIC logs one line per request and one per response.
 */
package com.ihsanbal.logging;

public enum Level {
    BASIC
}
