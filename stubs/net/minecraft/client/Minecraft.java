package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's client: one window, its open screen, and the player it plays as. */
public class Minecraft {
    public static final int GUI_WIDTH = 854;
    public static final int GUI_HEIGHT = 480;
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public Screen screen;
    public ServerPlayer player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Runs the task at once: the caller stands for the client's main thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public void setScreenAndShow(Screen screen) {
        setScreen(screen);
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
        }
    }
}
