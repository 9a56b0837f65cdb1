package com.elretia.vpn.data.db.localized

import androidx.room.Dao
import androidx.room.Query
import com.elretia.vpn.data.models.AppSettings

/** Holds the one current VPNBook login: its row has the fixed id 0, so each insert replaces it. */
@Dao
interface VpnBookDao {
    @Query("insert or replace into table_vpnbook (id, password, username) values (0, :password, :username)")
    suspend fun insert(password: String, username: String)

    @Query("select password, username from table_vpnbook where id = 0")
    suspend fun get(): AppSettings.Vpnbook?
}
