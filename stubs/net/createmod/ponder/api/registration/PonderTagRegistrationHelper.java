// Stand-in for Ponder's tag registration helper.
package net.createmod.ponder.api.registration;

import net.minecraft.item.ItemStack;

public interface PonderTagRegistrationHelper<T> {
    TagBuilder registerTag(T id);

    void addTagToComponent(T component, T tag);

    interface TagBuilder {
        TagBuilder title(String title);

        TagBuilder description(String description);

        TagBuilder item(ItemStack item, boolean useAsIcon, boolean useAsMainItem);

        TagBuilder addToIndex();

        void register();
    }
}
