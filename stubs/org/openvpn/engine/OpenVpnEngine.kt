// Stand-in for an OpenVPN client engine (none is served): it reads the configuration's
// remote/proto lines and reports the tunnel up; it contacts no server and moves no traffic.
package org.openvpn.engine

object OpenVpnEngine {
    /** The tunnel as the server set it up; [address]/[prefix] stand for the pushed ifconfig. */
    class Tunnel(val remote: String, val port: Int, val proto: String, val address: String, val prefix: Int)

    /** Throws IllegalArgumentException for a configuration with no remote, or missing credentials it asks for. */
    fun connect(config: String, username: String?, password: String?): Tunnel {
        val lines = config.lines().map { it.trim().split(Regex("\\s+")) }
        fun find(name: String) = lines.firstOrNull { it[0] == name }
        val remote = find("remote")?.takeIf { it.size > 1 }
            ?: throw IllegalArgumentException("The configuration names no remote server")
        require(find("auth-user-pass") == null || !username.isNullOrEmpty() && password != null) {
            "The server asks for a user name and password"
        }
        val proto = remote.getOrNull(3) ?: find("proto")?.getOrNull(1) ?: "udp"
        // The address a server's default `server 10.8.0.0 255.255.255.0` pushes to its first client
        return Tunnel(remote[1], remote.getOrNull(2)?.toIntOrNull() ?: 1194, proto, "10.8.0.2", 24)
    }
}
