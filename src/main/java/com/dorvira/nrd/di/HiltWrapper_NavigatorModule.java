/*
 * Empty module whose only effect is including NavigatorModule's bindings.
 */
package com.dorvira.nrd.di;

@dagger.Module(
    includes = {
        NavigatorModule.class
    }
)
public final class HiltWrapper_NavigatorModule {
}
