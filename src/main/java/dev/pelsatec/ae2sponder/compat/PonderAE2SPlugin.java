/*
 * Ponder plugin that registers everything described by Lesson. It adds one storyboard and one tag
 * entry for each lesson component, four category tags with AE2 item icons, a markdown tutorial
 * index, and shared narration text read from the bundled English lang file. Items use the ae2
 * namespace through ae2, while scene, tag and tutorial ids use the mod's own namespace through id.
 */
package dev.pelsatec.ae2sponder.compat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import dev.pelsatec.ae2sponder.AE2SPonder;
import net.createmod.ponder.api.guide.TutorialRegistrationHelper;
import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.registration.SharedTextRegistrationHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class PonderAE2SPlugin implements PonderPlugin {

    @Override
    public String getModId() {
        return AE2SPonder.MOD_ID;
    }

    @Override
    public void registerTutorials(TutorialRegistrationHelper helper) {
        helper.addMarkdownIndex(id("index"));
    }

    @Override
    public void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper) {
        for (var lesson : Lesson.values()) {
            for (var component : lesson.components()) {
                var item = ae2(component);
                // Registration fails outright, naming the item, if any listed component is not a
                // registered AE2 item.
                if (!Item.REGISTRY.containsKey(item)) {
                    throw new IllegalStateException("Missing AE2S 1.1.0 tutorial item: " + item);
                }
                // Each component gets its lesson's storyboard under the lesson id and category. An
                // item listed in two lessons is registered twice, with different ids.
                helper.addStoryBoard(item, id(lesson.id), lesson.board, id(lesson.category))
                      .identifiedBy(id(lesson.id));
            }
        }
    }

    @Override
    public void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper) {
        tag(helper, "basics", "ME Network Basics",
            "Power, storage cells and channels.", "drive");
        tag(helper, "automation", "Storage and Automation",
            "External inventories and item transfers.", "import_bus");
        tag(helper, "crafting", "Autocrafting",
            "Encode patterns, build a CPU and return products.", "pattern_provider");
        tag(helper, "networks", "P2P Networks",
            "Connect tunnel inputs and outputs using a memory card.", "me_p2p_tunnel");

        // Tags every component with its lesson's category. The four tags registered above cover
        // every category Lesson uses.
        for (var lesson : Lesson.values()) {
            for (var component : lesson.components()) {
                helper.addTagToComponent(ae2(component), id(lesson.category));
            }
        }
    }

    /**
     * Registers a tag with the given title and description, uses the named AE2 item as its icon,
     * and adds the tag to the index.
     */
    private static void tag(PonderTagRegistrationHelper<ResourceLocation> helper, String name, String title, String description, String icon) {
        helper.registerTag(id(name))
              .title(title)
              .description(description)
              .item(new ItemStack(Item.REGISTRY.getObject(ae2(icon))), true, true)
              .addToIndex()
              .register();
    }

    @Override
    public void registerSharedText(SharedTextRegistrationHelper helper) {
        // Only lang entries starting with this prefix become shared text.
        var prefix = AE2SPonder.MOD_ID + ".ponder.shared.";
        try (var stream = getClass().getResourceAsStream(
                "/assets/" + AE2SPonder.MOD_ID + "/lang/en_us.lang")) {
            // getResourceAsStream returns null when the lang file is not on the classpath, and
            // that case is raised as an error.
            if (stream == null) {
                throw new IllegalStateException("Missing tutorial source language");
            }

            try (var reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    int split = line.indexOf('=');
                    // split > 0 skips lines with no '=' (split is -1) or with '=' first. The key
                    // is the text between the prefix and the first '=', and the value is
                    // everything after it, so later '=' signs stay in the text. For example,
                    // ae2s_ponder.ponder.shared.first.power=Add power registers the key
                    // first.power with the text Add power.
                    if (split > 0 && line.startsWith(prefix)) {
                        helper.registerSharedText(line.substring(prefix.length(), split),
                                line.substring(split + 1));
                    }
                }
            }
        } catch (IOException failure) {
            // Read and close errors are rethrown unchecked, so a failed read stops loading just as
            // a missing file does.
            throw new IllegalStateException("Could not read AE2S tutorial text", failure);
        }
    }

    /**
     * Id in this mod's ae2s_ponder namespace, used for scene, tag and tutorial ids.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(AE2SPonder.MOD_ID, path);
    }

    /**
     * Id in the ae2 namespace, used to look AE2 items up by name.
     */
    public static ResourceLocation ae2(String path) {
        return new ResourceLocation("ae2", path);
    }
}
