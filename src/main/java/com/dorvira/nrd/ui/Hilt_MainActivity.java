/*
 * Base class of MainActivity in the shape Hilt 2.48.1 generates: it injects the activity when its
 * context becomes available and hands Hilt's view model factory to the activity.
 */
package com.dorvira.nrd.ui;

import android.content.Context;
import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/** Hand-written replacement for the class the Hilt processor would generate (Hilt 2.48.1 shape). */
public abstract class Hilt_MainActivity extends ComponentActivity
    implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked locking in componentManager() never hands another thread a
   * half-built manager.
   */
  private volatile ActivityComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Makes inject() a no-op after its first call, so a repeated context-available callback does not
   * inject a second time.
   */
  private boolean injected = false;

  protected Hilt_MainActivity() {
    super();
    // Registered in the constructor, before onCreate, so the listener is in place when
    // ComponentActivity dispatches context availability early in its onCreate. MainActivity's
    // fields are therefore injected by the time its super.onCreate returns.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Overridable, so a subclass can supply another manager. The locking in componentManager() calls
   * it at most once.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) this.generatedComponent())
          .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory in Hilt's activity factory, so view models requested from the
    // activity can receive injected dependencies, and the default stays as the fallback.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
