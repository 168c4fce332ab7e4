package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for the game's block type. */
public record Block(String name, boolean fluid) {
    public BlockState defaultBlockState() {
        return new BlockState(this);
    }
}
