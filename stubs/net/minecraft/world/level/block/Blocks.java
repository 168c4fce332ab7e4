package net.minecraft.world.level.block;

/** Stand-in for the game's block list; the host's setblock takes these by name. */
public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block NETHERRACK = new Block("netherrack", false);
    public static final Block MAGMA_BLOCK = new Block("magma_block", false);
    public static final Block LAVA = new Block("lava", true);
}
