// Stand-in for the host (Minecraft 1.20.1 with Forge 47): the example start, playing the game's
// part around the mod. See README.
package standin;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.javafmlmod.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import org.lwjgl.glfw.GLFW;

/**
 * Loads the mod, enters a singleplayer world, plays two seconds, prints a HUD frame, then opens
 * the editor with J, drags Coordinates with the mouse, saves with Escape and toggles fullbright.
 */
public final class Example {

    private Example() {}

    public static void main(String[] args) throws Exception {
        if (System.getProperty("game.dir") == null) System.setProperty("game.dir", "run");
        Minecraft mc = new Minecraft(640, 360);
        ModLoader.load(mc);
        Example.enterWorld(mc);
        for (int i = 0; i < 40; i++) {
            mc.tick();
            Thread.sleep(50);
        }

        System.out.println("HUD frame after 2 s (x, y, text):");
        for (GuiGraphics.Drawn d : mc.render().drawn) {
            if (d.text() != null) System.out.printf("  %4d %4d  %s%n", d.x1(), d.y1(), d.text());
        }

        mc.pressKey(GLFW.GLFW_KEY_J, 0);
        mc.tick();
        System.out.println("After J: " + Example.screenName(mc));

        // The editor hit-tests against the last frame it drew; the XYZ line shows where to grab.
        GuiGraphics.Drawn xyz = mc.render().drawn.stream()
            .filter(d -> d.text() != null && d.text().startsWith("XYZ")).findFirst().orElseThrow();
        System.out.printf("Dragging Coordinates from (%d, %d) to (300, 150)%n", xyz.x1(), xyz.y1());
        mc.mousePress(xyz.x1() + 5, xyz.y1() + 4, 0);
        for (int step = 1; step <= 4; step++) {
            mc.mouseDrag(xyz.x1() + 5 + (300 - xyz.x1()) * step / 4.0, xyz.y1() + 4 + (150 - xyz.y1()) * step / 4.0, 0);
            mc.render();
        }
        mc.mouseRelease(305, 154, 0);
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE, 0);
        System.out.println("After Escape: " + Example.screenName(mc));
        Path saved = FMLPaths.CONFIGDIR.get().resolve("melrario-client.json");
        System.out.println("Saved COORDINATES in " + saved + ": "
            + JsonParser.parseString(Files.readString(saved)).getAsJsonObject()
                .getAsJsonObject("elements").get("COORDINATES"));

        for (int i = 0; i < 2; i++) {
            mc.pressKey(GLFW.GLFW_KEY_G, 0);
            mc.tick();
            System.out.println("After G: gamma " + mc.f_91066_.m_231927_().m_231551_());
        }
    }

    private static String screenName(Minecraft mc) {
        return mc.f_91080_ == null ? "no screen" : mc.f_91080_.getClass().getSimpleName();
    }

    /** A singleplayer world with a player whose state is set as the game would report it. */
    public static void enterWorld(Minecraft mc) {
        LocalPlayer player = new LocalPlayer();
        player.x = 12.5;
        player.y = 64.0;
        player.z = -7.3;
        player.yaw = 100.0F;
        player.health = 17.0F;
        player.foodData.foodLevel = 18;
        player.armor = 7;
        player.mainHand = new ItemStack("Diamond Pickaxe", 1, 1561);
        player.mainHand.damage = 200;
        ItemStack helmet = new ItemStack("Iron Helmet", 1, 165);
        helmet.damage = 12;
        player.inventory.f_35975_.set(3, helmet);
        player.inventory.f_35975_.set(0, new ItemStack("Leather Boots", 1, 65));
        player.effects.add(new MobEffectInstance(new MobEffect("Speed"), 3600, 1));

        ClientLevel level = new ClientLevel();
        level.biome = new Holder<>(new ResourceKey<>(new ResourceLocation("minecraft:plains")));
        level.dayTime = 6000L;
        ClientPacketListener connection = new ClientPacketListener();
        connection.players.put(player.uuid, new PlayerInfo(42));

        mc.f_91074_ = player;
        mc.f_91073_ = level;
        mc.connection = connection;
        mc.server = new IntegratedServer();
        mc.fps = 120;
    }
}
