/*
 * Holds five public int arrays of ids grouped as theme, color, font, raw and layout; the value
 * 2130968823 appears in both themeIds and colorIds.
 */
package com.lorrilio.imagestatus;

public final class ResourceIds {
    public static final int[] themeIds = { 2130968823, 2130968825, 2130968832 };
    public static final int[] colorIds = { 2130968821, 2130968822, 2130968823, 2130968833 };
    public static final int[] fontIds = { 2130968753, 2130968846, 2130968847, 2130968848, 2130969209 };
    public static final int[] rawIds = { 2130968818 };
    public static final int[] layoutIds = { 2130969208 };
}
