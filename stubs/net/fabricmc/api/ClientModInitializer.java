package net.fabricmc.api;

/** Stand-in for the mod loader's API: a mod's client entrypoint. */
public interface ClientModInitializer {
    void onInitializeClient();
}
