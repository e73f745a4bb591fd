/*
 * Builds, measures and draws the text for every HUD element, and returns a hit box for each one it
 * handles. renderAll goes through the element types in order. For each it reads the element's
 * state from HudConfig, gets its text lines from buildLines and sizes a box from the widest line.
 * It then draws the backdrop and lines at the stored position, scale and colour and records an
 * ElementBounds. buildLines reads client state directly for each type. For TPS it reads
 * TpsTracker's shared singleton. Both the live overlay and the edit screen use this rendering,
 * differing only in the editMode flag.
 */
package com.melrario.hud;

import com.melrario.config.HudConfig;
import com.melrario.config.HudElementState;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

/**
 * Shared rendering for the live HUD and for the edit-mode preview. Keeps all
 * text content and styling in one place.
 */
public final class HudRenderer {
    private static final int SHADOW_ALPHA = 0x80000000;

    private HudRenderer() {}

    /**
     * Records one element's box on screen together with its type and the state object, so a hit
     * can be traced back to the state it should change.
     */
    public record ElementBounds(
            HudElementType type,
            HudElementState state,
            int x,
            int y,
            int width,
            int height
    ) {
        /**
         * All edges count as inside. A box with x 10 and width 94 accepts mx from 10 through 104.
         */
        public boolean contains(double mx, double my) {
            return mx >= x && mx <= x + width && my >= y && my <= y + height;
        }

        /** Bottom-right 8x8 region acts as the resize handle. */
        public boolean overResizeHandle(double mx, double my) {
            // For that box the handle covers mx 96 through 104. Every point in the handle also
            // passes contains, so a caller must test the handle first to tell a resize apart from
            // a drag.
            int hs = 8;
            return mx >= x + width - hs && mx <= x + width && my >= y + height - hs && my <= y + height;
        }
    }

    /**
     * Renders all visible elements and returns their screen-space bounds so callers
     * (the edit GUI) can do hit-testing for drags.
     *
     * @param editMode if true, elements are drawn even when hidden, on a
     *                 translucent red backdrop.
     */
    public static List<ElementBounds> renderAll(GuiGraphics g, Minecraft mc, boolean editMode) {
        // Gets one entry per element that is handled. Elements that are skipped as hidden, or that
        // produce no lines, get no entry.
        List<ElementBounds> bounds = new ArrayList<>();
        for (HudElementType type : HudElementType.values()) {
            HudElementState s = HudConfig.get(type);
            if (!s.visible && !editMode) continue;

            List<String> lines = buildLines(type, mc);
            // An element with no lines, such as COORDINATES when there is no player, is neither
            // drawn nor given bounds, so it cannot be picked in edit mode.
            if (lines.isEmpty()) continue;

            int maxWidth = 0;
            for (String line : lines) {
                // Width of the widest line, in unscaled pixels, as measured by
                // mc.f_91062_.m_92895_.
                maxWidth = Math.max(maxWidth, mc.f_91062_.m_92895_(line));
            }
            // font line height (9) plus a 1px gap
            int lineHeight = 9 + 1;
            // Example: 3 lines give a height of 30. At scale 1.5 a maxWidth of 60 gives scaledW 90
            // and scaledH 45.
            int totalHeight = lines.size() * lineHeight;
            int scaledW = Math.round(maxWidth * s.scale);
            int scaledH = Math.round(totalHeight * s.scale);

            if (s.visible || editMode) {
                PoseStack pose = g.m_280168_();
                pose.m_85836_();
                // The pose is pushed, then given s.x, s.y and s.scale, and popped at the end. The
                // drawing below therefore uses local coordinates from 0 and unscaled sizes.
                pose.m_252880_(s.x, s.y, 0.0F);
                pose.m_85841_(s.scale, s.scale, 1.0f);

                // Hidden elements in edit mode get a red tint; otherwise the
                // configured background is drawn if enabled.
                if (!s.visible && editMode) {
                    g.m_280509_(-2, -2, maxWidth + 2, totalHeight + 2, 0x40FF0000);
                } else if (s.backgroundEnabled && s.backgroundOpacity > 0.001f) {
                    // The opacity is clamped to 0 to 1 and becomes the alpha byte of a black fill.
                    // For example, 0.5 rounds to 128, giving 0x80000000. Values above 1 give
                    // 0xFF000000.
                    int a = Math.round(Mth.m_14036_(s.backgroundOpacity, 0f, 1f) * 255f) << 24;
                    g.m_280509_(-2, -2, maxWidth + 2, totalHeight + 2, a);
                }

                // The alpha in the configured colour is replaced with full opacity. For example,
                // 0x12FF8800 is drawn as 0xFFFF8800.
                int color = s.rainbow ? computeRainbowColor() : (0xFF000000 | (s.textColor & 0x00FFFFFF));
                int ly = 0;
                for (String line : lines) {
                    g.m_280056_(mc.f_91062_, line, 0, ly, color, true);
                    ly += lineHeight;
                }
                pose.m_85849_();
            }

            // The box is 4 pixels larger than the scaled text. In the example above it becomes 94
            // by 49, with its corner at the rounded stored position.
            bounds.add(new ElementBounds(type, s, Math.round(s.x), Math.round(s.y),
                    scaledW + 4, scaledH + 4));
        }
        return bounds;
    }

    private static int computeRainbowColor() {
        // The hue repeats every 4 seconds. At 1000 ms into a cycle the hue is 0.25.
        float hue = (System.currentTimeMillis() % 4000L) / 4000.0f;
        int rgb = Color.HSBtoRGB(hue, 0.9f, 1.0f);
        return 0xFF000000 | (rgb & 0x00FFFFFF);
    }

    private static List<String> buildLines(HudElementType type, Minecraft mc) {
        List<String> out = new ArrayList<>();
        LocalPlayer player = mc.f_91074_;
        switch (type) {
            // The FPS line does not depend on a player or level, so this element always has text.
            case FPS -> out.add("FPS: " + mc.m_260875_());
            case COORDINATES -> {
                if (player != null) {
                    BlockPos pos = player.m_20183_();
                    out.add(String.format("XYZ: %d / %d / %d", pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
                }
            }
            case BIOME -> {
                if (player != null && mc.f_91073_ != null) {
                    Holder<Biome> biome = mc.f_91073_.m_204166_(player.m_20183_());
                    ResourceLocation id = biome.m_203543_().map(ResourceKey::m_135782_).orElse(null);
                    // Falls back to "unknown" when the biome holder gives no key.
                    out.add("Biome: " + (id != null ? id.m_135815_() : "unknown"));
                }
            }
            case DIRECTION -> {
                if (player != null) {
                    Direction facing = player.m_6350_();
                    float yaw = Mth.m_14177_(player.m_146908_());
                    out.add("Facing: " + facing.m_122433_().toUpperCase() + " (" + Math.round(yaw) + "\u00b0)");
                }
            }
            case ARMOR -> {
                if (player != null) out.add("Armor: " + player.m_21230_());
            }
            case DURABILITY -> {
                // Without a player, the break leaves the list empty, so the element is skipped.
                if (player == null) break;
                // The header is always added first. When every slot is skipped, the placeholder
                // line below still shows.
                out.add("Durability:");
                boolean any = false;
                any |= addDurabilityLine(out, "Main", player.m_21205_());
                any |= addDurabilityLine(out, "Off", player.m_21206_());
                // The armor list is read from index 3 down to 0, labelled Helmet, Chest, Legs and
                // Boots in that order.
                any |= addDurabilityLine(out, "Helmet", player.m_150109_().f_35975_.get(3));
                any |= addDurabilityLine(out, "Chest", player.m_150109_().f_35975_.get(2));
                any |= addDurabilityLine(out, "Legs", player.m_150109_().f_35975_.get(1));
                any |= addDurabilityLine(out, "Boots", player.m_150109_().f_35975_.get(0));
                if (!any) out.add(" - nothing equipped");
            }
            case HUNGER -> {
                if (player != null) {
                    int level = player.m_36324_().m_38702_();
                    out.add("Hunger: " + level + "/20");
                }
            }
            case HEALTH -> {
                if (player != null) {
                    out.add(String.format("Health: %.1f/%.1f", player.m_21223_(), player.m_21233_()));
                }
            }
            case POTION_EFFECTS -> {
                if (player == null) break;
                Collection<MobEffectInstance> effects = player.m_21220_();
                // Even with no effects, one line is produced, so the element stays visible.
                if (effects.isEmpty()) {
                    out.add("Effects: none");
                    break;
                }
                out.add("Effects:");
                for (MobEffectInstance e : effects) {
                    String name = e.m_19544_().m_19482_().getString();
                    int amp = e.m_19564_() + 1;
                    out.add(" - " + name + " " + toRoman(amp) + " (" + formatTicks(e.m_19557_()) + ")");
                }
            }
            case CLOCK -> {
                if (mc.f_91073_ != null) {
                    // The hour is shifted by 6 from the thousands of dayTime. For example, 0 gives
                    // 06:00, 13500 gives 19:30 and 18000 gives 00:00.
                    long dayTime = mc.f_91073_.m_46468_() % 24000L;
                    int hours = (int) ((dayTime / 1000L + 6L) % 24L);
                    int minutes = (int) ((dayTime % 1000L) * 60L / 1000L);
                    out.add(String.format("Time: %02d:%02d", hours, minutes));
                }
            }
            case TPS -> {
                out.add("TPS: " + TpsTracker.getFormattedStatic(mc));
            }
            case PING -> {
                if (mc.m_91403_() != null && player != null) {
                    PlayerInfo info = mc.m_91403_().m_104949_(player.m_20148_());
                    // If the player has no entry in the list, 0ms is shown rather than dropping
                    // the line.
                    int latency = info != null ? info.m_105330_() : 0;
                    out.add("Ping: " + latency + "ms");
                }
            }
            case HELD_ITEM -> {
                if (player != null) {
                    ItemStack stack = player.m_21205_();
                    // An empty main-hand stack is shown as a dash.
                    out.add("Held: " + (stack.m_41619_() ? "-" : stack.m_41786_().getString()));
                }
            }
        }
        return out;
    }

    /**
     * Appends a " - {label}: remaining/max" line for damageable items, or a "-"
     * placeholder for items without durability. Empty slots are skipped.
     * Returns whether a line was appended.
     */
    private static boolean addDurabilityLine(List<String> out, String label, ItemStack stack) {
        // A null or empty stack adds nothing, so the caller's flag stays false for that slot.
        if (stack == null || stack.m_41619_()) return false;
        if (!stack.m_41763_()) {
            out.add(" - " + label + ": -");
            return true;
        }
        int max = stack.m_41776_();
        // Example: a maximum of 250 and a value of 10 from m_41773_ give "240/250".
        int remaining = max - stack.m_41773_();
        out.add(" - " + label + ": " + remaining + "/" + max);
        return true;
    }

    /**
     * Formats game ticks as "m:ss" at 20 ticks per second (e.g. 20000 ticks → "16:40").
     */
    private static String formatTicks(int ticks) {
        // Integer division drops the leftover ticks. For example, 39 ticks give "0:01".
        int totalSeconds = ticks / 20;
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds % 60;
        return String.format("%d:%02d", minutes, seconds);
    }

    private static String toRoman(int number) {
        return switch (number) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            // Numbers outside 1 to 5 are shown as plain digits.
            default -> String.valueOf(number);
        };
    }
}
