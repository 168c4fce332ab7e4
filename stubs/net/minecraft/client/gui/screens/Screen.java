package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's screen: its size, font and buttons, the mouse click and the Escape key. */
public abstract class Screen {
    public static final int KEY_ESCAPE = 256;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    /**
     * The title is dropped here; the game's screen keeps it for getTitle and narration.
     */
    protected Screen(Component title) {
    }

    /** Called by the client when the screen is shown. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.extractRenderState(gfx);
        }
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        for (Button widget : widgets) {
            if (widget.mouseClicked(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    public boolean keyPressed(int key) {
        if (key == KEY_ESCAPE && shouldCloseOnEsc()) {
            onClose();
            return true;
        }
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    public boolean shouldCloseOnEsc() {
        return true;
    }

    public boolean isPauseScreen() {
        return true;
    }
}
