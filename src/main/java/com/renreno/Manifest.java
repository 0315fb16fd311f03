/*
 * Exposes the app's C2D_MESSAGE permission name as a static constant for code references.
 */
package com.renreno;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.renreno.permission.C2D_MESSAGE";
    }
}
