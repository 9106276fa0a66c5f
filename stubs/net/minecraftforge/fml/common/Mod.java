// Stand-in for Forge's @Mod annotation: the host reads it at run time and calls the EventHandler methods.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();

    /**
     * These elements lack Forge's defaults, so every use must set each one.
     */
    String name();

    String version();

    String acceptedMinecraftVersions();

    boolean clientSideOnly();

    String acceptableRemoteVersions();

    String dependencies();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }
}
