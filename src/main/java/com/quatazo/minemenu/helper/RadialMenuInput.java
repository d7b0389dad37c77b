/*
 * Combines the registered input sources. The menu counts as held if any source holds it, tick and
 * close calls go to every source, and the hovered slot comes from the first active source in
 * registration order.
 */
package com.quatazo.minemenu.helper;

import java.util.ArrayList;
import java.util.List;

/** Joins the devices that open and aim the radial menu. */
public class RadialMenuInput {
    private static final List<Source> SOURCES = new ArrayList<>();

    /** A device that opens and aims the menu; active once it has taken over the current open. */
    public interface Source {
        boolean isActive();

        /** The aimed angle in degrees, or {@code NaN} when not aimed. */
        double getAngle();

        boolean isOpenHeld();

        void onMenuClosed();

        void tick();
    }

    public static void register(Source source) {
        SOURCES.add(source);
    }

    public static boolean isOpenHeld() {
        return SOURCES.stream().anyMatch(Source::isOpenHeld);
    }

    public static void tick() {
        SOURCES.forEach(Source::tick);
    }

    public static void onMenuClosed() {
        SOURCES.forEach(Source::onMenuClosed);
    }

    /** The slot the first active source aims at, or -1; slot i is centred on i * 36 degrees. */
    public static int getHoveredIndex() {
        for (Source source : SOURCES) {
            if (source.isActive()) {
                double angle = source.getAngle();
                // The +18 puts slot borders halfway between centres: 350 gives 368, which wraps to
                // 8 and so slot 0; 288 gives 306, which is slot 8.
                return Double.isNaN(angle) ? -1 : (int) (AngleHelper.correctAngle(angle + 18) / 36);
            }
        }
        // Also reached when no source is registered.
        return -1;
    }
}
