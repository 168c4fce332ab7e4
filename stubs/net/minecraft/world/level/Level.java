package net.minecraft.world.level;

import net.minecraft.resources.ResourceKey;

/** Stand-in for the game's level: the keys of its three dimensions. */
public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("overworld");
    public static final ResourceKey<Level> NETHER = new ResourceKey<>("the_nether");
    public static final ResourceKey<Level> END = new ResourceKey<>("the_end");
}
