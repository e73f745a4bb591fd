// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package com.mojang.blaze3d.platform;

/**
 * Lists only KEYSYM, while the game's enum also has SCANCODE and MOUSE.
 */
public class InputConstants {

    public enum Type {
        KEYSYM
    }
}
