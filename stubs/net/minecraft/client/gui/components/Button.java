package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/** Stand-in for the game's button. */
public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    /**
     * Any click inside the bounds presses the button, with no mouse-button, active or visible
     * check and no click sound, unlike the game's widget.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        boolean over = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (over) {
            onPress.onPress(this);
        }
        return over;
    }

    public void extractRenderState(GuiGraphicsExtractor gfx) {
        gfx.fill(x, y, x + width, y + height, 0xFF6F6F6F);
        gfx.centeredText(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder bounds(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button build() {
            return button;
        }
    }
}
