/*
 * Builds the client-side selection screen, which lays out three dimension panels side by side,
 * each with a Select button. init and extractRenderState work out the same panel layout from
 * PANEL_WIDTH, PANEL_GAP and the screen size, so the buttons line up with the drawn panels;
 * changing one formula means changing the other. Clicking a button sends that panel's id to the
 * server in a DimensionChooseC2SPayload and closes the screen. Escape cannot dismiss the screen,
 * so making a choice is the only way out.
 */
package phant.dev;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Full-screen dimension selection UI for Dimension Choose.
 *
 * Features:
 * - Full-screen semi-transparent dark background
 * - Themed popup panels with colored headers (Overworld = green, Nether = red, End = purple)
 * - Dimension descriptions and icons
 * - Button to select and travel to the chosen dimension
 * - Title and subtitle with styling
 */
public class DimensionChooseScreen extends Screen {

    /**
     * Panel size and spacing are shared by init and extractRenderState; the three panels span 3 *
     * (160 + 12) - 12 = 504 pixels in all.
     */
    private static final int PANEL_WIDTH = 160;
    private static final int PANEL_HEIGHT = 200;
    private static final int PANEL_GAP = 12;

    /**
     * Per-panel data; color is a fully opaque ARGB value used for the header strip, the hover
     * border and the name, while darkColor is used for the separator line.
     */
    private record DimensionInfo(
            String id,
            String name,
            String[] description,
            int color,
            int darkColor,
            Item icon
    ) {}

    /**
     * Array order sets the left-to-right order of the panels. Each id is sent to the server
     * unchanged, where "the_nether" and "the_end" select those dimensions and any other value
     * leaves the player in the Overworld.
     */
    private static final DimensionInfo[] DIMENSIONS = new DimensionInfo[]{
            new DimensionInfo(
                    "overworld",
                    "Overworld",
                    new String[]{
                            "Rolling green hills,", "dense forests, and vast", "oceans. Mine deep for",
                            "diamonds and build your", "dream home. The classic", "Minecraft experience."
                    },
                    0xFF5B8731,
                    0xFF3D6B1E,
                    Items.GRASS_BLOCK
            ),
            new DimensionInfo(
                    "the_nether",
                    "The Nether",
                    new String[]{
                            "A brutal hellscape of", "lava seas and soul sand.", "Piglins roam the wastes",
                            "and ghasts shriek above.", "Ancient debris hides deep.", "Survival not guaranteed."
                    },
                    0xFFB02E26,
                    0xFF8B1A10,
                    Items.NETHERRACK
            ),
            new DimensionInfo(
                    "the_end",
                    "The End",
                    new String[]{
                            "A dark void of floating", "islands. Endermen wander", "the pale terrain. Chorus",
                            "fruit grows wild. The", "Ender Dragon awaits you.", "Only the bravest dare."
                    },
                    0xFF8932B8,
                    0xFF6B2494,
                    Items.END_STONE
            )
    };

    public DimensionChooseScreen() {
        super(Component.literal("Choose Your Dimension"));
    }

    @Override
    protected void init() {
        super.init();

        // Centers the row of panels: on a screen 854 wide, startX = (854 - 504) / 2 = 175. The
        // panels start 90 pixels above the vertical middle.
        int totalWidth = DIMENSIONS.length * (PANEL_WIDTH + PANEL_GAP) - PANEL_GAP;
        int startX = (width - totalWidth) / 2;
        int panelY = height / 2 - 100 + 10;

        for (int i = 0; i < DIMENSIONS.length; i++) {
            DimensionInfo dim = DIMENSIONS[i];
            int panelX = startX + i * (PANEL_WIDTH + PANEL_GAP);
            // The 100-wide button sits 30 pixels in from each side of the 160-wide panel and 10
            // pixels above its bottom edge, spanning panelY + 170 to panelY + 190.
            int buttonX = panelX + 30;
            int buttonY = panelY + PANEL_HEIGHT - 30;

            addRenderableWidget(Button.builder(
                            Component.literal("Select").withStyle(ChatFormatting.BOLD),
                            button -> onDimensionSelected(dim.id)
                    )
                    .bounds(buttonX, buttonY, 100, 20)
                    .build());
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gfx, int mouseX, int mouseY, float partialTick) {
        gfx.fill(0, 0, this.width, this.height, 0xC0000000);

        int totalWidth = DIMENSIONS.length * (PANEL_WIDTH + PANEL_GAP) - PANEL_GAP;
        // The overlay extends 20 pixels beyond the panel row on each side, 60 pixels above the
        // panels to hold the title and subtitle, and 20 pixels below them; on a screen 854 wide it
        // runs from x 155 to 699.
        int overlayX1 = (width - totalWidth - 40) / 2;
        int overlayX2 = width - overlayX1;
        int overlayY1 = height / 2 - 100 - 50;
        int overlayY2 = height / 2 + 100 + 30;

        gfx.fill(overlayX1, overlayY1, overlayX2, overlayY2, 0x88000000);
        drawRect(gfx, overlayX1, overlayY1, overlayX2, overlayY2, 0xFF555555);

        gfx.centeredText(font,
                Component.literal("Choose Your Starting Dimension").withStyle(ChatFormatting.BOLD, ChatFormatting.GOLD),
                this.width / 2, overlayY1 + 12, 0xFFFFD700);

        gfx.centeredText(font,
                Component.literal("Where will your adventure begin?").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC),
                this.width / 2, overlayY1 + 28, 0xFFAAAAAA);

        int startX = (this.width - totalWidth) / 2;
        int panelY = this.height / 2 - 100 + 10;

        for (int i = 0; i < DIMENSIONS.length; i++) {
            int panelX = startX + i * (PANEL_WIDTH + PANEL_GAP);
            drawDimensionPanel(gfx, panelX, panelY, DIMENSIONS[i], mouseX, mouseY);
        }

        // Called last so that the Select buttons are drawn over the panels rather than beneath
        // them.
        super.extractRenderState(gfx, mouseX, mouseY, partialTick);
    }

    private void drawDimensionPanel(GuiGraphicsExtractor gfx, int x, int y, DimensionInfo dim, int mx, int my) {
        // Uses <= so the pixel just past the right and bottom edges also counts as hovered.
        boolean hovered = mx >= x && mx <= x + PANEL_WIDTH && my >= y && my <= y + PANEL_HEIGHT;
        int panelColor = hovered ? 0xCC1A1A2E : 0xAA0E0E1A;
        gfx.fill(x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, panelColor);

        gfx.fill(x, y, x + PANEL_WIDTH, y + 4, dim.color);

        int borderColor = hovered ? dim.color : 0xFF444444;
        drawRect(gfx, x, y, x + PANEL_WIDTH, y + PANEL_HEIGHT, borderColor);

        // Subtracting 8 centers the 16-pixel item icon horizontally on the panel.
        int iconX = x + PANEL_WIDTH / 2 - 8;
        int iconY = y + 14;
        gfx.item(new ItemStack(dim.icon), iconX, iconY);

        int nameColor = hovered ? 0xFFFFFFFF : dim.color;
        gfx.centeredText(font,
                Component.literal(dim.name).withStyle(ChatFormatting.BOLD),
                x + PANEL_WIDTH / 2, iconY + 22, nameColor);

        int sepY = iconY + 34;
        gfx.fill(x + 10, sepY, x + PANEL_WIDTH - 10, sepY + 1, dim.darkColor);

        // Six lines at 11-pixel spacing end near y + 122, clear of the button at y + 170; longer
        // descriptions would overlap the button.
        int descY = sepY + 8;
        for (String line : dim.description) {
            Component lineText = Component.literal(line);
            int textWidth = font.width(lineText);
            int textX = x + (PANEL_WIDTH - textWidth) / 2;
            gfx.text(font, lineText, textX, descY, 0xFFBBBBBB);
            descY += 11;
        }
    }

    private void onDimensionSelected(String dimensionId) {
        // The server acts on this only while it still has the player waiting for a choice, so a
        // repeated send has no effect.
        ClientPlayNetworking.send(new DimensionChooseC2SPayload(dimensionId));
        this.onClose();
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Returning false means Escape cannot close the screen, so the player must pick a panel.
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Draws a 1-pixel outline just inside the rectangle from (x1, y1) to (x2, y2), treating x2 and
     * y2 as exclusive, as fill does.
     */
    private void drawRect(GuiGraphicsExtractor gfx, int x1, int y1, int x2, int y2, int color) {
        gfx.fill(x1, y1, x2, y1 + 1, color);
        gfx.fill(x1, y2 - 1, x2, y2, color);
        gfx.fill(x1, y1, x1 + 1, y2, color);
        gfx.fill(x2 - 1, y1, x2, y2, color);
    }
}
