// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Key mappings are a list here but an array in the game.
 */
public class Options {

    /** Every registered key mapping, polled by the host on a key press. */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final OptionInstance<Double> gamma = new OptionInstance<>(0.5, v -> v >= 0.0 && v <= 1.0);

    public OptionInstance<Double> m_231927_() {
        return gamma;
    }
}
