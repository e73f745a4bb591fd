// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public final class ObfuscationReflectionHelper {

    private ObfuscationReflectionHelper() {}

    /** Writes a private field, found by its run-time name. */
    public static <T, E> void setPrivateValue(Class<? super T> classToAccess, T instance, E value, String fieldName) {
        try {
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(instance, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to set " + fieldName + " on " + classToAccess.getName(), e);
        }
    }
}
