// Stand-in for a Controllable controller; the host's part sets it.
package com.mrcrayfish.controllable.client.input;

import com.mrcrayfish.controllable.Controllable;
import com.mrcrayfish.controllable.client.binding.ButtonBinding;
import com.mrcrayfish.controllable.client.binding.handlers.OnPressHandler;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;

public class Controller {
    private final Set<Integer> pressed = new HashSet<>();
    public float rightX;
    public float rightY;

    public boolean isButtonPressed(int button) { return pressed.contains(button); }
    public float getRThumbStickXValue() { return rightX; }
    public float getRThumbStickYValue() { return rightY; }

    /**
     * In this stub a new press runs each matching binding's handler at once, whereas Controllable
     * reads presses from the device when it polls.
     */
    public void setButton(int button, boolean down) {
        if (!down) {
            pressed.remove(button);
        } else if (pressed.add(button)) {
            Minecraft mc = Minecraft.getInstance();
            for (ButtonBinding binding : Controllable.getBindingRegistry().bindings) {
                if (binding.getButton() == button
                        && binding.context.createRules().stream().allMatch(rule -> rule.test(mc))) {
                    binding.handler.handle(new OnPressHandler.Context(mc)).ifPresent(Runnable::run);
                }
            }
        }
    }
}
