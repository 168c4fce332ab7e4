package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** Stand-in for the game and its mod loader: loads the mod that fabric.mod.json names and plays the host's part from commands. */
public final class Host {
    private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);
    private static boolean loaded;
    public final MinecraftServer server = new MinecraftServer();
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();

    /** Loads the mod once a process, as the game does; each host has a new server. */
    public Host() throws Exception {
        if (!loaded) {
            loaded = true;
            JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Host.class.getResourceAsStream("/fabric.mod.json")))
                    .getAsJsonObject().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        Minecraft.getInstance().setScreen(null);
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            for (ServerPlayer p : host.players.values()) {
                System.out.printf(Locale.ROOT, "  %s %s %.1f %.1f %.1f %s%n", p.getName().getString(), p.level().dimension().location(),
                        p.position().x(), p.position().y(), p.position().z(), p.entityTags());
            }
            Screen screen = Minecraft.getInstance().screen;
            System.out.println("  screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
    }

    /** Runs one command line, as README.md lists them. */
    public void run(String command) throws Exception {
        String[] a = command.trim().split("\\s+");
        Minecraft client = Minecraft.getInstance();
        switch (a[0]) {
            case "join" -> {
                // Rejoining under a known name reuses the old entity, tags included, whereas the
                // game builds a new player entity on each login.
                ServerPlayer player = players.computeIfAbsent(a[1], name -> new ServerPlayer(name, UUID.randomUUID(), server.getLevel(Level.OVERWORLD), SPAWN));
                client.setScreen(null);
                client.player = player;
                ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(player);
                ServerPlayConnectionEvents.JOIN.listeners.forEach(listener -> listener.onPlayReady(connection, connection, server));
            }
            case "click" -> client.screen.mouseClicked(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
            case "esc" -> client.screen.keyPressed(Screen.KEY_ESCAPE);
            case "shot" -> {
                BufferedImage image = new BufferedImage(Minecraft.GUI_WIDTH * 2, Minecraft.GUI_HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
                GuiGraphicsExtractor gfx = new GuiGraphicsExtractor(image, 2);
                gfx.fill(0, 0, Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT, 0xFF6B8CC4); // the world behind the screen
                if (client.screen != null) {
                    client.screen.extractRenderState(gfx, a.length > 3 ? Integer.parseInt(a[2]) : 0, a.length > 3 ? Integer.parseInt(a[3]) : 0, 0);
                }
                ImageIO.write(image, "png", new File(a[1]));
            }
            case "die", "leave-end" -> {
                ServerPlayer old = players.get(a[1]);
                // Respawn always lands in the overworld at the fixed spawn; the game would use the
                // player's respawn point or the world spawn.
                ServerPlayer player = new ServerPlayer(a[1], old.getUUID(), server.getLevel(Level.OVERWORLD), SPAWN);
                player.entityTags().addAll(old.entityTags());
                players.put(a[1], player);
                ServerPlayerEvents.AFTER_RESPAWN.listeners.forEach(listener -> listener.afterRespawn(old, player, a[0].equals("leave-end")));
            }
            case "setblock" -> server.getLevel(new ResourceKey<>(a[1])).setBlockAndUpdate(
                    new BlockPos(Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4])),
                    ((Block) Blocks.class.getField(a[5].toUpperCase(Locale.ROOT)).get(null)).defaultBlockState());
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
    }
}
