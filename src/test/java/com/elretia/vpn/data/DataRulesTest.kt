/*
 * Checks the data layer's rules without the app running. It covers the models' JSON adapters, the
 * VPN DAO's keying and replacing in an in-memory Room database, and safeNetworkAccessor letting an
 * online failure reach its caller. JSON cases are built by editing two key lists, so each case
 * differs from a valid object by one key.
 */
package com.elretia.vpn.data

import androidx.room.Room
import com.elretia.vpn.data.db.database.VpnDatabase
import com.elretia.vpn.data.models.AppSettings
import com.elretia.vpn.data.models.Flag
import com.elretia.vpn.data.models.Location
import com.elretia.vpn.data.models.VpnConfiguration
import com.elretia.vpn.extensions.utils.NetworkMonitor
import com.elretia.vpn.extensions.utils.safeNetworkAccessor
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val moshi = Moshi.Builder().build()
    /**
     * The key list of a valid server, written without braces so cases can append keys or cut one
     * out; it carries neither premium nor id.
     */
    private val server = """"country":"DE","countryFlagUrl":"f","ip":"i","sessions":"1","upTime":"u","speed":"s","configTCP":"t","score":1,"expireTime":2,"username":"n","password":"p""""
    private val place = """"city":"c","country":"c","countryCode":"c","isp":"c","lat":1,"lon":2,"org":"c","query":"c","region":"c","regionName":"c","status":"c","timezone":"c","zip":"c""""

    /**
     * The !! turns a JSON null document into a NullPointerException.
     */
    private fun <T> read(type: Class<T>, json: String): T = moshi.adapter(type).fromJson(json)!!

    /**
     * Swaps the country by text replacement, which works because DE occurs only as the country
     * value; id is set afterwards because the JSON has none.
     */
    private fun server(country: String, id: Int = 0) = read(VpnConfiguration::class.java, "{${server.replace("DE", country)}}").also { it.id = id }

    @Test
    fun adaptersSkipUnknownKeysDefaultPremiumAndNameAMissingOrNullField() {
        // An unknown key holding nested arrays and a null; it is added at both levels below, and
        // each adapter must skip it.
        val skip = ""","x":{"y":[1,null]}"""
        assertEquals(VpnConfiguration("DE", "f", "i", "1", "u", "s", "t", null, 1, 2, "n", "p"), read(VpnConfiguration::class.java, "{$server$skip}"))
        assertTrue(read(VpnConfiguration::class.java, """{$server,"premium":true}""").premium)
        assertEquals(Flag("DE", "f"), read(Flag::class.java, """{"country":"DE","flag":"f"$skip}"""))
        assertEquals(1.0, read(Location::class.java, "{$place$skip}").lat, 0.0)
        assertEquals(AppSettings.Vpnbook("p", "u"), AppSettings.Converter.fromJson("""{"vpnbook":{"password":"p","username":"u"$skip}$skip}""").vpnbook)
        // Each case pairs a class and a JSON text with the start of the expected message. A
        // removed key gives the missing message, and a null value gives the was-null message.
        listOf(
            VpnConfiguration::class.java to "{${server.replace(""""ip":"i",""", "")}}" to "Required value 'ip' missing",
            VpnConfiguration::class.java to "{${server.replace("\"DE\"", "null")}}" to "Non-null value 'country' was null",
            Flag::class.java to """{"country":"DE"}""" to "Required value 'flagUrl' (JSON name 'flag') missing",
            Flag::class.java to """{"country":null,"flag":"f"}""" to "Non-null value 'country' was null",
            Location::class.java to "{${place.replace(""""zip":"c"""", """"zip":null""")}}" to "Non-null value 'zip' was null",
            Location::class.java to "{${place.replace(""","zip":"c"""", "")}}" to "Required value 'zip' missing",
            AppSettings::class.java to """{"vpnbook":null}""" to "Non-null value 'vpnbook' was null",
            AppSettings::class.java to "{}" to "Required value 'vpnbook' missing",
            AppSettings::class.java to """{"vpnbook":{"password":"p"}}""" to "Required value 'username' missing",
            AppSettings::class.java to """{"vpnbook":{"password":null}}""" to "Non-null value 'password' was null",
        ).forEach { (case, message) ->
            val e = assertThrows(JsonDataException::class.java) { read(case.first, case.second) }
            // Only the start is compared because the message goes on with the JSON path; the full
            // message is shown on failure.
            assertTrue(e.message, e.message!!.startsWith(message))
        }
    }

    @Test
    fun vpnDaoKeysIdZeroReplacesAGivenIdAndInsertAllReplacesTheList() = runBlocking {
        val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VpnDatabase::class.java).build().vpnDao()
        // Both rows carry id 0, so Room generates 1 and 2.
        dao.upsert(listOf(server("DE"), server("JP")))
        assertEquals(listOf(1, 2), dao.getAll().map { it.id })
        // Id 1 is given, so this row replaces Germany and Japan stays.
        dao.upsert(listOf(server("CA", 1)))
        assertEquals(listOf(1 to "CA", 2 to "JP"), dao.getAll().map { it.id to it.country })
        // insertAll drops the old rows: neither Canada nor Japan remains.
        dao.insertAll(listOf(server("FR"), server("US")))
        assertEquals(listOf("FR", "US"), dao.getAll().map { it.country })
    }

    @Test
    fun aRequestThatFailsWhileOnlineReachesTheCaller() {
        // The test only means something while NetworkMonitor reports a connection.
        assertTrue(NetworkMonitor.connection.value)
        assertThrows(IOException::class.java) { runBlocking { safeNetworkAccessor(emptyArray()) { throw IOException("HTTP 500") } } }
    }
}
