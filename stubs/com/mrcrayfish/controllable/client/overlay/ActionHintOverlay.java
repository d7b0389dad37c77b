// Stand-in for Controllable's button hint overlay.
package com.mrcrayfish.controllable.client.overlay;

import com.mrcrayfish.controllable.client.Action;

import java.util.HashMap;
import java.util.Map;

public class ActionHintOverlay {
    private final Map<Integer, Action> actions = new HashMap<>();

    public Map<Integer, Action> actions() { return actions; }
}
