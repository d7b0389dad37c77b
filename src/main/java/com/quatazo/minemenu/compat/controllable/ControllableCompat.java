package com.quatazo.minemenu.compat.controllable;

import com.quatazo.minemenu.Constants;
import com.quatazo.minemenu.data.menu.MenuItem;
import com.quatazo.minemenu.data.menu.RadialMenu;
import com.quatazo.minemenu.gui.RadialMenuScreen;
import com.quatazo.minemenu.helper.AngleHelper;
import com.quatazo.minemenu.helper.RadialMenuInput;
import com.mrcrayfish.controllable.Config;
import com.mrcrayfish.controllable.Controllable;
import com.mrcrayfish.controllable.client.Action;
import com.mrcrayfish.controllable.client.binding.BindingRegistry;
import com.mrcrayfish.controllable.client.binding.ButtonBinding;
import com.mrcrayfish.controllable.client.binding.context.InScreenContext;
import com.mrcrayfish.controllable.client.binding.context.rule.ContextRule;
import com.mrcrayfish.controllable.client.binding.context.rule.HasPlayerRule;
import com.mrcrayfish.controllable.client.binding.context.rule.HasScreenRule;
import com.mrcrayfish.controllable.client.binding.handlers.OnPressHandler;
import com.mrcrayfish.controllable.client.input.Controller;
import com.mrcrayfish.controllable.client.overlay.ActionHintOverlay;
import com.mrcrayfish.controllable.client.overlay.OverlayRenderer;
import com.mrcrayfish.controllable.client.settings.ActionVisibility;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * The Controllable compatibility: registers the radial-menu controller bindings and acts as a
 * {@link RadialMenuInput.Source}, aiming the menu with the right stick.
 *
 * <p>It registers these bindings:</p>
 * <ul>
 *   <li>Open the radial menu; while held, the right stick aims it.</li>
 *   <li>Select the hovered slot (add while empty), inside the radial menu.</li>
 *   <li>Edit the hovered slot, inside the radial menu.</li>
 *   <li>Open the category editor, inside the radial menu.</li>
 * </ul>
 *
 * <p>State lives here ({@link #engaged}); the target angle is computed at query time in
 * {@link #getAngle()} rather than in a per-tick tracker.</p>
 */
public class ControllableCompat implements RadialMenuInput.Source {

    /** The keybind category. */
    private static final String CATEGORY = "key.categories.minemenu";
    /** Right stick deflection below which the menu keeps the direction it last held. */
    private static final float STICK_THRESHOLD = 0.5F;

    /**
     * Single shared instance; the binding lambdas and the input registration all reference it.
     */
    private static final ControllableCompat INSTANCE = new ControllableCompat();

    /** Opens the radial menu. */
    private ButtonBinding openBinding;
    /** Select the hovered slot, or add to an empty one. Shown as a hint. */
    private ButtonBinding selectBinding;
    /** Edit the hovered slot. Shown as a hint. */
    private ButtonBinding editBinding;
    /** Open the category editor. Shown as a hint. */
    private ButtonBinding editCategoryBinding;
    /** Controllable's action hints, or {@code null} when they could not be resolved. */
    @Nullable private Map<Integer, Action> hintActions;
    /** Whether the hint resolution already ran, so it is never retried every tick. */
    private boolean hintLookupDone;
    /** Whether the controller has taken over for the current open. See {@link RadialMenuInput.Source}. */
    private boolean engaged;
    /** Set by {@link #updateAngle}: the angle to aim at, or {@code NaN} to hold position. */
    private double angle = Double.NaN;

    /** Register the Controllable bindings and the radial menu input source. */
    public static void init() {
        // Needs only a player, so the open button is live on any screen; the handler below filters
        // screens.
        RadialMenuContext anywhere = new RadialMenuContext(
                Identifier.fromNamespaceAndPath(Constants.MOD_ID, "in_game_any_screen"), Set.of(HasPlayerRule.get()));
        // Adds a screen rule, so these bindings fire only while a RadialMenuScreen is open.
        RadialMenuContext inRadialMenu = new RadialMenuContext(
                Identifier.fromNamespaceAndPath(Constants.MOD_ID, "in_radial_menu"),
                Set.of(HasPlayerRule.get(), HasScreenRule.of(Set.of(RadialMenuScreen.class))));

        INSTANCE.openBinding = new ButtonBinding(15,
                "minemenu.controllable.open_menu", CATEGORY, anywhere,
                OnPressHandler.create(context -> {
                    Screen screen = context.minecraft().gui.screen();
                    if (screen != null && !(screen instanceof RadialMenuScreen)) {
                        return Optional.empty(); // never hijack another screen
                    }
                    // The press only marks the controller as engaged; nothing is opened here.
                    return Optional.of(() -> INSTANCE.engaged = true);
                }));

        INSTANCE.selectBinding = new ButtonBinding(0,
                "minemenu.controllable.select", CATEGORY, inRadialMenu,
                OnPressHandler.create(context -> Optional.of(() -> {
                    // Each in-menu press engages first, so the controller takes over even if the
                    // stick never moved.
                    INSTANCE.engaged = true;
                    RadialMenuScreen.INSTANCE.selectHovered();
                })));
        INSTANCE.editBinding = new ButtonBinding(2,
                "minemenu.controllable.edit", CATEGORY, inRadialMenu,
                OnPressHandler.create(context -> Optional.of(() -> {
                    INSTANCE.engaged = true;
                    // Edits only once the stick has aimed since the last close; before that the
                    // angle is NaN.
                    if (!Double.isNaN(INSTANCE.getAngle()))
                        RadialMenuScreen.INSTANCE.editHovered(true);
                })));
        INSTANCE.editCategoryBinding = new ButtonBinding(3,
                "minemenu.controllable.edit_category", CATEGORY, inRadialMenu,
                OnPressHandler.create(context -> Optional.of(() -> {
                    INSTANCE.engaged = true;
                    RadialMenuScreen.INSTANCE.editCategory();
                })));

        BindingRegistry registry = Controllable.getBindingRegistry();
        registry.register(INSTANCE.openBinding);
        registry.register(INSTANCE.selectBinding);
        registry.register(INSTANCE.editBinding);
        registry.register(INSTANCE.editCategoryBinding);
        RadialMenuInput.register(INSTANCE);
    }

    // -- RadialMenuInput.Source ----------------------------------------------------------------------------

    @Override
    public boolean isActive() {
        // Reads the stick first, so a push that happens now already counts as engaged.
        updateAngle();
        // engaged survives a controller disconnect; the null check makes the source inactive then.
        return engaged && Controllable.getController() != null;
    }

    @Override
    public double getAngle() {
        // NaN until the stick leaves the deadzone after an open, because onMenuClosed resets it.
        updateAngle();
        return angle;
    }

    @Override
    public boolean isOpenHeld() {
        Controller controller = Controllable.getController();
        // Checks for an unbound binding before asking for its button.
        return controller != null && !openBinding.isUnbound()
                && controller.isButtonPressed(openBinding.getButton());
    }

    @Override
    public void onMenuClosed() {
        // Reset so the next open starts unaimed and waits for a fresh stick push or button press.
        engaged = false;
        angle = Double.NaN;
    }

    // -- Button hints --------------------------------------------------------------------------------------

    @Override
    public void tick() {
        Minecraft mc = Minecraft.getInstance();
        // No hints while the menu is closed, the HUD is hidden or hints are set to NONE.
        if (!RadialMenuScreen.active || mc.gui.hud.isHidden()
                || Config.CLIENT.options.showButtonHints.get() == ActionVisibility.NONE) {
            return;
        }
        Map<Integer, Action> actions = getHintActions();
        if (actions == null) {
            return;
        }
        // Select and edit hints appear only once aimed; an empty hovered slot gets the add hint.
        if (!Double.isNaN(getAngle())) {
            int index = RadialMenuInput.getHoveredIndex();
            // A null item means the hovered slot is empty, so no edit hint follows.
            MenuItem item = index >= 0 ? RadialMenu.getActiveArray()[index] : null;
            if (index >= 0) {
                addHint(actions, selectBinding,
                        item == null ? "minemenu.controllable.hint.add" : "minemenu.controllable.hint.select",
                        Action.Side.LEFT);
            }
            if (item != null) {
                addHint(actions, editBinding, "minemenu.controllable.hint.edit", Action.Side.LEFT);
            }
        }
        // The category editor hint shows regardless of the stick direction.
        addHint(actions, editCategoryBinding, "minemenu.controllable.hint.edit_category", Action.Side.RIGHT);
    }

    private static void addHint(Map<Integer, Action> actions, ButtonBinding binding,
                                String translationKey, Action.Side side) {
        // Unbound bindings get no hint. Keyed by button, so this replaces any hint already on that
        // button.
        if (!binding.isUnbound()) {
            actions.put(binding.getButton(), new Action(Component.translatable(translationKey), side));
        }
    }

    /**
     * Resolves Controllable's action hints map through reflection on its overlay renderer.
     *
     * @return the hints map, or {@code null} when unavailable (already logged)
     */
    @Nullable
    private Map<Integer, Action> getHintActions() {
        // Runs once; on failure hintActions stays null for good and the warning is logged once.
        if (!hintLookupDone) {
            hintLookupDone = true;
            try {
                Field overlaysField = OverlayRenderer.class.getDeclaredField("OVERLAYS");
                overlaysField.setAccessible(true);
                // No break, so if several ActionHintOverlay instances exist the last one's map is
                // used.
                for (Object overlay : (List<?>) overlaysField.get(null)) {
                    if (overlay instanceof ActionHintOverlay) {
                        Field actionsField = ActionHintOverlay.class.getDeclaredField("actions");
                        actionsField.setAccessible(true);
                        hintActions = (Map<Integer, Action>) actionsField.get(overlay);
                    }
                }
                if (hintActions == null) {
                    Constants.LOG.warn("Could not find Controllable's button hint overlay, Mine Menu button hints are disabled");
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                Constants.LOG.warn("Could not access Controllable's button hints, Mine Menu button hints are disabled", e);
            }
        }
        return hintActions;
    }

    /** Reads the right stick into {@link #angle}; holds the last direction inside the deadzone. */
    private void updateAngle() {
        Controller controller = Controllable.getController();
        // Stick input is ignored while the menu is closed, so it cannot engage or aim then.
        if (controller == null || !RadialMenuScreen.active) {
            return;
        }
        float x = controller.getRThumbStickXValue();
        float y = controller.getRThumbStickYValue();
        // Squared magnitude against squared threshold avoids a sqrt: 0.5 gives 0.25, so x=0.3,
        // y=0.3 (0.18) holds the last angle.
        if (x * x + y * y >= STICK_THRESHOLD * STICK_THRESHOLD) {
            // atan2(x, y) measures from the stick's y axis: x=0, y=1 gives 0; x=1, y=0 gives 90,
            // negated to -90 before correctAngle.
            angle = AngleHelper.correctAngle(-Math.toDegrees(Math.atan2(x, y)));
            // Moving the stick alone engages the controller, with no button press.
            engaged = true;
        }
    }

    /** In-screen context with explicit rules. */
    private static class RadialMenuContext extends InScreenContext {
        /**
         * Fixed at construction; createRules returns this same set every time.
         */
        private final Set<ContextRule> rules;

        RadialMenuContext(Identifier id, Set<ContextRule> rules) {
            super(id);
            this.rules = rules;
        }

        @Override
        public Set<ContextRule> createRules() {
            return rules;
        }

        @Override
        public int priority() {
            return 10;
        }
    }
}
