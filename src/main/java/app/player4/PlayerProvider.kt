/*
 * Keeps eight untyped fields that each method casts to the type it needs, so one instance acts as
 * a metadata holder, an annotation-argument visitor, a coroutine launcher, an Uploader factory or
 * a player swapper, depending on what was stored; a field holding another type makes the cast
 * throw ClassCastException. The visit methods put each argument into the HashMap in arguments
 * under its name, and visitEnd turns that map into one AnnotationDescriptorImpl appended to the
 * list in pending. Nested annotation and array visitors write into the same map only when their
 * own visitEnd runs, so they must end before the outer visitEnd.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.player4

import android.content.Context
import com.google.android.datatransport.runtime.backends.BackendRegistry
import com.google.android.datatransport.runtime.dagger.internal.Factory
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.datatransport.runtime.time.UptimeClock
import com.google.android.datatransport.runtime.time.WallTimeClock
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker
import com.google.firebase.crashlytics.internal.metadata.MetaDataStore
import com.google.firebase.crashlytics.internal.metadata.RolloutAssignmentList
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.crashlytics.internal.persistence.FileStore
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicMarkableReference
import kotlin.coroutines.coroutineContext
import kotlin.reflect.jvm.internal.impl.SpecialJvmAnnotations
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.BinaryClassAnnotationAndConstantLoaderImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.AnnotationValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import player.NoOpPlayer
import engine.PlayerEngine as Player
import player.PlayerParams
import engine.PlayerType
import app.network2.PlayerConfig
import playerholder.PlayerHolder
import smartswap.ExoPlayerFactory

/**
 * The primary constructor leaves every field null, so callers must assign the fields a role reads
 * before calling its methods.
 */
class PlayerProvider() : Factory<Any>, KotlinJvmBinaryClass.AnnotationArgumentVisitor {
    /**
     * Holds a SerializeableKeysMap after the secondary constructor, and is read as a
     * ClassDescriptor by visitEnd, a Job by start, a WorkScheduler provider by get and a
     * SharedFlow by replacePlayer.
     */
    @JvmField
    var plainListener: Any? = null

    @JvmField
    var copyListener: Any? = null

    /**
     * Read as the annotation output list by visitEnd and as the PlayerHolder by replacePlayer.
     */
    @JvmField
    var pending: Any? = null

    /**
     * start reads it as the coroutine block to launch, and replacePlayer overwrites it with the
     * player it installs.
     */
    @JvmField
    var scope: Any? = null

    @JvmField
    var name: Any? = null

    @JvmField
    var host: Any? = null

    @JvmField
    var arguments: Any? = null

    @JvmField
    var remote: Any? = null

    /**
     * Sets seven of the fields and leaves remote null; the two SerializeableKeysMap instances
     * differ only in the boolean passed, and the AtomicMarkableReference starts as null with its
     * mark false.
     */
    constructor(id: String, storage: FileStore, handler: CrashlyticsBackgroundWorker) : this() {
        plainListener = UserMetadata.SerializeableKeysMap(this, false)
        copyListener = UserMetadata.SerializeableKeysMap(this, true)
        pending = RolloutAssignmentList(128)
        scope = AtomicMarkableReference<Any?>(null, false)
        name = id
        host = MetaDataStore(storage)
        arguments = handler
    }

    /**
     * The descriptor's type comes from the ClassDescriptor in plainListener and its source element
     * from scope.
     */
    override fun visitEnd() {
        val args = arguments as HashMap<Any?, Any?>
        val loader = host as BinaryClassAnnotationAndConstantLoaderImpl
        val classId = copyListener as ClassId
        var skip = false
        // Skip when the class id is java.lang.annotation.Repeatable and its "value" argument wraps a
        // class that loader.isImplicitRepeatableContainer accepts.
        if (classId == SpecialJvmAnnotations.JAVA_LANG_ANNOTATION_REPEATABLE) {
            // A missing value argument gives null, and a value of another kind, or a KClassValue
            // not wrapping NormalClass, fails the as? casts, so skip stays false and the second
            // check still runs.
            val value = args[Name.identifier("value")]
            val classValue = value as? KClassValue
            if (classValue != null) {
                val normalClass = classValue.value as? KClassValue.Value.NormalClass
                if (normalClass != null) {
                    skip = loader.isImplicitRepeatableContainer(normalClass.value.classId)
                }
            }
        }
        if (skip) return
        // A class id that loader.isImplicitRepeatableContainer accepts is also skipped, so no
        // annotation is added.
        if (loader.isImplicitRepeatableContainer(classId)) return
        // The argument map goes through an unchecked cast, so its keys and values are not checked
        // here.
        val annotation = AnnotationDescriptorImpl(
            (plainListener as ClassDescriptor).defaultType,
            args as Map<Name, ConstantValue<*>>,
            scope as SourceElement,
        )
        (pending as MutableList<Any?>).add(annotation)
    }

    /**
     * HashMap.put replaces any earlier value under the same key, so a repeated argument name keeps
     * only the last value; a null key is stored like any other.
     */
    override fun visitEnum(key: Name?, enumClassId: ClassId, entryName: Name) {
        val enumValue = EnumValue(enumClassId, entryName)
        (arguments as HashMap<Any?, Any?>).put(key, enumValue)
    }

    override fun visitClassLiteral(key: Name?, value: ClassLiteralValue) {
        // Wrapped as KClassValue around a NormalClass, the same shape visitEnd unwraps when checking
        // the "value" argument.
        val classValue = KClassValue(KClassValue.Value.NormalClass(value))
        (arguments as HashMap<Any?, Any?>).put(key, classValue)
    }

    override fun visitAnnotation(key: Name?, classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor {
        val list = ArrayList<AnnotationDescriptor>()
        val source = SourceElement.NO_SOURCE
        // Nested annotations get NO_SOURCE as their source element, and the !! throws
        // NullPointerException if loadAnnotation returns null, where the array variant returns
        // null instead.
        val target = (host as BinaryClassAnnotationAndConstantLoaderImpl).loadAnnotation(classId, source, list)!!
        // Passes every call on to target; once it ends, its one annotation is kept under key.
        return object : KotlinJvmBinaryClass.AnnotationArgumentVisitor by target {
            /**
             * list.single() throws unless exactly one descriptor is in list after target.visitEnd,
             * so target must end before the value is stored.
             */
            override fun visitEnd() {
                target.visitEnd()
                (arguments as HashMap<Any?, Any?>).put(key, AnnotationValue(list.single()))
            }
        }
    }

    override fun visit(key: Name?, value: Any?) {
        // Whatever createConstant returns, null included, is stored under key.
        val constant = (host as BinaryClassAnnotationAndConstantLoaderImpl).createConstant(key, value)
        (arguments as HashMap<Any?, Any?>).put(key, constant)
    }

    override fun visitArray(key: Name?): KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
        val loader = host as BinaryClassAnnotationAndConstantLoaderImpl
        val elements = ArrayList<ConstantValue<*>>()
        // Collects the array's elements; once it ends, they are kept under key as one array value.
        return object : KotlinJvmBinaryClass.AnnotationArrayArgumentVisitor {
            override fun visit(value: Any?) {
                // key!! throws NullPointerException for an unnamed array, and null constants are
                // dropped rather than added.
                loader.createConstant(key!!, value)?.let { elements.add(it) }
            }

            override fun visitEnum(enumClassId: ClassId, enumEntryName: Name) {
                elements.add(EnumValue(enumClassId, enumEntryName))
            }

            override fun visitClassLiteral(value: ClassLiteralValue) {
                elements.add(KClassValue(value))
            }

            override fun visitAnnotation(classId: ClassId): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
                val list = ArrayList<AnnotationDescriptor>()
                // Returns null instead of a visitor when loadAnnotation yields none, so no element
                // is added for it.
                val target = loader.loadAnnotation(classId, SourceElement.NO_SOURCE, list) ?: return null
                return object : KotlinJvmBinaryClass.AnnotationArgumentVisitor by target {
                    override fun visitEnd() {
                        target.visitEnd()
                        elements.add(AnnotationValue(list.single()))
                    }
                }
            }

            override fun visitEnd() {
                // The array type is built from the module's builtIns as an invariant Array of Any
                // whatever the element types, and an array with no elements is still stored under
                // key.
                val array = ArrayValue(elements) { it.builtIns.getArrayType(Variance.INVARIANT, it.builtIns.anyType) }
                (arguments as HashMap<Any?, Any?>).put(key, array)
            }
        }
    }

    // Cancels the previous job, if any, and launches anew under a fresh job.
    suspend fun start(coroutineScope: CoroutineScope) {
        val job = Job()
        val previousJob = plainListener as Job?
        if (previousJob != null) {
            // cancelAndJoin suspends until the previous job and its children have finished, so the
            // old block is done before the new one launches.
            previousJob.cancelAndJoin()
        }
        plainListener = job
        // Passing job as the launch context makes it the parent of the new coroutine, so the next
        // start's cancel reaches it; the launched coroutine's own Job is kept in name.
        name = coroutineScope.launch(job, block = scope as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Every call pulls fresh values from the six providers and creates new clocks, so each
     * Uploader gets whatever instances those providers return at that moment.
     */
    override fun get(): Any {
        val context = (host as javax.inject.Provider<*>).get() as Context
        val backends = (arguments as javax.inject.Provider<*>).get() as BackendRegistry
        val store = (name as javax.inject.Provider<*>).get() as EventStore
        val scheduler = (plainListener as javax.inject.Provider<*>).get() as WorkScheduler
        val executor = (copyListener as javax.inject.Provider<*>).get() as Executor
        val guard = (pending as javax.inject.Provider<*>).get() as SynchronizationGuard
        val wallClock = WallTimeClock()
        val uptimeClock = UptimeClock()
        val metrics = (scope as javax.inject.Provider<*>).get() as ClientHealthMetricsStore
        return Uploader(context, backends, store, scheduler, executor, guard, wallClock, uptimeClock, metrics)
    }

    companion object {
        @JvmStatic
        suspend fun checkAll(provider: PlayerProvider, request: ma.a_2): Boolean {
            for (item in request.a) {
                // ensureActive throws CancellationException between items once the calling
                // coroutine is cancelled, so a long check stops early.
                coroutineContext.ensureActive()
                val checker = provider.host as ma.z_2
                if (!checker.c(item as ga.c_2)) return false
            }
            return true
        }

        @JvmStatic
        suspend fun replacePlayer(
            provider: PlayerProvider,
            currentPlayer: Player,
            requiredType: PlayerType,
            notifyRelease: Boolean
        ): Any? {
            Logger.log(3, "SmartSwapPlayerWrapper", "replaceCurrentPlayer(requiredType=$requiredType, notifyRelease=$notifyRelease)", null)
            if (requiredType == currentPlayer.type()) return null

            Logger.log(3, "SmartSwapPlayerWrapper", "getPlayerFor(requiredType=$requiredType)", null)
            val newPlayer: Player = if (requiredType == currentPlayer.type()) {
                currentPlayer
            } else {
                when (requiredType) {
                    PlayerType.EXO_PLAYER -> {
                        val factory = (provider.name as Lazy<ExoPlayerFactory>).value
                        val config = (provider.copyListener as Lazy<PlayerConfig>).value
                        factory.create(
                            provider.arguments as PlayerParams,
                            provider.plainListener as SharedFlow<*>,
                            provider.host as SharedFlow<*>,
                            config
                        )
                    }
                    // Every other type is logged and answered with NoOpPlayer, which is then
                    // installed unless it is already the current player.
                    PlayerType.IDLE, PlayerType.TEST, PlayerType.MEDIA_PLAYER, PlayerType.CHROMECAST,
                    PlayerType.GLAGOL_CAST, PlayerType.YNISON_CAST, PlayerType.VIDEO_CLIP -> {
                        Logger.log(6, "SmartSwapPlayerWrapper", "Unsupported player type met: $requiredType", null)
                        NoOpPlayer
                    }
                }
            }

            // When the chosen player equals the current one, as when NoOpPlayer is already
            // current, nothing changes and null is returned.
            if (currentPlayer == newPlayer) return null
            // The new player is prepared before the current one stops, and the old one is released
            // only after the holder has the new player and scope records it.
            newPlayer.prepare()
            val holder = provider.pending as PlayerHolder
            currentPlayer.stop()
            holder.attach(newPlayer)
            provider.scope = newPlayer
            return currentPlayer.release(notifyRelease)
        }
    }
}
