// Stand-in for MobCommons' StringTable (an encoded string table): the table is not shipped, so every entry is null.
package com.mob.commons;

public class StringTable {
    public static String get(int index) {
        return null;
    }
}
