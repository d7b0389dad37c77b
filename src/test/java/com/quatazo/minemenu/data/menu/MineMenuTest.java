/*
 * JUnit tests that drive the mod through a client and controller held in static fields. A static
 * block starts the mod once, reset restores the shared state before each test, and helpers write
 * the config, fill slots, join worlds, aim, press buttons and collect hints.
 */
package com.quatazo.minemenu.data.menu;

import static com.mrcrayfish.controllable.Config.CLIENT;
import static com.quatazo.minemenu.MineMenuCommon.*;
import static com.quatazo.minemenu.data.menu.MenuSession.*;
import static com.quatazo.minemenu.data.menu.RadialMenu.*;
import static com.quatazo.minemenu.helper.RadialMenuInput.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mrcrayfish.controllable.Controllable;
import com.mrcrayfish.controllable.client.input.Controller;
import com.mrcrayfish.controllable.client.overlay.OverlayRenderer;
import com.mrcrayfish.controllable.client.settings.ActionVisibility;
import com.quatazo.minemenu.data.json.MenuLoader;
import com.quatazo.minemenu.gui.*;
import com.quatazo.minemenu.util.Config;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;

import org.junit.jupiter.api.*;

class MineMenuTest {
    static final Minecraft MC = Minecraft.getInstance();
    /**
     * A fresh folder per run, so no config or menu file from an earlier run is read.
     */
    static final Path DIR = Path.of("target", "game" + System.nanoTime());
    static final KeyMapping SNEAK = new KeyMapping("key.sneak");
    static final Controller PAD = Controllable.controller = new Controller();

    static {
        // A player must exist for onClientTick to open the menu, and SNEAK is the only mapping
        // that KeyEmulator can find.
        MC.player = new Object();
        MC.options.keyMappings = new KeyMapping[] {SNEAK};
        init(DIR.resolve("config").toFile());
    }

    @BeforeEach
    void reset() throws Exception {
        // All state is static, so each test starts with defaults, no server or screen, a released
        // pad and an empty menu on the global file.
        config("");
        MC.singleplayerServer = null;
        MC.currentServer = null;
        MC.gui.setScreen(null);
        PAD.setButton(15, false);
        stick(0, 0);
        MC.gui.hud.hidden = false;
        onMenuClosed();
        onLeave();
    }

    static void config(String text) throws Exception {
        // writeString returns the path it wrote, so load reads exactly this text; an empty text
        // gives every default.
        Config.load(Files.writeString(DIR.resolve("config/minemenu.properties"), text).toFile());
    }

    static Category item(int slot, String key, Category category) {
        MenuItem item = main.items[slot] = new MenuItem();
        item.title = "T";
        item.key = key;
        // Returns the category passed in, so callers can chain calls, as in item(...).menuColor =
        // 7.
        return item.category = category;
    }

    static void join(String world) {
        MC.singleplayerServer = new IntegratedServer(DIR.resolve(world));
        onJoin();
    }

    static void stick(float x, float y) {
        PAD.rightX = x;
        PAD.rightY = y;
    }

    static void open(float x, float y) {
        stick(x, y);
        PAD.setButton(15, true);
        onClientTick();
    }

    static void press(int button) {
        PAD.setButton(button, true);
        PAD.setButton(button, false);
    }

    static String hints() {
        OverlayRenderer.HINTS.actions().clear();
        onClientTick();
        // Cuts each Action down to its hint name and side, so the map prints like {0=add, LEFT}.
        return OverlayRenderer.HINTS.actions().toString().replaceAll("Action.*?hint\\.|]|side=", "");
    }

    @Test
    void joinLoadsGlobalCopyOrEmptyMenu() throws Exception {
        Files.deleteIfExists(globalMenuFile.toPath());
        join("empty");
        assertTrue(menuFile.exists());
        item(1, null, new Category()).menuColor = 7;
        MenuLoader.save(globalMenuFile);
        // A new world starts from a copy of the global menu, so slot 1's category keeps colour 7.
        join("world");
        assertEquals(DIR.resolve("world/minemenu/menu.json").toFile(), menuFile);
        assertEquals(7, getActiveArray()[1].category.menuColor);
        Files.writeString(menuFile.toPath(), "[1]");
        // "[1]" is not a Category, so rejoining gives an empty ten-slot menu.
        onJoin();
        assertArrayEquals(new MenuItem[10], getActiveArray());
    }

    @Test
    void serverMenuByHostAndPortElseGlobal() throws Exception {
        MC.currentServer = new ServerData("Mc-Host:25566");
        onJoin();
        // The server address is lowercased and its colon becomes an underscore; when no port is
        // given, 25565 is added.
        assertEquals(new File(menuFolder, "servers/mc-host_25566.json"), menuFile);
        assertEquals("mc.example_25565.json", getServerFileName("mc.example"));
        MC.currentServer.lan = true;
        onJoin();
        // A LAN server uses the global menu, and so does every world once menuScope is GLOBAL.
        assertEquals(globalMenuFile, menuFile);
        config("menuScope=GLOBAL");
        join("world");
        assertEquals(globalMenuFile, menuFile);
    }

    @Test
    void selectTogglesKeyUntilLeave() {
        join("leave");
        item(0, "key.sneak", null);
        open(0, 1);
        press(0);
        press(0);
        // Two presses press and then release key.sneak; a third press holds it again.
        assertFalse(SNEAK.isDown());
        press(0);
        assertTrue(SNEAK.isDown());
        // Leaving releases held keys, clears the menu and switches back to the global file.
        onLeave();
        assertFalse(SNEAK.isDown());
        assertNull(main.items[0]);
        assertEquals(globalMenuFile, menuFile);
    }

    @Test
    void categoryColoursOverrideConfigChannels() throws Exception {
        config("menuAlpha=255\nmenuBlue=16\nselectRed=oops");
        Category category = new Category();
        // Alpha 255 and blue 16 give 0xFF000010; selectRed=oops keeps 255, so the select colour
        // stays 0x99FFFFFF with alpha 153.
        assertEquals(0xFF000010, category.getMenuColor());
        assertEquals(0x99FFFFFF, category.getSelectColor());
        category.selectColor = 5;
        assertEquals(5, category.getSelectColor());
        assertTrue(category.hasCustomColors());
    }

    @Test
    void stickAimsWhileOpenHeld() {
        MC.gui.setScreen(RadialMenuScreen.INSTANCE);
        stick(0.3F, 0.3F);
        // Showing the screen without holding the open button activates no source, so nothing is
        // hovered.
        assertEquals(-1, getHoveredIndex());
        open(0, 1);
        assertEquals(0, getHoveredIndex());
        stick(1, 0);
        // The stick pushed right hovers slot 8 and pushed left hovers slot 3; a push of only 0.3
        // keeps the last slot.
        assertEquals(8, getHoveredIndex());
        PAD.rightX = -1;
        assertEquals(3, getHoveredIndex());
        PAD.rightX = 0.3F;
        assertEquals(3, getHoveredIndex());
        PAD.setButton(15, false);
        onClientTick();
        assertNull(MC.gui.screen());
        open(0, 0);
        // After closing, a centred stick hovers nothing, so the earlier aim is not kept.
        assertEquals(-1, getHoveredIndex());
    }

    @Test
    void selectShowsCategoryOrAdds() {
        Category sub = item(8, null, new Category());
        open(1, 0);
        press(0);
        assertSame(sub, active);
        press(0);
        assertInstanceOf(ItemEditorScreen.class, MC.gui.screen());
        // Slot 8 of the sub-category is empty, so select opens the editor, and leaving the radial
        // screen resets active to main.
        assertSame(main, active);
    }

    @Test
    void editorsSaveToMenuFile() throws Exception {
        join("edit");
        item(0, "key.sneak", null);
        MC.gui.setScreen(RadialMenuScreen.INSTANCE);
        // No source is active yet, so edit finds no hovered slot and the screen stays as it is.
        press(2);
        press(3);
        CategoryEditorScreen categoryEditor = (CategoryEditorScreen) MC.gui.screen();
        categoryEditor.menuColor = 5;
        categoryEditor.done();
        open(0, 1);
        press(2);
        ItemEditorScreen editor = (ItemEditorScreen) MC.gui.screen();
        editor.title = " ";
        // A blank title empties slot 0, so the saved menu keeps main's colour 5 but no key.
        editor.done();
        assertNull(MC.gui.screen());
        String saved = Files.readString(menuFile.toPath());
        assertTrue(saved.contains("\"menuColor\":5") && !saved.contains("key.sneak"), saved);
    }

    @Test
    void hintsFollowAim() {
        item(8, "key.sneak", null);
        open(0, 0);
        assertEquals("{3=edit_category, RIGHT}", hints());
        PAD.rightY = 1;
        // With the stick centred, only edit_category shows; aiming at empty slot 0 adds add, and
        // aiming at filled slot 8 adds select and edit.
        assertEquals("{0=add, LEFT, 3=edit_category, RIGHT}", hints());
        stick(1, 0);
        assertEquals("{0=select, LEFT, 2=edit, LEFT, 3=edit_category, RIGHT}", hints());
        var select = Controllable.getBindingRegistry().bindings.get(1);
        select.button = -1;
        assertEquals("{2=edit, LEFT, 3=edit_category, RIGHT}", hints());
        select.button = 0;
        CLIENT.options.showButtonHints.set(ActionVisibility.NONE);
        assertEquals("{}", hints());
        CLIENT.options.showButtonHints.set(ActionVisibility.ALL);
        MC.gui.hud.hidden = true;
        assertEquals("{}", hints());
    }

    @Test
    void renderDrawsSlotsInCategoryColours() {
        main.menuColor = 1;
        main.selectColor = 2;
        item(8, "key.sneak", null);
        open(1, 0);
        List<Object> drawn = new ArrayList<>();
        RadialMenuScreen.INSTANCE.render(new GuiGraphics() {
            public void fill(int x1, int y1, int x2, int y2, int color) { drawn.add(color); }
            public void drawString(String text, int x, int y, int color) { drawn.add(text + x + "," + y); }
        }, 0, 0, 0);
        // Slots 0 to 7 and 9 use menuColor 1, hovered slot 8 uses selectColor 2, and its title is
        // drawn after its square.
        assertEquals(List.of(1, 1, 1, 1, 1, 1, 1, 1, 2, "T216,144", 1), drawn);
    }
}
