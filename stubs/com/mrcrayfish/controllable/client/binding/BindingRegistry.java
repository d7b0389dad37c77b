// Stand-in for Controllable's binding registry.
package com.mrcrayfish.controllable.client.binding;

import java.util.ArrayList;
import java.util.List;

public class BindingRegistry {
    public final List<ButtonBinding> bindings = new ArrayList<>();

    public void register(ButtonBinding binding) { bindings.add(binding); }
}
