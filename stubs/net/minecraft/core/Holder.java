// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

/** A value with its registry key, or with none for a value made outside a registry. */
public class Holder<T> {

    private final ResourceKey<T> key;

    public Holder(ResourceKey<T> key) {
        this.key = key;
    }

    public Optional<ResourceKey<T>> m_203543_() {
        return Optional.ofNullable(key);
    }
}
