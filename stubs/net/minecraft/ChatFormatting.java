package net.minecraft;

/** Stand-in for the game's text formats: colours (RGB) and styles (no colour). */
public enum ChatFormatting {
    GOLD(0xFFAA00), GRAY(0xAAAAAA), BOLD(null), ITALIC(null);

    public final Integer color;

    ChatFormatting(Integer color) {
        this.color = color;
    }
}
