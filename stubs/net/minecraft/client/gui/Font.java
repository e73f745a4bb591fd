// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.gui;

/** A fixed-width font: 6 px a character, 9 px a line. */
public class Font {

    public int m_92895_(String text) {
        return 6 * text.length();
    }
}
