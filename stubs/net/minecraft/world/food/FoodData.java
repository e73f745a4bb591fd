// Stand-in for the host (Minecraft 1.20.1), not the real class: see README.
package net.minecraft.world.food;

public class FoodData {

    public int foodLevel = 20;

    public int m_38702_() {
        return foodLevel;
    }
}
