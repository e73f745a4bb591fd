// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.world.level.biome;

public class Biome {
}
