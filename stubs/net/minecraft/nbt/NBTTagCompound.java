// Stand-in for Minecraft's NBTTagCompound, printed as its tags.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** The compound under key; with none there, a new one is stored and given. */
    public NBTTagCompound getCompoundTag(String key) {
        // Minecraft's returns a new compound without storing it.
        return (NBTTagCompound) tags.computeIfAbsent(key, k -> new NBTTagCompound());
    }

    public void setShort(String key, short value) {
        tags.put(key, value);
    }

    public void setBoolean(String key, boolean value) {
        tags.put(key, value);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
