/*
 * Tests the dimension-choosing mod end to end through the Host in stubs/. Most tests build a fresh
 * host, replay text commands (join, click, shot, esc, die, leave-end, setblock) and then check
 * where players stand, which tags they carry and which client screen is open. A click on the shown
 * screen reaches the server synchronously, because the stub networking encodes and decodes each
 * payload inside the send call, so every effect is visible as soon as the command returns. The mod
 * is loaded only once, in load, and static state such as the awaiting set and the client singleton
 * carries from test to test.
 */
package phant.dev;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Set;
import javax.imageio.ImageIO;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Drives the mod through the host in stubs/; the Select buttons sit at x 205, 377, 549, y 320, 100 x 20. */
class DimensionChooseTest {
    /**
     * Same point as the Host's fixed spawn, where join and respawn put every new player entity
     * before the mod moves it.
     */
    private static final Vec3 SPAWN = new Vec3(0.5, 64, 0.5);
    /**
     * Each click hits the centre of a 100 x 20 Select button: its left edge plus 50 and its top
     * plus 10, e.g. 205 + 50 = 255 and 320 + 10 = 330.
     */
    private static final String OVERWORLD = "click 255 330", NETHER = "click 427 330", END = "click 599 330";
    /**
     * Shared by all tests because only the first Host in the process runs the entrypoints and
     * prints their output.
     */
    private static String log;

    @BeforeAll
    static void load() throws Exception {
        // Host loads the entrypoints only while its static flag is unset, so this must be the
        // first Host in the process, or the log stays empty; the original stream is put back
        // before any assertion runs.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true));
        new Host();
        System.setErr(err);
        log = out.toString();
    }

    /**
     * Each call gets a new server and an empty player map, but the mod's listeners, the awaiting
     * set and the client singleton are shared; the Host constructor only clears the open screen.
     */
    private static Host play(String... commands) throws Exception {
        Host host = new Host();
        for (String command : commands) {
            host.run(command);
        }
        return host;
    }

    private static void assertPlayer(Host host, String name, ResourceKey<Level> level, Vec3 position, String dimensionId) {
        ServerPlayer player = host.players.get(name);
        assertEquals(level, player.level().dimension());
        assertEquals(position, player.position());
        // The tag set must match exactly, so any extra or missing tag fails, not just a wrong
        // dimension tag.
        assertEquals(Set.of("dimensionchoose.has_chosen", "dimensionchoose.dim." + dimensionId), player.entityTags());
    }

    @Test
    void j1_hostStartsBothEntrypointsFromFabricModJson() {
        // If "Ready!" is missing, indexOf gives -1 and the order check fails; the log is passed as
        // the failure message.
        assertTrue(log.contains("Initializing...") && log.indexOf("Initializing...") < log.indexOf("Ready!"), log);
        // Exactly one listener each holds only because the mod is loaded once; a second load would
        // register duplicates.
        assertEquals(1, ServerPlayConnectionEvents.JOIN.listeners.size());
        assertEquals(1, ServerPlayerEvents.AFTER_RESPAWN.listeners.size());
    }

    @Test
    void j2_newPlayerIsPromptedOnJoin() throws Exception {
        Host host = play("join a");
        assertTrue(DimensionChoose.AWAITING_CHOICE.contains(host.players.get("a").getUUID()));
        assertInstanceOf(DimensionChooseScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void j3_rejoinAfterChoosingOpensNothing() throws Exception {
        // The second join reuses the same player entity, tags included, so the has_chosen tag must
        // keep the prompt from opening again.
        Host host = play("join a", OVERWORLD, "join a");
        assertFalse(DimensionChoose.AWAITING_CHOICE.contains(host.players.get("a").getUUID()));
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void j4_screenDrawsColouredPanelsHighlightsTheHoveredOneAndKeepsEsc() throws Exception {
        File shot = new File("target/j4.png");
        // The shot command takes the mouse as its third and fourth words, here GUI point 200, 250;
        // Esc is pressed after the image is written.
        play("join a", "shot " + shot + " 200 250", "esc");
        // Image pixels are GUI units times two: (400, 302) is GUI (200, 151), just inside the
        // first panel's top at 150; (350, 500) is GUI (175, 250), the first panel's left edge
        // under the mouse, and (694, 500) the second panel's left edge.
        BufferedImage image = ImageIO.read(shot); // scale 2; panels at x 175, 347, 519, y 150
        assertEquals(0xFF5B8731, image.getRGB(400, 302));
        assertEquals(0xFFB02E26, image.getRGB(744, 302));
        assertEquals(0xFF8932B8, image.getRGB(1088, 302));
        assertEquals(0xFF5B8731, image.getRGB(350, 500));
        assertEquals(0xFF444444, image.getRGB(694, 500));
        // Esc must leave the chooser open, and the screen must not pause the game.
        assertInstanceOf(DimensionChooseScreen.class, Minecraft.getInstance().screen);
        assertFalse(Minecraft.getInstance().screen.isPauseScreen());
    }

    @Test
    void j5j6_eachSelectButtonSendsItsIdAndTheServerTagsAndMovesThePlayer() throws Exception {
        // The client plays as whoever joined last, so each click right after a join sends that
        // player's choice.
        Host host = play("setblock the_nether 0 40 0 netherrack", "join o", OVERWORLD, "join n", NETHER, "join e", END);
        assertNull(Minecraft.getInstance().screen);
        assertPlayer(host, "o", Level.OVERWORLD, SPAWN, "overworld");
        assertPlayer(host, "n", Level.NETHER, new Vec3(0.5, 42, 0.5), "the_nether");
        assertPlayer(host, "e", Level.END, new Vec3(100.5, 50, 0.5), "the_end");
    }

    @Test
    void j7_netherSearchSkipsUnsafePocketsAndTakesTheLowestInTheFirstColumnInOffsetOrder() throws Exception {
        Host host = play("setblock the_nether 0 40 0 lava", "setblock the_nether 0 50 0 magma_block",
                "setblock the_nether 0 118 0 netherrack", "setblock the_nether 0 120 0 netherrack",
                "setblock the_nether 8 33 0 netherrack", "setblock the_nether 0 70 8 netherrack",
                "setblock the_nether 0 45 8 netherrack", "join n", NETHER);
        assertPlayer(host, "n", Level.NETHER, new Vec3(0.5, 47, 8.5), "the_nether");
    }

    @Test
    void j7_withoutAPocketTheSpawnIsBuiltAtTheOrigin() throws Exception {
        Host host = play("setblock the_nether 0 64 0 lava", "setblock the_nether 0 65 0 lava", "join n", NETHER);
        ServerLevel nether = host.server.getLevel(Level.NETHER);
        assertTrue(nether.getBlockState(new BlockPos(0, 63, 0)).is(Blocks.NETHERRACK));
        assertTrue(nether.getBlockState(new BlockPos(0, 64, 0)).isAir() && nether.getBlockState(new BlockPos(0, 65, 0)).isAir());
        assertPlayer(host, "n", Level.NETHER, new Vec3(0.5, 65, 0.5), "the_nether");
    }

    @Test
    void choicesFromPlayersNotAwaitingChangeNothingAndUnknownIdsStayPut() throws Exception {
        // After "a" has chosen, this send still goes as "a", the current client player, and must
        // move nothing.
        Host host = play("join a", OVERWORLD);
        ClientPlayNetworking.send(new DimensionChooseC2SPayload("the_end"));
        assertPlayer(host, "a", Level.OVERWORLD, SPAWN, "overworld");
        host.run("join u");
        ClientPlayNetworking.send(new DimensionChooseC2SPayload("the_moon"));
        // An unknown id leaves the player at spawn, yet the expected tags show it is still
        // recorded.
        assertPlayer(host, "u", Level.OVERWORLD, SPAWN, "the_moon");
    }

    @Test
    void j8_deathBringsPlayersBackToTheirDimension() throws Exception {
        // A death replaces the entity with a new one in the overworld at spawn, copying its tags,
        // so only the respawn listener can bring each player back.
        Host host = play("join o", OVERWORLD, "join n", NETHER, "join e", END, "die o", "die n", "die e");
        assertPlayer(host, "o", Level.OVERWORLD, SPAWN, "overworld");
        assertPlayer(host, "n", Level.NETHER, new Vec3(0.5, 65, 0.5), "the_nether");
        assertPlayer(host, "e", Level.END, new Vec3(100.5, 50, 0.5), "the_end");
    }

    @Test
    void respawnPrefersTheNetherAndLeavesTheWayBackFromTheEndAlone() throws Exception {
        Host host = play("join b", END, "join e", END, "leave-end e");
        // With both the End and the Nether tag, death must land "b" in the Nether.
        host.players.get("b").addTag("dimensionchoose.dim.the_nether");
        host.run("die b");
        assertEquals(Level.NETHER, host.players.get("b").level().dimension());
        // "leave-end" fires the respawn event with alive set, and the player must stay in the
        // overworld.
        assertPlayer(host, "e", Level.OVERWORLD, SPAWN, "the_end");
    }

    @Test
    void j9_payloadsCrossAsBytesThroughTheirCodecs() {
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        DimensionChooseC2SPayload.CODEC.encode(buf, new DimensionChooseC2SPayload("the_end"));
        // The stub string codec writes a 4-byte big-endian length, 7, then the 7 UTF-8 bytes.
        assertArrayEquals(new byte[] {0, 0, 0, 7, 't', 'h', 'e', '_', 'e', 'n', 'd'}, ByteBufUtil.getBytes(buf));
        assertEquals("the_end", DimensionChooseC2SPayload.CODEC.decode(buf).dimensionId());
        OpenDimensionScreenS2CPayload.CODEC.encode(buf, new OpenDimensionScreenS2CPayload());
        // Decoding consumed all 11 bytes, and the empty payload writes none, so the buffer ends up
        // empty.
        assertEquals(0, buf.readableBytes());
        assertNotNull(OpenDimensionScreenS2CPayload.CODEC.decode(buf));
    }
}
