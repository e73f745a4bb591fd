// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public class ClientLevel {

    /** The biome everywhere in this level. */
    public Holder<Biome> biome;
    public long dayTime;
    public long gameTime;

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public long m_46468_() {
        return dayTime;
    }

    public long m_46467_() {
        return gameTime;
    }

    /** Both clocks go up by one each tick. */
    public void tick() {
        gameTime++;
        dayTime++;
    }
}
