// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

public class MobEffect {

    private final String name;

    public MobEffect(String name) {
        this.name = name;
    }

    public Component m_19482_() {
        return Component.m_237113_(name);
    }
}
