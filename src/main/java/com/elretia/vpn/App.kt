/*
 * Application start-up: Settings.init runs first, then the Dagger component is built from this app
 * and injects the worker factory. The factory stays a Lazy, so it is created only when WorkManager
 * first asks for its configuration.
 */
package com.elretia.vpn

import android.app.Application
import androidx.work.Configuration
import com.elretia.vpn.di.app.AppComponent
import com.elretia.vpn.di.app.DaggerAppComponent
import com.elretia.vpn.di.service.worker.InjectDaggerWorkerFactory
import com.elretia.vpn.ui.helpers.Settings
import dagger.Lazy

class App : Application(), Configuration.Provider {
    lateinit var workerFactory: Lazy<InjectDaggerWorkerFactory>
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        Settings.init(this)
        appComponent = DaggerAppComponent.factory().create(this)
        // Fills workerFactory, which workManagerConfiguration reads, so this must run before
        // WorkManager is first used.
        appComponent.inject(this)
    }

    // WorkManager initialises on demand and builds every worker through the injected factory.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory.get()).build()
}
