// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The connection to the server, with the tab list's entries by player id. */
public class ClientPacketListener {

    public final Map<UUID, PlayerInfo> players = new HashMap<>();

    public PlayerInfo m_104949_(UUID id) {
        return players.get(id);
    }
}
