// Stand-in for Minecraft's Item and its registry, which the host fills with the items of the loaded mods.
package net.minecraft.item;

import java.util.HashMap;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Item {
    public static final Registry REGISTRY = new Registry();

    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public static Item getItemFromBlock(Block block) {
        // Gives the block's own item here; Minecraft's map lookup gives air when the block is
        // absent.
        return block.item;
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class Registry extends HashMap<ResourceLocation, Item> {
        public Item getObject(ResourceLocation id) {
            return get(id);
        }
    }
}
