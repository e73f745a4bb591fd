/*
 * Lists the HUD elements with each one's label, default position and default scale. Each default
 * is x 4 at a different y, so by default the elements stack down the left edge of the screen.
 */
package com.melrario.hud;

public enum HudElementType {
    FPS("FPS", 4, 4, 1.0f),
    COORDINATES("Coordinates", 4, 16, 1.0f),
    BIOME("Biome", 4, 28, 1.0f),
    DIRECTION("Direction", 4, 40, 1.0f),
    ARMOR("Armor", 4, 60, 1.0f),
    DURABILITY("Durability", 4, 80, 1.0f),
    HUNGER("Hunger", 4, 100, 1.0f),
    HEALTH("Health", 4, 112, 1.0f),
    POTION_EFFECTS("Potion Effects", 4, 130, 1.0f),
    CLOCK("Clock", 4, 160, 1.0f),
    TPS("TPS", 4, 172, 1.0f),
    PING("Ping", 4, 184, 1.0f),
    HELD_ITEM("Held Item", 4, 196, 1.0f);

    public final String displayName;
    public final int defaultX;
    public final int defaultY;
    public final float defaultScale;

    /**
     * HudRenderer.renderAll visits the constants in declaration order, so this order is also the
     * order in which elements are drawn and their bounds returned.
     */
    HudElementType(String displayName, int defaultX, int defaultY, float defaultScale) {
        this.displayName = displayName;
        this.defaultX = defaultX;
        this.defaultY = defaultY;
        this.defaultScale = defaultScale;
    }
}
