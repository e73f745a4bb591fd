// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** The game dir is the working directory unless the system property game.dir names another. */
    public Path get() {
        return Path.of(System.getProperty("game.dir", "")).toAbsolutePath().resolve("config");
    }
}
