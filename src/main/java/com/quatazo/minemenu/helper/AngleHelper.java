/*
 * Java's % keeps the sign, so -90 % 360 is -90, which is then lifted to 270.
 */
package com.quatazo.minemenu.helper;

public class AngleHelper {
    /** Brings an angle in degrees into [0, 360). */
    public static double correctAngle(double angle) {
        double corrected = angle % 360;
        return corrected < 0 ? corrected + 360 : corrected;
    }
}
