/*
 * Callback for a channel chosen by its list position.
 */
package com.evbedor.otv.tvguide;

public interface ChannelSelectionListener {
    void onChannelSelected(int position);
}
