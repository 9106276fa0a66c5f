/*
 * Builds the scripted Ponder scenes for the AE2 lessons from a few shared steps. begin sets up the
 * plate and camera, show reveals blocks, and explain shows narrated text with an outline and then
 * waits. use and highlight add overlays without waiting, and flow animates a floating item between
 * two tiles. Each public method is a storyboard that Lesson binds to its components. Steps are
 * added to the timeline in call order, and time advances only through the idle calls inside begin,
 * explain and flow, so an overlay started before one of them runs during it.
 */
package dev.pelsatec.ae2sponder.compat;

import net.createmod.catnip.math.Pointing;
import net.createmod.ponder.api.PonderPalette;
import net.createmod.ponder.api.scene.SceneBuilder;
import net.createmod.ponder.api.scene.SceneBuildingUtil;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

public final class AE2SScenes {

    private AE2SScenes() {
    }

    /**
     * The id given here matches the owning lesson's id, for example first_network. The plate spans
     * size by size blocks from the origin, and the 15-tick idle keeps it on screen alone before
     * the first section appears.
     */
    private static void begin(SceneBuilder scene, String id, String title, int size) {
        scene.title(id, title);
        scene.configureBasePlate(0, 0, size);
        scene.scaleSceneView(1.12f);
        scene.setSceneOffsetY(.15f);
        scene.showBasePlate();
        scene.idle(15);
    }

    /**
     * Reveals a single block without waiting, so consecutive show calls appear at the same moment.
     */
    private static void show(SceneBuilder scene, SceneBuildingUtil util, int x, int y, int z) {
        scene.world().showSection(util.select().position(x, y, z), EnumFacing.DOWN);
    }

    /**
     * The key is a shared-text key: the part of a lang entry after the ae2s_ponder.ponder.shared.
     * prefix that PonderAE2SPlugin strips. So first.power reads the entry
     * ae2s_ponder.ponder.shared.first.power. The text and the white outline each last 160 ticks
     * and the scene waits 170, which leaves a 10-tick gap before the next step. The keyframe lets
     * the viewer jump straight to each explanation.
     */
    private static void explain(SceneBuilder scene, SceneBuildingUtil util, String key,
                                int x, int y, int z) {
        scene.overlay().showText(160).sharedText(key).independent(45).attachKeyFrame();
        scene.overlay().showOutline(PonderPalette.WHITE, "narration", util.select().position(x, y, z), 160);
        scene.idle(170);
    }

    /**
     * Shows a right-click hint holding the named AE2 item on top of the block for 75 ticks. It
     * does not wait, so it plays during the step that follows, usually an explain.
     */
    private static void use(SceneBuilder scene, SceneBuildingUtil util, String item,
                            int x, int y, int z) {
        scene.overlay().showControls(util.vector().topOf(x, y, z), Pointing.DOWN, 75)
                .rightClick()
                .withItem(stack(item));
    }

    /**
     * Resolves the name as an ae2 registry id, so terminal becomes ae2:terminal, and wraps it in a
     * one-item stack.
     */
    private static ItemStack stack(String item) {
        return new ItemStack(Item.REGISTRY.getObject(PonderAE2SPlugin.ae2(item)));
    }

    /**
     * Outlines the inclusive box between the two corners for 100 ticks, keyed by the first corner.
     * It adds no wait, so it overlaps the next step. Passing one point twice, as for (3,1,3),
     * outlines a single block.
     */
    private static void highlight(SceneBuilder scene, SceneBuildingUtil util,
                                  PonderPalette color, int x1, int y1, int z1,
                                  int x2, int y2, int z2) {
        scene.overlay().showOutline(color, new BlockPos(x1, y1, z1),
                util.select().fromTo(x1, y1, z1, x2, y2, z2), 100);
    }

    /**
     * Moves an item along a path from the top of one block to the top of another, 0.3 above layer
     * y=1, while a 32-tick line is drawn beneath it. Only x and z are passed, so storageCells'
     * flow(..., 4, 1, 2, 3) goes from over (4,1,1) to over (2,1,3). The movement takes 24 ticks
     * and the closing idle 8 more, so the line lasts exactly until flow returns.
     */
    private static void flow(SceneBuilder scene, SceneBuildingUtil util, ItemStack item,
                             int x1, int z1, int x2, int z2) {
        var start = util.vector().topOf(x1, 1, z1).add(0, 0.3, 0);
        var end = util.vector().topOf(x2, 1, z2).add(0, 0.3, 0);
        var entity = scene.world().createItemEntity(start, Vec3d.ZERO, item);
        // Gravity is turned off so the entity stays on the scripted path between position updates
        // instead of dropping.
        scene.world().modifyEntity(entity, e -> e.setNoGravity(true));
        scene.overlay().showBigLine(PonderPalette.OUTPUT, start, end, 32);

        // Move the floating item along the line in 24 steps, one per tick
        for (int tick = 0; tick < 24; tick++) {
            // Fraction (tick+1)/24 means the first step already covers 1/24 of the way and the
            // last lands exactly on end. Going from x=3 to x=5, each tick advances 2/24 = 1/12
            // block.
            var point = start.add(end.subtract(start).scale((tick + 1) / 24.0));
            // point is a new local in each iteration, so each lambda captures that step's
            // position.
            scene.world().modifyEntity(entity,
                    e -> e.setPosition(point.x, point.y, point.z));
            scene.idle(1);
        }

        // The item is removed on arrival, leaving only the line for the last 8 ticks.
        scene.world().modifyEntity(entity, e -> e.setDead());
        scene.idle(8);
    }

    /**
     * Reveals blocks in build order: (1,1,2) and (1,1,3), then (1,1,4), then the row x=2..5 at
     * z=3, with one explain after each stage.
     */
    public static void firstNetwork(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "first_network", "Your First ME Network", 7);
        show(scene, util, 1, 1, 2);
        show(scene, util, 1, 1, 3);
        // Coal is a vanilla item, so it is built directly, because stack only resolves ae2 names.
        scene.overlay().showControls(util.vector().topOf(1, 1, 2), Pointing.DOWN, 75)
                .rightClick()
                .withItem(new ItemStack(Items.COAL));
        explain(scene, util, "first.power", 1, 1, 2);
        show(scene, util, 1, 1, 4);
        explain(scene, util, "first.acceptor", 1, 1, 4);
        scene.world().showSection(util.select().fromTo(2, 1, 3, 5, 1, 3), EnumFacing.DOWN);
        use(scene, util, "item_storage_cell_1k", 5, 1, 3);
        explain(scene, util, "first.storage", 5, 1, 3);
        highlight(scene, util, PonderPalette.GREEN, 3, 1, 3, 3, 1, 3);
        use(scene, util, "terminal", 3, 1, 3);
        // The ingot travels from the highlighted block at (3,1,3) to (5,1,3) before the terminal
        // text appears.
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 3, 3, 5, 3);
        explain(scene, util, "first.terminal", 3, 1, 3);
        explain(scene, util, "first.check", 2, 1, 3);
        scene.markAsFinished();
    }

    /**
     * The row x=1..4 at z=3 appears first and (4,1,1) only later, for the partition step. The flow
     * then carries a cell item from (4,1,1) back to (2,1,3) just before cells.return is explained.
     */
    public static void storageCells(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "storage_cells", "Storage Cells and Partitioning", 7);
        scene.world().showSection(util.select().fromTo(1, 1, 3, 4, 1, 3), EnumFacing.DOWN);
        use(scene, util, "item_storage_cell_1k", 2, 1, 3);
        explain(scene, util, "cells.insert", 2, 1, 3);
        use(scene, util, "item_storage_cell_64k", 2, 1, 3);
        explain(scene, util, "cells.capacity", 2, 1, 3);
        show(scene, util, 4, 1, 1);
        use(scene, util, "item_storage_cell_1k", 4, 1, 1);
        explain(scene, util, "cells.partition", 4, 1, 1);
        flow(scene, util, stack("item_storage_cell_1k"), 4, 1, 2, 3);
        explain(scene, util, "cells.return", 2, 1, 3);
        explain(scene, util, "cells.safety", 2, 1, 3);
        scene.markAsFinished();
    }

    /**
     * Shows the whole structure at once with layersFrom(1), then narrates it region by region.
     * Each 100-tick highlight runs inside the 170-tick explain that follows it.
     */
    public static void channels(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "channels", "Channels and Cable Capacity", 9);
        scene.world().showSection(util.select().layersFrom(1), EnumFacing.DOWN);
        highlight(scene, util, PonderPalette.GREEN, 1, 1, 3, 1, 1, 3);
        explain(scene, util, "channels.controller", 1, 1, 3);
        highlight(scene, util, PonderPalette.INPUT, 2, 1, 3, 4, 1, 3);
        explain(scene, util, "channels.eight", 3, 1, 3);
        highlight(scene, util, PonderPalette.OUTPUT, 5, 1, 3, 7, 1, 3);
        explain(scene, util, "channels.dense", 5, 1, 3);
        highlight(scene, util, PonderPalette.RED, 3, 1, 5, 5, 1, 5);
        explain(scene, util, "channels.color", 4, 1, 5);
        highlight(scene, util, PonderPalette.WHITE, 3, 1, 7, 5, 1, 7);
        explain(scene, util, "channels.fiber", 4, 1, 7);
        scene.markAsFinished();
    }

    public static void storageBus(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "storage_bus", "Using External Inventories", 7);
        scene.world().showSection(util.select().fromTo(1, 1, 3, 4, 1, 3), EnumFacing.DOWN);
        // (5,1,3) appears separately after the row, and the following INPUT outline spans it
        // together with (4,1,3).
        show(scene, util, 5, 1, 3);
        highlight(scene, util, PonderPalette.INPUT, 4, 1, 3, 5, 1, 3);
        explain(scene, util, "storage.attach", 4, 1, 3);
        use(scene, util, "storage_bus", 4, 1, 3);
        explain(scene, util, "storage.access", 4, 1, 3);
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 3, 3, 5, 3);
        explain(scene, util, "storage.priority", 5, 1, 3);
        explain(scene, util, "storage.filter", 4, 1, 3);
        explain(scene, util, "storage.loop", 4, 1, 3);
        scene.markAsFinished();
    }

    public static void importExport(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "import_export", "Importing and Exporting Items", 7);
        scene.world().showSection(util.select().layersFrom(1), EnumFacing.DOWN);
        highlight(scene, util, PonderPalette.INPUT, 1, 1, 1, 2, 1, 1);
        // Both flows run diagonally: (1,1,1) to (3,1,3) here, and (3,1,3) to (5,1,5) after the
        // filter step.
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 1, 1, 3, 3);
        explain(scene, util, "io.import", 2, 1, 1);
        use(scene, util, "export_bus", 4, 1, 5);
        highlight(scene, util, PonderPalette.OUTPUT, 4, 1, 5, 5, 1, 5);
        explain(scene, util, "io.filter", 4, 1, 5);
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 3, 3, 5, 5);
        explain(scene, util, "io.export", 4, 1, 5);
        explain(scene, util, "io.storage", 3, 1, 3);
        explain(scene, util, "io.control", 4, 1, 5);
        scene.markAsFinished();
    }

    public static void autocrafting(SceneBuilder scene, SceneBuildingUtil util) {
        // Builds the setup in stages, revealing each part just before it is explained.
        begin(scene, "autocrafting", "Autocrafting with a Pattern Provider", 7);
        scene.world().showSection(util.select().fromTo(1, 1, 3, 3, 1, 4), EnumFacing.DOWN);
        show(scene, util, 1, 1, 2);
        use(scene, util, "blank_pattern", 2, 1, 3);
        explain(scene, util, "craft.encode", 2, 1, 3);
        show(scene, util, 4, 1, 3);
        show(scene, util, 5, 1, 3);
        use(scene, util, "crafting_pattern", 4, 1, 3);
        explain(scene, util, "craft.provider", 4, 1, 3);
        scene.world().showSection(util.select().fromTo(2, 1, 1, 3, 1, 1), EnumFacing.DOWN);
        show(scene, util, 2, 1, 2);
        highlight(scene, util, PonderPalette.GREEN, 2, 1, 1, 3, 1, 1);
        explain(scene, util, "craft.cpu", 2, 1, 1);
        use(scene, util, "crafting_terminal", 2, 1, 3);
        explain(scene, util, "craft.request", 2, 1, 3);
        // The two flows run back to back with no explain between them: an ingot out to (5,1,3),
        // then an iron block back to (3,1,3), 64 ticks in total.
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 3, 3, 5, 3);
        flow(scene, util, new ItemStack(Item.getItemFromBlock(Blocks.IRON_BLOCK)), 5, 3, 3, 3);
        explain(scene, util, "craft.result", 5, 1, 3);
        explain(scene, util, "craft.interface", 4, 1, 3);
        scene.markAsFinished();
    }

    public static void processing(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "processing", "Processing Patterns and Product Return", 7);
        // Replaces the 1.12 scale and .15 offset that begin set, for a scene whose blocks reach up
        // to y=3.
        scene.scaleSceneView(1.08f);
        scene.setSceneOffsetY(.5f);
        scene.world().showSection(util.select().layersFrom(1), EnumFacing.DOWN);
        use(scene, util, "blank_pattern", 2, 1, 3);
        explain(scene, util, "processing.encode", 2, 1, 3);
        use(scene, util, "processing_pattern", 5, 3, 3);
        highlight(scene, util, PonderPalette.INPUT, 5, 2, 3, 5, 3, 3);
        explain(scene, util, "processing.provider", 5, 3, 3);
        scene.overlay().showControls(util.vector().topOf(5, 2, 3), Pointing.DOWN, 75)
                .rightClick()
                .withItem(new ItemStack(Items.COAL));
        // flow always runs at y=1, so this moves from (4,1,3) to (5,1,3), not along the y=3 row
        // used by the pattern step above.
        flow(scene, util, new ItemStack(Item.getItemFromBlock(Blocks.IRON_ORE)), 4, 3, 5, 3);
        explain(scene, util, "processing.machine", 5, 2, 3);
        highlight(scene, util, PonderPalette.OUTPUT, 5, 1, 3, 5, 1, 3);
        flow(scene, util, new ItemStack(Items.IRON_INGOT), 5, 3, 3, 3);
        explain(scene, util, "processing.return", 5, 1, 3);
        explain(scene, util, "processing.wait", 2, 1, 1);
        explain(scene, util, "processing.blocking", 5, 3, 3);
        scene.markAsFinished();
    }

    public static void p2p(SceneBuilder scene, SceneBuildingUtil util) {
        begin(scene, "p2p", "Connecting ME P2P Tunnels", 9);
        scene.world().showSection(util.select().layersFrom(1), EnumFacing.DOWN);
        highlight(scene, util, PonderPalette.INPUT, 1, 1, 3, 2, 1, 3);
        explain(scene, util, "p2p.input", 2, 1, 3);
        highlight(scene, util, PonderPalette.GREEN, 2, 1, 4, 6, 1, 5);
        explain(scene, util, "p2p.carrier", 4, 1, 5);
        // Sneak-right-click with a memory card on (2,1,3), an 80-tick hint instead of use's 75.
        scene.overlay().showControls(util.vector().topOf(2, 1, 3), Pointing.DOWN, 80)
                .rightClick()
                .whileSneaking()
                .withItem(stack("memory_card"));
        explain(scene, util, "p2p.save", 2, 1, 3);
        use(scene, util, "memory_card", 6, 1, 3);
        // Edits the saved data of the block entity at (6,1,3), setting a frequency and the output
        // flag inside its east compound. The line drawn next joins the centres of (2,1,3) and
        // (6,1,3) for 100 ticks.
        scene.world().modifyBlockEntityNBT(util.select().position(6, 1, 3), TileEntity.class,
                nbt -> {
                    nbt.getCompoundTag("east").setShort("freq", (short) 0x1234);
                    nbt.getCompoundTag("east").setBoolean("output", true);
                });
        scene.overlay().showBigLine(PonderPalette.OUTPUT,
                util.vector().centerOf(2, 1, 3),
                util.vector().centerOf(6, 1, 3), 100);
        explain(scene, util, "p2p.bind", 6, 1, 3);
        highlight(scene, util, PonderPalette.OUTPUT, 7, 1, 3, 8, 1, 3);
        explain(scene, util, "p2p.capacity", 7, 1, 3);
        explain(scene, util, "p2p.check", 4, 1, 5);
        scene.markAsFinished();
    }
}
