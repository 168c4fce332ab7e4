package net.minecraft.world.level.material;

/** Stand-in for the game's fluid state: empty unless the block is a fluid. */
public record FluidState(boolean isEmpty) {
}
