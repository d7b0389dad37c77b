/*
 * Drives the mod once by hand in a new folder: it starts the mod and joins a singleplayer world,
 * which points the menu file into that world's folder. Holding button 15 opens the menu aimed at
 * slot 0, and button 0 on the empty slot opens the item editor, whose done() stores a key.sneak
 * item and saves. Button 15 is still held, so the next tick reopens the menu, and button 0 then
 * holds key.sneak. Releasing 15 closes the menu, leaving releases the key, and the saved world
 * menu is printed.
 */
package com.quatazo.minemenu.example;

import com.mrcrayfish.controllable.Controllable;
import com.mrcrayfish.controllable.client.input.Controller;
import com.mrcrayfish.controllable.client.overlay.OverlayRenderer;
import com.quatazo.minemenu.MineMenuCommon;
import com.quatazo.minemenu.data.menu.MenuSession;
import com.quatazo.minemenu.gui.ItemEditorScreen;
import com.quatazo.minemenu.helper.RadialMenuInput;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;

/** Plays the host: a singleplayer world, and a controller that adds a slot. */
public class Example {
    static final Minecraft MC = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        // A fresh folder each run, so the config file is missing and gets written with defaults,
        // including the per-world menu scope.
        Path game = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "game");
        KeyMapping sneak = new KeyMapping("key.sneak");
        MC.player = new Object();
        MC.options.keyMappings = new KeyMapping[] {sneak, new KeyMapping("key.sprint")};
        MC.singleplayerServer = new IntegratedServer(game.resolve("world"));
        MineMenuCommon.init(game.resolve("config").toFile());
        MenuSession.onJoin();
        System.out.println("menu file: " + MineMenuCommon.menuFile);
        Controller pad = Controllable.controller = new Controller();
        pad.setButton(15, true);
        pad.rightY = 1;
        tick();
        System.out.println("hovered slot: " + RadialMenuInput.getHoveredIndex());
        pad.setButton(0, true);
        pad.setButton(0, false);
        ItemEditorScreen editor = (ItemEditorScreen) MC.gui.screen();
        editor.title = "Sneak";
        editor.key = "key.sneak";
        editor.done();
        tick();
        pad.setButton(0, true);
        System.out.println("key.sneak down: " + sneak.isDown());
        pad.setButton(15, false);
        tick();
        MenuSession.onLeave();
        System.out.println("left, key.sneak down: " + sneak.isDown());
        System.out.println("saved: " + Files.readString(game.resolve("world/minemenu/menu.json")));
    }

    static void tick() {
        // Emptied first, so the printed map holds only hints added during this tick.
        OverlayRenderer.HINTS.actions().clear();
        MineMenuCommon.onClientTick();
        System.out.println("screen: " + MC.gui.screen() + ", hints: " + OverlayRenderer.HINTS.actions().values());
    }
}
