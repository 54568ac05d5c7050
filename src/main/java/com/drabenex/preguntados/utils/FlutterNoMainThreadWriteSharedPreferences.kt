/*
 * Wraps a platform SharedPreferences so that reads come from an in-memory snapshot. Writes replace
 * that snapshot at once, while the disk commit runs later on one background thread shared by all
 * instances. Construction queues a load of sysPrefs.all, and every getter and edit() waits on
 * readLock until that load sets loaded. An Editor records each change twice: in its own fields for
 * the snapshot and in a platform editor for the disk.
 */
package com.drabenex.preguntados.utils

import android.content.SharedPreferences
import androidx.annotation.RequiresApi
import com.drabenex.utils.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared Preferences kept in an in-memory cache, with disk writes done off the calling thread
 */
@RequiresApi(11)
class FlutterNoMainThreadWriteSharedPreferences(private val sysPrefs: SharedPreferences, val name: String) :
    SharedPreferences {
    /**
     * Makes non-daemon, normal-priority threads named FNMTWSP-thread-1, FNMTWSP-thread-2 and so
     * on. They join the security manager's thread group if one exists, otherwise the creating
     * thread's group.
     */
    class NamedThreadFactory : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix = "FNMTWSP-thread-"

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            if (t.isDaemon) t.isDaemon = false
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            return t
        }

        init {
            val s = System.getSecurityManager()
            group = s?.threadGroup ?: Thread.currentThread().threadGroup
        }
    }

    /**
     * Hold writes & serialize disk writes
     */
    private val writeLock = Object()

    /**
     * Allows async reading from all threads of shared preferences cache
     */
    private val readLock = Object()
    /**
     * Volatile so readers see the whole map that applyModifications swaps in; the map is replaced,
     * never mutated in place.
     */
    @Volatile
    private var preferencesCache = emptyMap<String, Any?>()
    /**
     * Set under readLock by loadPreferences and checked by awaitLoaded.
     */
    private var loaded: Boolean = false

    // share write executor among all instances
    companion object {
        /**
         * A single thread, so queued disk commits run one at a time in the order they were
         * submitted.
         */
        private val saveExecutor = Executors.newSingleThreadExecutor()
        private val loadExecutor = Executors.newCachedThreadPool(NamedThreadFactory())
        private fun loadPreferences(preferences: FlutterNoMainThreadWriteSharedPreferences) {
            synchronized(preferences.readLock) {
                // notifyAll below wakes every thread blocked in awaitLoaded.
                preferences.preferencesCache = preferences.sysPrefs.all.toMap()
                preferences.loaded = true
                preferences.readLock.notifyAll()
            }
        }
    }

    init {
        // load in background
        loadExecutor.submit { loadPreferences(this) }
    }

    /**
     * Must run while holding readLock, because wait needs that monitor. The loop guards against
     * spurious wakeups, and an interrupt is swallowed before the wait resumes.
     */
    fun awaitLoaded() {
        while (!loaded) {
            try {
                readLock.wait()
            } catch (_: InterruptedException) {
            }
        }
    }

    override fun contains(key: String?): Boolean {
        synchronized(readLock) {
            awaitLoaded()
            // A key stored with a null value, such as after putString(key, null), reports false.
            return preferencesCache[key] != null
        }
    }

    override fun edit(): SharedPreferences.Editor = synchronized(readLock) {
        awaitLoaded()
        return Editor(sysPrefs.edit())
    }

    override fun getAll(): Map<String, *> = synchronized(readLock) {
        awaitLoaded()
        return preferencesCache.toMutableMap()
    }

    override fun getBoolean(key: String, defValue: Boolean) = synchronized(readLock) {
        awaitLoaded()
        // A missing key or a stored null gives defValue. A stored value of another type throws
        // ClassCastException.
        preferencesCache[key] as Boolean? ?: defValue
    }

    override fun getFloat(key: String, defValue: Float) = synchronized(readLock) {
        awaitLoaded()
        preferencesCache[key] as Float? ?: defValue
    }

    override fun getInt(key: String, defValue: Int) = synchronized(readLock) {
        awaitLoaded()
        preferencesCache[key] as Int? ?: defValue
    }

    override fun getLong(key: String, defValue: Long) = synchronized(readLock) {
        awaitLoaded()
        preferencesCache[key] as Long? ?: defValue
    }

    override fun getString(key: String, defValue: String?) = synchronized(readLock) {
        awaitLoaded()
        preferencesCache[key] as String? ?: defValue
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?) = synchronized(readLock) {
        awaitLoaded()
        preferencesCache[key] as MutableSet<String>? ?: defValues
    }

    /**
     * Listeners are registered on sysPrefs, so they react to the queued disk commit rather than to
     * the earlier in-memory update.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sysPrefs.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sysPrefs.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Every mutator must update both the pending fields that drive the snapshot and sysEdit, which
     * drives the disk.
     */
    inner class Editor(private val sysEdit: SharedPreferences.Editor) : SharedPreferences.Editor {
        private val modifiedData: MutableMap<String, Any?> = HashMap()
        private var keysToRemove: MutableSet<String> = HashSet()
        private var clear: Boolean = false
        /**
         * Runs on saveExecutor, so the blocking platform commit stays off the caller's thread; its
         * result is ignored.
         */
        private fun commitSysEdit(editor: Editor) {
            editor.sysEdit.commit()
        }

        override fun apply() {
            persistChanges()
        }

        private fun queuePersistentStore() {
            try {
                saveExecutor.submit { commitSysEdit(this) }
            } catch (e: Exception) {
                Logger.e(
                    "NoMainThreadWritePrefs",
                    "FlutterNoMainThreadWriteSharedPreferences.queuePersistentStore(), submit failed for ${this@FlutterNoMainThreadWriteSharedPreferences.name}"
                )
            }
        }

        override fun clear(): SharedPreferences.Editor {
            // Clearing is applied before puts in applyModifications, so puts made in the same edit
            // survive it.
            clear = true
            sysEdit.clear()
            return this
        }

        /**
         * @return always true; the disk write is only queued
         */
        override fun commit(): Boolean {
            // persistChanges in-mem cache immediately, disk later
            persistChanges()
            return true
        }

        /**
         * Starts from an empty map when clear was called, otherwise from the snapshot without the
         * removed keys, then overlays the puts. For example, snapshot {a=1,b=2} with remove(a) and
         * putInt(c,3) gives {b=2,c=3}, and with clear() instead it gives {c=3}. A put made after
         * removing the same key wins, and remove drops an earlier put.
         */
        private fun applyModifications() {
            val newValues = if (clear) {
                clear = false
                LinkedHashMap<String, Any?>()
            } else {
                val v = preferencesCache.filterKeys { keysToRemove.contains(it).not() }.toMutableMap()
                v
            }
            keysToRemove.clear()
            newValues.putAll(modifiedData)
            modifiedData.clear()
            preferencesCache = newValues
        }

        private fun persistChanges() {
            // The lock makes concurrent editors build their snapshots one after another, and it
            // queues their disk commits in that same order.
            synchronized(writeLock) {
                // IMPORTANT update memory immediately for subsequent gets
                applyModifications()
                queuePersistentStore()
            }
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            modifiedData[key] = value
            sysEdit.putBoolean(key, value)
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            modifiedData[key] = value
            sysEdit.putFloat(key, value)
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            modifiedData[key] = value
            sysEdit.putInt(key, value)
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            modifiedData[key] = value
            sysEdit.putLong(key, value)
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            modifiedData[key] = value
            sysEdit.putString(key, value)
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            modifiedData[key] = values
            sysEdit.putStringSet(key, values)
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            keysToRemove.add(key)
            modifiedData.remove(key)
            sysEdit.remove(key)
            return this
        }
    }
}
