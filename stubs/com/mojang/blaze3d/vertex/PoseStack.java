// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** A 2D transform stack: a translation and a scale per axis, applied to what is drawn. */
public class PoseStack {

    /** translate x, translate y, scale x, scale y */
    private float[] pose = {0.0F, 0.0F, 1.0F, 1.0F};
    private final Deque<float[]> saved = new ArrayDeque<>();

    public void m_85836_() {
        saved.push(pose.clone());
    }

    public void m_85849_() {
        pose = saved.pop();
    }

    /**
     * The z argument is ignored here, whereas the game applies translations to a full 3D matrix.
     */
    public void m_252880_(float x, float y, float z) {
        pose[0] += pose[2] * x;
        pose[1] += pose[3] * y;
    }

    public void m_85841_(float x, float y, float z) {
        pose[2] *= x;
        pose[3] *= y;
    }

    /** Screen x of a point drawn at x. */
    public int x(float x) {
        return Math.round(pose[0] + pose[2] * x);
    }

    /** Screen y of a point drawn at y. */
    public int y(float y) {
        return Math.round(pose[1] + pose[3] * y);
    }
}
