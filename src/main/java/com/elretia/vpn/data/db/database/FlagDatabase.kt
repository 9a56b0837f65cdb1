/*
 * Room database type whose flagDao() is supplied by FlagDatabase_Impl as a lazily built
 * FlagDao_Impl.
 */
package com.elretia.vpn.data.db.database

import androidx.room.RoomDatabase
import com.elretia.vpn.data.db.localized.FlagDao

/** The country flags (flag.db). */
abstract class FlagDatabase : RoomDatabase() {
    abstract fun flagDao(): FlagDao
}
