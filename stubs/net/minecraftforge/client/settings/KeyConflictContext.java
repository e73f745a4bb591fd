// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.client.settings;

/** IN_GAME: the host hands the key to the open screen instead while one is shown. */
public enum KeyConflictContext {
    IN_GAME
}
