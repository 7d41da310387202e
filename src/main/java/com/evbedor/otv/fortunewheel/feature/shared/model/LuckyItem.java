/*
 * Mutable holder of one item's text, color int and icon id.
 */
package com.evbedor.otv.fortunewheel.feature.shared.model;

public class LuckyItem {

    public String text;
    public int color;

    /** icon (drawable id)*/
    public int icon;
}
