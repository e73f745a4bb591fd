// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {

    public final String name;
    public final int keyCode;
    public final String category;
    private int clickCount;

    /**
     * Context and input type are dropped here, while the game's KeyMapping keeps both.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    /** The host calls this for each press of the bound key. */
    public void click() {
        clickCount++;
    }

    /** Takes one pending click; true while any remain. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
