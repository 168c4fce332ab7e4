package phant.dev;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

/**
 * Client-side initializer for Dimension Choose.
 * Registers the S→C handler that opens our custom DimensionChooseScreen.
 */
public class DimensionChooseClient implements ClientModInitializer {

	/**
	 * The screen switch is handed to the client's main thread with execute. The payload carries no
	 * data, so its arrival is the only signal.
	 */
	@Override
	public void onInitializeClient() {
		// When the server sends OpenDimensionScreenS2CPayload on join,
		// open our custom DimensionChooseScreen with full-screen dim background.
		ClientPlayNetworking.registerGlobalReceiver(
				OpenDimensionScreenS2CPayload.ID,
				(payload, context) -> context.client().execute(
						() -> Minecraft.getInstance().setScreenAndShow(new DimensionChooseScreen())
				)
		);
	}
}
