/*
 * Wires the app's object graph with Dagger. A root component, built from an Application, holds
 * providers for network helpers, APIs, two databases with their DAOs, three worker factories and a
 * shared VPN repository. Child components reuse those providers. A service component fills a VPN
 * DAO into the connection service. An activity component hands out presentation components, and
 * each of those builds a view-model factory map for the Main activity. All root providers are
 * wired once, in a fixed order, while the root component is constructed; later injection calls
 * only read those fields.
 */
package com.elretia.vpn.di.app;

import android.app.Application;
import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.work.ListenableWorker;

import com.elretia.vpn.App;
import com.elretia.vpn.App_MembersInjector;
import com.elretia.vpn.data.api.FlagApi;
import com.elretia.vpn.data.api.IpApi;
import com.elretia.vpn.data.api.VpnApi;
import com.elretia.vpn.data.db.database.FlagDatabase;
import com.elretia.vpn.data.db.database.VpnDatabase;
import com.elretia.vpn.data.db.localized.FlagDao;
import com.elretia.vpn.data.db.localized.LocalDao;
import com.elretia.vpn.data.db.localized.VpnBookDao;
import com.elretia.vpn.data.db.localized.VpnDao;
import com.elretia.vpn.data.db.repository.VpnRepository;
import com.elretia.vpn.data.db.repository.VpnRepository_Factory;
import com.elretia.vpn.di.activity.ActivityComponent;
import com.elretia.vpn.di.presentation.PresentationComponent;
import com.elretia.vpn.di.presentation.viewmodel.AssistedSavedStateViewModelFactory;
import com.elretia.vpn.di.presentation.viewmodel.InjectingSavedStateViewModelFactory;
import com.elretia.vpn.di.presentation.viewmodel.InjectingSavedStateViewModelFactory_Factory;
import com.elretia.vpn.di.service.ServiceComponent;
import com.elretia.vpn.di.service.worker.DaggerWorkerFactory;
import com.elretia.vpn.di.service.worker.InjectDaggerWorkerFactory;
import com.elretia.vpn.di.service.worker.InjectDaggerWorkerFactory_Factory;
import com.elretia.vpn.extensions.utils.NetworkUtils;
import com.elretia.vpn.services.FlagWorker;
import com.elretia.vpn.services.FlagWorker_Factory;
import com.elretia.vpn.services.FlagWorker_Factory_Impl;
import com.elretia.vpn.services.GearConnect;
import com.elretia.vpn.services.GearConnect_MembersInjector;
import com.elretia.vpn.services.VpnBookWorker;
import com.elretia.vpn.services.VpnBookWorker_Factory;
import com.elretia.vpn.services.VpnBookWorker_Factory_Impl;
import com.elretia.vpn.services.VpnWorker;
import com.elretia.vpn.services.VpnWorker_Factory;
import com.elretia.vpn.services.VpnWorker_Factory_Impl;
import com.elretia.vpn.ui.activities.Dagger_MembersInjector;
import com.elretia.vpn.ui.activities.Main;
import com.elretia.vpn.ui.viewmodels.AppSheetViewModel;
import com.elretia.vpn.ui.viewmodels.AppSheetViewModel_Factory;
import com.elretia.vpn.ui.viewmodels.AppSheetViewModel_Factory_Impl;
import com.elretia.vpn.ui.viewmodels.FlagViewModel;
import com.elretia.vpn.ui.viewmodels.FlagViewModel_Factory;
import com.elretia.vpn.ui.viewmodels.FlagViewModel_Factory_Impl;
import com.elretia.vpn.ui.viewmodels.ImportViewModel;
import com.elretia.vpn.ui.viewmodels.ImportViewModel_Factory;
import com.elretia.vpn.ui.viewmodels.ImportViewModel_Factory_Impl;
import com.elretia.vpn.ui.viewmodels.VpnViewModel;
import com.elretia.vpn.ui.viewmodels.VpnViewModel_Factory;
import com.elretia.vpn.ui.viewmodels.VpnViewModel_Factory_Impl;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

/**
 * Root component of the graph, reached only through factory(). Each Provider field below is
 * assigned in initialize and never changed afterwards, and nested components read several of them
 * directly.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<FlagDatabase> provideFlagDatabaseProvider;

  private Provider<FlagDao> provideFlagDaoProvider;

  private Provider<Context> provideApplicationContextProvider;

  private Provider<Application> applicationProvider;

  private Provider<NetworkUtils> provideNetworkUtilsProvider;

  private Provider<IpApi> provideIpApiProvider;

  private Provider<VpnApi> provideVpnApiProvider;

  private Provider<VpnDatabase> provideVPNDatabaseProvider;

  private Provider<VpnDao> provideVpnDaoProvider;

  private Provider<VpnWorker.Factory> vpnWorkerFactoryProvider;

  private Provider<VpnBookDao> provideVpnBookDaoProvider;

  private Provider<VpnBookWorker.Factory> vpnBookWorkerFactoryProvider;

  private Provider<FlagApi> provideFlagApiProvider;

  private Provider<FlagWorker.Factory> flagWorkerFactoryProvider;

  /**
   * Keeps providers as the map values rather than built factories, so a worker factory is only
   * created when a caller invokes get on its entry.
   */
  private Provider<Map<Class<? extends ListenableWorker>, Provider<DaggerWorkerFactory<? extends ListenableWorker>>>> mapOfClassOfAndProviderOfDaggerWorkerFactoryOfProvider;

  private Provider<InjectDaggerWorkerFactory> injectDaggerWorkerFactoryProvider;

  private Provider<LocalDao> provideLocalDaoProvider;

  /**
   * Wrapped in DoubleCheck below, so one VpnRepository exists per root component and is shared by
   * every presentation component's VpnViewModel factory.
   */
  private Provider<VpnRepository> vpnRepositoryProvider;

  private final AppModule appModule;

  private final Application application;

  /**
   * Self-reference handed to every nested component so they can reach the root's providers and
   * helper methods.
   */
  private final DaggerAppComponent appComponent = this;

  /**
   * Stores the module and application before initialize runs, because the helper methods below
   * read these fields rather than the parameters.
   */
  private DaggerAppComponent(AppModule appModuleParam, Application applicationParam) {
    this.appModule = appModuleParam;
    this.application = applicationParam;
    initialize(appModuleParam, applicationParam);

  }

  /**
   * Goes straight to the module on every call, with no caching at this level.
   */
  private Context appContextContext() {
    return AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule, application);
  }

  /**
   * Each call runs vpnDatabase() and then the module again; whether the same DAO comes back
   * depends entirely on AppModule.
   */
  private VpnDao vpnDao() {
    return AppModule_ProvideVpnDaoFactory.provideVpnDao(appModule, vpnDatabase());
  }

  private VpnDatabase vpnDatabase() {
    return AppModule_ProvideVPNDatabaseFactory.provideVPNDatabase(appModule, appContextContext());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam) {
    this.provideNetworkUtilsProvider = AppModule_ProvideNetworkUtilsFactory.create(appModuleParam);
    this.provideIpApiProvider = AppModule_ProvideIpApiFactory.create(appModuleParam, provideNetworkUtilsProvider);
    this.provideVpnApiProvider = AppModule_ProvideVpnApiFactory.create(appModuleParam, provideNetworkUtilsProvider);
    // InstanceFactory returns the exact Application passed in on every get.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    this.provideApplicationContextProvider = AppModule_ProvideApplicationContextFactory.create(appModuleParam, applicationProvider);
    // The database and DAO providers are unscoped here, so each get asks the module again.
    this.provideVPNDatabaseProvider = AppModule_ProvideVPNDatabaseFactory.create(appModuleParam, provideApplicationContextProvider);
    this.provideVpnDaoProvider = AppModule_ProvideVpnDaoFactory.create(appModuleParam, provideVPNDatabaseProvider);
    // The inner factory supplies the four injected dependencies. The Impl adapts it into a
    // provider of VpnWorker.Factory, which supplies the remaining constructor values when a worker
    // is created.
    this.vpnWorkerFactoryProvider = VpnWorker_Factory_Impl.create(VpnWorker_Factory.create(provideIpApiProvider, provideVpnApiProvider, provideVpnDaoProvider, provideNetworkUtilsProvider));
    this.provideVpnBookDaoProvider = AppModule_ProvideVpnBookDaoFactory.create(appModuleParam, provideVPNDatabaseProvider);
    this.vpnBookWorkerFactoryProvider = VpnBookWorker_Factory_Impl.create(VpnBookWorker_Factory.create(provideNetworkUtilsProvider, provideVpnBookDaoProvider));
    this.provideFlagApiProvider = AppModule_ProvideFlagApiFactory.create(appModuleParam, provideNetworkUtilsProvider);
    this.provideFlagDatabaseProvider = AppModule_ProvideFlagDatabaseFactory.create(appModuleParam, provideApplicationContextProvider);
    this.provideFlagDaoProvider = AppModule_ProvideFlagDaoFactory.create(appModuleParam, provideFlagDatabaseProvider);
    this.flagWorkerFactoryProvider = FlagWorker_Factory_Impl.create(FlagWorker_Factory.create(provideFlagApiProvider, provideFlagDaoProvider));
    // builder(3) is sized for exactly three entries. The raw Provider casts let each typed factory
    // provider fit the wildcard value type; the unchecked warning is suppressed on initialize.
    this.mapOfClassOfAndProviderOfDaggerWorkerFactoryOfProvider = MapProviderFactory.<Class<? extends ListenableWorker>, DaggerWorkerFactory<? extends ListenableWorker>>builder(3)
        .put(VpnWorker.class, (Provider) vpnWorkerFactoryProvider)
        .put(VpnBookWorker.class, (Provider) vpnBookWorkerFactoryProvider)
        .put(FlagWorker.class, (Provider) flagWorkerFactoryProvider)
        .build();
    // SingleCheck caches the first instance it builds without locking. If two threads call get
    // concurrently for the first time, more than one instance may be created.
    this.injectDaggerWorkerFactoryProvider = SingleCheck.provider(InjectDaggerWorkerFactory_Factory.create(mapOfClassOfAndProviderOfDaggerWorkerFactoryOfProvider));
    this.provideLocalDaoProvider = AppModule_ProvideLocalDaoFactory.create(appModuleParam, provideVPNDatabaseProvider);
    // DoubleCheck gives a thread-safe single instance for this component's lifetime.
    this.vpnRepositoryProvider = DoubleCheck.provider(VpnRepository_Factory.create(provideVpnDaoProvider, provideVpnApiProvider, provideNetworkUtilsProvider));
  }

  @Override
  public ActivityComponent.Factory newActivityComponentFactory() {
    // Returns a new factory on each call; it carries only the root reference.
    return new ActivityComponentFactory(appComponent);
  }

  @Override
  public void inject(App application) {
    injectApp(application);
  }

  @Override
  public ServiceComponent newServiceComponent() {
    // Returns a new service component on every call; it keeps no state besides the root.
    return new ServiceComponentImpl(appComponent);
  }

  private App injectApp(App instance) {
    // DoubleCheck.lazy defers building the worker factory, and through it the worker map, until
    // App first calls get. It then returns the cached value.
    App_MembersInjector.injectWorkerFactory(instance, DoubleCheck.lazy(injectDaggerWorkerFactoryProvider));
    return instance;
  }

  private static final class ServiceComponentImpl implements ServiceComponent {
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ServiceComponentImpl(DaggerAppComponent appComponentParam) {
      this.appComponent = appComponentParam;

    }

    @Override
    public void inject(GearConnect service) {
      injectGearConnect(service);
    }

    private GearConnect injectGearConnect(GearConnect instance) {
      // Calls vpnDao() again for each injected service instance.
      GearConnect_MembersInjector.injectVpnDao(instance, appComponent.vpnDao());
      return instance;
    }
  }

  private static final class ActivityComponentFactory implements ActivityComponent.Factory {
    private final DaggerAppComponent appComponent;

    private ActivityComponentFactory(DaggerAppComponent appComponentParam) {
      this.appComponent = appComponentParam;
    }

    @Override
    public ActivityComponent create(ComponentActivity activity) {
      // A null activity throws NullPointerException before any child component is built.
      Preconditions.checkNotNull(activity);
      return new ActivityComponentImpl(appComponent, activity);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityComponentImpl activityComponentImpl = this;

    private final DaggerAppComponent appComponent;

    private ActivityComponentImpl(DaggerAppComponent appComponentParam,
        ComponentActivity activityParam) {
      this.appComponent = appComponentParam;


    }

    @Override
    public PresentationComponent.Factory newPresentationComponentFactory() {
      // Each call creates a new factory tied to this activity component and the shared root.
      return new PresentationComponentFactory(appComponent, activityComponentImpl);
    }
  }

  private static final class PresentationComponentFactory implements PresentationComponent.Factory {
    private final DaggerAppComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl;

    private PresentationComponentFactory(DaggerAppComponent appComponentParam,
        ActivityComponentImpl activityComponentImplParam) {
      this.appComponent = appComponentParam;
      this.activityComponentImpl = activityComponentImplParam;
    }

    @Override
    public PresentationComponent create(SavedStateRegistryOwner savedStateRegistryOwner) {
      // A null owner fails here with NullPointerException.
      Preconditions.checkNotNull(savedStateRegistryOwner);
      return new PresentationComponentImpl(appComponent, activityComponentImpl, savedStateRegistryOwner);
    }
  }

  /**
   * One instance per SavedStateRegistryOwner. Its own providers are built over the root's DAO, API
   * and repository providers, so view models draw their data from the app-wide graph.
   */
  private static final class PresentationComponentImpl implements PresentationComponent {
    private final PresentationComponentImpl presentationComponentImpl = this;

    private Provider<AppSheetViewModel.Factory> appSheetViewModelFactoryProvider;

    private Provider<ImportViewModel.Factory> importViewModelFactoryProvider;

    private Provider<VpnViewModel.Factory> vpnViewModelFactoryProvider;

    private Provider<FlagViewModel.Factory> flagViewModelFactoryProvider;

    private Provider<Map<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>> mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider;

    private Provider<InjectingSavedStateViewModelFactory> injectingSavedStateViewModelFactoryProvider;

    private final DaggerAppComponent appComponent;

    private final ActivityComponentImpl activityComponentImpl;

    private PresentationComponentImpl(DaggerAppComponent appComponentParam,
        ActivityComponentImpl activityComponentImplParam,
        SavedStateRegistryOwner savedStateRegistryOwnerParam) {
      this.appComponent = appComponentParam;
      this.activityComponentImpl = activityComponentImplParam;

      initialize(savedStateRegistryOwnerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateRegistryOwner savedStateRegistryOwnerParam) {
      // AppSheetViewModel's inner factory takes no injected dependencies.
      this.appSheetViewModelFactoryProvider = AppSheetViewModel_Factory_Impl.create(AppSheetViewModel_Factory.create());
      this.importViewModelFactoryProvider = ImportViewModel_Factory_Impl.create(ImportViewModel_Factory.create(appComponent.provideLocalDaoProvider));
      this.vpnViewModelFactoryProvider = VpnViewModel_Factory_Impl.create(VpnViewModel_Factory.create(appComponent.vpnRepositoryProvider, appComponent.provideIpApiProvider));
      this.flagViewModelFactoryProvider = FlagViewModel_Factory_Impl.create(FlagViewModel_Factory.create(appComponent.provideFlagDaoProvider));
      // Unlike the worker map, MapFactory's get calls every entry's provider and returns a map of
      // built factory instances. builder(4) matches the four entries.
      this.mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider = MapFactory.<Class<? extends ViewModel>, AssistedSavedStateViewModelFactory<? extends ViewModel>>builder(4)
        .put(AppSheetViewModel.class, (Provider) appSheetViewModelFactoryProvider)
        .put(ImportViewModel.class, (Provider) importViewModelFactoryProvider)
        .put(VpnViewModel.class, (Provider) vpnViewModelFactoryProvider)
        .put(FlagViewModel.class, (Provider) flagViewModelFactoryProvider)
        .build();
      // Cached per presentation component without locking, so separate presentation components
      // each get their own InjectingSavedStateViewModelFactory.
      this.injectingSavedStateViewModelFactoryProvider = SingleCheck.provider((Provider) InjectingSavedStateViewModelFactory_Factory.create(mapOfClassOfAndAssistedSavedStateViewModelFactoryOfProvider));
    }

    @Override
    public void inject(Main activity) {
      injectMain(activity);
    }

    private Main injectMain(Main instance) {
      // The activity receives a Lazy handle; the factory map and all four view-model factories are
      // built on its first get.
      Dagger_MembersInjector.injectAbstractViewModelFactory(instance, DoubleCheck.lazy(injectingSavedStateViewModelFactoryProvider));
      return instance;
    }
  }

  /**
   * Entry point for building the root component; call create on the returned builder.
   */
  public static AppComponent.Builder factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Builder {
    @Override
    public AppComponent create(Application application) {
      Preconditions.checkNotNull(application);
      // Every created component gets its own new AppModule, so module state is never shared
      // between components.
      return new DaggerAppComponent(new AppModule(), application);
    }
  }
}
