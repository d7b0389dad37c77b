// Stand-in for Controllable's button binding; button -1 is unbound.
package com.mrcrayfish.controllable.client.binding;

import com.mrcrayfish.controllable.client.binding.context.InScreenContext;
import com.mrcrayfish.controllable.client.binding.handlers.OnPressHandler;

public class ButtonBinding {
    public int button;
    public final InScreenContext context;
    public final OnPressHandler handler;

    /**
     * Drops key and category, which Controllable's ButtonBinding keeps.
     */
    public ButtonBinding(int button, String key, String category, InScreenContext context, OnPressHandler handler) {
        this.button = button;
        this.context = context;
        this.handler = handler;
    }

    public int getButton() { return button; }
    public boolean isUnbound() { return button < 0; }
}
