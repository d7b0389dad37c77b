// Stand-in for the Minecraft client; the host's part sets its state.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public Object player;
    public IntegratedServer singleplayerServer;
    public ServerData currentServer;

    public static Minecraft getInstance() { return INSTANCE; }
    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }
    public ServerData getCurrentServer() { return currentServer; }

    public static class Options {
        public KeyMapping[] keyMappings = {};
    }

    public static class Hud {
        public boolean hidden;
        public boolean isHidden() { return hidden; }
    }

    public static class Gui {
        public final Hud hud = new Hud();
        private Screen screen;

        public Screen screen() { return screen; }

        /**
         * Swaps the screen before calling removed() and keeps null; Minecraft calls removed()
         * first and shows the title screen for null when no world is loaded.
         */
        public void setScreen(Screen next) {
            Screen old = screen;
            screen = next;
            if (old != null) old.removed();
            if (next != null) next.init();
        }
    }
}
