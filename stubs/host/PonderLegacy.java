// Stand-in for Ponder Legacy: it loads each plugin that a register_ponder_plugin message names, keeps
// what the plugin registers, and plays a scene by running its storyboard into a recording SceneBuilder.
// Scene structures are engine scenes: none is loaded, and a scene only names its schematic id.
package host;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper;
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.event.FMLInterModComms.IMCMessage;

public final class PonderLegacy {
    public static final String MOD_ID = "ponder-legacy";

    public final Map<String, PonderPlugin> plugins = new LinkedHashMap<>();
    public final Map<String, Map<String, String>> sharedText = new HashMap<>();
    public final Map<ResourceLocation, Tag> tags = new LinkedHashMap<>();
    public final Map<ResourceLocation, Set<ResourceLocation>> componentTags = new HashMap<>();
    public final Map<ResourceLocation, List<Scene>> scenes = new HashMap<>();
    public final Map<ResourceLocation, String> markdown = new LinkedHashMap<>();

    public void receive(List<IMCMessage> messages) throws ReflectiveOperationException {
        for (var message : messages) {
            if (message.mod().equals(MOD_ID) && message.key().equals("register_ponder_plugin")) {
                register((PonderPlugin) Class.forName(message.value()).getDeclaredConstructor().newInstance());
            }
        }
    }

    private void register(PonderPlugin plugin) {
        var namespace = plugin.getModId();
        plugins.put(namespace, plugin);
        plugin.registerSharedText(sharedText.computeIfAbsent(namespace, n -> new HashMap<>())::put);
        plugin.registerTags(new PonderTagRegistrationHelper<>() {
            @Override
            public Tag registerTag(ResourceLocation id) {
                return new Tag(id);
            }

            @Override
            public void addTagToComponent(ResourceLocation component, ResourceLocation tag) {
                if (!tags.containsKey(tag)) {
                    throw new IllegalArgumentException("Tag " + tag + " was never registered");
                }
                componentTags.computeIfAbsent(component, c -> new LinkedHashSet<>()).add(tag);
            }
        });
        plugin.registerScenes((component, schematic, board, sceneTags) -> {
            var scene = new Scene(namespace, schematic, board, List.of(sceneTags));
            scenes.computeIfAbsent(component, c -> new ArrayList<>()).add(scene);
            return scene;
        });
        plugin.registerTutorials(id -> markdown.put(id, read(plugin, id)));
    }

    private static String read(PonderPlugin plugin, ResourceLocation id) {
        var path = "assets/" + id.namespace() + "/ponder/" + id.path() + ".md";
        try (var stream = plugin.getClass().getClassLoader().getResourceAsStream(path)) {
            if (stream == null) {
                throw new IllegalStateException("Missing markdown index " + path);
            }
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException failure) {
            throw new UncheckedIOException(failure);
        }
    }

    public SceneBuilder play(Scene scene) {
        var builder = new SceneBuilder(sharedText.get(scene.namespace));
        scene.board.program(builder, new SceneBuildingUtil());
        return builder;
    }

    public final class Tag implements PonderTagRegistrationHelper.TagBuilder {
        public final ResourceLocation id;
        public String title;
        public String description;
        public ItemStack icon;
        public boolean inIndex;

        private Tag(ResourceLocation id) {
            this.id = id;
        }

        @Override
        public Tag title(String title) {
            this.title = title;
            return this;
        }

        @Override
        public Tag description(String description) {
            this.description = description;
            return this;
        }

        @Override
        public Tag item(ItemStack item, boolean useAsIcon, boolean useAsMainItem) {
            // useAsMainItem is ignored in this stub, while Ponder also takes the item as the tag's
            // main item when that flag is true.
            icon = useAsIcon ? item : icon;
            return this;
        }

        @Override
        public Tag addToIndex() {
            inIndex = true;
            return this;
        }

        @Override
        public void register() {
            tags.put(id, this);
        }
    }

    public static final class Scene implements PonderSceneRegistrationHelper.StoryBoardEntry<ResourceLocation> {
        public final String namespace;
        public final ResourceLocation schematic;
        public final PonderStoryBoard board;
        public final List<ResourceLocation> tags;
        public ResourceLocation id;

        private Scene(String namespace, ResourceLocation schematic, PonderStoryBoard board, List<ResourceLocation> tags) {
            this.namespace = namespace;
            this.schematic = schematic;
            this.board = board;
            this.tags = tags;
        }

        @Override
        public Scene identifiedBy(ResourceLocation id) {
            this.id = id;
            return this;
        }
    }
}
