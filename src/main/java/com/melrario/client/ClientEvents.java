/*
 * Turns queued presses of the mod's two key mappings into actions once per client tick: each J
 * click opens a new HUD editor, and each G click calls the fullbright toggle.
 */
package com.melrario.client;

import com.melrario.gui.HudEditorScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Registered on the game bus in client setup, so the key mappings are polled once per client tick.
 */
public class ClientEvents {

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase, so the pending clicks are taken once a tick, all of them.
        if (event.phase != TickEvent.Phase.END) return;
        // Two J presses in one tick open the editor twice, with the second screen replacing the
        // first.
        while (KeyBindings.OPEN_EDITOR.m_90859_()) {
            Minecraft.m_91087_().m_91152_(new HudEditorScreen());
        }
        while (KeyBindings.TOGGLE_FULLBRIGHT.m_90859_()) {
            FullbrightHandler.toggle();
        }
    }
}
