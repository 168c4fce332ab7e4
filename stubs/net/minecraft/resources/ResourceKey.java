package net.minecraft.resources;

/** Stand-in for the game's registry key, here only a dimension's name. */
public record ResourceKey<T>(String location) {
}
