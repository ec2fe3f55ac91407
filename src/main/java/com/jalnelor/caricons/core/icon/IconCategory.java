/*
 * Holds the drawable ids for each of the six icon tabs. IconDatabase adds the lists in order,
 * SECTION_1 through SECTION_6, to its search table, so search results follow this order.
 */
package com.jalnelor.caricons.core.icon;

import com.jalnelor.caricons.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The icon drawables of each tab of the icons screen, one list per section.
 */
public final class IconCategory {
    /**
     * The lists are public and mutable, so an id added to one also goes into the table of any
     * IconDatabase created after that.
     */
    public static final ArrayList<Integer> SECTION_1 = new ArrayList<>(Arrays.asList(R.drawable.calculator, R.drawable.calendar));
    public static final ArrayList<Integer> SECTION_2 = new ArrayList<>(Arrays.asList(R.drawable.camera, R.drawable.clock));
    public static final ArrayList<Integer> SECTION_3 = new ArrayList<>(Arrays.asList(R.drawable.contacts, R.drawable.email));
    public static final ArrayList<Integer> SECTION_4 = new ArrayList<>(Arrays.asList(R.drawable.gallery, R.drawable.maps));
    public static final ArrayList<Integer> SECTION_5 = new ArrayList<>(Arrays.asList(R.drawable.messages, R.drawable.music));
    public static final ArrayList<Integer> SECTION_6 = new ArrayList<>(Arrays.asList(R.drawable.phone, R.drawable.settings));
}
