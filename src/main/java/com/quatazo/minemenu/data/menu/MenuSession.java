/*
 * Picks and loads the menu file when a world is joined, and restores the global file when it is
 * left. onJoin resolves the file from the scope setting and the connection type, and stores it in
 * MineMenuCommon.menuFile. It then clears the in-memory menu, seeds the file if it is missing, and
 * loads it. onLeave releases emulated keys, clears the menu and points menuFile back at the global
 * file.
 */
package com.quatazo.minemenu.data.menu;

import com.quatazo.minemenu.Constants;
import com.quatazo.minemenu.MineMenuCommon;
import com.quatazo.minemenu.data.json.MenuLoader;
import com.quatazo.minemenu.helper.KeyEmulator;
import com.quatazo.minemenu.util.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Owns MineMenu's side effects when a world is entered or left: picks the menu file for the
 * current world or server, loads it, and releases emulated keys on leave.
 */
public class MenuSession {
    public static void onJoin() {
        File file = resolveMenuFile();
        MineMenuCommon.menuFile = file;
        // Clearing before anything is created or loaded means a fallback save in createMenuFile
        // writes an empty menu.
        RadialMenu.clear();
        if (!file.exists()) {
            createMenuFile(file);
        }
        MenuLoader.load(file);
    }

    public static void onLeave() {
        KeyEmulator.releaseAll();
        RadialMenu.clear();
        MineMenuCommon.menuFile = MineMenuCommon.globalMenuFile;
    }

    private static File resolveMenuFile() {
        if (Config.GENERAL.menuScope.get() == Config.MenuScope.GLOBAL) {
            return MineMenuCommon.globalMenuFile;
        }

        Minecraft mc = Minecraft.getInstance();
        IntegratedServer singleplayer = mc.getSingleplayerServer();
        if (singleplayer != null) {
            return singleplayer.getWorldPath(LevelResource.ROOT).resolve(Constants.MOD_ID)
                    .resolve("menu.json").normalize().toFile();
        }

        ServerData server = mc.getCurrentServer();
        // A null, blank or absent address gives no usable file name, so it falls back like LAN and
        // Realms.
        if (server == null || server.isLan() || server.isRealm() || server.ip == null || server.ip.isBlank()) {
            return MineMenuCommon.globalMenuFile; // LAN, Realms and unknown servers use the global menu.
        }

        return new File(new File(MineMenuCommon.menuFolder, "servers"), getServerFileName(server.ip));
    }

    /**
     * Lowercases the host and turns every character outside a-z, 0-9, dot and hyphen into an
     * underscore, then appends the port; host "My Host" with port 25565 gives
     * "my_host_25565.json".
     */
    static String getServerFileName(String address) {
        ServerAddress serverAddress = ServerAddress.parseString(address.trim());
        String host = serverAddress.getHost().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9.-]", "_");
        return host + "_" + serverAddress.getPort() + ".json";
    }

    private static void createMenuFile(File file) {
        File globalFile = MineMenuCommon.globalMenuFile;
        // Only a distinct, existing global file is copied; otherwise, or when copying fails, the
        // cleared menu is saved as an empty file.
        if (!file.equals(globalFile) && globalFile.exists()) {
            try {
                // The world's mod folder or the servers folder may not exist yet, and Files.copy
                // fails without a parent directory.
                Files.createDirectories(file.toPath().getParent());
                Files.copy(globalFile.toPath(), file.toPath());
                return;
            } catch (IOException ex) {
                Constants.LOG.error("Failed to copy the global menu to {}. Starting with an empty menu.", file, ex);
            }
        }
        MenuLoader.save(file);
    }
}
