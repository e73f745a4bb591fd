/*
 * Checks per-tick key handling through the host's own flow: a press only queues a click until the
 * tick runs, and G flips gamma to fullbright and back.
 */
package com.melrario.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrario.TestGame;
import com.melrario.gui.HudEditorScreen;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Example;

class ClientEventsTest {

    private Minecraft mc;

    @BeforeEach
    void enterWorld() throws Exception {
        mc = TestGame.start();
        Example.enterWorld(mc);
        // Closes any screen an earlier test left open, because while one is open pressKey hands
        // keys to the screen instead of to the mappings.
        mc.m_91152_(null);
    }

    @Test
    void jThenATickOpensTheEditor() {
        mc.pressKey(GLFW.GLFW_KEY_J, 0);
        // The press has only queued a click, and nothing acts on it before the tick.
        assertNull(mc.f_91080_);
        mc.tick();
        assertInstanceOf(HudEditorScreen.class, mc.f_91080_);
    }

    @Test
    void gTogglesFullbrightAndGAgainRestoresTheGamma() {
        mc.f_91066_.m_231927_().m_231514_(0.7);
        mc.pressKey(GLFW.GLFW_KEY_G, 0);
        mc.tick();
        // The gamma setter refuses anything above 1.0, so this value was written past it.
        assertEquals(1000.0, mc.f_91066_.m_231927_().m_231551_());
        assertTrue(FullbrightHandler.isEnabled());
        mc.pressKey(GLFW.GLFW_KEY_G, 0);
        mc.tick();
        assertEquals(0.7, mc.f_91066_.m_231927_().m_231551_());
        assertFalse(FullbrightHandler.isEnabled());
    }
}
