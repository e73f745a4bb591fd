// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The running client. Its state is plain: the example or a test enters a world by setting the
 * player, level, server and connection. The host's part is {@link #tick()}, {@link #render()} and
 * the input calls, which hand keys and the mouse on as the game does.
 */
public class Minecraft {

    private static Minecraft instance;

    public final Font f_91062_ = new Font();
    public final Options f_91066_ = new Options();
    public final ForgeGui gui = new ForgeGui();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    /** Present in singleplayer only. */
    public IntegratedServer server;
    /** Present while connected to a world. */
    public ClientPacketListener connection;
    public int fps;
    public final int guiWidth;
    public final int guiHeight;
    private double mouseX;
    private double mouseY;

    public Minecraft(int guiWidth, int guiHeight) {
        this.guiWidth = guiWidth;
        this.guiHeight = guiHeight;
        Minecraft.instance = this;
    }

    public static Minecraft m_91087_() {
        return Minecraft.instance;
    }

    /** Shows a screen at the GUI size, or closes the open one with null. */
    public void m_91152_(Screen screen) {
        // Only swaps the field, whereas the game's setScreen first calls removed() on the screen
        // being replaced.
        f_91080_ = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    public int m_260875_() {
        return fps;
    }

    public IntegratedServer m_91092_() {
        return server;
    }

    public ClientPacketListener m_91403_() {
        return connection;
    }

    /** One game tick; in singleplayer the integrated server ticks inside it. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Server tick events are posted on this thread between the client phases, while the game's
        // integrated server ticks on its own thread at its own pace.
        if (server != null) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        if (f_91073_ != null) f_91073_.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: each overlay in order, then the open screen. Returns what was drawn. */
    public GuiGraphics render() {
        GuiGraphics graphics = new GuiGraphics();
        for (IGuiOverlay overlay : gui.overlays.values()) {
            overlay.render(gui, graphics, 0.0F, guiWidth, guiHeight);
        }
        if (f_91080_ != null) f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, 0.0F);
        return graphics;
    }

    /** A key goes to the open screen, else clicks each key mapping bound to it. */
    public void pressKey(int key, int modifiers) {
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, modifiers);
            return;
        }
        for (KeyMapping mapping : f_91066_.keyMappings) {
            if (mapping.keyCode == key) mapping.click();
        }
    }

    public void mousePress(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_6375_(x, y, button);
    }

    /** Moves the held mouse to (x, y); the screen hears the move since the last mouse event. */
    public void mouseDrag(double x, double y, int button) {
        double dragX = x - mouseX;
        double dragY = y - mouseY;
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_7979_(x, y, button, dragX, dragY);
    }

    public void mouseRelease(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_6348_(x, y, button);
    }

    public void scroll(double x, double y, double delta) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ != null) f_91080_.m_6050_(x, y, delta);
    }
}
