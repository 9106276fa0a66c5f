// Stand-in for Ponder's tutorial registration helper.
package net.createmod.ponder.api.guide;

import net.minecraft.util.ResourceLocation;

public interface TutorialRegistrationHelper {
    void addMarkdownIndex(ResourceLocation id);
}
