// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

/**
 * Records what is drawn instead of drawing it: each fill and text in screen coordinates after the
 * pose, leaving out what the scissor hides, so the example can print a frame and tests can read it.
 */
public class GuiGraphics {

    /** A fill when text is null, else a line of text and the box it covers. */
    public record Drawn(String text, int x1, int y1, int x2, int y2, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    /** x1, y1, x2, y2 of the scissor, or null while it is off. */
    private int[] scissor;

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        add(null, pose.x(Math.min(x1, x2)), pose.y(Math.min(y1, y2)),
            pose.x(Math.max(x1, x2)), pose.y(Math.max(y1, y2)), color);
    }

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        add(text, pose.x(x), pose.y(y), pose.x(x + font.m_92895_(text)), pose.y(y + 9), color);
    }

    public void m_280488_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x, y, color, true);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280056_(font, text, x - font.m_92895_(text) / 2, y, color, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    /** Fills are cut to the scissor; text is kept whole while any of it shows. */
    private void add(String text, int x1, int y1, int x2, int y2, int color) {
        if (scissor != null) {
            if (x2 <= scissor[0] || y2 <= scissor[1] || x1 >= scissor[2] || y1 >= scissor[3]) return;
            if (text == null) {
                x1 = Math.max(x1, scissor[0]);
                y1 = Math.max(y1, scissor[1]);
                x2 = Math.min(x2, scissor[2]);
                y2 = Math.min(y2, scissor[3]);
            }
        }
        drawn.add(new Drawn(text, x1, y1, x2, y2, color));
    }
}
