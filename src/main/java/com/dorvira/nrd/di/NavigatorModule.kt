/*
 * Binds the NRDNavigator interface to NRDNavigatorImpl, so injection sites request only the
 * interface.
 */
package com.dorvira.nrd.di

import com.dorvira.nrd.ui.navigation.NRDNavigator
import com.dorvira.nrd.ui.navigation.NRDNavigatorImpl
import dagger.Binds
import dagger.Module

@Module
abstract class NavigatorModule {

    @Binds
    abstract fun navigator(navigator: NRDNavigatorImpl): NRDNavigator
}
