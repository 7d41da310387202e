/*
 * Contract for anything that can reload its content when asked.
 */
package com.evbedor.otv.tvguide;

public interface Refreshable {
    void refresh();
}
