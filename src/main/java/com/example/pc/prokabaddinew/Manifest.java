/*
 * Holds one permission name as a string constant that code can refer to by name.
 */
package com.example.pc.prokabaddinew;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.ad.prokabaddileague2019.permission.C2D_MESSAGE";
    }
}
