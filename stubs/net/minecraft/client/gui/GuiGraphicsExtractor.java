package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's GUI drawing: draws into an image, GUI units scaled by the GUI scale. */
public class GuiGraphicsExtractor {
    private final Graphics2D g;

    public GuiGraphicsExtractor(BufferedImage image, int guiScale) {
        g = image.createGraphics();
        g.scale(guiScale, guiScale);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /** Blends an ARGB colour over the rectangle; x2 and y2 are exclusive. */
    public void fill(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    /** Draws text with its top at y, as the game's 9-px line. */
    public void text(Font font, Component text, int x, int y, int color) {
        g.setFont(font.awt(text));
        g.setColor(new Color(text.color(color), true));
        g.drawString(text.getString(), x, y + 7);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    /** Items have no textures here: a blank 16 x 16 placeholder. */
    public void item(ItemStack stack, int x, int y) {
        fill(x, y, x + 16, y + 16, 0x80FFFFFF);
    }
}
