/*
 * Forge overlay that draws the live HUD by calling HudRenderer.renderAll with edit mode off, so
 * hidden elements are skipped and the returned bounds are ignored.
 */
package com.melrario.hud;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

/**
 * Renders all visible HUD elements using the persisted state.
 */
public class HudOverlay implements IGuiOverlay {

    @Override
    public void render(ForgeGui gui, GuiGraphics graphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        HudRenderer.renderAll(graphics, mc, false);
    }
}
