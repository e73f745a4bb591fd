// Stand-in for the host (Forge 47), not the real class: see README.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {

    /**
     * A Class registers its static {@link SubscribeEvent} methods, any other object its instance
     * ones.
     */
    void register(Object target);

    /** The event type is read from the consumer itself. */
    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls each listener whose type the event is an instance of, in registration order. */
    void post(Event event);
}
