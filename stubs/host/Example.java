// Example that plays the hosts: Forge loads the mods and calls their init handlers, AE2 registers its
// items, and Ponder Legacy's stand-in takes the plugin message. It prints the tag and markdown indexes,
// then plays every scene of each item id on the command line, such as ae2:drive.
package host;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import dev.pelsatec.ae2sponder.AE2SPonder;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.relauncher.Side;

public final class Example {
    /** AE2 1.1.0's items that the lessons use, and the cables it makes for each colour and cable type. */
    public static final List<String> AE2_ITEMS = ae2Items();

    public static void main(String[] args) throws ReflectiveOperationException {
        var ponder = start(Side.CLIENT, AE2_ITEMS, "cleanroom", "ae2", PonderLegacy.MOD_ID, AE2SPonder.LEGACY_MOD_ID);
        for (var tag : ponder.tags.values()) {
            var count = ponder.componentTags.values().stream().filter(tags -> tags.contains(tag.id)).count();
            System.out.printf("tag %s: %s - %s (icon %s, %d components%s)%n", tag.id, tag.title,
                    tag.description, tag.icon, count, tag.inIndex ? ", in the index" : "");
        }
        ponder.markdown.forEach((id, text) -> System.out.println("markdown " + id + ":\n" + text));
        for (var arg : args) {
            var split = arg.indexOf(':');
            var item = new ResourceLocation(arg.substring(0, split), arg.substring(split + 1));
            var scenes = ponder.scenes.getOrDefault(item, List.of());
            if (scenes.isEmpty()) {
                System.out.println("No scene for " + arg);
            }
            for (var scene : scenes) {
                System.out.println("scene " + scene.id + " for " + arg + " (schematic " + scene.schematic
                        + ", not loaded; tags " + scene.tags + ")");
                var builder = ponder.play(scene);
                builder.timeline().forEach(line -> System.out.println("  " + line));
                System.out.println(builder.isFinished() ? "  reached markAsFinished" : "  did not reach markAsFinished");
            }
        }
    }

    /**
     * Plays Forge on the given side with the given mods loaded: registers AE2's items, creates the @Mod
     * class when its mod is loaded and calls its init handlers, then hands the queued messages to Ponder Legacy.
     */
    public static PonderLegacy start(Side side, Collection<String> ae2Items, String... mods)
            throws ReflectiveOperationException {
        Item.REGISTRY.clear();
        Loader.LOADED.clear();
        FMLInterModComms.QUEUE.clear();
        ae2Items.forEach(name -> Item.REGISTRY.put(new ResourceLocation("ae2", name), new Item("ae2:" + name)));
        Loader.LOADED.addAll(Set.of(mods));
        var type = AE2SPonder.class;
        if (Loader.isModLoaded(type.getAnnotation(Mod.class).modid())) {
            var mod = type.getDeclaredConstructor().newInstance();
            // Only handlers whose first parameter is FMLInitializationEvent are called, unlike
            // Forge, which also fires pre-init, post-init and its other lifecycle events.
            for (Method handler : type.getMethods()) {
                if (handler.isAnnotationPresent(Mod.EventHandler.class)
                        && handler.getParameterTypes()[0] == FMLInitializationEvent.class) {
                    handler.invoke(mod, new FMLInitializationEvent(side));
                }
            }
        }
        var ponder = new PonderLegacy();
        if (Loader.isModLoaded(PonderLegacy.MOD_ID)) {
            // The whole queue goes to Ponder Legacy in one call, whereas Forge delivers inter-mod
            // messages to each target mod through its IMC event.
            ponder.receive(FMLInterModComms.QUEUE);
        }
        return ponder;
    }

    private static List<String> ae2Items() {
        var items = new ArrayList<>(List.of("""
                vibration_chamber energy_acceptor energy_cell drive terminal crafting_terminal cell_workbench
                item_storage_cell_1k item_storage_cell_4k item_storage_cell_16k item_storage_cell_64k
                item_storage_cell_256k fluid_storage_cell_1k controller quartz_fiber storage_bus interface
                import_bus export_bus level_emitter pattern_provider cable_pattern_provider molecular_assembler
                pattern_encoding_terminal blank_pattern crafting_pattern processing_pattern 1k_crafting_storage
                crafting_accelerator crafting_unit me_p2p_tunnel memory_card advanced_memory_card""".split("\\s+")));
        for (var color : ("white orange magenta light_blue yellow lime pink gray light_gray cyan purple blue"
                + " brown green red black fluix").split(" ")) {
            for (var type : "glass_cable covered_cable smart_cable covered_dense_cable smart_dense_cable".split(" ")) {
                items.add(color + "_" + type);
            }
        }
        return List.copyOf(items);
    }
}
