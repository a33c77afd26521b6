/*
 * Stands in for MVPArt's Preconditions (me.jessyan.art), which no registry serves.
 */
package me.jessyan.art.utils;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
