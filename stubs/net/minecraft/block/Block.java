// Stand-in for Minecraft's Block, holding the item that places it.
package net.minecraft.block;

import net.minecraft.item.Item;

public class Block {
    public final Item item;

    /**
     * Minecraft's Block takes a Material; here a name builds the block's own Item.
     */
    public Block(String name) {
        item = new Item(name);
    }
}
