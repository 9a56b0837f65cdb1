/*
 * Room DAO over table_localconfigs. insert replaces a row by id, delete matches a row by id, and
 * getAll is a Flow that emits the whole table again after each change.
 */
package com.elretia.vpn.data.db.localized

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.elretia.vpn.data.models.LocalConfiguration
import kotlinx.coroutines.flow.Flow

/** The configurations the user imported. */
@Dao
interface LocalDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: LocalConfiguration)

    @Delete
    suspend fun delete(config: LocalConfiguration)

    @Query("select * from table_localconfigs")
    fun getAll(): Flow<List<LocalConfiguration>>
}
