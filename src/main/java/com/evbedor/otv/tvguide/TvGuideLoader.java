package com.evbedor.otv.tvguide;

/**
 * Starts an asynchronous load with no arguments.
 */
public interface TvGuideLoader {

    void load();
}
