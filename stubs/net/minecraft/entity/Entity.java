// Stand-in for Minecraft's Entity: keeps the state that a scene changes and prints it.
package net.minecraft.entity;

import net.minecraft.util.math.Vec3d;

public class Entity {
    private Vec3d position = Vec3d.ZERO;
    private boolean noGravity;
    private boolean dead;

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void setPosition(double x, double y, double z) {
        // Stores the position only; Minecraft's also moves the bounding box.
        position = new Vec3d(x, y, z);
    }

    public void setDead() {
        dead = true;
    }

    @Override
    public String toString() {
        return "at " + position + (noGravity ? ", no gravity" : "") + (dead ? ", removed" : "");
    }
}
