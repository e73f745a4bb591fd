// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.client.gui.overlay;

import java.util.LinkedHashMap;
import java.util.Map;

/** The in-game GUI: the overlays registered by id, drawn in this order each frame. */
public class ForgeGui {

    public final Map<String, IGuiOverlay> overlays = new LinkedHashMap<>();
}
