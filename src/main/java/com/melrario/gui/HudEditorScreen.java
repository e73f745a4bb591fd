/*
 * Draws an editable copy of the HUD beside a right-hand dock, and turns mouse and keyboard input
 * into edits on the HudElementState objects that HudConfig.get returns, so each change shows on
 * the next frame. m_7856_ computes the dock layout from the screen's f_96543_ and f_96544_. The
 * draw method stores the bounds returned by HudRenderer.renderAll in lastBounds, and the click and
 * scroll handlers hit-test against them. The press, drag and release handlers share the selected,
 * dragging, resizing and draggingChannel fields: a press arms one mode, drags apply it, and
 * release clears all three. Leaving through m_7379_ calls HudConfig.save.
 */
package com.melrario.gui;

import com.melrario.config.HudConfig;
import com.melrario.config.HudElementState;
import com.melrario.hud.HudElementType;
import com.melrario.hud.HudRenderer;

import java.awt.Color;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Full-screen HUD editor. Clicking an element selects it and opens a settings
 * panel at the bottom-right (visibility, background, opacity, text color — preset
 * palette, rainbow or RGB sliders with a live preview). WASD nudges the selection;
 * clicking a row's dot column toggles lock. Scroll wheel resizes; click-drag
 * moves. Changes apply live and persist on close.
 */
public class HudEditorScreen extends Screen {
    // --- element-list dock on the right ----------------------------------
    private static final int PANEL_WIDTH = 170;
    /**
     * Row pitch of the element list. Drawing, hit-testing and select all step by this value, and a
     * row's scroll position is its ordinal times this value, so rows follow enum declaration
     * order.
     */
    private static final int ROW_HEIGHT = 22;

    // --- nudging ----------------------------------------------------------
    private static final int NUDGE_STEP = 1;
    private static final int NUDGE_STEP_FAST = 5; // hold Shift

    // --- settings panel under the list -----------------------------------
    private static final int SETTINGS_HEIGHT = 206;

    // --- color palette + RGB slider geometry ------------------------------
    private static final int SWATCH_SIZE = 16;
    private static final int SWATCH_GAP = 4;
    private static final int SWATCH_COLS = 6;
    private static final int SLIDER_WIDTH = 90;
    private static final int SLIDER_HEIGHT = 8;

    // Preset text colors shown in the settings panel (RGB, alpha forced to 0xFF).
    private static final int[] PALETTE = {
            0xFFFFFF, 0xAAAAAA, 0x555555, 0x000000,
            0xFF5555, 0xFFAA00, 0xFFFF55, 0x55FF55,
            0x00AA00, 0x55FFFF, 0x5555FF, 0xFF55FF
    };

    // Pixel offsets of each settings row, measured from settingsTop. Rendering
    // and click hit-testing use these same offsets so they stay in sync.
    private static final int OFF_NAME = 6;          // element name
    private static final int OFF_VISIBLE_ROW = 20;
    private static final int OFF_BG_ROW = OFF_VISIBLE_ROW + 12;
    private static final int OFF_OPACITY_ROW = OFF_BG_ROW + 12;
    private static final int OFF_COLOR_LABEL = OFF_OPACITY_ROW + 14;
    private static final int OFF_SWATCH_TOP = OFF_COLOR_LABEL + 10;
    /**
     * Ceiling division: 12 colors over 6 columns give (12 + 5) / 6 = 2 swatch rows.
     */
    private static final int SWATCH_ROWS = (PALETTE.length + SWATCH_COLS - 1) / SWATCH_COLS;
    /**
     * With two swatch rows this is 68 + 2 * 20 + 4 = 112 pixels below settingsTop. The later
     * offsets put the sliders at 134, 148 and 162, so the blue track ends at 170, inside the
     * 206-pixel panel.
     */
    private static final int OFF_RAINBOW_ROW = OFF_SWATCH_TOP + SWATCH_ROWS * (SWATCH_SIZE + SWATCH_GAP) + 4;
    private static final int OFF_RGB_LABEL = OFF_RAINBOW_ROW + 12;
    private static final int OFF_SLIDER_R = OFF_RGB_LABEL + 10;
    private static final int OFF_SLIDER_G = OFF_SLIDER_R + (SLIDER_HEIGHT + 6);
    private static final int OFF_SLIDER_B = OFF_SLIDER_G + (SLIDER_HEIGHT + 6);

    /**
     * Element whose settings panel is shown and that WASD and grip-resizing act on. When it is
     * null, the placeholder text is drawn and handleSettingsClick consumes nothing.
     */
    private HudElementType selected = null;
    /**
     * Set only by a press on an unlocked element and cleared on release; while it is non-null,
     * drag events move this element.
     */
    private HudElementType dragging = null;
    /**
     * True only between a press on the selected, unlocked element's grip and the following
     * release.
     */
    private boolean resizing = false;
    /**
     * Pointer position minus the element's stored x and y at press time, so dragging keeps the
     * grab point under the cursor instead of snapping the element's corner to it.
     */
    private double dragOffsetX, dragOffsetY;
    // which RGB channel slider is being dragged: 0=R, 1=G, 2=B, -1=none
    private int draggingChannel = -1;
    /**
     * Pixels the list is scrolled down; select and the wheel handler keep it within 0..maxScroll.
     */
    private int scrollOffset = 0;
    /**
     * Total row height minus visible list height, floored at 0. For example, 12 types give 264
     * pixels, and a 192-pixel view leaves 72.
     */
    private int maxScroll = 0;

    /**
     * Left edge of the dock. These layout values stay zero until m_7856_ runs, and every drawing
     * and hit-test method reads them.
     */
    private int panelX;
    private int listTop, listBottom;
    private int settingsTop, settingsBottom;
    private int resetY;
    /**
     * Bounds from the most recent frame. It starts empty, so input that arrives before the first
     * draw hits no element.
     */
    private List<HudRenderer.ElementBounds> lastBounds = List.of();

    public HudEditorScreen() {
        super(Component.m_237113_("HUD Editor"));
    }

    @Override
    protected void m_7856_() {
        // Layout stacks upward from the bottom: hint line, Reset All button, settings panel, then
        // the list in whatever space is left below y 34. With f_96544_ = 480 this gives resetY
        // 444, settings 232 to 438 and a list from 34 to 226, which is 192 pixels.
        panelX = this.f_96543_ - PANEL_WIDTH;
        int hintY = this.f_96544_ - 14;
        resetY = hintY - 22;
        settingsBottom = resetY - 6;
        settingsTop = settingsBottom - SETTINGS_HEIGHT;
        listBottom = settingsTop - 6;
        listTop = 34;
        // Recomputed each time m_7856_ runs, so the scroll limit follows the current list height.
        maxScroll = Math.max(0, HudElementType.values().length * ROW_HEIGHT - (listBottom - listTop));

        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset All"), b -> resetAll())
                .m_252987_(panelX + 10, resetY, PANEL_WIDTH - 20, 18).m_253136_());
    }

    /**
     * Writes straight into the live states, so the HUD returns to its defaults on the next frame.
     * Nothing is saved until m_7379_ runs. Clearing the selection hides the settings panel.
     */
    private void resetAll() {
        for (HudElementType t : HudElementType.values()) {
            HudElementState s = HudConfig.get(t);
            s.x = t.defaultX;
            s.y = t.defaultY;
            s.scale = t.defaultScale;
            s.visible = true;
            s.locked = false;
            s.backgroundEnabled = true;
            s.backgroundOpacity = 0.4f;
            s.textColor = 0xFFFFFF;
            s.rainbow = false;
        }
        selected = null;
    }

    /**
     * Selects a type and scrolls the list just far enough to show its row. Example: with a
     * 192-pixel view and scrollOffset 0, ordinal 9 sits at rowY 198; since 198 + 22 > 192,
     * scrollOffset becomes 28. A row above the view instead gets its top aligned with the view.
     * Null only clears the selection.
     */
    private void select(HudElementType type) {
        selected = type;
        if (type == null) return;
        int rowY = type.ordinal() * ROW_HEIGHT;
        int viewHeight = listBottom - listTop;
        if (rowY < scrollOffset) {
            scrollOffset = rowY;
        } else if (rowY + ROW_HEIGHT > scrollOffset + viewHeight) {
            scrollOffset = rowY + ROW_HEIGHT - viewHeight;
        }
        // The final clamp keeps the offset within 0..maxScroll even when the list is taller than
        // its content.
        scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
    }

    @Override
    public void m_88315_(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(gfx);

        // Refreshing lastBounds every frame means the press and scroll handlers always test
        // against the positions and sizes just drawn.
        lastBounds = HudRenderer.renderAll(gfx, this.f_96541_, true);
        for (HudRenderer.ElementBounds b : lastBounds) {
            boolean isSelected = b.type() == selected;
            boolean isHovered = b.contains(mouseX, mouseY);
            if (!isSelected && !isHovered) continue;
            // Locked red overrides selected green and hover yellow, so a selected but locked
            // element still shows red.
            int color = b.state().locked ? 0xFFFF5555 : (isSelected ? 0xFF55FF55 : 0xFFFFFF55);
            drawBoxOutline(gfx, b.x(), b.y(), b.width(), b.height(), color);
            // Only the selected element gets a 6-pixel grip, matching the press handler, which
            // starts a resize only on the selected element.
            if (isSelected) {
                // draggable resize grip
                gfx.m_280509_(b.x() + b.width() - 6, b.y() + b.height() - 6,
                        b.x() + b.width(), b.y() + b.height(), color);
            }
        }

        renderSidePanel(gfx, mouseX, mouseY);
        renderSettingsPanel(gfx, mouseX, mouseY);

        // Widgets: only the Reset All button.
        super.m_88315_(gfx, mouseX, mouseY, partialTick);
        // Hint and cursor are drawn after super's widgets, so they sit above the Reset All button.
        renderHint(gfx);
        renderColoredCursor(gfx, mouseX, mouseY);
    }

    private void renderSidePanel(GuiGraphics gfx, int mouseX, int mouseY) {
        gfx.m_280509_(panelX, 0, this.f_96543_, this.f_96544_, 0xC0101010);
        gfx.m_280488_(this.f_96547_, "HUD Elements (scroll)", panelX + 10, 8, 0xFFFFFF);
        gfx.m_280488_(this.f_96547_, "\u25A0 Show  \u25CF Lock", panelX + 10, 20, 0xAAAAAA);

        gfx.m_280588_(panelX, listTop, this.f_96543_, listBottom);
        // Rows start at listTop shifted up by scrollOffset. Any row that overlaps the list band is
        // drawn, so a partly scrolled row still appears at either edge.
        int y = listTop - scrollOffset;
        for (HudElementType type : HudElementType.values()) {
            if (y + ROW_HEIGHT >= listTop && y <= listBottom) {
                renderRow(gfx, type, panelX + 6, y, mouseX, mouseY);
            }
            y += ROW_HEIGHT;
        }
        gfx.m_280618_();

        if (maxScroll > 0) {
            int trackH = listBottom - listTop;
            // The thumb is proportional to visible over total height, with a 10-pixel minimum.
            // With trackH 192 and maxScroll 72, the thumb is 192 * 192 / 264 = 139 pixels, and
            // thumbY moves from listTop to listTop + 53 as scrollOffset goes from 0 to 72. The
            // maxScroll > 0 check keeps this division from dividing by zero.
            int thumbH = Math.max(10, trackH * trackH / (trackH + maxScroll));
            int thumbY = listTop + (trackH - thumbH) * scrollOffset / maxScroll;
            gfx.m_280509_(this.f_96543_ - 4, listTop, this.f_96543_ - 2, listBottom, 0x40FFFFFF);
            gfx.m_280509_(this.f_96543_ - 4, thumbY, this.f_96543_ - 2, thumbY + thumbH, 0xFFFFFFFF);
        }
    }

    private void renderRow(GuiGraphics gfx, HudElementType type, int x, int y, int mouseX, int mouseY) {
        HudElementState state = HudConfig.get(type);
        // Hover spans the full row width and is inclusive at both ends, like the row test in the
        // press handler.
        boolean rowHovered = mouseX >= x && mouseX <= this.f_96543_ - 6
                && mouseY >= y && mouseY <= y + ROW_HEIGHT;

        if (type == selected) {
            gfx.m_280509_(x - 4, y - 2, this.f_96543_ - 2, y + ROW_HEIGHT - 4, 0x4055FF55);
        } else if (rowHovered) {
            gfx.m_280509_(x - 4, y - 2, this.f_96543_ - 2, y + ROW_HEIGHT - 4, 0x30FFFFFF);
        }

        // The square at x and the dot at x + 10 sit in the same ten-pixel bands the press handler
        // uses to toggle visibility and lock.
        int visColor = state.visible ? 0xFF55FF55 : 0xFF888888;
        int lockColor = state.locked ? 0xFFFF5555 : 0xFF888888;
        gfx.m_280488_(this.f_96547_, "\u25A0", x, y, visColor);
        gfx.m_280488_(this.f_96547_, "\u25CF", x + 10, y, lockColor);
        gfx.m_280488_(this.f_96547_, type.displayName, x + 22, y,
                type == selected ? 0xFFFFFF : 0xCCCCCC);
        // Scale shown as a rounded percentage, so 1.25 reads 125%.
        gfx.m_280488_(this.f_96547_, Math.round(state.scale * 100) + "%", x + 22, y + 10, 0x8888FF);
    }

    /**
     * Every control is placed at x = panelX + 10 and settingsTop plus an OFF_ constant.
     * handleSettingsClick rebuilds the same rectangles, so moving a control means changing both
     * methods.
     */
    private void renderSettingsPanel(GuiGraphics gfx, int mouseX, int mouseY) {
        gfx.m_280509_(panelX, settingsTop, this.f_96543_, settingsBottom, 0xD0000000);
        if (selected == null) {
            gfx.m_280488_(this.f_96547_, "Click an element", panelX + 10, settingsTop + 8, 0x888888);
            gfx.m_280488_(this.f_96547_, "to edit its style.", panelX + 10, settingsTop + 18, 0x888888);
            return;
        }
        HudElementState state = HudConfig.get(selected);
        int x = panelX + 10;
        gfx.m_280488_(this.f_96547_, selected.displayName, x, settingsTop + OFF_NAME, 0xFFFFFF);

        // visibility toggle
        int visY = settingsTop + OFF_VISIBLE_ROW;
        // This 30 by 10 hover rectangle matches the one handleSettingsClick toggles on.
        boolean visHovered = isOver(mouseX, mouseY, x + 66, visY, 30, 10);
        gfx.m_280488_(this.f_96547_, "Visible:", x, visY, 0xCCCCCC);
        gfx.m_280488_(this.f_96547_, "[" + (state.visible ? "ON" : "OFF") + "]", x + 66, visY,
                visHovered ? 0xFFFFFF : (state.visible ? 0xFF55FF55 : 0xFFFF5555));

        // background toggle
        int bgY = settingsTop + OFF_BG_ROW;
        boolean bgHovered = isOver(mouseX, mouseY, x + 66, bgY, 30, 10);
        gfx.m_280488_(this.f_96547_, "Background:", x, bgY, 0xCCCCCC);
        String bgLabel = state.backgroundEnabled ? "ON" : "OFF";
        int bgColor = state.backgroundEnabled ? 0xFF55FF55 : 0xFFFF5555;
        gfx.m_280488_(this.f_96547_, "[" + bgLabel + "]", x + 66, bgY,
                bgHovered ? 0xFFFFFF : bgColor);

        // opacity -/+
        int opY = settingsTop + OFF_OPACITY_ROW;
        // The opacity buttons are greyed while the background is off, matching
        // handleSettingsClick, which ignores them in that state.
        int opacityColor = state.backgroundEnabled ? 0xFFFFFFFF : 0xFF555555;
        gfx.m_280488_(this.f_96547_, "Opacity:", x, opY, 0xCCCCCC);
        gfx.m_280488_(this.f_96547_, "[-]", x + 52, opY, opacityColor);
        gfx.m_280488_(this.f_96547_, Math.round(state.backgroundOpacity * 100) + "%", x + 72, opY, opacityColor);
        gfx.m_280488_(this.f_96547_, "[+]", x + 104, opY, opacityColor);

        // text color: preset swatches
        int colorLabelY = settingsTop + OFF_COLOR_LABEL;
        gfx.m_280488_(this.f_96547_, "Text Color:", x, colorLabelY, 0xCCCCCC);
        int swatchTop = settingsTop + OFF_SWATCH_TOP;
        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % SWATCH_COLS;
            int row = i / SWATCH_COLS;
            int sx = x + col * (SWATCH_SIZE + SWATCH_GAP);
            int sy = swatchTop + row * (SWATCH_SIZE + SWATCH_GAP);
            int color = PALETTE[i];
            gfx.m_280509_(sx, sy, sx + SWATCH_SIZE, sy + SWATCH_SIZE, 0xFF000000 | color);

            // A swatch counts as current only when rainbow is off and the low 24 bits match, so a
            // slider-made color that matches no preset outlines none.
            boolean isCurrent = !state.rainbow && (state.textColor & 0xFFFFFF) == color;
            boolean hovered = isOver(mouseX, mouseY, sx, sy, SWATCH_SIZE, SWATCH_SIZE);
            if (isCurrent || hovered) {
                int outline = isCurrent ? 0xFF55FF55 : 0xFFFFFFFF;
                drawBoxOutline(gfx, sx - 1, sy - 1, SWATCH_SIZE + 2, SWATCH_SIZE + 2, outline);
            }
        }

        // rainbow (cycling) toggle
        int rainbowY = settingsTop + OFF_RAINBOW_ROW;
        boolean rainbowHovered = isOver(mouseX, mouseY, x + 66, rainbowY, 40, 10);
        gfx.m_280488_(this.f_96547_, "Rainbow:", x, rainbowY, 0xCCCCCC);
        int rainbowColor = state.rainbow ? 0xFF55FF55 : 0xFFAAAAAA;
        gfx.m_280488_(this.f_96547_, "[" + (state.rainbow ? "ON" : "OFF") + "]", x + 66, rainbowY,
                rainbowHovered ? 0xFFFFFF : rainbowColor);

        // custom RGB sliders
        int rgbLabelY = settingsTop + OFF_RGB_LABEL;
        gfx.m_280488_(this.f_96547_, "Custom RGB:", x, rgbLabelY,
                state.rainbow ? 0xFF555555 : 0xFFCCCCCC);

        // Channels are unpacked from textColor, so the sliders always reflect the stored color,
        // whether a swatch or a slider set it.
        int r = (state.textColor >> 16) & 0xFF;
        int g = (state.textColor >> 8) & 0xFF;
        int b = state.textColor & 0xFF;
        boolean rgbEnabled = !state.rainbow;
        renderColorSlider(gfx, x, settingsTop + OFF_SLIDER_R, "R", r, 0xFFFF5555, rgbEnabled);
        renderColorSlider(gfx, x, settingsTop + OFF_SLIDER_G, "G", g, 0xFF55FF55, rgbEnabled);
        renderColorSlider(gfx, x, settingsTop + OFF_SLIDER_B, "B", b, 0xFF5555FF, rgbEnabled);

        // color preview swatch to the right of the sliders
        int previewX = x + 14 + SLIDER_WIDTH + 28;
        int previewColor = state.rainbow ? cyclePreviewColor() : (0xFF000000 | state.textColor);
        int previewTop = settingsTop + OFF_SLIDER_R;
        // The preview spans from the top of the R track to the bottom of the B track, 134 to 170
        // below settingsTop.
        int previewBottom = settingsTop + OFF_SLIDER_B + SLIDER_HEIGHT;
        gfx.m_280509_(previewX, previewTop, previewX + 14, previewBottom, previewColor);
        drawBoxOutline(gfx, previewX - 1, previewTop - 1, 16, previewBottom - previewTop + 2, 0xFFFFFFFF);
    }

    /** Current hue of a 4-second, full-brightness cycle — used only for the preview swatch. */
    private int cyclePreviewColor() {
        // The hue repeats every 4000 ms; 1000 ms into a cycle gives hue 0.25. Masking the HSBtoRGB
        // result and adding 0xFF alpha guarantees an opaque color.
        float hue = (System.currentTimeMillis() % 4000L) / 4000f;
        int rgb = Color.HSBtoRGB(hue, 0.9f, 1.0f);
        return 0xFF000000 | (rgb & 0x00FFFFFF);
    }

    private void renderColorSlider(GuiGraphics gfx, int x, int y, String label, int value,
                                   int accentColor, boolean enabled) {
        gfx.m_280488_(this.f_96547_, label, x, y, enabled ? 0xFFCCCCCC : 0xFF555555);
        int trackX = x + 14;
        gfx.m_280509_(trackX, y, trackX + SLIDER_WIDTH, y + SLIDER_HEIGHT, 0xFF333333);
        // The fill width scales the value to the track: 128 gives round(128 / 255 * 90) = 45
        // pixels, and 255 fills all 90.
        int fillW = Math.round(value / 255f * SLIDER_WIDTH);
        if (fillW > 0) {
            gfx.m_280509_(trackX, y, trackX + fillW, y + SLIDER_HEIGHT,
                    enabled ? accentColor : 0xFF444444);
        }
        // knob marker at current value
        int knobX = trackX + fillW;
        int knobColor = enabled ? 0xFFFFFFFF : 0xFF777777;
        // The knob is 2 pixels wide, centred on the end of the fill, and clamped so it stays on
        // the track at 0 and 255.
        gfx.m_280509_(Math.max(trackX, knobX - 1), y - 1,
                Math.min(trackX + SLIDER_WIDTH, knobX + 1), y + SLIDER_HEIGHT + 1, knobColor);
    }

    private boolean isOver(int mouseX, int mouseY, int x, int y, int w, int h) {
        // Both edges are inclusive, so a w-wide area covers w + 1 pixels. Callers in the press
        // path pass (int) casts of the double coordinates, which truncate fractions.
        return mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;
    }

    private void renderHint(GuiGraphics gfx) {
        String hint = selected == null
                ? "Click an element to select it. Drag to move. Scroll wheel to resize."
                : "WASD to nudge \u2022 Scroll to resize \u2022 Drag \u25A0 to move \u2022 Click \u25CF to lock";
        // x is the midpoint of the area left of the dock.
        gfx.m_280137_(this.f_96547_, hint, (this.f_96543_ - PANEL_WIDTH) / 2, this.f_96544_ - 14, 0xAAAAAA);
    }

    /** Cursor cross: green normally, yellow while moving an element, cyan while resizing or dragging a slider. */
    private void renderColoredCursor(GuiGraphics gfx, int mouseX, int mouseY) {
        int color = (resizing || draggingChannel != -1) ? 0xFF00FFFF
                : (dragging != null ? 0xFFFFFF00 : 0xFF55FF55);
        int size = 5;
        // Two 2-pixel-thick bars reaching 5 pixels each way from the pointer form the cross.
        gfx.m_280509_(mouseX - size, mouseY - 1, mouseX + size, mouseY + 1, color);
        gfx.m_280509_(mouseX - 1, mouseY - size, mouseX + 1, mouseY + size, color);
    }

    private void drawBoxOutline(GuiGraphics gfx, int x, int y, int w, int h, int color) {
        // Draws four 1-pixel strips inside the w by h box, so callers that want a border around
        // something pass x - 1, y - 1, w + 2, h + 2, as the swatch outline does.
        gfx.m_280509_(x, y, x + w, y + 1, color);
        gfx.m_280509_(x, y + h - 1, x + w, y + h, color);
        gfx.m_280509_(x, y, x + 1, y + h, color);
        gfx.m_280509_(x + w - 1, y, x + w, y + h, color);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only button 0 is handled here; other buttons go straight to super.
        if (button == 0) {
            // settings panel occupies the region below the list; handle its hit
            // regions before falling through to widgets / HUD-element selection.
            if (mouseY >= settingsTop && mouseY < settingsBottom && mouseX >= panelX) {
                if (handleSettingsClick(mouseX, mouseY)) return true;
            } else if (mouseX >= panelX) {
                // click in element list: row click to select, dots toggle visible/locked
                int y = listTop - scrollOffset;
                for (HudElementType type : HudElementType.values()) {
                    int rowX = panelX + 6;
                    // The bound is inclusive, so a pixel on a row boundary belongs to the earlier
                    // row in enum order. A row scrolled out of the list can't be hit.
                    if (mouseY >= y && mouseY <= y + ROW_HEIGHT && mouseY >= listTop && mouseY < listBottom) {
                        HudElementState state = HudConfig.get(type);
                        // The first 10 pixels of a row are the visibility square and the next 10
                        // the lock dot, the same bands renderRow draws them in.
                        if (mouseX >= rowX && mouseX < rowX + 10) {
                            state.visible = !state.visible;
                            select(type);
                            return true;
                        }
                        if (mouseX >= rowX + 10 && mouseX < rowX + 20) {
                            state.locked = !state.locked;
                            select(type);
                            return true;
                        }
                        // A click anywhere else on the row only selects the element and scrolls it
                        // into view.
                        select(type);
                        return true;
                    }
                    y += ROW_HEIGHT;
                }
            } else {
                // The grip is checked in its own loop before any body hit, so it wins even when
                // another element's bounds overlap it. It applies only to the selected, unlocked
                // element.
                for (HudRenderer.ElementBounds b : lastBounds) {
                    if (b.type() == selected && b.overResizeHandle(mouseX, mouseY)
                            && !b.state().locked) {
                        resizing = true;
                        return true;
                    }
                }
                // The first element in lastBounds that contains the point wins. A locked element
                // is still selected but is not armed for dragging.
                for (HudRenderer.ElementBounds b : lastBounds) {
                    if (b.contains(mouseX, mouseY)) {
                        select(b.type());
                        if (!b.state().locked) {
                            dragging = b.type();
                            dragOffsetX = mouseX - b.state().x;
                            dragOffsetY = mouseY - b.state().y;
                        }
                        return true;
                    }
                }
                // A click on empty HUD space clears the selection and still reaches super.
                select(null);
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** Hit-tests the settings panel; returns {@code true} if something consumed the click. */
    private boolean handleSettingsClick(double mouseX, double mouseY) {
        // Returning false lets the press fall through to super.
        if (selected == null) return false;
        HudElementState state = HudConfig.get(selected);
        int x = panelX + 10;

        // visible toggle
        int visY = settingsTop + OFF_VISIBLE_ROW;
        if (isOver((int) mouseX, (int) mouseY, x + 66, visY, 30, 10)) {
            state.visible = !state.visible;
            return true;
        }

        // background toggle
        int bgY = settingsTop + OFF_BG_ROW;
        if (isOver((int) mouseX, (int) mouseY, x + 66, bgY, 30, 10)) {
            state.backgroundEnabled = !state.backgroundEnabled;
            return true;
        }

        // opacity -/+ (only when the background is on)
        int opY = settingsTop + OFF_OPACITY_ROW;
        if (state.backgroundEnabled) {
            if (isOver((int) mouseX, (int) mouseY, x + 52, opY, 12, 10)) {
                // Each press moves opacity by 0.05 within 0..1; from the default 0.4, eight
                // presses of minus reach 0 and further presses keep it there.
                state.backgroundOpacity = Math.max(0f, state.backgroundOpacity - 0.05f);
                return true;
            }
            if (isOver((int) mouseX, (int) mouseY, x + 104, opY, 12, 10)) {
                state.backgroundOpacity = Math.min(1f, state.backgroundOpacity + 0.05f);
                return true;
            }
        }

        // preset swatches
        int swatchTop = settingsTop + OFF_SWATCH_TOP;
        for (int i = 0; i < PALETTE.length; i++) {
            int col = i % SWATCH_COLS;
            int row = i / SWATCH_COLS;
            int sx = x + col * (SWATCH_SIZE + SWATCH_GAP);
            int sy = swatchTop + row * (SWATCH_SIZE + SWATCH_GAP);
            if (isOver((int) mouseX, (int) mouseY, sx, sy, SWATCH_SIZE, SWATCH_SIZE)) {
                // PALETTE entries carry no alpha byte, so textColor stays plain 24-bit RGB.
                // Picking a preset also turns rainbow off.
                state.textColor = PALETTE[i];
                state.rainbow = false;
                return true;
            }
        }

        // rainbow toggle
        int rainbowY = settingsTop + OFF_RAINBOW_ROW;
        if (isOver((int) mouseX, (int) mouseY, x + 66, rainbowY, 40, 10)) {
            state.rainbow = !state.rainbow;
            return true;
        }

        // start dragging an RGB channel slider (only while rainbow is off)
        if (!state.rainbow) {
            int trackX = x + 14;
            // The hit rectangle extends one pixel above and below the track, as the knob does.
            // Applying the value at once means a click without a drag still sets the channel.
            if (isOver((int) mouseX, (int) mouseY, trackX, settingsTop + OFF_SLIDER_R - 1, SLIDER_WIDTH, SLIDER_HEIGHT + 2)) {
                draggingChannel = 0;
                applySliderDrag(mouseX);
                return true;
            }
            if (isOver((int) mouseX, (int) mouseY, trackX, settingsTop + OFF_SLIDER_G - 1, SLIDER_WIDTH, SLIDER_HEIGHT + 2)) {
                draggingChannel = 1;
                applySliderDrag(mouseX);
                return true;
            }
            if (isOver((int) mouseX, (int) mouseY, trackX, settingsTop + OFF_SLIDER_B - 1, SLIDER_WIDTH, SLIDER_HEIGHT + 2)) {
                draggingChannel = 2;
                applySliderDrag(mouseX);
                return true;
            }
        }
        return false;
    }

    private void applySliderDrag(double mouseX) {
        if (selected == null || draggingChannel == -1) return;
        HudElementState state = HudConfig.get(selected);
        // The press path already requires rainbow to be off; this also covers drag events, which
        // keep calling here while draggingChannel is set.
        state.rainbow = false; // dragging a slider switches out of rainbow
        // panelX + 24 is the same track start that renderSettingsPanel draws at x + 14 with x =
        // panelX + 10.
        int trackX = panelX + 10 + 14;
        // Example: 45 pixels past the track start gives 45 / 90 * 255 = 127.5, which rounds to
        // 128. Positions past either end clamp to 0 or 255, so dragging beyond the track still
        // works.
        int value = (int) Math.round((mouseX - trackX) / SLIDER_WIDTH * 255);
        value = Math.max(0, Math.min(255, value));

        int r = (state.textColor >> 16) & 0xFF;
        int g = (state.textColor >> 8) & 0xFF;
        int b = state.textColor & 0xFF;
        switch (draggingChannel) {
            case 0 -> r = value;
            case 1 -> g = value;
            case 2 -> b = value;
            default -> { }
        }
        // Rebuilding from the three channels leaves the top byte zero, keeping textColor as plain
        // RGB.
        state.textColor = (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Checked in this order: slider, move, resize. A press returns right after arming one
        // mode, so normally only one of them is active.
        if (draggingChannel != -1) {
            applySliderDrag(mouseX);
            return true;
        }
        if (dragging != null) {
            HudElementState state = HudConfig.get(dragging);
            // Position is the pointer minus the grab offset, clamped at 0 on the left and top
            // only.
            state.x = (float) Math.max(0, mouseX - dragOffsetX);
            state.y = (float) Math.max(0, mouseY - dragOffsetY);
            return true;
        }
        if (resizing && selected != null) {
            HudElementState state = HudConfig.get(selected);
            // Resize uses the summed drag deltas: moving 10 right and 10 down adds (10 + 10) *
            // 0.01 = 0.2 to the scale, and moving up-left shrinks it.
            float delta = (float) ((dragX + dragY) * 0.01f);
            state.scale = clampScale(state.scale + delta);
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Release clears all three modes whichever button was released.
        dragging = null;
        resizing = false;
        draggingChannel = -1;
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (mouseY >= listTop && mouseY < listBottom && mouseX >= panelX) {
            // Each unit of positive delta scrolls up one 22-pixel row. The result is clamped to
            // 0..maxScroll and truncated to int.
            scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - delta * ROW_HEIGHT));
            return true;
        }
        // Otherwise scroll-resize the element under the cursor.
        for (HudRenderer.ElementBounds b : lastBounds) {
            // Locked elements are skipped, so scrolling over one resizes the next matching
            // unlocked element in lastBounds, or falls through to super.
            if (b.contains(mouseX, mouseY) && !b.state().locked) {
                HudElementState state = HudConfig.get(b.type());
                // A delta of 1 raises the scale by 0.05, for example from 1.0 to 1.05, and
                // clampScale bounds the result.
                state.scale = clampScale(state.scale + (float) delta * 0.05f);
                select(b.type());
                return true;
            }
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    private float clampScale(float scale) {
        // Wheel and grip resizing share these 0.3..3.0 bounds; resetAll writes defaultScale
        // directly without passing through here.
        return Math.max(0.3f, Math.min(3.0f, scale));
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (selected != null) {
            HudElementState state = HudConfig.get(selected);
            if (!state.locked) {
                // Holding Shift moves 5 pixels per press; otherwise each press moves 1.
                int step = ((modifiers & GLFW.GLFW_MOD_SHIFT) != 0)
                        ? NUDGE_STEP_FAST : NUDGE_STEP;
                switch (keyCode) {
                    // W and A clamp at 0; S and D have no upper bound here. Each handled key
                    // returns at once, so it never reaches super.
                    case GLFW.GLFW_KEY_W -> { state.y = Math.max(0, state.y - step); return true; }
                    case GLFW.GLFW_KEY_S -> { state.y += step; return true; }
                    case GLFW.GLFW_KEY_A -> { state.x = Math.max(0, state.x - step); return true; }
                    case GLFW.GLFW_KEY_D -> { state.x += step; return true; }
                    default -> { }
                }
            }
        }
        // Escape is checked even with a selection, because the switch's default case falls through
        // to here. It goes through m_7379_ so the config is saved.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // This is the only place the screen persists edits; every change before it lives only in
        // the states HudConfig holds.
        HudConfig.save();
        super.m_7379_();
    }
}
