package app.support

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.cache.FileCacheKeyer
import app.cache.UriCacheKeyer
import appevents.AnonymousIdStore
import coil.request.Options
import collections.CollectionUtils
import kotlinx.coroutines.channels.BufferOverflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LibraryInternalsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun anonymousDeviceIdIsReadFromPreferencesOrCreatedAndSaved() {
        // The file and key the stored id is read from and written to.
        val prefs = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
        prefs.edit().putString("anonymousAppDeviceGUID", "XZstored").commit()
        // Cleared so the call reads preferences instead of an id kept from an earlier call.
        AnonymousIdStore.anonymousId = null
        assertEquals("XZstored", SdkUtils.getAnonymousDeviceId(context))

        prefs.edit().clear().commit()
        AnonymousIdStore.anonymousId = null
        val created = SdkUtils.getAnonymousDeviceId(context)
        // A new id starts with "XZ", is saved under the same key, and a second call returns the
        // same id.
        assertTrue(created.startsWith("XZ"))
        assertEquals(created, prefs.getString("anonymousAppDeviceGUID", null))
        assertEquals(created, SdkUtils.getAnonymousDeviceId(context))
    }

    @Test
    fun sharedFlowRejectsNegativeSizesAndDroppingWithoutBuffer() {
        // Replay 1 with DROP_OLDEST: tryEmit never fails and, with no subscriber, only the newest
        // value "d" stays in the replay cache.
        val flow = SdkUtils.createSharedFlow<String>(1, 2, BufferOverflow.DROP_OLDEST)
        assertTrue(flow.tryEmit("a") && flow.tryEmit("b") && flow.tryEmit("c") && flow.tryEmit("d"))
        assertEquals(listOf("d"), flow.replayCache)
        // A negative replay, a negative extra buffer, or a dropping strategy with both sizes 0
        // each throw IllegalArgumentException.
        for ((replay, extra, overflow) in listOf(Triple(-1, 0, BufferOverflow.SUSPEND), Triple(0, -1, BufferOverflow.SUSPEND), Triple(0, 0, BufferOverflow.DROP_OLDEST))) {
            val thrown = runCatching { SdkUtils.createSharedFlow<String>(replay, extra, overflow) }.exceptionOrNull()
            assertTrue(thrown is IllegalArgumentException)
        }
    }

    @Test
    fun cacheKeysFollowNightModeAndLastModified() {
        val options = Options(context)
        // The night bits of uiMode are appended to android.resource keys, so day and night
        // versions cache apart; other schemes keep the plain URI.
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals("android.resource://app/1-$night", UriCacheKeyer().key(Uri.parse("android.resource://app/1"), options))
        assertEquals("https://host/a.png", UriCacheKeyer().key(Uri.parse("https://host/a.png"), options))
        val file = File.createTempFile("img", ".png")
        // With the flag true the key is path:lastModified, so a rewritten file gets a new key;
        // with false it differs.
        assertEquals(file.path + ':' + file.lastModified(), FileCacheKeyer(true).key(file, options))
        assertNotEquals(FileCacheKeyer(true).key(file, options), FileCacheKeyer(false).key(file, options))
    }

    @Test
    fun concatSkipsEmptyListsAndFilterTakesNull() {
        // Null and empty lists add nothing; filter on null gives an empty list.
        assertEquals(listOf(1, 2, 3), CollectionUtils.concat(listOf(1), emptyList(), null, listOf(2, 3)))
        assertEquals(emptyList<Int>(), CollectionUtils.filter<Int>(null) { true })
        assertEquals(listOf(2), CollectionUtils.filter(listOf(1, 2)) { it % 2 == 0 })
    }
}
