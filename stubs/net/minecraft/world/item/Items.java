package net.minecraft.world.item;

/** Stand-in for the game's item list. */
public final class Items {
    public static final Item GRASS_BLOCK = new Item();
    public static final Item NETHERRACK = new Item();
    public static final Item END_STONE = new Item();
}
