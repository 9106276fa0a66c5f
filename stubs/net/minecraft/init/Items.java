// Stand-in for Minecraft's vanilla items.
package net.minecraft.init;

import net.minecraft.item.Item;

public final class Items {
    /**
     * Built directly here, where Minecraft fills these from the item registry.
     */
    public static final Item COAL = new Item("minecraft:coal");
    public static final Item IRON_INGOT = new Item("minecraft:iron_ingot");
}
