/*
 * Declares the Dagger component tree Hilt builds for the application: one @Singleton root
 * component with six subcomponents nested under it. Each child is reached through a small module
 * whose subcomponents attribute registers it and whose @Binds method exposes its Builder as the
 * matching Hilt builder interface, so a parent lists the child's builder module rather than the
 * child itself. The chain runs root to activity-retained to activity to fragment to
 * view-with-fragment, with the view model component under activity-retained, the view component
 * under activity, and the service component under the root.
 */
package com.dorvira.nrd;

import com.dorvira.nrd.di.ApiModule;
import com.dorvira.nrd.di.CoroutineDispatcherModule;
import com.dorvira.nrd.di.HiltWrapper_DataModule;
import com.dorvira.nrd.di.HiltWrapper_NavigatorModule;
import com.dorvira.nrd.di.LocationModule;
import com.dorvira.nrd.ui.MainActivity_GeneratedInjector;
import com.dorvira.nrd.ui.MainViewModel_HiltModules;
import com.dorvira.nrd.ui.bottomnavigation.NRDBottomNavigationViewModel_HiltModules;
import com.dorvira.nrd.ui.datacollection.DataCollectionScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.FlowMeterDetailsScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.TractDetailsScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.WellDetailsScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.addlevel.AddLevelScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.addread.AddReadScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.details.tractinspection.AddInspectionScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.map.MapScreenViewModel_HiltModules;
import com.dorvira.nrd.ui.settings.SettingsScreenViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Unchecked and raw-type warnings are silenced for this class and every nested component and
 * module.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NRDApplication_HiltComponents {
  // Never instantiated; the class only groups the nested component and module types.
  private NRDApplication_HiltComponents() {
  }

  // Installing this module makes ViewWithFragmentC a child of the installing component; FragmentC
  // is the only component that lists it.
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Dagger implements this binding so a request for the generic ViewWithFragmentComponentBuilder
     * receives the ViewWithFragmentC builder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  // Leaf of the fragment branch: it installs no modules, so it sees only bindings inherited from
  // FragmentC and its ancestors.
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  // Registers FragmentC as a subcomponent of ActivityC, the only component that installs this
  // module.
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  // Child of ActivityC and parent of ViewWithFragmentC; its entry-point interfaces let Hilt's
  // managers fetch the fragment's default view model factories and the builder for views created
  // inside a fragment.
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends FragmentComponentBuilder {
    }
  }

  // Registers ViewC under ActivityC, so plain views get an activity-level parent rather than a
  // fragment-level one.
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  // Installs no modules; all its bindings come from ActivityC and the components above it.
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ViewComponentBuilder {
    }
  }

  // Listed by ActivityRetainedC, so each ViewModelC is built from the activity-retained component
  // rather than from ActivityC.
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  // Holds one BindsModule per screen view model plus Hilt's view model module; the same eleven
  // screens appear as KeyModule entries in ActivityRetainedC, and the two lists stay matched one
  // for one, so a new screen view model goes into both.
  @Subcomponent(
      modules = {
          AddInspectionScreenViewModel_HiltModules.BindsModule.class,
          AddLevelScreenViewModel_HiltModules.BindsModule.class,
          AddReadScreenViewModel_HiltModules.BindsModule.class,
          DataCollectionScreenViewModel_HiltModules.BindsModule.class,
          FlowMeterDetailsScreenViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MapScreenViewModel_HiltModules.BindsModule.class,
          NRDBottomNavigationViewModel_HiltModules.BindsModule.class,
          SettingsScreenViewModel_HiltModules.BindsModule.class,
          TractDetailsScreenViewModel_HiltModules.BindsModule.class,
          WellDetailsScreenViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extending ViewModelComponentBuilder is what lets the bind method in ViewModelCBuilderModule
    // accept this builder as its parameter.
    @Subcomponent.Builder
    abstract interface Builder extends ViewModelComponentBuilder {
    }
  }

  // Registers ActivityC under ActivityRetainedC, so every activity component is created from an
  // activity-retained one.
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  // Installs the builder modules for FragmentC and ViewC, making it the parent of both;
  // implementing MainActivity_GeneratedInjector puts MainActivity's member injection on this
  // component.
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityComponentBuilder {
    }
  }

  // Installed only by SingletonC, so ActivityRetainedC sits directly under the root.
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  // Middle layer between the root and activities: it parents both ActivityC and ViewModelC and
  // carries the per-screen KeyModule entries and Hilt's lifecycle module.
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          AddInspectionScreenViewModel_HiltModules.KeyModule.class,
          AddLevelScreenViewModel_HiltModules.KeyModule.class,
          AddReadScreenViewModel_HiltModules.KeyModule.class,
          DataCollectionScreenViewModel_HiltModules.KeyModule.class,
          FlowMeterDetailsScreenViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MapScreenViewModel_HiltModules.KeyModule.class,
          NRDBottomNavigationViewModel_HiltModules.KeyModule.class,
          SettingsScreenViewModel_HiltModules.KeyModule.class,
          TractDetailsScreenViewModel_HiltModules.KeyModule.class,
          WellDetailsScreenViewModel_HiltModules.KeyModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  // Registers ServiceC directly under SingletonC, so services skip the activity-retained layer.
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  // Installs no modules, so services see only bindings from SingletonC.
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    abstract interface Builder extends ServiceComponentBuilder {
    }
  }

  // Root of the tree and the only @Component; the app modules listed here plus
  // ApplicationContextModule supply its bindings, @Singleton lets bindings with that scope be held
  // once per root instance, and implementing NRDApplication_GeneratedInjector makes application
  // injection a root-level entry point.
  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          CoroutineDispatcherModule.class,
          HiltWrapper_DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_NavigatorModule.class,
          LocationModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements NRDApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }
}
