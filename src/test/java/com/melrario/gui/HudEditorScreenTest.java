/*
 * Drives the HUD editor only through the host's key, mouse and frame calls. It checks that
 * dragging moves and clamps elements, that the corner handle and the wheel resize them, that WASD
 * nudges them, that the side list selects, toggles and scrolls, that the style panel edits opacity
 * and colour, that Reset All restores defaults and that Escape saves. Each test opens the editor
 * as a player does, starting from defaults, and clicks are followed by a frame so the editor
 * hit-tests what is shown.
 */
package com.melrario.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrario.TestGame;
import com.melrario.config.HudConfig;
import com.melrario.config.HudElementState;
import com.melrario.hud.HudElementType;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Example;

/**
 * The editor as a player opens it (J, then a tick) at a GUI size of 640x360: the side panel starts
 * at x 470, its list runs from y 34 to 106, the settings panel from 112 (its controls at x 480) and
 * Reset All sits at y 324. Coordinates starts at (4, 16), 106x14 with its padding.
 */
class HudEditorScreenTest {

    private Minecraft mc;

    @BeforeEach
    void openEditor() throws Exception {
        mc = TestGame.start();
        // With no file, load leaves every element at its defaults, which the coordinates below
        // rely on.
        Files.deleteIfExists(TestGame.configFile());
        HudConfig.load();
        Example.enterWorld(mc);
        // Closes a screen an earlier test left open, so the J press reaches the key mapping rather
        // than that screen.
        mc.m_91152_(null);
        mc.pressKey(GLFW.GLFW_KEY_J, 0);
        mc.tick();
        // A first frame, so the first press is hit-tested against a drawn layout.
        mc.render();
    }

    private static HudElementState state(HudElementType type) {
        return HudConfig.get(type);
    }

    private static List<Float> position(HudElementType type) {
        return List.of(state(type).x, state(type).y);
    }

    /** A press and release, then a frame so the editor hit-tests what is now shown. */
    private void click(double x, double y) {
        mc.mousePress(x, y, 0);
        mc.mouseRelease(x, y, 0);
        mc.render();
    }

    /** The name the settings panel shows, or null with nothing selected. */
    private String selected() {
        // The settings panel draws the selected element's name at (480, 118), just below its top
        // at 112.
        return mc.render().drawn.stream().filter(d -> d.x1() == 480 && d.y1() == 118 && d.text() != null)
            .map(GuiGraphics.Drawn::text).findFirst().orElse(null);
    }

    /** The element names the list shows through its scissor. */
    private List<String> listedRows() {
        List<String> names = Arrays.stream(HudElementType.values()).map(t -> t.displayName).toList();
        // Row names are drawn at x 498, and only texts equal to an element's display name count,
        // so other list text is left out.
        return mc.render().drawn.stream().filter(d -> d.x1() == 498 && names.contains(d.text()))
            .map(GuiGraphics.Drawn::text).toList();
    }

    @Test
    void pressSelectsAndDragMovesKeepingTheGrabPointButNotPastZeroNorWhenLocked() {
        // (10, 22) falls inside the Coordinates box, (4, 16) to (110, 30); dragging by (100, 50)
        // keeps the grab point and puts the box at (104, 66).
        mc.mousePress(10, 22, 0);
        mc.mouseDrag(110, 72, 0);
        assertEquals(List.of(104.0F, 66.0F), position(HudElementType.COORDINATES));
        // A further move of (-130, -92) would give (-26, -26), which is clamped to (0, 0).
        mc.mouseDrag(-20, -20, 0);
        mc.mouseRelease(-20, -20, 0);
        assertEquals(List.of(0.0F, 0.0F), position(HudElementType.COORDINATES));
        assertEquals("Coordinates", selected());

        state(HudElementType.BIOME).locked = true;
        // Biome sits at (4, 28), so (10, 35) hits it; a locked element is still selected but does
        // not follow the drag.
        mc.mousePress(10, 35, 0);
        mc.mouseDrag(200, 200, 0);
        mc.mouseRelease(200, 200, 0);
        assertEquals("Biome", selected());
        assertEquals(List.of(4.0F, 28.0F), position(HudElementType.BIOME));
    }

    @Test
    void handleDragAndWheelResizeWithinBoundsButNotWhenLocked() {
        HudElementState coordinates = state(HudElementType.COORDINATES);
        click(10, 22);
        coordinates.locked = true;
        // (108, 28) is just inside the bottom-right corner of the Coordinates box, where the
        // resize handle is hit; while locked, neither the handle nor the wheel changes the scale.
        mc.mousePress(108, 28, 0);
        mc.mouseDrag(118, 38, 0);
        mc.mouseRelease(118, 38, 0);
        mc.scroll(10, 22, 1);
        assertEquals(1.0F, coordinates.scale);

        coordinates.locked = false;
        mc.render();
        mc.mousePress(108, 28, 0);
        mc.mouseDrag(118, 38, 0);
        // A 10 px drag each way from scale 1.0 gives 1.2, and a drag far past the screen stops at
        // the upper bound of 3.0.
        assertEquals(1.2F, coordinates.scale, 1e-4);
        mc.mouseDrag(1000, 1000, 0);
        mc.mouseRelease(1000, 1000, 0);
        assertEquals(3.0F, coordinates.scale);
        // Each wheel notch changes the scale by 0.05, here from 3.0 down to 2.95, and a large
        // negative scroll stops at the lower bound of 0.3.
        mc.scroll(10, 22, -1);
        assertEquals(2.95F, coordinates.scale, 1e-4);
        mc.scroll(10, 22, -100);
        assertEquals(0.3F, coordinates.scale, 1e-4);
    }

    @Test
    void wasdNudgesOnePixelOrFiveWithShiftStoppingAtZeroAndNotWhenLocked() {
        click(10, 22);
        HudElementState coordinates = state(HudElementType.COORDINATES);
        // Starting at (3, 3) makes a shift nudge cross zero. D gives x 4, shift S gives y 8, shift
        // A gives x -1 clamped to 0, W gives y 7 and shift W gives y 2.
        coordinates.x = 3;
        coordinates.y = 3;
        int[][] presses = {{GLFW.GLFW_KEY_D, 0}, {GLFW.GLFW_KEY_S, GLFW.GLFW_MOD_SHIFT},
            {GLFW.GLFW_KEY_A, GLFW.GLFW_MOD_SHIFT}, {GLFW.GLFW_KEY_W, 0}, {GLFW.GLFW_KEY_W, GLFW.GLFW_MOD_SHIFT}};
        List<List<Float>> positions = new ArrayList<>();
        for (int[] press : presses) {
            // With the editor open, the host hands each key to the screen, not to the key
            // mappings.
            mc.pressKey(press[0], press[1]);
            positions.add(position(HudElementType.COORDINATES));
        }
        assertEquals(List.of(List.of(4.0F, 3.0F), List.of(4.0F, 8.0F), List.of(0.0F, 8.0F), List.of(0.0F, 7.0F),
            List.of(0.0F, 2.0F)), positions);

        coordinates.locked = true;
        mc.pressKey(GLFW.GLFW_KEY_D, 0);
        assertEquals(List.of(0.0F, 2.0F), position(HudElementType.COORDINATES));
    }

    @Test
    void listRowsSelectToggleAndScrollWithinRange() {
        // The list starts at y 34 and shows four rows in its 72 px, so y 40 falls in the FPS row
        // and y 62 in the Coordinates row; x 500 hits the name, x 480 the visibility toggle and x
        // 490 the lock, which also selects the row.
        click(500, 40);
        assertEquals("FPS", selected());
        click(480, 40);
        assertEquals(false, state(HudElementType.FPS).visible);
        click(490, 62);
        assertEquals(true, state(HudElementType.COORDINATES).locked);
        assertEquals("Coordinates", selected());

        // One notch down scrolls the list by one row; scrolling up past the top stops at FPS, and
        // scrolling far down stops with only the last three rows shown.
        mc.scroll(500, 50, -1);
        assertEquals(List.of("Coordinates", "Biome", "Direction", "Armor"), listedRows());
        mc.scroll(500, 50, 5);
        assertEquals(List.of("FPS", "Coordinates", "Biome", "Direction"), listedRows());
        mc.scroll(500, 50, -100);
        assertEquals(List.of("TPS", "Ping", "Held Item"), listedRows());

        mc.scroll(500, 50, 100);
        // With the list at the top, clicking Held Item on the HUD selects it and scrolls the list
        // to show its row.
        click(10, 200);
        assertEquals("Held Item", selected());
        assertEquals(List.of("TPS", "Ping", "Held Item"), listedRows());
    }

    @Test
    void stylePanelTogglesStepsAndColoursWhatTheHudThenDraws() {
        HudElementState coordinates = state(HudElementType.COORDINATES);
        click(10, 22);
        // In the style panel, Visible sits at y 134 and Background at y 146, and the opacity minus
        // and plus buttons sit at x 535 and x 588 on y 158.
        click(550, 134);
        assertEquals(false, coordinates.visible);
        click(550, 134);
        click(550, 146);
        assertEquals(false, coordinates.backgroundEnabled);
        // With the background off, the minus step leaves the opacity at 0.4; once the background
        // is back on, one step lowers it by 0.05.
        click(535, 158);
        assertEquals(0.4F, coordinates.backgroundOpacity);
        click(550, 146);
        click(535, 158);
        assertEquals(0.35F, coordinates.backgroundOpacity, 1e-4);
        coordinates.backgroundOpacity = 0.98F;
        // Steps are clamped to the range 0 to 1, so 0.98 plus 0.05 gives 1.0 and 0.03 minus 0.05
        // gives 0.0; the last plus leaves 0.05 for the frame checked below.
        click(588, 158);
        assertEquals(1.0F, coordinates.backgroundOpacity);
        coordinates.backgroundOpacity = 0.03F;
        click(535, 158);
        assertEquals(0.0F, coordinates.backgroundOpacity);
        click(588, 158);

        coordinates.rainbow = true;
        // Picking the preset swatch at (485, 205) sets 0xFFFF55 and turns rainbow off.
        click(485, 205);
        assertEquals(List.of(0xFFFF55, false), List.of(coordinates.textColor, coordinates.rainbow));
        click(550, 226);
        assertEquals(true, coordinates.rainbow);
        // While rainbow is on (toggled at (550, 226)), a press on the RGB slider at (539, 277)
        // changes nothing.
        click(539, 277);
        assertEquals(0xFFFF55, coordinates.textColor);
        click(550, 226);
        // With rainbow off, the press sets the colour's low byte to 0x80, and dragging to x 470
        // takes it to 0, leaving 0xFFFF00.
        mc.mousePress(539, 277, 0);
        assertEquals(0xFFFF80, coordinates.textColor);
        mc.mouseDrag(470, 277, 0);
        mc.mouseRelease(470, 277, 0);
        assertEquals(List.of(0xFFFF00, false), List.of(coordinates.textColor, coordinates.rainbow));

        GuiGraphics frame = mc.render();
        GuiGraphics.Drawn xyz = TestGame.text(frame, "XYZ");
        assertEquals(0xFFFFFF00, xyz.color());
        // The text gets full alpha, and the background drawn just before it has alpha 0x0D, since
        // 0.05 × 255 = 12.75 rounds to 13.
        assertEquals(0x0D000000, frame.drawn.get(frame.drawn.indexOf(xyz) - 1).color());
    }

    @Test
    void resetAllPutsEveryElementBackToItsDefaults() {
        state(HudElementType.COORDINATES).x = 300;
        state(HudElementType.COORDINATES).scale = 2.0F;
        state(HudElementType.PING).visible = false;
        state(HudElementType.FPS).locked = true;
        state(HudElementType.FPS).textColor = 0x123456;

        // Reset All sits at y 324, so (555, 330) hits it.
        click(555, 330);

        for (HudElementType type : HudElementType.values()) {
            HudElementState s = state(type);
            // Besides restoring position and scale, a reset shows every element, unlocks it and
            // makes its text white.
            assertEquals(List.of((float) type.defaultX, (float) type.defaultY, type.defaultScale, true, false, 0xFFFFFF),
                List.of(s.x, s.y, s.scale, s.visible, s.locked, s.textColor), type.name());
        }
    }

    @Test
    void escapeClosesAndSavesWhatWasEdited() throws Exception {
        mc.mousePress(10, 22, 0);
        mc.mouseDrag(110, 72, 0);
        mc.mouseRelease(110, 72, 0);

        mc.pressKey(GLFW.GLFW_KEY_ESCAPE, 0);

        assertNull(mc.f_91080_);
        JsonObject saved = JsonParser.parseString(Files.readString(TestGame.configFile()))
            .getAsJsonObject().getAsJsonObject("elements").getAsJsonObject("COORDINATES");
        assertEquals(List.of(104.0F, 66.0F), List.of(saved.get("x").getAsFloat(), saved.get("y").getAsFloat()));
        // Changing the position in memory and then loading again shows that the saved values win.
        state(HudElementType.COORDINATES).x = 0;
        HudConfig.load();
        assertEquals(List.of(104.0F, 66.0F), position(HudElementType.COORDINATES));
    }

    @Test
    void editModeDrawsHiddenElementsOnRedWithTheListSettingsAndHint() {
        state(HudElementType.PING).visible = false;
        // Selecting Coordinates fills the settings panel whose labels are checked below.
        click(10, 22);

        GuiGraphics frame = mc.render();
        List<String> texts = TestGame.texts(frame);

        GuiGraphics.Drawn ping = TestGame.text(frame, "Ping");
        // Edit mode still draws the hidden Ping element, over a translucent red box (0x40FF0000)
        // drawn just before its text.
        assertEquals(0x40FF0000, frame.drawn.get(frame.drawn.indexOf(ping) - 1).color());
        assertTrue(texts.containsAll(List.of("HUD Elements (scroll)", "FPS", "Visible:", "Background:", "Text Color:",
            "Custom RGB:", "WASD to nudge \u2022 Scroll to resize \u2022 Drag \u25A0 to move \u2022 Click \u25CF to lock")),
            texts::toString);
        assertEquals("Coordinates", selected());
    }
}
