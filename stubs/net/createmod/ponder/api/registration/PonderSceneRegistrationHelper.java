// Stand-in for Ponder's scene registration helper.
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.PonderStoryBoard;

public interface PonderSceneRegistrationHelper<T> {
    StoryBoardEntry<T> addStoryBoard(T component, T schematic, PonderStoryBoard board, T... tags);

    interface StoryBoardEntry<T> {
        StoryBoardEntry<T> identifiedBy(T id);
    }
}
