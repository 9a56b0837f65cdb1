/*
 * Room access to the stored server list. insertAll clears the table and then inserts the new rows
 * inside one transaction, so the clear and the insert succeed or fail together.
 */
package com.elretia.vpn.data.db.localized

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.elretia.vpn.data.models.VpnConfiguration

@Dao
interface VpnDao {
    /**
     * With REPLACE, a row whose primary key already exists overwrites the stored one, and a row
     * with id 0 gets a new key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(list: List<VpnConfiguration>)

    /** Replaces the stored list with [list]; VpnDao_Impl runs this body in one transaction. */
    @Transaction
    suspend fun insertAll(list: List<VpnConfiguration>) {
        clearAll()
        upsert(list)
    }

    @Query("delete from table_vpnconfigs")
    suspend fun clearAll()

    @Query("select * from table_vpnconfigs")
    suspend fun getAll(): List<VpnConfiguration>
}
