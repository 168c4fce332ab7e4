package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

/** Stand-in for the game's block state. */
public record BlockState(Block block) {
    /**
     * Plain air only; game also counts cave air.
     */
    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public FluidState getFluidState() {
        return new FluidState(!block.fluid());
    }

    public boolean is(Block other) {
        return block == other;
    }
}
