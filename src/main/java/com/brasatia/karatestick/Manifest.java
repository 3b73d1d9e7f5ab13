/*
 * Holds one permission name string as a constant for C2D messaging.
 */
package com.brasatia.karatestick;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bhmedia.vagabondrevenge.permission.C2D_MESSAGE";
    }
}
