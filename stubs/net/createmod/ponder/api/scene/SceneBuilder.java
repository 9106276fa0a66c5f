// Stand-in for Ponder's SceneBuilder: it records each instruction at its tick, a line each, and only idle
// moves the clock. Shared text keys are printed with the text that the scene's namespace holds for them.
package net.createmod.ponder.api.scene;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuildingUtil.Selection;
import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.Vec3d;

/**
 * Records text only: nothing is rendered or scheduled, unlike Ponder's builder, which queues
 * instructions that the scene plays over time.
 */
public class SceneBuilder {
    private final Map<String, String> sharedText;
    private final List<StringBuilder> timeline = new ArrayList<>();
    private final World world = new World();
    private final Overlay overlay = new Overlay();
    private int tick;
    private boolean finished;

    public SceneBuilder(Map<String, String> sharedText) {
        this.sharedText = sharedText;
    }

    public List<StringBuilder> timeline() {
        return timeline;
    }

    public boolean isFinished() {
        return finished;
    }

    private StringBuilder record(String instruction, Object... arguments) {
        var line = new StringBuilder("tick " + tick + ": " + instruction);
        for (var argument : arguments) {
            line.append(' ').append(argument);
        }
        timeline.add(line);
        return line;
    }

    public void title(String id, String title) {
        record("title", id, '"' + title + '"');
    }

    public void configureBasePlate(int xOffset, int zOffset, int size) {
        record("configureBasePlate", xOffset, zOffset, size);
    }

    public void scaleSceneView(float scale) {
        record("scaleSceneView", scale);
    }

    public void setSceneOffsetY(float offset) {
        record("setSceneOffsetY", offset);
    }

    public void showBasePlate() {
        record("showBasePlate");
    }

    public void idle(int ticks) {
        record("idle", ticks);
        // Ponder's idle queues a delay for playback; here it only advances the tick stamped on
        // later lines.
        tick += ticks;
    }

    public void markAsFinished() {
        record("markAsFinished");
        finished = true;
    }

    public World world() {
        return world;
    }

    public Overlay overlay() {
        return overlay;
    }

    public final class World {
        public void showSection(Selection selection, EnumFacing fadeInDirection) {
            record("showSection", selection, fadeInDirection);
        }

        public Entity createItemEntity(Vec3d location, Vec3d motion, ItemStack stack) {
            var entity = new Entity();
            entity.setPosition(location.x, location.y, location.z);
            record("createItemEntity", stack, entity, "motion", motion);
            return entity;
        }

        public void modifyEntity(Entity entity, Consumer<Entity> change) {
            // The change runs at once on the entity object, not when a playing scene reaches it.
            change.accept(entity);
            record("modifyEntity", entity);
        }

        /** No structure is loaded, so the block entity's NBT starts empty. */
        public void modifyBlockEntityNBT(Selection selection, Class<? extends TileEntity> type,
                                         Consumer<NBTTagCompound> change) {
            var nbt = new NBTTagCompound();
            change.accept(nbt);
            record("modifyBlockEntityNBT", selection, type.getSimpleName(), nbt);
        }
    }

    public final class Overlay {
        public Text showText(int duration) {
            return new Text(record("showText", duration));
        }

        public void showOutline(PonderPalette color, Object slot, Selection selection, int duration) {
            record("showOutline", color, slot, selection, duration);
        }

        public Controls showControls(Vec3d point, Pointing direction, int duration) {
            return new Controls(record("showControls", point, direction, duration));
        }

        public void showBigLine(PonderPalette color, Vec3d from, Vec3d to, int duration) {
            record("showBigLine", color, from, to, duration);
        }
    }

    public final class Text {
        private final StringBuilder line;

        private Text(StringBuilder line) {
            this.line = line;
        }

        public Text sharedText(String key) {
            var text = sharedText.get(key);
            line.append(" sharedText ").append(key).append(text == null ? " [missing]" : " \"" + text + '"');
            return this;
        }

        public Text independent(int y) {
            line.append(" independent ").append(y);
            return this;
        }

        public Text attachKeyFrame() {
            line.append(" keyFrame");
            return this;
        }
    }

    public static final class Controls {
        private final StringBuilder line;

        private Controls(StringBuilder line) {
            this.line = line;
        }

        public Controls rightClick() {
            line.append(" rightClick");
            return this;
        }

        public Controls whileSneaking() {
            line.append(" whileSneaking");
            return this;
        }

        public Controls withItem(ItemStack stack) {
            line.append(" withItem ").append(stack);
            return this;
        }
    }
}
