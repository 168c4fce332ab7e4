package phant.dev;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dimension Choose — shows a dimension selection popup to players who have not chosen yet.
 * The player picks Overworld, Nether, or End and is teleported there (Overworld players stay put).
 */
public class DimensionChoose implements ModInitializer {

	/**
	 * The payload IDs repeat this string as their namespace, so change them together.
	 */
	public static final String MOD_ID = "dimension-choose";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/** Players currently on the dimension select screen (UUID set). */
	public static final Set<UUID> AWAITING_CHOICE = new HashSet<>();

	@Override
	public void onInitialize() {
		LOGGER.info("[Dimension Choose] Initializing...");

		// Register network payload types
		PayloadTypeRegistry.clientboundPlay().register(
				OpenDimensionScreenS2CPayload.ID, OpenDimensionScreenS2CPayload.CODEC
		);
		// This initializer runs on both client and server, so both sides register both payload
		// types here.
		PayloadTypeRegistry.serverboundPlay().register(
				DimensionChooseC2SPayload.ID, DimensionChooseC2SPayload.CODEC
		);

		// When a player joins the server, check if they've already chosen a dimension via entity tag.
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			ServerPlayer player = handler.getPlayer();
			// The tag is stored on the player entity, so a choice survives rejoins. A player
			// without it is prompted again on every join.
			boolean hasChosen = player.entityTags().contains("dimensionchoose.has_chosen");

			if (!hasChosen) {
				LOGGER.info("[Dimension Choose] New player: {}", player.getName().getString());
				// The player is marked before the screen is sent, so a choice that arrives later
				// is accepted. handleDimensionChoice removes the entry.
				AWAITING_CHOICE.add(player.getUUID());
				// Send from the server thread
				server.execute(() -> ServerPlayNetworking.send(player, new OpenDimensionScreenS2CPayload()));
			}
		});

		// Handle the dimension choice sent by the client's button press
		ServerPlayNetworking.registerGlobalReceiver(DimensionChooseC2SPayload.ID, (payload, context) -> context.server().execute(() -> handleDimensionChoice(context.player(), payload.dimensionId(), context.server())));

		// Respawn dimension enforcement — after a death respawn, move players whose
		// tags name the Nether or the End to that dimension.
		ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
			if (alive) return; // Not a death respawn (e.g. leaving the End) — don't intercept

			ServerLevel currentWorld = newPlayer.level();
			MinecraftServer server = currentWorld.getServer();

			// Check what dimension the player SHOULD be in based on their tags
			if (newPlayer.entityTags().contains("dimensionchoose.dim.the_nether")) {
				// The Nether tag is checked first, so it wins if a player carries both dim tags.
				ServerLevel nether = server.getLevel(net.minecraft.world.level.Level.NETHER);
				if (nether != null) {
					// This is the same search as on the first choice. A respawn lands in the same
					// pocket unless the terrain near the origin has changed.
					BlockPos spawnPos = findSafeNetherSpawn(nether);
					net.minecraft.world.level.portal.TeleportTransition transition = new net.minecraft.world.level.portal.TeleportTransition(
							nether,
							new net.minecraft.world.phys.Vec3(spawnPos.getX() + 0.5, spawnPos.getY() + 1, spawnPos.getZ() + 0.5),
							net.minecraft.world.phys.Vec3.ZERO,
							newPlayer.getYRot(),
							newPlayer.getXRot(),
							net.minecraft.world.level.portal.TeleportTransition.DO_NOTHING
					);
					newPlayer.teleport(transition);
				}
			} else if (newPlayer.entityTags().contains("dimensionchoose.dim.the_end")) {
				ServerLevel end = server.getLevel(net.minecraft.world.level.Level.END);
				if (end != null) {
					// This must match the End position used in handleDimensionChoice.
					BlockPos spawnPos = new BlockPos(100, 49, 0);
					net.minecraft.world.level.portal.TeleportTransition transition = new net.minecraft.world.level.portal.TeleportTransition(
							end,
							new net.minecraft.world.phys.Vec3(spawnPos.getX() + 0.5, spawnPos.getY() + 1, spawnPos.getZ() + 0.5),
							net.minecraft.world.phys.Vec3.ZERO,
							newPlayer.getYRot(),
							newPlayer.getXRot(),
							net.minecraft.world.level.portal.TeleportTransition.DO_NOTHING
					);
					newPlayer.teleport(transition);
				}
			}
			// Overworld: no action needed — that's their home world
		});

		LOGGER.info("[Dimension Choose] Ready!");
	}

	/**
	 * Runs on the server thread. Accepts one choice per prompt. Tags the player, then moves Nether
	 * and End choosers. Overworld choosers are only tagged.
	 */
	private void handleDimensionChoice(ServerPlayer player, String dimensionId, MinecraftServer server) {
		LOGGER.info("[Dimension Choose] {} chose: {}", player.getName().getString(), dimensionId);
		// Only players that were shown the selection screen may choose
		if (!AWAITING_CHOICE.remove(player.getUUID())) {
			return;
		}

		// Persist the choice via entity tag.
		player.addTag("dimensionchoose.has_chosen");
		// The suffix is the raw client string, and the respawn handler matches it against
		// the_nether and the_end.
		player.addTag("dimensionchoose.dim." + dimensionId);

		// Resolve the target world
		ResourceKey<net.minecraft.world.level.Level> targetKey = switch (dimensionId) {
			case "the_nether" -> net.minecraft.world.level.Level.NETHER;
			case "the_end" -> net.minecraft.world.level.Level.END;
			// Any other string, including unexpected ones, resolves to the Overworld.
			default -> net.minecraft.world.level.Level.OVERWORLD;
		};

		ServerLevel targetWorld = server.getLevel(targetKey);
		if (targetWorld == null) {
			LOGGER.warn("[Dimension Choose] World {} not found!", dimensionId);
			return;
		}

		// This check comes after the lookup, so a missing Overworld is still logged. Overworld
		// choosers keep their position.
		if (targetKey == net.minecraft.world.level.Level.OVERWORLD) {
			return;
		}

		BlockPos spawnPos;
		if (targetKey == net.minecraft.world.level.Level.NETHER) {
			spawnPos = findSafeNetherSpawn(targetWorld);
		} else {
			spawnPos = new BlockPos(100, 49, 0);
		}

		// The 0.5 offsets put the player at the block centre. Zero velocity and DO_NOTHING mean no
		// carried momentum and no post-teleport action.
		net.minecraft.world.level.portal.TeleportTransition transition = new net.minecraft.world.level.portal.TeleportTransition(
				targetWorld,
				new net.minecraft.world.phys.Vec3(spawnPos.getX() + 0.5, spawnPos.getY() + 1, spawnPos.getZ() + 0.5),
				net.minecraft.world.phys.Vec3.ZERO,
				player.getYRot(),
				player.getXRot(),
				net.minecraft.world.level.portal.TeleportTransition.DO_NOTHING
		);

		player.teleport(transition);
		LOGGER.info("[Dimension Choose] Teleported {} to {} at {}", player.getName().getString(), dimensionId, spawnPos);
	}

	/**
	 * Finds a safe 2-block air pocket with solid ground in the Nether.
	 * Scans a grid of offsets around the origin, skipping fluid and magma floors.
	 * Falls back to placing a netherrack floor if no safe spot is found.
	 */
	private static BlockPos findSafeNetherSpawn(ServerLevel level) {
		// Search offsets from the origin outward
		int[] offsets = {0, 8, -8, 16, -16, 32, -32, 64, -64};

		// Columns are tried in offset order, x outer and z inner. (0,0) comes first, and the first
		// column with any match wins at its lowest match.
		for (int x : offsets) {
			for (int z : offsets) {
				// Scans y 32 to 119 from the bottom up. The worst case is 9 × 9 columns × 88
				// heights = 7128 positions.
				for (int y = 32; y < 120; y++) {
					BlockPos pos = new BlockPos(x, y, z);
					BlockPos below = pos.below();

					// Need: air, air above, solid ground below (not lava)
					if (level.getBlockState(pos).isAir()
							&& level.getBlockState(pos.above()).isAir()
							&& !level.getBlockState(below).isAir()
							&& level.getBlockState(below).getFluidState().isEmpty()
							&& !level.getBlockState(below).is(net.minecraft.world.level.block.Blocks.MAGMA_BLOCK)) {
						return pos;
					}
				}
			}
		}

		// Fallback: place a netherrack floor block at y=63 and clear the space above it
		BlockPos fallback = new BlockPos(0, 64, 0);
		// Overwrites whatever is at (0,63,0) through (0,65,0), so a floor and two air blocks
		// always exist.
		level.setBlockAndUpdate(fallback.below(), net.minecraft.world.level.block.Blocks.NETHERRACK.defaultBlockState());
		level.setBlockAndUpdate(fallback, net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
		level.setBlockAndUpdate(fallback.above(), net.minecraft.world.level.block.Blocks.AIR.defaultBlockState());
		return fallback;
	}
}
