/*
 * Checks what loading the mod leaves in a fresh game: exactly two key mappings, J for the editor
 * and G for fullbright, in that order and in one shared category; a single overlay registered as
 * "hud"; and a config file holding a default entry for every HUD element type.
 */
package com.melrario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrario.client.KeyBindings;
import com.melrario.hud.HudElementType;
import com.melrario.hud.HudOverlay;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MelraRioModTest {

    @Test
    void loaderRegistersBothKeysAndTheOverlayAndRunsTheSetupWork() throws Exception {
        Minecraft mc = TestGame.start();

        // The host's option list starts empty, so these are only the mappings the mod registered.
        List<KeyMapping> keys = mc.f_91066_.keyMappings;
        assertEquals(List.of("key.melrario.open_editor", "key.melrario.fullbright"),
            keys.stream().map(k -> k.name).toList());
        assertEquals(List.of(GLFW.GLFW_KEY_J, GLFW.GLFW_KEY_G), keys.stream().map(k -> k.keyCode).toList());
        assertEquals(List.of(KeyBindings.CATEGORY, KeyBindings.CATEGORY), keys.stream().map(k -> k.category).toList());
        assertEquals(List.of("hud"), List.copyOf(mc.gui.overlays.keySet()));
        assertInstanceOf(HudOverlay.class, mc.gui.overlays.get("hud"));

        // The file exists only because setup wrote it, since TestGame.start deletes any earlier
        // one before the mod loads.
        JsonObject elements = JsonParser.parseString(Files.readString(TestGame.configFile()))
            .getAsJsonObject().getAsJsonObject("elements");
        assertEquals(13, elements.size());
        for (HudElementType type : HudElementType.values()) {
            JsonObject saved = elements.getAsJsonObject(type.name());
            assertEquals(type.defaultX, saved.get("x").getAsFloat());
            assertEquals(type.defaultY, saved.get("y").getAsFloat());
            assertEquals(type.defaultScale, saved.get("scale").getAsFloat());
            // Each element's saved position and scale equal its type's defaults, and every element
            // starts visible.
            assertEquals(true, saved.get("visible").getAsBoolean());
        }
    }
}
