/*
 * Root Dagger graph built from AppModule with the Application bound in. It injects App and creates
 * the activity and service subcomponents, which see its bindings.
 */
package com.elretia.vpn.di.app

import android.app.Application
import com.elretia.vpn.App
import com.elretia.vpn.di.activity.ActivityComponent
import com.elretia.vpn.di.service.ServiceComponent
import dagger.BindsInstance
import dagger.Component

@Component(modules = [AppModule::class])
interface AppComponent {
    @Component.Factory
    interface Builder {
        fun create(@BindsInstance application: Application): AppComponent
    }

    fun newActivityComponentFactory(): ActivityComponent.Factory

    fun inject(application: App)

    fun newServiceComponent(): ServiceComponent
}
