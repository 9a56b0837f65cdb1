package com.elretia.vpn.data.db.localized

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elretia.vpn.data.models.Flag
import kotlinx.coroutines.flow.Flow

@Dao
interface FlagDao {
    /** A flag already stored for the same country is replaced. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(list: List<Flag>)

    /** Emits null while no flag is stored for [country]. */
    @Query("select flagUrl from ${Flag.TABLE_NAME} where country = :country")
    fun getFlagUrlByCountry(country: String): Flow<String?>
}
