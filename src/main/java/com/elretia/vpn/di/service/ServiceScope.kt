/*
 * Dagger scope annotation, kept at runtime, used to mark ServiceComponent bindings.
 */
package com.elretia.vpn.di.service

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ServiceScope
