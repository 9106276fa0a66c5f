// Stand-in for Minecraft's vanilla blocks.
package net.minecraft.init;

import net.minecraft.block.Block;

public final class Blocks {
    /**
     * Built directly here, where Minecraft fills these from the block registry.
     */
    public static final Block IRON_BLOCK = new Block("minecraft:iron_block");
    public static final Block IRON_ORE = new Block("minecraft:iron_ore");
}
