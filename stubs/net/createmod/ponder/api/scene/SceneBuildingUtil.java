// Stand-in for Ponder's SceneBuildingUtil: selections of cells and points on them.
package net.createmod.ponder.api.scene;

import net.minecraft.util.math.Vec3d;

public class SceneBuildingUtil {
    private final Select select = new Select();
    private final Vectors vector = new Vectors();

    public Select select() {
        return select;
    }

    public Vectors vector() {
        return vector;
    }

    /**
     * Only a printable description here, unlike Ponder's Selection, which holds block positions.
     */
    public record Selection(String cells) {
        @Override
        public String toString() {
            return cells;
        }
    }

    public static final class Select {
        public Selection position(int x, int y, int z) {
            return new Selection(x + "," + y + "," + z);
        }

        public Selection fromTo(int x1, int y1, int z1, int x2, int y2, int z2) {
            return new Selection(x1 + "," + y1 + "," + z1 + " to " + x2 + "," + y2 + "," + z2);
        }

        public Selection layersFrom(int y) {
            return new Selection("layers from y=" + y);
        }
    }

    public static final class Vectors {
        public Vec3d topOf(int x, int y, int z) {
            return new Vec3d(x + .5, y + 1, z + .5);
        }

        public Vec3d centerOf(int x, int y, int z) {
            return new Vec3d(x + .5, y + .5, z + .5);
        }
    }
}
