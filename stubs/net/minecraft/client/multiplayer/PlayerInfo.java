// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.multiplayer;

public class PlayerInfo {

    /** Latency in ms, as the server last reported it. */
    public int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    public int m_105330_() {
        return latency;
    }
}
