package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Stand-in for the game's formatted text. */
public interface FormattedText {
    String getString();

    boolean has(ChatFormatting format);
}
