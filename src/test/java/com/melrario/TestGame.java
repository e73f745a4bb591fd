/*
 * Shares one running host, loaded with the mod, across a test class. It also gives the path of the
 * config file the mod reads and writes, and helpers that pull drawn text out of a frame.
 */
package com.melrario;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Starts the stand-in host with the mod loaded through the stand-in loader, once per test JVM
 * (Surefire forks one for each test class), from a game dir with no config file yet.
 */
public final class TestGame {

    private TestGame() {}

    public static Minecraft start() throws IOException, URISyntaxException, ReflectiveOperationException {
        // Later calls hand back the same host with whatever screen, world and settings earlier
        // tests left, so each test's setup must reset what it depends on.
        if (Minecraft.m_91087_() != null) return Minecraft.m_91087_();
        // The file is deleted before the loader runs, so the mod's setup finds no file and starts
        // from defaults.
        Files.deleteIfExists(TestGame.configFile());
        Minecraft mc = new Minecraft(640, 360);
        ModLoader.load(mc);
        return mc;
    }

    public static Path configFile() {
        return FMLPaths.CONFIGDIR.get().resolve("melrario-client.json");
    }

    public static List<String> texts(GuiGraphics graphics) {
        // Draws with no text, such as background boxes, are dropped, and the rest keep their draw
        // order.
        return graphics.drawn.stream().map(GuiGraphics.Drawn::text).filter(t -> t != null).toList();
    }

    /** The first line drawn that starts with the prefix. */
    public static GuiGraphics.Drawn text(GuiGraphics graphics, String prefix) {
        return graphics.drawn.stream().filter(d -> d.text() != null && d.text().startsWith(prefix))
            .findFirst().orElseThrow(() -> new AssertionError("nothing drawn starts with " + prefix));
    }
}
