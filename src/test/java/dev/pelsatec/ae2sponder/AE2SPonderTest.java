/*
 * Checks, through the Example host, what the mod hands to Ponder Legacy and what Ponder Legacy
 * then holds. Example.start clears the static item registry, loaded-mod set and message queue
 * before each run, so the tests share no state. Scenes are checked by playing them into the
 * recording SceneBuilder and searching its printed timeline.
 */
package dev.pelsatec.ae2sponder;

import static dev.pelsatec.ae2sponder.compat.PonderAE2SPlugin.ae2;
import static dev.pelsatec.ae2sponder.compat.PonderAE2SPlugin.id;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import dev.pelsatec.ae2sponder.compat.Lesson;
import dev.pelsatec.ae2sponder.compat.PonderAE2SPlugin;
import host.Example;
import host.PonderLegacy;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLInterModComms.IMCMessage;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.jupiter.api.Test;

class AE2SPonderTest {
    private static final String[] ALL_MODS = {"cleanroom", "ae2", PonderLegacy.MOD_ID, AE2SPonder.LEGACY_MOD_ID};

    private static PonderLegacy startClient() throws ReflectiveOperationException {
        return Example.start(Side.CLIENT, Example.AE2_ITEMS, ALL_MODS);
    }

    /**
     * Throws NullPointerException rather than giving an empty list when the item has no scenes,
     * since scenes.get then gives null.
     */
    private static List<String> sceneIds(PonderLegacy ponder, String item) {
        return ponder.scenes.get(ae2(item)).stream().map(scene -> scene.id.path()).toList();
    }

    @Test
    void initHandsThePluginToPonderLegacyOnTheClient() throws ReflectiveOperationException {
        var ponder = startClient();
        assertEquals(List.of(new IMCMessage(PonderLegacy.MOD_ID, "register_ponder_plugin",
                PonderAE2SPlugin.class.getName())), FMLInterModComms.QUEUE);
        // The plugins map is keyed by getModId, so this also checks the id that the plugin
        // reports.
        assertInstanceOf(PonderAE2SPlugin.class, ponder.plugins.get(AE2SPonder.MOD_ID));
    }

    @Test
    void initSendsNothingOnTheServerOrWithoutPonderLegacy() throws ReflectiveOperationException {
        Example.start(Side.SERVER, Example.AE2_ITEMS, ALL_MODS);
        assertEquals(List.of(), FMLInterModComms.QUEUE);
        // Example.start clears QUEUE first, so this check sees only the client run without Ponder
        // Legacy's id.
        Example.start(Side.CLIENT, Example.AE2_ITEMS, "cleanroom", "ae2", AE2SPonder.LEGACY_MOD_ID);
        assertEquals(List.of(), FMLInterModComms.QUEUE);
    }

    @Test
    void everyComponentOpensItsLessonsSceneWithItsTag() throws ReflectiveOperationException {
        var ponder = startClient();
        // PonderLegacy keeps tags in a LinkedHashMap, so this checks the order in which they are
        // registered, not just which tags exist.
        assertEquals(List.of(id("basics"), id("automation"), id("crafting"), id("networks")),
                List.copyOf(ponder.tags.keySet()));
        ponder.tags.values().forEach(tag -> assertTrue(tag.inIndex && tag.icon.item() != null, tag.title));

        assertEquals(List.of("first_network", "storage_cells"), sceneIds(ponder, "drive"));
        var drive = ponder.scenes.get(ae2("drive")).get(0);
        assertEquals(id("first_network"), drive.schematic);
        assertEquals(List.of(id("basics")), drive.tags);
        assertEquals(Set.of(id("basics")), ponder.componentTags.get(ae2("drive")));
        assertEquals(Set.of(id("automation"), id("crafting")), ponder.componentTags.get(ae2("import_bus")));

        // Worked count: Example builds 17 colours times 5 cable types, which gives 85 cables;
        // adding controller and quartz_fiber makes 87.
        var channels = new ArrayList<>(List.of("controller", "quartz_fiber"));
        Example.AE2_ITEMS.stream().filter(name -> name.endsWith("_cable")).forEach(channels::add);
        assertEquals(87, channels.size());
        // Set.copyOf drops duplicates, so a component listed twice in CHANNELS would not fail this
        // check.
        assertEquals(Set.copyOf(channels), Set.copyOf(Lesson.CHANNELS.components()));
        channels.forEach(name -> assertEquals(List.of("channels"), sceneIds(ponder, name), name));
    }

    @Test
    void aMissingItemStopsRegistration() {
        var items = new ArrayList<>(Example.AE2_ITEMS);
        items.remove("quartz_fiber");
        // The exception must arrive unwrapped. Example.start and receive create classes and call
        // init by reflection, which would wrap it, so the item check has to run inside one of the
        // plugin's register calls.
        var failure = assertThrows(IllegalStateException.class,
                () -> Example.start(Side.CLIENT, items, ALL_MODS));
        assertEquals("Missing AE2S 1.1.0 tutorial item: ae2:quartz_fiber", failure.getMessage());
    }

    @Test
    void everyLessonPlaysToTheEndWithItsTexts() throws ReflectiveOperationException {
        var ponder = startClient();
        assertEquals(43, ponder.sharedText.get(AE2SPonder.MOD_ID).size());
        var timelines = new EnumMap<Lesson, String>(Lesson.class);
        for (var lesson : Lesson.values()) {
            // The scene is found through the lesson's last component and then its id; a miss
            // throws NoSuchElementException.
            var item = lesson.components().get(lesson.components().size() - 1);
            var scene = ponder.scenes.get(ae2(item)).stream()
                    .filter(entry -> entry.id.equals(id(lesson.id))).findFirst().orElseThrow();
            // Each play gets a fresh builder, so the timelines do not mix.
            var builder = ponder.play(scene);
            var timeline = String.join("\n", builder.timeline());
            assertTrue(builder.isFinished(), lesson.id);
            // The builder appends [missing] for a key that the namespace lacks, so an unregistered
            // shared key fails here.
            assertTrue(timeline.contains("sharedText ") && !timeline.contains("[missing]"), timeline);
            timelines.put(lesson, timeline);
        }
        // The ingot ends on the cell at x = 5 before it is removed.
        assertTrue(timelines.get(Lesson.FIRST_NETWORK)
                .contains("tick 549: modifyEntity at (5.50, 2.30, 3.50), no gravity, removed"));
        // modifyBlockEntityNBT starts from an empty compound, so the printed NBT shows only what
        // the scene wrote.
        assertTrue(timelines.get(Lesson.P2P)
                .contains("modifyBlockEntityNBT 6,1,3 TileEntity {east={freq=4660, output=true}}"));
    }

    @Test
    void theTutorialIndexNamesEveryLesson() throws ReflectiveOperationException {
        var index = startClient().markdown.get(id("index"));
        for (var lesson : Lesson.values()) {
            assertTrue(index.contains("`ae2s_ponder:" + lesson.id + "`"), lesson.id);
        }
    }
}
