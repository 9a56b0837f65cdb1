/*
 * Supplies the app-wide bindings: the Application as Context, the Retrofit APIs built by
 * NetworkUtils, and two Room databases with the DAOs taken from them. A DAO request first needs
 * its database, and each database request first needs the Context.
 */
package com.elretia.vpn.di.app

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.elretia.vpn.data.api.FlagApi
import com.elretia.vpn.data.api.IpApi
import com.elretia.vpn.data.api.VpnApi
import com.elretia.vpn.data.db.database.FlagDatabase
import com.elretia.vpn.data.db.database.VpnDatabase
import com.elretia.vpn.extensions.utils.NetworkUtils
import dagger.Module
import dagger.Provides

/** Unscoped: DaggerAppComponent calls these on every get(), so each call builds anew. */
@Module
class AppModule {
    @Provides
    fun provideApplicationContext(application: Application): Context = application

    @Provides
    fun provideNetworkUtils() = NetworkUtils()

    /**
     * Each API gets its own Retrofit instance, whose base URL is read from Settings at the moment
     * it is created.
     */
    @Provides
    fun provideVpnApi(networkUtils: NetworkUtils): VpnApi = networkUtils.create(VpnApi::class.java)

    @Provides
    fun provideIpApi(networkUtils: NetworkUtils): IpApi = networkUtils.create(IpApi::class.java)

    @Provides
    fun provideFlagApi(networkUtils: NetworkUtils): FlagApi = networkUtils.create(FlagApi::class.java)

    /**
     * The tables behind vpnDao, vpnBookDao and localDao all live in the vpn.db file.
     */
    @Provides
    fun provideVPNDatabase(context: Context): VpnDatabase =
        Room.databaseBuilder(context, VpnDatabase::class.java, "vpn.db").build()

    @Provides
    fun provideVpnDao(database: VpnDatabase) = database.vpnDao()

    @Provides
    fun provideVpnBookDao(database: VpnDatabase) = database.vpnBookDao()

    @Provides
    fun provideLocalDao(database: VpnDatabase) = database.localDao()

    /**
     * Flags are kept in a separate database file, flag.db, apart from vpn.db.
     */
    @Provides
    fun provideFlagDatabase(context: Context): FlagDatabase =
        Room.databaseBuilder(context, FlagDatabase::class.java, "flag.db").build()

    @Provides
    fun provideFlagDao(database: FlagDatabase) = database.flagDao()
}
