/*
 * Keeps the live HUD layout in STATES, one state per element type, and stores it as pretty-printed
 * JSON in the Forge config directory. load resets every type to its defaults, then overlays the
 * entries read from the file by enum name. If no file exists, load writes the defaults out. save
 * writes the whole map back, so callers change the objects in STATES and then call save to
 * persist.
 */
package com.melrario.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.melrario.MelraRioMod;
import com.melrario.hud.HudElementType;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Persists per-element HUD layout to config/melrario-client.json. Missing file or
 * missing keys fall back to HudElementType defaults, so adding a new element
 * never breaks an existing user's saved layout.
 */
public final class HudConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH =
        FMLPaths.CONFIGDIR.get().resolve("melrario-client.json");

    public static final Map<HudElementType, HudElementState> STATES = new EnumMap<>(HudElementType.class);

    private HudConfig() {}

    public static void load() {
        // Clearing first means a second load call drops any unsaved in-memory edits.
        HudConfig.STATES.clear();
        for (HudElementType type : HudElementType.values()) {
            HudConfig.STATES.put(type, new HudElementState(type.defaultX, type.defaultY, type.defaultScale));
        }

        if (Files.exists(HudConfig.CONFIG_PATH)) {
            try (Reader reader = Files.newBufferedReader(HudConfig.CONFIG_PATH, StandardCharsets.UTF_8)) {
                SavedFile saved = HudConfig.GSON.fromJson(reader, SavedFile.class);
                // An empty file makes fromJson return null, and a file without an "elements" key
                // leaves the field null; either case keeps all defaults.
                if (saved != null && saved.elements != null) {
                    for (Map.Entry<String, HudElementState> entry : saved.elements.entrySet()) {
                        try {
                            // A key that is not an exact constant name throws and is skipped, so
                            // that type keeps its default.
                            HudElementType type = HudElementType.valueOf(entry.getKey());
                            // The saved object replaces the default wholesale. A JSON field it
                            // lacks keeps HudElementState's initializer, for example scale 1.0,
                            // not the type's defaultScale.
                            HudConfig.STATES.put(type, entry.getValue());
                        } catch (IllegalArgumentException ignored) {
                            // Unknown element name; skip it.
                        }
                    }
                }
            } catch (IOException | JsonParseException e) {
                // Parsing finishes before any entry is applied, so a malformed file leaves pure
                // defaults and is not overwritten here.
                MelraRioMod.LOGGER.error("Failed to read melrario-client.json, using defaults", e);
            }
        } else {
            // First run: writes the freshly built defaults so the file exists for hand editing.
            HudConfig.save();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(HudConfig.CONFIG_PATH.getParent());
            SavedFile saved = new SavedFile();
            // The LinkedHashMap keeps the EnumMap's declaration order, so the file lists elements
            // in enum order.
            saved.elements = new LinkedHashMap<>();
            for (Map.Entry<HudElementType, HudElementState> entry : HudConfig.STATES.entrySet()) {
                saved.elements.put(entry.getKey().name(), entry.getValue());
            }
            try (Writer writer = Files.newBufferedWriter(HudConfig.CONFIG_PATH, StandardCharsets.UTF_8)) {
                HudConfig.GSON.toJson(saved, writer);
            }
        } catch (IOException e) {
            // On failure the in-memory layout is left unchanged; only the file is stale.
            MelraRioMod.LOGGER.error("Failed to save melrario-client.json", e);
        }
    }

    public static HudElementState get(HudElementType type) {
        // Covers lookups made before load has run, and inserts the default so later edits are kept
        // in STATES and saved.
        return HudConfig.STATES.computeIfAbsent(type,
            t -> new HudElementState(t.defaultX, t.defaultY, t.defaultScale));
    }

    /**
     * Gives the file the shape {"elements": {NAME: state, ...}}, keyed by enum constant name.
     */
    private static class SavedFile {

        Map<String, HudElementState> elements;
    }
}
