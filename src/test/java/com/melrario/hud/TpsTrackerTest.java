/*
 * Checks the TPS readout against real elapsed time. In singleplayer it follows server tick events,
 * and without a server it estimates from how the level's game time advances. Start phases, or a
 * game time that goes backwards, leave the reading unchanged.
 */
package com.melrario.hud;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrario.TestGame;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Example;

/** Real time passes between the host's ticks here, as it does in a game. */
class TpsTrackerTest {

    private Minecraft mc;

    @BeforeEach
    void enterWorld() throws Exception {
        mc = TestGame.start();
        Example.enterWorld(mc);
    }

    private String shownTps() {
        return TestGame.text(mc.render(), "TPS").text();
    }

    private double tps() {
        // Keeps only digits, commas and dots and turns a comma into a dot, so "20.0
        // (singleplayer)" parses as 20.0 even where the number is formatted with a decimal comma.
        return Double.parseDouble(shownTps().replaceAll("[^0-9,.]", "").replace(',', '.'));
    }

    private void tick(int ticks, long millisApart) throws InterruptedException {
        for (int i = 0; i < ticks; i++) {
            Thread.sleep(millisApart);
            mc.tick();
        }
    }

    @Test
    void singleplayerServerTicksWellOver50MsApartLowerTheTps() throws InterruptedException {
        // Six ticks 150 ms apart come to about 6.7 a second, well under the 20 that a tick every
        // 50 ms would give.
        tick(6, 150);

        assertTrue(shownTps().endsWith("(singleplayer)"), shownTps());
        assertTrue(tps() < 15.0, shownTps());
    }

    @Test
    void multiplayerEstimateFollowsTheLevelGameTimeAgainstRealTime() throws InterruptedException {
        // Without an integrated server, tick posts no server events, so only the client path can
        // move the reading.
        mc.server = null;
        tick(6, 100);

        // About 10 game ticks a second pull the estimate down from 20, but not below 10.
        assertTrue(shownTps().endsWith("(estimated)"), shownTps());
        assertTrue(tps() < 18.0 && tps() > 10.0, shownTps());
    }

    @Test
    void startPhasesAndAGameTimeThatGoesBackAreIgnored() throws InterruptedException {
        tick(2, 100);
        String singleplayer = shownTps();
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        }
        assertEquals(singleplayer, shownTps());

        mc.server = null;
        tick(2, 100);
        String multiplayer = shownTps();
        for (int i = 0; i < 3; i++) {
            Thread.sleep(300);
            mc.f_91073_.gameTime++;
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        }
        // Game time jumps back by 100 before the next tick, which must not change the estimate.
        mc.f_91073_.gameTime -= 100;
        tick(1, 300);
        assertEquals(multiplayer, shownTps());
    }
}
