package com.melrario.config;

/**
 * Mutable per-element layout state: where the element sits on screen and how it
 * looks. Created with defaults from HudElementType, overlaid with whatever was saved
 * in melrario-client.json.
 */
public class HudElementState {

    public float x;
    public float y;
    /** Uniform scale, not per-axis. */
    public float scale = 1.0F;
    /** Whether the element is shown. */
    public boolean visible = true;
    /** Whether the element's position is locked. */
    public boolean locked = false;
    public boolean backgroundEnabled = true;
    public float backgroundOpacity = 0.4F;
    /**
     * RGB with no alpha byte.
     */
    public int textColor = 0xFFFFFF;
    public boolean rainbow = false;

    /**
     * Used by Gson when reading the config. Fields absent from the JSON keep the initializers
     * above.
     */
    public HudElementState() {}

    public HudElementState(float x, float y, float scale) {
        this.x = x;
        this.y = y;
        this.scale = scale;
    }
}
