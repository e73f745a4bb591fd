// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client;

import java.util.function.Predicate;

public class OptionInstance<T> {

    /** Named as at run time, so the field can be written past the setter's range check. */
    private T f_231481_;
    private final Predicate<T> valid;

    /**
     * The game's constructor also takes a caption, tooltip, value set and change callback.
     */
    public OptionInstance(T value, Predicate<T> valid) {
        this.f_231481_ = value;
        this.valid = valid;
    }

    public T m_231551_() {
        return f_231481_;
    }

    /** Refuses a value outside the option's range and keeps the old one, as the game does. */
    public void m_231514_(T value) {
        if (valid.test(value)) this.f_231481_ = value;
    }
}
