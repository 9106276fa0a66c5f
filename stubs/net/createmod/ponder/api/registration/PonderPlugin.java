// Stand-in for Ponder's PonderPlugin: Ponder Legacy calls these on each plugin that a mod names.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.guide.TutorialRegistrationHelper;
import net.minecraft.util.ResourceLocation;

public interface PonderPlugin {
    String getModId();

    void registerTutorials(TutorialRegistrationHelper helper);

    /**
     * Abstract here, whereas Ponder's plugin gives such methods empty defaults.
     */
    void registerScenes(PonderSceneRegistrationHelper<ResourceLocation> helper);

    void registerTags(PonderTagRegistrationHelper<ResourceLocation> helper);

    void registerSharedText(SharedTextRegistrationHelper helper);
}
