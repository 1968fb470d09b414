/*
 * Registers the radio playback dependencies on a DI scope when invoked with it. Objects passed to
 * the constructor are bound as ready instances. The record store, uploader, upload reporter and
 * upload scheduler are bound as singletons, and the track mapper and tracker are bound through
 * factory. Each of those is built by a lambda selected by a number. The database provider and host
 * config are not bound themselves; they reach the container only through the record store's
 * capturing lambda.
 */
package playback2

import android.content.Context
import app.audience.HostConfig
import crash.CrashConfig as MultiHost
import app.id.IdHolder
import app.id.StorageHolder
import app.id.TokenHolder
import app.network2.NetworkModule
import bindings.BindingBuilder
import database2.DatabaseProvider
import di.DiScope
import factories.BindingLambdas
import metadata.TrackMapper
import providers.CapturingBindingLambda
import records.PlaybackRecordStore
import reporting.UploadReporter
import settings.DefaultSettings
import types.TypeKeys
import uploads.UploadScheduler

class RadioDiModule(
    val networkModule: NetworkModule,
    val multiHost: MultiHost,
    val hostConfig: HostConfig,
    val databaseProvider: DatabaseProvider,
    val context: Context,
    val defaultSettings: DefaultSettings,
    val idHolder: IdHolder,
    val storageHolder: StorageHolder,
    val tokenHolder: TokenHolder
) : (DiScope) -> Unit {
    // Each binding first selects the bound type on the scope, then configures the scope's builder for it.
    override fun invoke(scope: DiScope) {
        scope.boundType = TypeKeys.of(Context::class.java)
        (scope.builder as BindingBuilder<Context>).instance(context)
        scope.boundType = TypeKeys.of(IdHolder::class.java)
        (scope.builder as BindingBuilder<IdHolder>).instance(idHolder)
        scope.boundType = TypeKeys.of(NetworkModule::class.java)
        (scope.builder as BindingBuilder<NetworkModule>).instance(networkModule)
        scope.boundType = TypeKeys.of(MultiHost::class.java)
        (scope.builder as BindingBuilder<MultiHost>).instance(multiHost)
        scope.boundType = TypeKeys.of(StorageHolder::class.java)
        (scope.builder as BindingBuilder<StorageHolder>).instance(storageHolder)
        scope.boundType = TypeKeys.of(TokenHolder::class.java)
        (scope.builder as BindingBuilder<TokenHolder>).instance(tokenHolder)
        // The number 7 and the two captured values go to CapturingBindingLambda, which builds the
        // record store from the database provider and host config.
        scope.boundType = TypeKeys.of(PlaybackRecordStore::class.java)
        (scope.builder as BindingBuilder<PlaybackRecordStore>).singleton(CapturingBindingLambda(databaseProvider, 7, hostConfig))
        // ImmediateUploadCoroutine and UploadQueueCoroutine reach the record store and upload
        // scheduler through this uploader, so those stores and schedulers are the ones bound here.
        scope.boundType = TypeKeys.of(PlaybackUploader::class.java)
        (scope.builder as BindingBuilder<PlaybackUploader>).singleton(BindingLambdas(13))
        // The mapper and tracker use factory where the neighbouring bindings use singleton, so
        // each is built by its lambda instead of being shared as one instance.
        scope.boundType = TypeKeys.of(TrackMapper::class.java)
        (scope.builder as BindingBuilder<TrackMapper>).factory(BindingLambdas(14))
        scope.boundType = TypeKeys.of(PlaybackTracker::class.java)
        (scope.builder as BindingBuilder<PlaybackTracker>).factory(BindingLambdas(15))
        scope.boundType = TypeKeys.of(UploadReporter::class.java)
        (scope.builder as BindingBuilder<UploadReporter>).singleton(BindingLambdas(16))
        scope.boundType = TypeKeys.of(UploadScheduler::class.java)
        (scope.builder as BindingBuilder<UploadScheduler>).singleton(BindingLambdas(17))
        scope.boundType = TypeKeys.of(DefaultSettings::class.java)
        (scope.builder as BindingBuilder<DefaultSettings>).instance(defaultSettings)
    }
}
