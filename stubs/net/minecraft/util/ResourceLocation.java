// Stand-in for Minecraft's ResourceLocation: equal when both parts are, printed namespace:path.
package net.minecraft.util;

/**
 * No lowercasing here, unlike Minecraft's constructor.
 */
public record ResourceLocation(String namespace, String path) {
    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
