// Stand-in for Minecraft's screen base class.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphics;

public class Screen {
    /**
     * Fixed at 320 by 240 here, while Minecraft sets both from the window size when a screen
     * opens.
     */
    public int width = 320;
    public int height = 240;

    public void init() { }
    public void removed() { }
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }
}
