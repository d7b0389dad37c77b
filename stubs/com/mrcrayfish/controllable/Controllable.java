// Stand-in for Controllable's entry point.
package com.mrcrayfish.controllable;

import com.mrcrayfish.controllable.client.binding.BindingRegistry;
import com.mrcrayfish.controllable.client.input.Controller;

public class Controllable {
    private static final BindingRegistry REGISTRY = new BindingRegistry();
    public static Controller controller;

    public static BindingRegistry getBindingRegistry() { return REGISTRY; }
    public static Controller getController() { return controller; }
}
