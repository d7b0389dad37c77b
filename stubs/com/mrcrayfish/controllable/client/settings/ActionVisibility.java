// Stand-in for Controllable's hint visibility setting.
package com.mrcrayfish.controllable.client.settings;

public enum ActionVisibility { ALL, NONE }
