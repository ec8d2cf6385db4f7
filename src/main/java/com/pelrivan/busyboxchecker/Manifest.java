/*
 * Holds the app's C2D_MESSAGE permission name as a string constant for use in code.
 */
package com.pelrivan.busyboxchecker;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.pelrivan.busyboxchecker.permission.C2D_MESSAGE";
    }
}
