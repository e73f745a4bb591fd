/*
 * Checks the frames that the registered overlay draws once the tests have entered a world. It
 * covers the text of each visible element in order, its place, scale and colour, and the box
 * behind it. It also checks what a hidden element or a missing player and level leave out, and the
 * placeholders shown when equipment, effects, connection or biome are absent.
 */
package com.melrario.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrario.TestGame;
import com.melrario.config.HudConfig;
import com.melrario.config.HudElementState;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Example;

/** Frames drawn by the host through the overlay the loader registered. No tick runs here, so TPS stays 20. */
class HudRendererTest {

    private Minecraft mc;

    @BeforeEach
    void enterWorld() throws Exception {
        mc = TestGame.start();
        // Reloads the layout from the file setup wrote, undoing what an earlier test changed in
        // memory.
        HudConfig.load();
        Example.enterWorld(mc);
    }

    @Test
    void frameDrawsEachVisibleElementFromThePlayerStateAtItsPlaceScaleAndColour() {
        HudElementState coordinates = HudConfig.get(HudElementType.COORDINATES);
        coordinates.x = 200;
        coordinates.y = 50;
        coordinates.scale = 2.0F;
        coordinates.textColor = 0x55FF55;
        coordinates.backgroundOpacity = 0.5F;

        GuiGraphics frame = mc.render();

        assertEquals(List.of("FPS: 120", "XYZ: 12 / 64 / -8", "Biome: plains", "Facing: WEST (100\u00b0)",
            "Armor: 7", "Durability:", " - Main: 1361/1561", " - Helmet: 153/165", " - Boots: 65/65",
            "Hunger: 18/20", "Health: 17.0/20.0", "Effects:", " - Speed II (3:00)", "Time: 12:00",
            "TPS: 20.0 (singleplayer)", "Ping: 42ms", "Held: Diamond Pickaxe"), TestGame.texts(frame));
        GuiGraphics.Drawn fps = TestGame.text(frame, "FPS");
        // FPS sits at its default (4, 4), and its white text is drawn with full alpha.
        assertEquals(List.of(4, 4, 0xFFFFFFFF), List.of(fps.x1(), fps.y1(), fps.color()));
        // 17 characters of 6 px, 9 px high, all doubled, over a background 2 px wider each way.
        GuiGraphics.Drawn xyz = TestGame.text(frame, "XYZ");
        assertEquals(List.of(200, 50, 404, 68, 0xFF55FF55), List.of(xyz.x1(), xyz.y1(), xyz.x2(), xyz.y2(), xyz.color()));
        GuiGraphics.Drawn background = frame.drawn.get(frame.drawn.indexOf(xyz) - 1);
        // At scale 2 the padding doubles, so x runs from 200 - 4 to 404 + 4; opacity 0.5 gives
        // alpha 0x80, as 0.5 × 255 = 127.5 rounds up to 128.
        assertEquals(new GuiGraphics.Drawn(null, 196, 46, 408, 74, 0x80000000), background);
    }

    @Test
    void hiddenElementDrawsNothingAndGivesNoBounds() {
        HudConfig.get(HudElementType.PING).visible = false;

        // Called directly, renderAll returns one bounds entry per element it drew.
        List<HudRenderer.ElementBounds> bounds = HudRenderer.renderAll(new GuiGraphics(), mc, false);

        assertFalse(bounds.stream().anyMatch(b -> b.type() == HudElementType.PING));
        assertEquals(HudElementType.values().length - 1, bounds.size());
        assertFalse(TestGame.texts(mc.render()).stream().anyMatch(t -> t.startsWith("Ping")));
    }

    @Test
    void withoutPlayerOrWorldOnlyFpsAndTpsDraw() {
        // With no player or level, only FPS and TPS are drawn, since they need neither.
        mc.f_91074_ = null;
        mc.f_91073_ = null;

        assertEquals(List.of("FPS: 120", "TPS: 20.0 (singleplayer)"), TestGame.texts(mc.render()));
    }

    @Test
    void missingStateReadsAsItsPlaceholder() {
        mc.f_91074_.mainHand = ItemStack.EMPTY;
        mc.f_91074_.inventory.f_35975_.replaceAll(stack -> ItemStack.EMPTY);
        mc.f_91074_.effects.clear();
        mc.connection = new ClientPacketListener();
        // A biome holder with no value reads as unknown.
        mc.f_91073_.biome = new Holder<>(null);

        List<String> texts = TestGame.texts(mc.render());

        assertTrue(texts.containsAll(List.of("Durability:", " - nothing equipped", "Effects: none", "Ping: 0ms",
            "Held: -", "Biome: unknown")), texts::toString);
    }

    @Test
    void clockWrapsAndUnusualItemsAndEffectsReadPlainly() {
        // Day time 18000 plus the clock's six-hour offset reaches 24:00, which wraps to 00:00.
        mc.f_91073_.dayTime = 18000L;
        mc.f_91074_.mainHand = new ItemStack("Torch", 1, 0);
        // Amplifier 5 shows as level 6 in plain digits, and 20000 ticks at 20 a second is 1000 s,
        // shown as 16:40.
        mc.f_91074_.effects.set(0, new MobEffectInstance(new MobEffect("Haste"), 20000, 5));

        List<String> texts = TestGame.texts(mc.render());

        assertTrue(texts.containsAll(List.of("Time: 00:00", " - Main: -", " - Haste 6 (16:40)")), texts::toString);
    }
}
