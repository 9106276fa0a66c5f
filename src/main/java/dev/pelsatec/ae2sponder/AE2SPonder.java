/*
 * Client-only Forge entry point whose only job is to send ponder-legacy, at initialization, a
 * register_ponder_plugin message naming PonderAE2SPlugin by its class name.
 */
package dev.pelsatec.ae2sponder;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;

@Mod(
        modid = AE2SPonder.LEGACY_MOD_ID,
        name = "AE2S Ponder Legacy",
        version = "0.2.0",
        acceptedMinecraftVersions = "[1.12.2]",
        clientSideOnly = true,
        acceptableRemoteVersions = "*",
        dependencies = "required-after:cleanroom@[0.4.0,);required-after:ae2@[1.1.0,1.2.0);after:ponder-legacy@[1.5.0,)")
public final class AE2SPonder {

    public static final String LEGACY_MOD_ID = "ae2s-ponder-legacy";
    /**
     * Namespace for the plugin's resource ids and lang path, separate from the Forge mod id above.
     */
    public static final String MOD_ID = "ae2s_ponder";

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Ponder-legacy is declared only as an ordering dependency, so the message goes out only
        // when it is loaded, and only on the client.
        if (event.getSide().isClient() && Loader.isModLoaded("ponder-legacy")) {
            FMLInterModComms.sendMessage(
                    "ponder-legacy",
                    "register_ponder_plugin",
                    "dev.pelsatec.ae2sponder.compat.PonderAE2SPlugin");
        }
    }
}
