// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.core;

import java.util.Locale;

/** The horizontal directions in yaw order: 0 south, 90 west, 180 north, 270 east. */
public enum Direction {
    SOUTH,
    WEST,
    NORTH,
    EAST;

    /** The nearest quarter turn to the yaw. */
    public static Direction fromYaw(float yaw) {
        return values()[Math.floorMod(Math.round(yaw / 90.0F), 4)];
    }

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }
}
