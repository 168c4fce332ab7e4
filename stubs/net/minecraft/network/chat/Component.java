package net.minecraft.network.chat;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.ChatFormatting;

/** Stand-in for the game's text component: a literal with its formats. */
public final class Component implements FormattedText {
    private final String text;
    private final EnumSet<ChatFormatting> formats = EnumSet.noneOf(ChatFormatting.class);

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) {
        return new Component(text);
    }

    public Component withStyle(ChatFormatting... formats) {
        this.formats.addAll(List.of(formats));
        return this;
    }

    @Override
    public boolean has(ChatFormatting format) {
        return formats.contains(format);
    }

    /** The colour a format sets, with the alpha of the colour it replaces; otherwise that colour. */
    public int color(int color) {
        for (ChatFormatting format : formats) {
            if (format.color != null) {
                return color & 0xFF000000 | format.color;
            }
        }
        return color;
    }

    @Override
    public String getString() {
        return text;
    }
}
