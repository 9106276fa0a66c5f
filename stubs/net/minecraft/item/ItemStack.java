// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

public record ItemStack(Item item) {
    @Override
    public String toString() {
        // Prints only the item name here; Minecraft's prints count, key and damage.
        return String.valueOf(item);
    }
}
