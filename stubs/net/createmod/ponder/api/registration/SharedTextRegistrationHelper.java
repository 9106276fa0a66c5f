// Stand-in for Ponder's shared text registration helper.
package net.createmod.ponder.api.registration;

public interface SharedTextRegistrationHelper {
    void registerSharedText(String key, String text);
}
