// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.util;

public class Mth {

    /** Wraps degrees into -180 (inclusive) to 180 (exclusive). */
    public static float m_14177_(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) wrapped -= 360.0F;
        if (wrapped < -180.0F) wrapped += 360.0F;
        return wrapped;
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }
}
