/*
 * Dagger map key that ties each worker class to its factory in the injected map.
 */
package com.elretia.vpn.di.service.worker

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@MapKey
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
