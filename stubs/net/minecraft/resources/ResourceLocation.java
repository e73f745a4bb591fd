// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.resources;

public class ResourceLocation {

    private final String path;

    /** Takes "namespace:path", or a bare path. */
    public ResourceLocation(String id) {
        this.path = id.substring(id.indexOf(':') + 1);
    }

    public String m_135815_() {
        return path;
    }
}
