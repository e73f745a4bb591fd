/*
 * Sets up the client side of the mod by attaching two listeners to the mod event bus in the
 * constructor. At client setup it loads the saved HUD layout and then registers ClientEvents and
 * TpsTracker.INSTANCE on the game event bus. When overlays are registered it adds one HudOverlay
 * that draws above all other GUI overlays.
 */
package com.melrario;

import com.melrario.client.ClientEvents;
import com.melrario.config.HudConfig;
import com.melrario.hud.HudOverlay;
import com.melrario.hud.TpsTracker;

import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(MelraRioMod.MOD_ID)
public class MelraRioMod {

    public static final String MOD_ID = "melrario";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public MelraRioMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        modBus.addListener(this::clientSetup);
        modBus.addListener(this::registerOverlays);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Forge runs enqueued work on the main thread after parallel setup. Loading the layout
        // first fills STATES before either handler can receive game events.
        event.enqueueWork(() -> {
            HudConfig.load();
            MinecraftForge.EVENT_BUS.register(new ClientEvents());
            MinecraftForge.EVENT_BUS.register(TpsTracker.INSTANCE);
        });
    }

    private void registerOverlays(final RegisterGuiOverlaysEvent event) {
        // Registered above all overlays, so the HUD draws over vanilla elements and any overlay
        // registered the ordinary way.
        event.registerAboveAll("hud", new HudOverlay());
    }
}
