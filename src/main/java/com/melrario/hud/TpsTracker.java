package com.melrario.hud;

import net.minecraft.client.Minecraft;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TpsTracker {
    /**
     * The static accessor reads this instance. The tick events must therefore reach this same
     * object, or the display stays at its starting values.
     */
    public static final TpsTracker INSTANCE = new TpsTracker();

    /** Server-side: System.nanoTime() at the most recent server-tick END. */
    private long lastServerTickNanos = -1L;
    /** Server-side: exponential moving average of the gap between two consecutive server ticks, in ms. */
    private double smoothedServerMillisPerTick = 50.0;

    /** Multiplayer client: the game-tick counter last seen by the client. */
    private long lastGameTime = -1L;
    /** Multiplayer client: System.nanoTime() at which {@link #lastGameTime} was observed. */
    private long lastRealNanos = -1L;
    /** Multiplayer client: EMA'd estimate of the server's TPS observed via game ticks. */
    private double smoothedMultiplayerTps = 20.0;

    /**
     * Server-side tick tracking: averages the wall-clock interval between ticks.
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Sampling only the END phase gives exactly one sample per tick.
        if (event.phase != TickEvent.Phase.END) return;
        long now = System.nanoTime();
        // The first tick only records a timestamp, because there is no earlier tick to measure a
        // gap from.
        if (lastServerTickNanos >= 0L) {
            double deltaMillis = (now - lastServerTickNanos) / 1_000_000.0;
            // This is an exponential moving average with weight 0.1. For example, starting at 50
            // ms, one 100 ms gap moves it to 55 ms.
            smoothedServerMillisPerTick = smoothedServerMillisPerTick * 0.9 + deltaMillis * 0.1;
        }
        lastServerTickNanos = now;
    }

    /**
     * Client-side game-tick tracking, used only for multiplayer TPS estimation.
     * Skipped in singleplayer, where the server-tick numbers are used instead.
     */
    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        // When an integrated server is present, the server-tick average is used instead.
        if (mc.m_91092_() != null) return;

        long gameTime = mc.f_91073_.m_46467_();
        long now = System.nanoTime();
        if (lastGameTime >= 0L && lastRealNanos >= 0L) {
            long tickDelta = gameTime - lastGameTime;
            double realSeconds = (now - lastRealNanos) / 1_000_000_000.0;
            // A zero or negative tick delta is ignored and does not pull the average down. This
            // happens when the counter jumps back, such as after a world change.
            if (tickDelta > 0L && realSeconds > 0.0) {
                // The value is capped at 20 before averaging. For example, 2 ticks in 0.05 s would
                // give 40 and becomes 20.
                double instantTps = Math.min(20.0, tickDelta / realSeconds);
                smoothedMultiplayerTps = smoothedMultiplayerTps * 0.9 + instantTps * 0.1;
            }
        }
        lastGameTime = gameTime;
        lastRealNanos = now;
    }

    /**
     * Returns a best-effort TPS string for the current server.
     *
     * <ul>
     *   <li><b>Singleplayer</b>: derived from the averaged interval between
     *       integrated-server ticks, capped at 20.</li>
     *   <li><b>Multiplayer</b>: inferred from how fast the game-tick counter
     *       advances relative to real time, capped at 20.</li>
     * </ul>
     */
    public String getFormatted(Minecraft mc) {
        if (mc.m_91092_() != null) {
            // A non-positive average would divide badly, so 20 is reported instead. For example,
            // 55 ms → about 18.2 TPS.
            double tps = smoothedServerMillisPerTick <= 0
                    ? 20.0
                    : Math.min(20.0, 1000.0 / smoothedServerMillisPerTick);
            return String.format("%.1f (singleplayer)", tps);
        } else {
            return String.format("~%.1f (estimated)", smoothedMultiplayerTps);
        }
    }

    /** Convenience accessor for call-sites that don't have an instance handy. */
    public static String getFormattedStatic(Minecraft mc) {
        return INSTANCE.getFormatted(mc);
    }
}
