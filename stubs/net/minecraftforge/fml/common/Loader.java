// Stand-in for Forge's Loader: answers from the mod ids that the host says are loaded.
package net.minecraftforge.fml.common;

import java.util.HashSet;
import java.util.Set;

public final class Loader {
    public static final Set<String> LOADED = new HashSet<>();

    public static boolean isModLoaded(String modId) {
        return LOADED.contains(modId);
    }
}
