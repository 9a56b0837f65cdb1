package com.elretia.vpn.data.db.database

import androidx.room.RoomDatabase
import com.elretia.vpn.data.db.localized.LocalDao
import com.elretia.vpn.data.db.localized.VpnBookDao
import com.elretia.vpn.data.db.localized.VpnDao

/** The server list, the VPNBook login and the imported configurations (vpn.db). */
abstract class VpnDatabase : RoomDatabase() {
    abstract fun vpnDao(): VpnDao
    abstract fun vpnBookDao(): VpnBookDao
    abstract fun localDao(): LocalDao
}
