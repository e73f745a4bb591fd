/*
 * Declares two key mappings in one shared category and registers both when
 * RegisterKeyMappingsEvent fires on the mod bus. The class annotation subscribes the static
 * handler on the client only, so the mappings never exist on a dedicated server.
 */
package com.melrario.client;

import com.melrario.MelraRioMod;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = MelraRioMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class KeyBindings {

    /**
     * Translation key for the heading that groups both mappings in the controls screen.
     */
    public static final String CATEGORY = "key.categories.melrario";

    /**
     * Defaults to J; IN_GAME means the key only counts while no GUI screen is open.
     */
    public static final KeyMapping OPEN_EDITOR = new KeyMapping(
        "key.melrario.open_editor",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_J,
        KeyBindings.CATEGORY
    );

    /**
     * Defaults to G in the same category and context as OPEN_EDITOR.
     */
    public static final KeyMapping TOGGLE_FULLBRIGHT = new KeyMapping(
        "key.melrario.fullbright",
        KeyConflictContext.IN_GAME,
        InputConstants.Type.KEYSYM,
        GLFW.GLFW_KEY_G,
        KeyBindings.CATEGORY
    );

    private KeyBindings() {}

    /**
     * A mapping left out here is not listed in the controls screen and never receives presses.
     */
    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(KeyBindings.OPEN_EDITOR);
        event.register(KeyBindings.TOGGLE_FULLBRIGHT);
    }
}
