// Stand-in for Forge's inter-mod messages: sent messages wait in QUEUE until the host hands them on.
package net.minecraftforge.fml.common.event;

import java.util.ArrayList;
import java.util.List;

public final class FMLInterModComms {
    public static final List<IMCMessage> QUEUE = new ArrayList<>();

    public record IMCMessage(String mod, String key, String value) {
    }

    /**
     * Returns nothing here; Forge's returns a boolean.
     */
    public static void sendMessage(String mod, String key, String value) {
        QUEUE.add(new IMCMessage(mod, key, value));
    }
}
