/*
 * Checks HudConfig.load against hand-written files. Saved values become what the next frame draws,
 * names that match no element type are skipped, and a file that is not JSON leaves every element
 * at its defaults without being rewritten.
 */
package com.melrario.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melrario.TestGame;
import com.melrario.hud.HudElementType;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Example;

class HudConfigTest {

    private Minecraft mc;

    @BeforeEach
    void enterWorld() throws Exception {
        mc = TestGame.start();
        Example.enterWorld(mc);
    }

    private static void assertAtDefaults(HudElementType type) {
        HudElementState state = HudConfig.get(type);
        // Defaults are the type's position and scale, with white text.
        assertEquals(List.of((float) type.defaultX, (float) type.defaultY, type.defaultScale, 0xFFFFFF),
            List.of(state.x, state.y, state.scale, state.textColor), type.name());
    }

    @Test
    void savedLayoutIsWhatTheHudDrawsAfterALoad() throws Exception {
        Files.writeString(TestGame.configFile(), """
            {"elements": {"FPS": {"x": 100, "y": 50, "scale": 1.5, "textColor": 16711680}}}""");

        HudConfig.load();
        GuiGraphics frame = mc.render();

        GuiGraphics.Drawn fps = TestGame.text(frame, "FPS");
        // At scale 1.5 the 8-character "FPS: 120", at 6 px a character, spans 48 × 1.5 = 72 px;
        // 16711680 is 0xFF0000, drawn with full alpha as 0xFFFF0000.
        assertEquals(List.of(100, 50, 100 + 72, 0xFFFF0000), List.of(fps.x1(), fps.y1(), fps.x2(), fps.color()));
        GuiGraphics.Drawn xyz = TestGame.text(frame, "XYZ");
        // Coordinates is absent from the file, so it stays at its default place.
        assertEquals(List.of(4, 16), List.of(xyz.x1(), xyz.y1()));
    }

    @Test
    void unknownNamesAreSkippedAndAFileThatIsNotJsonLeavesDefaults() throws Exception {
        Files.writeString(TestGame.configFile(), """
            {"elements": {"COMPASS": {"x": 1}, "PING": {"x": 300, "y": 9}}}""");
        HudConfig.load();
        assertEquals(List.of(300.0F, 9.0F), List.of(HudConfig.get(HudElementType.PING).x, HudConfig.get(HudElementType.PING).y));
        // FPS is absent from this file, so it comes out at its defaults whatever an earlier load
        // gave it.
        assertAtDefaults(HudElementType.FPS);

        String notJson = "x = 3\nthis is not JSON";
        Files.writeString(TestGame.configFile(), notJson);
        HudConfig.load();
        for (HudElementType type : HudElementType.values()) assertAtDefaults(type);
        // Loading leaves the unreadable file exactly as written.
        assertEquals(notJson, Files.readString(TestGame.configFile()));
    }
}
