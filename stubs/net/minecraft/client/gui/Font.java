package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.FormattedText;

/** Stand-in for the game's font: a plain 8-px AWT font, bold and italic as the text asks. */
public class Font {
    private static final java.awt.Font PLAIN = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    public java.awt.Font awt(FormattedText text) {
        return PLAIN.deriveFont((text.has(ChatFormatting.BOLD) ? java.awt.Font.BOLD : 0)
                | (text.has(ChatFormatting.ITALIC) ? java.awt.Font.ITALIC : 0));
    }

    public int width(FormattedText text) {
        return (int) Math.ceil(awt(text).getStringBounds(text.getString(), CONTEXT).getWidth());
    }
}
