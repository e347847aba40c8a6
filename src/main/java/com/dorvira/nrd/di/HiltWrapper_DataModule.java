/*
 * Empty module that brings in every DataModule binding through its includes list.
 */
package com.dorvira.nrd.di;

@dagger.Module(
    includes = {
        DataModule.class
    }
)
public final class HiltWrapper_DataModule {
}
