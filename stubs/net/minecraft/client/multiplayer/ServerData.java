// Stand-in for Minecraft's server list entry.
package net.minecraft.client.multiplayer;

public class ServerData {
    public String ip;
    public boolean lan;
    public boolean realm;

    public ServerData(String ip) { this.ip = ip; }
    /**
     * Both flags stay false unless assigned directly, while Minecraft derives them from the
     * entry's type.
     */
    public boolean isLan() { return lan; }
    public boolean isRealm() { return realm; }
}
