// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;

/** A stack of one item; a max damage of 0 means the item takes no damage. */
public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack("Air", 0, 0);

    private final String name;
    private final int count;
    private final int maxDamage;
    public int damage;

    public ItemStack(String name, int count, int maxDamage) {
        this.name = name;
        this.count = count;
        this.maxDamage = maxDamage;
    }

    public boolean m_41619_() {
        return count <= 0;
    }

    public boolean m_41763_() {
        return maxDamage > 0;
    }

    public int m_41776_() {
        return maxDamage;
    }

    public int m_41773_() {
        return damage;
    }

    public Component m_41786_() {
        return Component.m_237113_(name);
    }
}
