/*
 * Fills the two logging-tree fields of NRDApplication from Dagger providers; injectMembers pulls
 * one value from each provider and hands it to the static setters, which callers can also use
 * directly with ready objects.
 */
package com.dorvira.nrd;

import com.dorvira.nrd.utils.logging.TimberDebugTree;
import com.dorvira.nrd.utils.logging.TimberReleaseTree;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NRDApplication_MembersInjector implements MembersInjector<NRDApplication> {
  private final Provider<TimberReleaseTree> releaseTreeProvider;

  private final Provider<TimberDebugTree> debugTreeProvider;

  public NRDApplication_MembersInjector(Provider<TimberReleaseTree> releaseTreeProvider,
      Provider<TimberDebugTree> debugTreeProvider) {
    this.releaseTreeProvider = releaseTreeProvider;
    this.debugTreeProvider = debugTreeProvider;
  }

  public static MembersInjector<NRDApplication> create(
      Provider<TimberReleaseTree> releaseTreeProvider,
      Provider<TimberDebugTree> debugTreeProvider) {
    return new NRDApplication_MembersInjector(releaseTreeProvider, debugTreeProvider);
  }

  @Override
  public void injectMembers(NRDApplication instance) {
    // Each call fetches from both providers again; the release tree is always set before the debug
    // tree.
    injectReleaseTree(instance, releaseTreeProvider.get());
    injectDebugTree(instance, debugTreeProvider.get());
  }

  // Writes the field directly, so NRDApplication must keep releaseTree and debugTree non-private
  // for this same-package class to reach them.
  public static void injectReleaseTree(NRDApplication instance, TimberReleaseTree releaseTree) {
    instance.releaseTree = releaseTree;
  }

  public static void injectDebugTree(NRDApplication instance, TimberDebugTree debugTree) {
    instance.debugTree = debugTree;
  }
}
