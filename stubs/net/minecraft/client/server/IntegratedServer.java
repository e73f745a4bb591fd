// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.server;

/** The singleplayer server; its presence is all the mod reads. */
public class IntegratedServer {
}
