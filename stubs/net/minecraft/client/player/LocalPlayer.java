// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;

/** The player's state is plain; the block position and facing are derived from it. */
public class LocalPlayer {

    public final UUID uuid = UUID.randomUUID();
    public double x;
    public double y;
    public double z;
    public float yaw;
    public int armor;
    public float health = 20.0F;
    public float maxHealth = 20.0F;
    public ItemStack mainHand = ItemStack.EMPTY;
    public ItemStack offHand = ItemStack.EMPTY;
    public final Inventory inventory = new Inventory();
    public final FoodData foodData = new FoodData();
    public final List<MobEffectInstance> effects = new ArrayList<>();

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public Direction m_6350_() {
        return Direction.fromYaw(yaw);
    }

    public float m_146908_() {
        return yaw;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public int m_21230_() {
        return armor;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public float m_21223_() {
        return health;
    }

    public float m_21233_() {
        return maxHealth;
    }

    public Collection<MobEffectInstance> m_21220_() {
        return effects;
    }
}
