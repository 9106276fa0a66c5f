// Stand-in for Minecraft's Vec3d.
package net.minecraft.util.math;

import java.util.Locale;

public class Vec3d {
    public static final Vec3d ZERO = new Vec3d(0, 0, 0);

    public final double x;
    public final double y;
    public final double z;

    public Vec3d(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3d add(double dx, double dy, double dz) {
        return new Vec3d(x + dx, y + dy, z + dz);
    }

    public Vec3d add(Vec3d other) {
        return add(other.x, other.y, other.z);
    }

    public Vec3d subtract(Vec3d other) {
        return add(-other.x, -other.y, -other.z);
    }

    public Vec3d scale(double factor) {
        return new Vec3d(x * factor, y * factor, z * factor);
    }

    @Override
    public String toString() {
        // Prints two decimals here; Minecraft's prints the full doubles.
        return String.format(Locale.ROOT, "(%.2f, %.2f, %.2f)", x, y, z);
    }
}
