package com.melrario.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.OptionInstance;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Toggles fullbright by raising the vanilla gamma option far above its normal range.
 * Gamma is saved on enablement and restored on disablement.
 */
public final class FullbrightHandler {

    /**
     * The flag and savedGamma change together, so the restore branch always uses the value saved
     * by the most recent enable.
     */
    private static boolean enabled = false;
    private static double savedGamma = 1.0;

    private FullbrightHandler() {}

    public static void toggle() {
        Minecraft mc = Minecraft.m_91087_();
        // Returns without flipping the flag, so a failed toggle leaves the state unchanged.
        if (mc.f_91066_ == null) return;

        if (!FullbrightHandler.enabled) {
            FullbrightHandler.savedGamma = mc.f_91066_.m_231927_().m_231551_(); // remember so it can be restored
            // The setter refuses values above 1, so the option's value field is written directly.
            ObfuscationReflectionHelper.setPrivateValue(OptionInstance.class, mc.f_91066_.m_231927_(), 1000.0, "f_231481_");
            FullbrightHandler.enabled = true;
        } else {
            mc.f_91066_.m_231927_().m_231514_(FullbrightHandler.savedGamma);
            FullbrightHandler.enabled = false;
        }
    }

    public static boolean isEnabled() {
        return FullbrightHandler.enabled;
    }
}
