/*
 * Dagger subcomponent, scoped by ServiceScope, that injects dependencies into a GearConnect
 * service.
 */
package com.elretia.vpn.di.service

import com.elretia.vpn.services.GearConnect
import dagger.Subcomponent

@ServiceScope
@Subcomponent
interface ServiceComponent {

    fun inject(service: GearConnect)

}
