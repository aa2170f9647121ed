/*
 * Builds the app's dependency graph in the shape used by Dagger. A builder checks and stores two
 * modules, and AppComponentImpl creates the app-wide providers once in its constructor. Nested
 * component classes hang beneath it for the spray, live score, profile, news detail and home
 * screens. Control runs downward: a root factory makes a screen-group component, whose class-keyed
 * providers yield per-activity components, which in turn yield dialog or fragment injectors.
 * Children keep references to their parents and read the parents' public provider fields, so a
 * parent must finish initializing before any child is built.
 */
package app.di3;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.dorrimex.android.livescore.ui.list.LeagueDetailActivity;
import com.dorrimex.android.livescore.ui.list.TeamDetailActivity;
import com.dorrimex.android.news.ui.feed.article.ArticleDetailActivity;
import com.dorrimex.android.news.ui.feed.video.VideoDetailActivity;
import com.dorrimex.android.news.ui.feed.video.VideoEplDetailActivity;
import com.dorrimex.android.profile.ui.profile.ProfileActivity;
import com.dorrimex.android.spray.data.SprayDatabase;
import com.dorrimex.android.spray.ui.SprayActivity;
import com.dorrimex.android.spray.ui.SprayEditActivity;
import com.dorrimex.android.spray.ui.addnews.fragment.AddNewsFragment;
import com.dorrimex.android.spray.ui.feed.activity.SprayDetailActivity;
import com.dorrimex.android.spray.ui.feed.activity.SprayEditHistoryActivity;
import com.dorrimex.android.spray.ui.newspray.fragment.EditSprayFragment;
import com.dorrimex.android.spray.ui.newspray.fragment.NewSprayFragment;
import com.dorrimex.android.spray.ui.searchnews.fragment.SearchNewsFragment;
import com.dorrimex.android.ui.home.HomeActivity;

import app.network.CmsService;
import app.captcha.ImageBoConfigRepo;
import spray.edithistory.SprayEditHistoryApi;
import spray.edithistory.SprayEditHistoryRepository;
import edithistory.SprayEditHistoryRepository_Factory;
import edithistoryui.SprayEditHistoryInjection;
import app.di2.EditHistoryViewModel;
import app.di2.ProviderFactory;
import homeui.HomeActivityInjection;
import app.activity.LeagueDetailHandler;
import livescoredi.LiveScoreComponent;
import livescoredi.LiveScoreModule;
import app.activity.TeamDetailHandler;
import livescoreui.LiveScoreInjection;
import app.activity2.ActivityHost;
import newsdi.ActivityHostModule;
import newsdi.ArticleDetailComponent;
import newsdi.HomeBottomSheetComponent;
import newsdi.HomeFragmentComponent;
import newsdi.VideoDetailComponent;
import newsdi.VideoEplDetailComponent;
import app.news.feed.ConsumerSetters;
import app.news.feed.NewsFeedFragment;
import app.news.feed.NewsFeedFragment2;
import app.news.feed.SubscriberSetters;
import newsui.NewsInjection;
import activityhost.ActivityProvider;
import profiledi.ActivityProviderModule;
import profiledi.ProfileHandler;
import profileui.ProfileInjection;
import search.SearchDataSource;
import search.SearchHistoryRepository;
import search.SearchRepository;
import search.SearchRepository_Factory;
import app.spray.ui.SpraySharingDialog;
import share.SpraySharingDialogInjector;
import app.spray.SprayViewModel;
import shareviewmodel.SprayViewModel_Factory;
import app.spray2.ImagePreviewRemoteDataSource;
import app.spray2.SprayApi;
import app.spray2.ImagePreviewRepository;
import spraydata.SprayImagePreviewRepository_Factory;
import app.spray2.SprayRepository;
import spraydata.SprayRepository_Factory;
import spraydi.AddNewsFragmentInjector;
import spraydi.DatabaseFactory;
import spraydi.EditSprayFragmentInjector;
import spraydi.ImagePreviewRemoteDataSourceFactory;
import spraydi.NewSprayFragmentInjector;
import spraydi.RetrofitFactory;
import spraydi.SearchDataSourceFactory;
import spraydi.SearchHistoryRepositoryFactory;
import spraydi.SearchNewsFragmentInjector;
import app.di.DaggerViewModelFactory;
import spraydi.SprayActivityInjector;
import spraydi.SprayApiFactory;
import spraydi.SprayComponent;
import spraydi.SprayDaoFactory;
import spraydi.SprayDetailInjector;
import spraydi.SprayDialogInjector;
import spraydi.SprayEditHistoryApiFactory;
import spraydi.SprayEditHistoryInjector;
import spraydi.SprayEditInjector;
import app.di.SprayModule;
import sprayfragment.SprayFragmentInjection;
import app.spray.binding.SprayBinder;
import viewmodel.HomeViewModel;
import viewmodel.HomeViewModel_Factory;
import app.fendabex.NewsListViewModel;
import viewmodel.NewsListViewModel_Factory;
import app.fendabex.SearchNewsViewModel;
import viewmodel.SearchNewsViewModel_Factory;
import app.fendabex.SprayPostViewModel;
import viewmodel.SprayPostViewModel_Factory;

import java.util.Map;

/**
 * Dependency graph wiring the app, spray, live score, news, profile and home screens.
 */
public final class AppComponent2 {
  /**
   * Each call returns a new Builder with nothing shared, so two builders produce two independent
   * graphs, each with its own single-instance CMS objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the graph needs before build() assembles it; appModule is
   * required, while the spray module falls back to a default.
   */
  public static final class Builder {
    /**
     * Stays null until appModule(...) is called; build() refuses to proceed while it is still
     * null.
     */
    public AppModule appModule;

    /**
     * Filled by networkModule(...) or, if that was never called, by build(); the one instance is
     * then handed to every spray-level provider and get method in AppComponentImpl.
     */
    public SprayModule networkModuleInstance;

    public Builder() {
    }

    /**
     * Rejects null with a NullPointerException at the call, so a bad module fails here rather than
     * inside build(); a later call replaces the earlier value. Returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * The AppModule check runs first, so a missing module throws before any default is made; then
     * the spray module is defaulted; then AppComponentImpl runs initialize inside its constructor.
     * Calling build twice on one builder gives two separate graphs that share the same module
     * objects.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when appModule(...) was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is written back into the builder, so a second build() on the same builder
      // reuses this SprayModule rather than making another.
      if (networkModuleInstance == null) {
        this.networkModuleInstance = new SprayModule();
      }
      return new AppComponentImpl(appModule, networkModuleInstance);
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder liveScoreModule(LiveScoreModule liveScoreModule) {
      dagger.internal.Preconditions.checkNotNull(liveScoreModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder activityHostModule(ActivityHostModule activityHostModule) {
      dagger.internal.Preconditions.checkNotNull(activityHostModule);
      return this;
    }

    /**
     * @deprecated The module instance is not used by the component; it is only checked for null.
     */
    @Deprecated
    public Builder activityProviderModule(ActivityProviderModule activityProviderModule) {
      dagger.internal.Preconditions.checkNotNull(activityProviderModule);
      return this;
    }

    /**
     * Replaces the default SprayModule; the null check throws at once, so build() never receives a
     * null module from this path.
     */
    public Builder networkModule(SprayModule networkModule) {
      this.networkModuleInstance = dagger.internal.Preconditions.checkNotNull(networkModule);
      return this;
    }
  }

  /**
   * Root of the graph and parent of every other component here. It stores both modules, sets its
   * public provider fields once through initialize, and passes itself to each screen-group
   * factory. Children read those provider fields directly and also call the get methods below,
   * which assemble objects on the spot from the modules instead of going through the providers.
   */
  public static final class AppComponentImpl implements AppComponent {
    /**
     * Because of the DoubleCheck wrapper, the first get creates the CMS service and later gets
     * return that same object for this root.
     */
    public javax.inject.Provider<CmsService> cmsServiceProvider;

    /**
     * Also single-instance for this root; HomeActivity and both news feed fragments call get on
     * it, so all of them receive the same ImageBoConfigRepo.
     */
    public javax.inject.Provider<ImageBoConfigRepo> imageBoConfigRepoProvider;

    /**
     * Not wrapped in DoubleCheck; it feeds the image preview source, the database provider and the
     * spray repository provider in SprayComponentImpl.
     */
    public javax.inject.Provider<Context> contextProvider;

    /**
     * Read by SprayComponentImpl when it builds its image preview repository provider.
     */
    public javax.inject.Provider<ImagePreviewRemoteDataSource> remoteDataSourceProvider;

    /**
     * Shared input to the spray API, search data source and edit history API providers; no value
     * is cached at this level.
     */
    public javax.inject.Provider<retrofit2.Retrofit> retrofit;

    /**
     * Consumed by SprayComponentImpl's spray repository provider as its first input.
     */
    public javax.inject.Provider<SprayApi> sprayApiProvider;

    /**
     * Input to both sprayDaoProvider and searchHistoryRepositoryProvider, so it must be assigned
     * before either of them.
     */
    public javax.inject.Provider<SprayDatabase> sprayDatabaseProvider;

    /**
     * Typed as app.spray.data.SprayRepository, a different class from the
     * app.spray2.SprayRepository built by the child components; it supplies the third argument
     * those repositories take.
     */
    public javax.inject.Provider<app.spray.data.SprayRepository> sprayDaoProvider;

    /**
     * Combined with searchDataSourceProvider into SprayComponentImpl's SearchRepository provider.
     */
    public javax.inject.Provider<SearchHistoryRepository> searchHistoryRepositoryProvider;

    /**
     * Second input to SprayComponentImpl's SearchRepository provider, after the search history
     * provider.
     */
    public javax.inject.Provider<SearchDataSource> searchDataSourceProvider;

    /**
     * Input to the edit history repository provider in SprayComponentImpl.
     */
    public javax.inject.Provider<SprayEditHistoryApi> sprayEditHistoryApiProvider;

    /**
     * Handed to every factory returned below, so each screen-group component points back at this
     * same root.
     */
    public final AppComponentImpl self = this;

    /**
     * The SprayModule from the builder; each get method below passes it to the static provide
     * methods.
     */
    public final SprayModule module;

    /**
     * Read by child components that call AppModule_ProvideContextFactory.provideContext directly
     * rather than through contextProvider.
     */
    public final AppModule appModule;

    /**
     * Both modules are stored before initialize runs; once the constructor returns, every provider
     * field has been assigned, which child components rely on when they read those fields.
     */
    public AppComponentImpl(AppModule appModuleParam, SprayModule networkModuleParam) {
      this.module = networkModuleParam;
      this.appModule = appModuleParam;
      initialize(appModuleParam, networkModuleParam);

    }

    /**
     * Builds a SearchDataSource directly from the module and a Retrofit fetched through
     * RetrofitFactory.provideRetrofit on this call, bypassing searchDataSourceProvider; no
     * instance is kept here between calls. HomeActivityComponentImpl uses it when it creates a
     * SearchRepository.
     */
    public final SearchDataSource getSearchDataSource() {
      return SearchDataSourceFactory.provideSearchDataSource(module, RetrofitFactory.provideRetrofit(module));
    }

    /**
     * Each call returns a new factory holding this root; the spray component itself is built only
     * when the caller invokes create on it.
     */
    @Override
    public SprayComponent.Factory getSprayComponentFactory() {
      return new SprayComponentFactory(self);
    }

    /**
     * Returns a factory whose create builds a ProfileComponentImpl for the profile screens.
     */
    @Override
    public ActivityProvider.Factory getProfileComponentFactory() {
      return new ActivityProviderFactory(self);
    }

    @Override
    public HomeComponent.Factory getHomeComponentFactory() {
      // Returns a factory whose create builds a HomeComponentImpl around this root.
      return new HomeComponentFactory(self);
    }

    @Override
    public LiveScoreComponent.Factory getLiveScoreComponentFactory() {
      // Returns a factory whose create builds a LiveScoreComponentImpl around this root.
      return new LiveScoreComponentFactory(self);
    }

    @Override
    public ActivityHost.Factory getNewsComponentFactory() {
      // Returns a factory whose create builds an ActivityHostComponentImpl, the component for the
      // news detail activities.
      return new ActivityHostFactory(self);
    }

    /**
     * Empty body: the application object receives nothing from this component.
     */
    @Override
    public void inject(Application application) {
    }

    /**
     * Each provider is created only after the providers it is built from: cmsServiceProvider
     * before the repo provider, contextProvider before the preview source and database, retrofit
     * before the API and search providers, and the database before the dao and search history
     * providers. Moving a line above one of its inputs would pass a null provider into that
     * factory.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final AppModule appModuleParam, final SprayModule networkModuleParam) {
      // The CMS service and the repository built on it are wrapped by dagger.internal.DoubleCheck.a. The other
      // providers in this method are used exactly as their factories return them.
      this.cmsServiceProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideCmsServiceFactory.create(appModuleParam));
      // Built from cmsServiceProvider rather than from an instance, so that field must be assigned
      // on the line before.
      this.imageBoConfigRepoProvider = dagger.internal.DoubleCheck.provider(AppModule_ProvideCmsRepositoryFactory.create(appModuleParam, cmsServiceProvider));
      this.contextProvider = AppModule_ProvideContextFactory.create(appModuleParam);
      // Uses the same contextProvider as the database provider below.
      this.remoteDataSourceProvider = ImagePreviewRemoteDataSourceFactory.create(networkModuleParam, contextProvider);
      // Every later Retrofit-based provider in this method receives this one provider object.
      this.retrofit = RetrofitFactory.create(networkModuleParam);
      this.sprayApiProvider = SprayApiFactory.create(networkModuleParam, retrofit);
      this.sprayDatabaseProvider = DatabaseFactory.create(networkModuleParam, contextProvider);
      // The dao and the search history repository both hang off sprayDatabaseProvider.
      this.sprayDaoProvider = SprayDaoFactory.create(networkModuleParam, sprayDatabaseProvider);
      this.searchHistoryRepositoryProvider = SearchHistoryRepositoryFactory.create(networkModuleParam, sprayDatabaseProvider);
      this.searchDataSourceProvider = SearchDataSourceFactory.create(networkModuleParam, retrofit);
      // Last of the Retrofit-based providers; SprayComponentImpl wraps it into the edit history
      // repository provider.
      this.sprayEditHistoryApiProvider = SprayEditHistoryApiFactory.create(networkModuleParam, retrofit);
    }

    /**
     * Creates a SprayApi from a Retrofit obtained on this call; every child repository builder
     * calls this, and this class keeps no instance between calls.
     */
    public final SprayApi getSprayApi() {
      return SprayApiFactory.provideSprayApi(module, RetrofitFactory.provideRetrofit(module));
    }

    /**
     * Calls getSprayDatabase() itself, so the database it receives comes from a separate
     * provideSprayDatabase call from the one getSprayDao() makes.
     */
    public final SearchHistoryRepository getSearchHistoryRepository() {
      return SearchHistoryRepositoryFactory.provideSearchHistoryRepository(module, getSprayDatabase());
    }

    /**
     * Returns app.spray.data.SprayRepository, which becomes the third constructor argument of each
     * app.spray2.SprayRepository built in the child components.
     */
    public final app.spray.data.SprayRepository getSprayDao() {
      return SprayDaoFactory.provideSprayDao(module, getSprayDatabase());
    }

    /**
     * Calls provideContext on AppModule directly instead of going through contextProvider; both
     * routes reach the same module method.
     */
    public final SprayDatabase getSprayDatabase() {
      return DatabaseFactory.provideSprayDatabase(module, AppModule_ProvideContextFactory.provideContext(appModule));
    }

    /**
     * Builds the edit history API from this call's Retrofit;
     * SprayComponentImpl.sprayEditHistoryRepository is its caller.
     */
    public final SprayEditHistoryApi getSprayEditHistoryApi() {
      return SprayEditHistoryApiFactory.provideSprayEditHistoryApi(module, RetrofitFactory.provideRetrofit(module));
    }
  }

  /**
   * Component for the live score screens. Its constructor fills one provider per detail activity,
   * and getActivityHolder exposes them through a dispatching injector keyed by activity class.
   * Each provider get returns a new factory, and each factory create returns a new per-activity
   * component, so every activity injection gets its own child component.
   */
  public static final class LiveScoreComponentImpl implements LiveScoreComponent {
    /**
     * Public so the league and team detail components can copy it into their own maps and still
     * dispatch TeamDetailActivity.
     */
    public javax.inject.Provider<TeamDetailHandler.Factory> teamDetailCallbackProvider;

    /**
     * Also copied by both detail components, so LeagueDetailActivity stays reachable from either
     * screen's injector.
     */
    public javax.inject.Provider<LeagueDetailHandler.Factory> leagueDetailCallbackProvider;

    /**
     * Passed to child factories from inside the anonymous providers, where a plain this would
     * refer to the provider object instead of this component.
     */
    public final LiveScoreComponentImpl self = this;

    public final AppComponentImpl appComponent;

    /**
     * Runs initializeInjectors straight away, because ImmutableMap rejects null values and
     * liveScoreInjectorMap would throw if a provider were still unset.
     */
    public LiveScoreComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeInjectors();
    }

    /**
     * Builds a new map and dispatching injector on each call; the second, string-keyed map is
     * empty, so only the two activity classes are handled.
     */
    @Override
    public dagger.android.DispatchingAndroidInjector<Activity> getActivityHolder() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(liveScoreInjectorMap(), ImmutableMap.of());
    }

    /**
     * The anonymous providers hold no state of their own: each get allocates a new factory around
     * appComponent and self.
     */
    @SuppressWarnings("unchecked")
    public final void initializeInjectors() {
      this.teamDetailCallbackProvider = new javax.inject.Provider<TeamDetailHandler.Factory>() {
        @Override
        public TeamDetailHandler.Factory get() {
          return new TeamDetailInjectorFactory(appComponent, self);
        }
      };
      this.leagueDetailCallbackProvider = new javax.inject.Provider<LeagueDetailHandler.Factory>() {
        @Override
        public LeagueDetailHandler.Factory get() {
          return new LeagueDetailInjectorFactory(appComponent, self);
        }
      };
    }

    /**
     * Two entries keyed by activity class; the raw Provider casts let the typed providers fit a
     * map of AndroidInjector.Factory providers. An instance whose class is not a key here is not
     * handled by the dispatching injector.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> liveScoreInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          TeamDetailActivity.class, (javax.inject.Provider) teamDetailCallbackProvider,
          LeagueDetailActivity.class, (javax.inject.Provider) leagueDetailCallbackProvider);
    }
  }

  /**
   * Per-activity component for LeagueDetailActivity, created by LeagueDetailInjectorFactory. It
   * adds a sharing dialog provider and injects the activity with a dispatching injector over the
   * parent's two activity entries plus that dialog entry, which lets the activity later inject a
   * SpraySharingDialog.
   */
  public static final class LeagueDetailComponentImpl implements LeagueDetailHandler {
    /**
     * Set in the constructor; each get returns a new LeagueDetailDialogFactory tied to this
     * component and its parents.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> leagueDetailInjectorFactoryProvider;

    public final LeagueDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    /**
     * Returns a fresh injector over a fresh leagueInjectorMap on each call; it is typed on Object
     * because the map mixes activities and a dialog.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> injectorMapForLeague() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(leagueInjectorMap(), ImmutableMap.of());
    }

    /**
     * Has to run before leagueInjectorMap is built, since the map holds this provider; the
     * constructor calls it last.
     */
    @SuppressWarnings("unchecked")
    public final void initializeLeagueInjector(LeagueDetailActivity activity) {
      this.leagueDetailInjectorFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new LeagueDetailDialogFactory(appComponent, liveScoreComponent, self);
        }
      };
    }

    /**
     * Delegates to injectLeagueDetail and ignores its return value.
     */
    @Override
    public void inject(LeagueDetailActivity leagueDetailActivity) {
      injectLeagueDetail(leagueDetailActivity);
    }

    /**
     * The activity's only injected value is the dispatching injector, built at this moment.
     */
    public final LeagueDetailActivity injectLeagueDetail(LeagueDetailActivity instance) {
      LiveScoreInjection.inject(instance, injectorMapForLeague());
      return instance;
    }

    /**
     * Three entries: the parent's two activity providers and this component's dialog provider. A
     * duplicate key would make ImmutableMap.of throw IllegalArgumentException.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> leagueInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          TeamDetailActivity.class, (javax.inject.Provider) liveScoreComponent.teamDetailCallbackProvider,
          LeagueDetailActivity.class, (javax.inject.Provider) liveScoreComponent.leagueDetailCallbackProvider,
          SpraySharingDialog.class, (javax.inject.Provider) leagueDetailInjectorFactoryProvider);
    }

    /**
     * Parents are stored before initializeLeagueInjector so the provider it creates can pass them
     * on to LeagueDetailDialogFactory on each get.
     */
    public LeagueDetailComponentImpl(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent, LeagueDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      initializeLeagueInjector(activityParameter);

    }
  }

  /**
   * Injects a SpraySharingDialog opened from the league detail screen. Each injection makes a new
   * SprayRepository from the root's API, context and dao, wraps it in a new SprayViewModel and
   * passes that to SpraySharingDialogInjector, so no repository or view model is shared between
   * dialogs.
   */
  public static final class LeagueDetailInjectorImpl implements SprayDialogInjector {
    public final LeagueDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    public final LeagueDetailComponentImpl leagueDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * The view model is built at injection time; injecting the same dialog twice hands it a
     * second, separate view model.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * Argument order is API, context, dao; each part is fetched from the root on this call.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    /**
     * Wraps a repository made for this call only.
     */
    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public LeagueDetailInjectorImpl(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent,
        LeagueDetailComponentImpl leagueDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      this.leagueDetailComponent = leagueDetailComponent;

    }
  }

  /**
   * Per-activity component for TeamDetailActivity, parallel to the league one: the parent's two
   * activity providers plus its own sharing dialog provider form the map behind the activity's
   * dispatching injector.
   */
  public static final class TeamDetailComponentImpl implements TeamDetailHandler {
    /**
     * Set in the constructor; each get returns a new TeamDetailDialogFactory bound to this
     * component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> teamDetailInjectorFactoryProvider;

    public final TeamDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    /**
     * Object-typed because teamInjectorMap holds both activity and dialog keys; rebuilt on every
     * call.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> injectorMapForTeam() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(teamInjectorMap(), ImmutableMap.of());
    }

    /**
     * Must finish before teamInjectorMap is first built, as ImmutableMap rejects a null provider
     * value.
     */
    @SuppressWarnings("unchecked")
    public final void initializeTeamInjector(TeamDetailActivity activity) {
      this.teamDetailInjectorFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new TeamDetailDialogFactory(appComponent, liveScoreComponent, self);
        }
      };
    }

    @Override
    public void inject(TeamDetailActivity teamDetailActivity) {
      injectTeamDetail(teamDetailActivity);
    }

    /**
     * Injects only the dispatching injector into the activity, through LiveScoreInjection.
     */
    public final TeamDetailActivity injectTeamDetail(TeamDetailActivity instance) {
      LiveScoreInjection.inject(instance, injectorMapForTeam());
      return instance;
    }

    /**
     * Same keys as the league map; only the SpraySharingDialog entry differs, pointing at this
     * component's provider.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> teamInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          TeamDetailActivity.class, (javax.inject.Provider) liveScoreComponent.teamDetailCallbackProvider,
          LeagueDetailActivity.class, (javax.inject.Provider) liveScoreComponent.leagueDetailCallbackProvider,
          SpraySharingDialog.class, (javax.inject.Provider) teamDetailInjectorFactoryProvider);
    }

    /**
     * Stores both parents before the provider is created, so the provider can read them whenever
     * it is asked for a factory.
     */
    public TeamDetailComponentImpl(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent, TeamDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      initializeTeamInjector(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the team detail screen; like the league version it builds a new
   * SprayRepository and SprayViewModel for every dialog it injects.
   */
  public static final class TeamDetailInjectorImpl implements SprayDialogInjector {
    public final TeamDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    public final TeamDetailComponentImpl teamDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * Delegates view model creation to viewModelProvider, so every dialog gets its own repository
     * chain.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * Uses the root's get methods, so the API and dao are obtained afresh for each repository.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public TeamDetailInjectorImpl(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent,
        TeamDetailComponentImpl teamDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      this.teamDetailComponent = teamDetailComponent;

    }
  }

  /**
   * Component for the profile screens, with a single ProfileActivity entry. Its provider yields
   * ProfileComponentFactory, which builds a ProfileActivityComponentImpl for each activity that is
   * injected.
   */
  public static final class ProfileComponentImpl implements ActivityProvider {
    /**
     * Read by ProfileActivityComponentImpl so its map can still dispatch ProfileActivity.
     */
    public javax.inject.Provider<ProfileHandler.Factory> profileActivityFactoryProvider;

    public final ProfileComponentImpl self = this;

    public final AppComponentImpl appComponent;

    @Override
    public dagger.android.DispatchingAndroidInjector<Activity> activityFlow() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(profileInjectorMap(), ImmutableMap.of());
    }

    @SuppressWarnings("unchecked")
    public final void initializeProfileInjectors() {
      // Each get makes a new ProfileComponentFactory around the root and this component.
      this.profileActivityFactoryProvider = new javax.inject.Provider<ProfileHandler.Factory>() {
        @Override
        public ProfileHandler.Factory get() {
          return new ProfileComponentFactory(appComponent, self);
        }
      };
    }

    /**
     * One entry; a profile-group injector can only inject ProfileActivity.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> profileInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ProfileActivity.class, (javax.inject.Provider) profileActivityFactoryProvider);
    }

    /**
     * Calls initializeProfileInjectors at once so the map never holds a null provider.
     */
    public ProfileComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeProfileInjectors();
    }
  }

  /**
   * Per-activity component for ProfileActivity. It adds a sharing dialog provider and gives the
   * activity a dispatching injector over the ProfileActivity entry plus that dialog entry.
   */
  public static final class ProfileActivityComponentImpl implements ProfileHandler {
    /**
     * Each get returns a new ProfileDialogFactory tied to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> profileInjectorFactoryProvider;

    public final ProfileActivityComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final ProfileComponentImpl profileComponent;

    /**
     * Built on every call from a fresh profileActivityInjectorMap.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> profileInjectorMapForActivity() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(profileActivityInjectorMap(), ImmutableMap.of());
    }

    /**
     * Must run before the map is built; the constructor does so after storing its parents.
     */
    @SuppressWarnings("unchecked")
    public final void initializeProfileActivity(ProfileActivity activity) {
      this.profileInjectorFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new ProfileDialogFactory(appComponent, profileComponent, self);
        }
      };
    }

    @Override
    public void inject(ProfileActivity profileActivity) {
      injectProfileActivity(profileActivity);
    }

    /**
     * Passes the dispatching injector through ProfileInjection; nothing else is injected into the
     * activity here.
     */
    public final ProfileActivity injectProfileActivity(ProfileActivity instance) {
      ProfileInjection.inject(instance, profileInjectorMapForActivity());
      return instance;
    }

    /**
     * Two entries: the parent's ProfileActivity provider and this component's SpraySharingDialog
     * provider.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> profileActivityInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ProfileActivity.class, (javax.inject.Provider) profileComponent.profileActivityFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) profileInjectorFactoryProvider);
    }

    /**
     * Both parents are assigned first because the dialog provider reads them when asked for a
     * factory.
     */
    public ProfileActivityComponentImpl(AppComponentImpl appComponent,
        ProfileComponentImpl profileComponent, ProfileActivity activityParameter) {
      this.appComponent = appComponent;
      this.profileComponent = profileComponent;
      initializeProfileActivity(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the profile screen, building a new SprayRepository and
   * SprayViewModel per injected dialog.
   */
  public static final class ProfileInjectorImpl implements SprayDialogInjector {
    public final ProfileInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final ProfileComponentImpl profileComponent;

    public final ProfileActivityComponentImpl profileActivityComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * Builds the view model for this injection only and hands it to SpraySharingDialogInjector.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * API, context and dao come from the root in that order, each obtained on this call.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public ProfileInjectorImpl(AppComponentImpl appComponent,
        ProfileComponentImpl profileComponent,
        ProfileActivityComponentImpl profileActivityComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.profileComponent = profileComponent;
      this.profileActivityComponent = profileActivityComponent;

    }
  }

  /**
   * Component for the spray screens and the largest node here. It keeps four activity factory
   * providers, which feed the dispatching injector, and a provider chain from root inputs to six
   * view models, which feeds DaggerViewModelFactory. Beside the providers it has direct builders
   * that construct repositories and view models from the root's get methods without touching that
   * chain.
   */
  public static final class SprayComponentImpl implements SprayComponent {
    public javax.inject.Provider<SprayActivityInjector.Factory> sprayActivityFactoryProvider;

    public javax.inject.Provider<SprayEditInjector.Factory> sprayEditFactoryProvider;

    public javax.inject.Provider<SprayDetailInjector.Factory> sprayDetailFactoryProvider;

    public javax.inject.Provider<SprayEditHistoryInjector.Factory> sprayEditHistoryFactoryProvider;

    /**
     * Built from the root's remote data source provider; input to the post view model provider.
     */
    public javax.inject.Provider<ImagePreviewRepository> imagePreviewRepositoryProvider;

    /**
     * Shared by the post, home and spray view model providers.
     */
    public javax.inject.Provider<SprayRepository> sprayRepositoryProvider;

    public javax.inject.Provider<SprayPostViewModel> sprayPostViewModelProvider;

    /**
     * Shared by the news list, search news and home view model providers.
     */
    public javax.inject.Provider<SearchRepository> searchRepositoryProvider;

    public javax.inject.Provider<NewsListViewModel> newsListViewModelProvider;

    public javax.inject.Provider<SearchNewsViewModel> searchNewsViewModelProvider;

    public javax.inject.Provider<HomeViewModel> homeViewModelProvider;

    /**
     * Provider-based route to SprayViewModel; sprayViewModel() below is the direct route that
     * SprayDetailInjectorImpl uses.
     */
    public javax.inject.Provider<SprayViewModel> sprayViewModelProvider;

    public javax.inject.Provider<SprayEditHistoryRepository> sprayEditHistoryRepositoryProvider;

    /**
     * Built through ProviderFactory from the edit history repository provider.
     */
    public javax.inject.Provider<EditHistoryViewModel> editHistoryViewModelProvider;

    public final SprayComponentImpl self = this;

    public final AppComponentImpl appComponent;

    /**
     * Dispatches the four spray activities; same map as sprayInjectorMap, typed for Activity.
     */
    @Override
    public dagger.android.DispatchingAndroidInjector<Activity> getActivityHolder() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(sprayActivityInjectorMap(), ImmutableMap.of());
    }

    /**
     * A new DaggerViewModelFactory over a new six-entry map each call; the map's providers are
     * this component's fields, so every factory shares them.
     */
    public final DaggerViewModelFactory getViewModelFactory() {
      return new DaggerViewModelFactory(viewModelFactoryMap());
    }

    /**
     * Object-typed version of the four-activity injector; SprayEditHistoryInjectorImpl hands it to
     * its activity.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> sprayInjectorMap() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(sprayActivityInjectorMap(), ImmutableMap.of());
    }

    /**
     * Activity factory providers come first, then the view model chain in dependency order. The
     * view model providers are made with create, not wrapped in DoubleCheck, so no view model is
     * cached by this component.
     */
    @SuppressWarnings("unchecked")
    public final void initializeSprayInjectors() {
      this.sprayActivityFactoryProvider = new javax.inject.Provider<SprayActivityInjector.Factory>() {
        @Override
        public SprayActivityInjector.Factory get() {
          return new SprayActivityComponentFactory(appComponent, self);
        }
      };
      this.sprayEditFactoryProvider = new javax.inject.Provider<SprayEditInjector.Factory>() {
        @Override
        public SprayEditInjector.Factory get() {
          return new SprayEditComponentFactory(appComponent, self);
        }
      };
      this.sprayDetailFactoryProvider = new javax.inject.Provider<SprayDetailInjector.Factory>() {
        @Override
        public SprayDetailInjector.Factory get() {
          return new SprayDetailComponentFactory(appComponent, self);
        }
      };
      this.sprayEditHistoryFactoryProvider = new javax.inject.Provider<SprayEditHistoryInjector.Factory>() {
        @Override
        public SprayEditHistoryInjector.Factory get() {
          return new SprayEditHistoryInjectorFactory(appComponent, self);
        }
      };
      // Reads the root's public field right away, which is safe only because the root's
      // constructor has already assigned it.
      this.imagePreviewRepositoryProvider = SprayImagePreviewRepository_Factory.create(appComponent.remoteDataSourceProvider);
      // API, context and dao providers, in the same order as the direct constructor calls
      // elsewhere in this class.
      this.sprayRepositoryProvider = SprayRepository_Factory.create(appComponent.sprayApiProvider, appComponent.contextProvider, appComponent.sprayDaoProvider);
      this.sprayPostViewModelProvider = SprayPostViewModel_Factory.create(imagePreviewRepositoryProvider, sprayRepositoryProvider);
      // Combines the root's search history and search data source providers; must come before the
      // three view models that take it.
      this.searchRepositoryProvider = SearchRepository_Factory.create(appComponent.searchHistoryRepositoryProvider, appComponent.searchDataSourceProvider);
      this.newsListViewModelProvider = NewsListViewModel_Factory.create(searchRepositoryProvider);
      this.searchNewsViewModelProvider = SearchNewsViewModel_Factory.create(searchRepositoryProvider);
      // Takes the search repository provider and the spray repository provider, so this line must
      // follow both of them.
      this.homeViewModelProvider = HomeViewModel_Factory.create(searchRepositoryProvider, sprayRepositoryProvider);
      this.sprayViewModelProvider = SprayViewModel_Factory.create(sprayRepositoryProvider);
      // Wraps the root's edit history API provider; the view model provider on the next line
      // depends on it.
      this.sprayEditHistoryRepositoryProvider = SprayEditHistoryRepository_Factory.create(appComponent.sprayEditHistoryApiProvider);
      // ProviderFactory.create receives the edit history repository provider, which must already
      // exist.
      this.editHistoryViewModelProvider = ProviderFactory.create(sprayEditHistoryRepositoryProvider);
    }

    /**
     * Four entries, one per spray activity; the fragment entries are added only in the
     * activity-level maps.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> sprayActivityInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          SprayActivity.class, (javax.inject.Provider) sprayActivityFactoryProvider,
          SprayEditActivity.class, (javax.inject.Provider) sprayEditFactoryProvider,
          SprayDetailActivity.class, (javax.inject.Provider) sprayDetailFactoryProvider,
          SprayEditHistoryActivity.class, (javax.inject.Provider) sprayEditHistoryFactoryProvider);
    }

    /**
     * Six entries keyed by view model class; the expected size matches the six puts and is only a
     * sizing hint, and build throws IllegalArgumentException if two puts share a key.
     */
    public final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> viewModelFactoryMap() {
      return ImmutableMap.<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>builderWithExpectedSize(6)
          .put(SprayPostViewModel.class, (javax.inject.Provider) sprayPostViewModelProvider).put(NewsListViewModel.class, (javax.inject.Provider) newsListViewModelProvider)
          .put(SearchNewsViewModel.class, (javax.inject.Provider) searchNewsViewModelProvider).put(HomeViewModel.class, (javax.inject.Provider) homeViewModelProvider)
          .put(SprayViewModel.class, (javax.inject.Provider) sprayViewModelProvider).put(EditHistoryViewModel.class, (javax.inject.Provider) editHistoryViewModelProvider)
          .build();
    }

    /**
     * Constructs a repository from the root's get methods on each call; sprayViewModel is its
     * caller here.
     */
    public final SprayRepository sprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    /**
     * Called by SprayDetailInjectorImpl for each sharing dialog; each call yields a new view model
     * around a new repository.
     */
    public final SprayViewModel sprayViewModel() {
      return new SprayViewModel(sprayRepository());
    }

    /**
     * Builds the repository from an edit history API fetched on this call.
     */
    public final SprayEditHistoryRepository sprayEditHistoryRepository() {
      return new SprayEditHistoryRepository(appComponent.getSprayEditHistoryApi());
    }

    /**
     * Called by SprayEditHistoryInjectorImpl, so each injected activity gets its own view model
     * and repository.
     */
    public final EditHistoryViewModel editHistoryViewModel() {
      return new EditHistoryViewModel(sprayEditHistoryRepository());
    }

    /**
     * appComponent must be set first, because initializeSprayInjectors reads the root's provider
     * fields immediately rather than on first use.
     */
    public SprayComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeSprayInjectors();
    }
  }

  /**
   * Injects SprayEditHistoryActivity with three values: the four-activity dispatching injector, a
   * view model factory and an EditHistoryViewModel built for this injection. It adds no dialog or
   * fragment entries, so its injector covers the spray activities only.
   */
  public static final class SprayEditHistoryInjectorImpl implements SprayEditHistoryInjector {
    public final SprayEditHistoryInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    @Override
    public void inject(SprayEditHistoryActivity sprayEditHistoryActivity) {
      injectSprayEditHistory(sprayEditHistoryActivity);
    }

    /**
     * Three setters in turn, each given a newly built object; the EditHistoryViewModel comes from
     * editHistoryViewModel(), not from the factory's provider.
     */
    public final SprayEditHistoryActivity injectSprayEditHistory(SprayEditHistoryActivity instance) {
      SprayBinder.setPresenter(instance, sprayComponent.sprayInjectorMap());
      SprayBinder.setController(instance, sprayComponent.getViewModelFactory());
      SprayEditHistoryInjection.bindEditHistory(instance, sprayComponent.editHistoryViewModel());
      return instance;
    }

    public SprayEditHistoryInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditHistoryActivity activityParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;

    }
  }

  /**
   * Per-activity component for SprayDetailActivity. Its map repeats the parent's four activity
   * providers and adds a SpraySharingDialog provider; the activity receives a dispatching injector
   * over that map plus a view model factory.
   */
  public static final class SprayDetailComponentImpl implements SprayDetailInjector {
    /**
     * Each get returns a new SprayDetailInjectorFactory bound to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> sprayDetailInjectorFactoryProvider;

    public final SprayDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    /**
     * Five-entry dispatching injector, rebuilt from sprayDetailInjectorMap on every call.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> sprayDetailInjectorMapForActivity() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(sprayDetailInjectorMap(), ImmutableMap.of());
    }

    /**
     * Has to run before sprayDetailInjectorMap is built, since ImmutableMap rejects a null
     * provider.
     */
    @SuppressWarnings("unchecked")
    public final void initializeSprayDetail(SprayDetailActivity activity) {
      this.sprayDetailInjectorFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new SprayDetailInjectorFactory(appComponent, sprayComponent, self);
        }
      };
    }

    @Override
    public void inject(SprayDetailActivity sprayDetailActivity) {
      injectSprayDetail(sprayDetailActivity);
    }

    /**
     * Sets the dispatching injector first, then a view model factory from the parent component.
     */
    public final SprayDetailActivity injectSprayDetail(SprayDetailActivity instance) {
      SprayBinder.setPresenter(instance, sprayDetailInjectorMapForActivity());
      SprayBinder.setController(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    /**
     * Five entries: the parent's four activity providers, then this component's dialog provider.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> sprayDetailInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          SprayActivity.class, (javax.inject.Provider) sprayComponent.sprayActivityFactoryProvider,
          SprayEditActivity.class, (javax.inject.Provider) sprayComponent.sprayEditFactoryProvider,
          SprayDetailActivity.class, (javax.inject.Provider) sprayComponent.sprayDetailFactoryProvider,
          SprayEditHistoryActivity.class, (javax.inject.Provider) sprayComponent.sprayEditHistoryFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) sprayDetailInjectorFactoryProvider);
    }

    /**
     * Parents are stored before the provider is set up so the provider can pass them to its
     * factory.
     */
    public SprayDetailComponentImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      initializeSprayDetail(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the spray detail screen. It takes its view model from the spray
   * component's sprayViewModel instead of building the repository itself, yet each dialog still
   * receives a new repository and view model.
   */
  public static final class SprayDetailInjectorImpl implements SprayDialogInjector {
    public final SprayDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayDetailComponentImpl sprayDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * Each call asks the spray component for a fresh view model.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, sprayComponent.sprayViewModel());
      return instance;
    }

    public SprayDetailInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayDetailComponentImpl sprayDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayDetailComponent = sprayDetailComponent;

    }
  }

  /**
   * Per-activity component for SprayEditActivity. It adds providers for four fragment types; their
   * injectors take their map from this component, so fragments inside the edit screen dispatch
   * through the same eight-entry map as the activity.
   */
  public static final class SprayEditComponentImpl implements SprayEditInjector {
    /**
     * Read by sprayEditMap under NewSprayFragment.class.
     */
    public javax.inject.Provider<NewSprayFragmentInjector.Factory> newSprayFactoryProvider;

    public javax.inject.Provider<AddNewsFragmentInjector.Factory> addNewsFactoryProvider;

    public javax.inject.Provider<SearchNewsFragmentInjector.Factory> searchNewsFactoryProvider;

    /**
     * Read by sprayEditMap under EditSprayFragment.class; each get yields a
     * SprayEditEditSprayFactory.
     */
    public javax.inject.Provider<EditSprayFragmentInjector.Factory> sprayEditInjectorFactoryProvider;

    public final SprayEditComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    /**
     * Called when injecting the activity and again by each fragment injector; each call builds a
     * new injector over a new eight-entry map.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> sprayEditInjectorMapForActivity() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(sprayEditMap(), ImmutableMap.of());
    }

    /**
     * Each provider returns a factory tied to this component, so fragments injected through it
     * point back to the edit screen's component rather than to the SprayActivity one.
     */
    @SuppressWarnings("unchecked")
    public final void initializeSprayEdit(SprayEditActivity activity) {
      this.newSprayFactoryProvider = new javax.inject.Provider<NewSprayFragmentInjector.Factory>() {
        @Override
        public NewSprayFragmentInjector.Factory get() {
          return new SprayEditNewSprayFactory(appComponent, sprayComponent, self);
        }
      };
      this.addNewsFactoryProvider = new javax.inject.Provider<AddNewsFragmentInjector.Factory>() {
        @Override
        public AddNewsFragmentInjector.Factory get() {
          return new SprayEditAddNewsFactory(appComponent, sprayComponent, self);
        }
      };
      this.searchNewsFactoryProvider = new javax.inject.Provider<SearchNewsFragmentInjector.Factory>() {
        @Override
        public SearchNewsFragmentInjector.Factory get() {
          return new SprayEditSearchNewsFactory(appComponent, sprayComponent, self);
        }
      };
      this.sprayEditInjectorFactoryProvider = new javax.inject.Provider<EditSprayFragmentInjector.Factory>() {
        @Override
        public EditSprayFragmentInjector.Factory get() {
          return new SprayEditEditSprayFactory(appComponent, sprayComponent, self);
        }
      };
    }

    @Override
    public void inject(SprayEditActivity sprayEditActivity) {
      injectSprayEdit(sprayEditActivity);
    }

    /**
     * Dispatching injector first, then a view model factory from the parent spray component.
     */
    public final SprayEditActivity injectSprayEdit(SprayEditActivity instance) {
      SprayBinder.setPresenter(instance, sprayEditInjectorMapForActivity());
      SprayBinder.setController(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    /**
     * Eight entries: the parent's four activity providers, then this component's four fragment
     * providers; the builder is sized for exactly eight.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> sprayEditMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>builderWithExpectedSize(8)
          .put(SprayActivity.class, (javax.inject.Provider) sprayComponent.sprayActivityFactoryProvider)
          .put(SprayEditActivity.class, (javax.inject.Provider) sprayComponent.sprayEditFactoryProvider)
          .put(SprayDetailActivity.class, (javax.inject.Provider) sprayComponent.sprayDetailFactoryProvider)
          .put(SprayEditHistoryActivity.class, (javax.inject.Provider) sprayComponent.sprayEditHistoryFactoryProvider)
          .put(NewSprayFragment.class, (javax.inject.Provider) newSprayFactoryProvider)
          .put(AddNewsFragment.class, (javax.inject.Provider) addNewsFactoryProvider)
          .put(SearchNewsFragment.class, (javax.inject.Provider) searchNewsFactoryProvider)
          .put(EditSprayFragment.class, (javax.inject.Provider) sprayEditInjectorFactoryProvider).build();
    }

    /**
     * Stores both parents before the fragment providers are made, since those providers read them
     * on each get.
     */
    public SprayEditComponentImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditActivity activityParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      initializeSprayEdit(activityParameter);

    }
  }

  /**
   * Injects an EditSprayFragment hosted by the edit activity, giving it a child injector over the
   * edit component's eight-entry map and a view model factory from the spray component.
   */
  public static final class SprayEditEditSprayFragmentInjectorImpl implements EditSprayFragmentInjector {
    public final SprayEditEditSprayFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public void inject(EditSprayFragment childFragment) {
      injectEditSprayFragment(childFragment);
    }

    /**
     * Child injector first, then the view model factory; both are built fresh on each call.
     */
    public final EditSprayFragment injectEditSprayFragment(EditSprayFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayEditComponent.sprayEditInjectorMapForActivity());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public SprayEditEditSprayFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditComponentImpl sprayEditComponent,
        EditSprayFragment editSprayFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;

    }
  }

  /**
   * Injects a SearchNewsFragment inside the edit activity, with the same two values the other
   * edit-screen fragment injectors provide.
   */
  public static final class SprayEditSearchNewsFragmentInjectorImpl implements SearchNewsFragmentInjector {
    public final SprayEditSearchNewsFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public void inject(SearchNewsFragment childFragment) {
      injectSearchNewsFragment(childFragment);
    }

    /**
     * Uses the edit component's map, so nested fragments of this fragment can still reach all
     * eight entries.
     */
    public final SearchNewsFragment injectSearchNewsFragment(SearchNewsFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayEditComponent.sprayEditInjectorMapForActivity());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public SprayEditSearchNewsFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditComponentImpl sprayEditComponent,
        SearchNewsFragment searchNewsFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;

    }
  }

  /**
   * Injects an AddNewsFragment inside the edit activity through SprayFragmentInjection.
   */
  public static final class SprayEditAddNewsFragmentInjectorImpl implements AddNewsFragmentInjector {
    public final SprayEditAddNewsFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public void inject(AddNewsFragment childFragment) {
      injectAddNewsFragment(childFragment);
    }

    /**
     * The child injector and view model factory are both created anew for this injection.
     */
    public final AddNewsFragment injectAddNewsFragment(AddNewsFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayEditComponent.sprayEditInjectorMapForActivity());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public SprayEditAddNewsFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditComponentImpl sprayEditComponent,
        AddNewsFragment addNewsFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;

    }
  }

  /**
   * Injects a NewSprayFragment inside the edit activity, using the edit component's map and the
   * spray component's view model factory.
   */
  public static final class SprayEditNewSprayFragmentInjectorImpl implements NewSprayFragmentInjector {
    public final SprayEditNewSprayFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public void inject(NewSprayFragment childFragment) {
      injectNewSprayFragment(childFragment);
    }

    /**
     * Same two steps as the other edit-screen fragments; only the fragment type differs.
     */
    public final NewSprayFragment injectNewSprayFragment(NewSprayFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayEditComponent.sprayEditInjectorMapForActivity());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public SprayEditNewSprayFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayEditComponentImpl sprayEditComponent,
        NewSprayFragment newSprayFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;

    }
  }

  /**
   * Per-activity component for SprayActivity, parallel to the edit component: four fragment
   * providers plus the parent's four activity providers. Fragment injectors created from it use
   * this component's map, so the same fragment class gets a different injector depending on which
   * activity hosts it.
   */
  public static final class SprayActivityComponentImpl implements SprayActivityInjector {
    /**
     * Each get yields an ActivityNewSprayFragmentInjectorFactory bound to this component.
     */
    public javax.inject.Provider<NewSprayFragmentInjector.Factory> newSprayFragmentFactoryProvider;

    public javax.inject.Provider<AddNewsFragmentInjector.Factory> addNewsFragmentFactoryProvider;

    public javax.inject.Provider<SearchNewsFragmentInjector.Factory> searchNewsFragmentFactoryProvider;

    public javax.inject.Provider<EditSprayFragmentInjector.Factory> editSprayFragmentFactoryProvider;

    public final SprayActivityComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    /**
     * Called by the activity injection and by all four fragment injectors below; each call builds
     * a new eight-entry map.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> sprayActivityInjectorMapForEdit() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(sprayActivityMap(), ImmutableMap.of());
    }

    /**
     * The four providers must exist before sprayActivityMap is built; the constructor runs this
     * after storing its parents.
     */
    @SuppressWarnings("unchecked")
    public final void initializeSprayActivity(SprayActivity activity) {
      this.newSprayFragmentFactoryProvider = new javax.inject.Provider<NewSprayFragmentInjector.Factory>() {
        @Override
        public NewSprayFragmentInjector.Factory get() {
          return new ActivityNewSprayFragmentInjectorFactory(appComponent, sprayComponent, self);
        }
      };
      this.addNewsFragmentFactoryProvider = new javax.inject.Provider<AddNewsFragmentInjector.Factory>() {
        @Override
        public AddNewsFragmentInjector.Factory get() {
          return new ActivityAddNewsFragmentInjectorFactory(appComponent, sprayComponent, self);
        }
      };
      this.searchNewsFragmentFactoryProvider = new javax.inject.Provider<SearchNewsFragmentInjector.Factory>() {
        @Override
        public SearchNewsFragmentInjector.Factory get() {
          return new ActivitySearchNewsFragmentInjectorFactory(appComponent, sprayComponent, self);
        }
      };
      this.editSprayFragmentFactoryProvider = new javax.inject.Provider<EditSprayFragmentInjector.Factory>() {
        @Override
        public EditSprayFragmentInjector.Factory get() {
          return new ActivityEditSprayFragmentInjectorFactory(appComponent, sprayComponent, self);
        }
      };
    }

    @Override
    public void inject(SprayActivity sprayActivity) {
      injectSprayActivity(sprayActivity);
    }

    /**
     * Dispatching injector first, then a view model factory from the parent.
     */
    public final SprayActivity injectSprayActivity(SprayActivity instance) {
      SprayBinder.setPresenter(instance, sprayActivityInjectorMapForEdit());
      SprayBinder.setController(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    /**
     * Eight entries: four parent activity providers and this component's four fragment providers,
     * with the builder sized to match.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> sprayActivityMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>builderWithExpectedSize(8)
          .put(SprayActivity.class, (javax.inject.Provider) sprayComponent.sprayActivityFactoryProvider)
          .put(SprayEditActivity.class, (javax.inject.Provider) sprayComponent.sprayEditFactoryProvider)
          .put(SprayDetailActivity.class, (javax.inject.Provider) sprayComponent.sprayDetailFactoryProvider)
          .put(SprayEditHistoryActivity.class, (javax.inject.Provider) sprayComponent.sprayEditHistoryFactoryProvider)
          .put(NewSprayFragment.class, (javax.inject.Provider) newSprayFragmentFactoryProvider)
          .put(AddNewsFragment.class, (javax.inject.Provider) addNewsFragmentFactoryProvider)
          .put(SearchNewsFragment.class, (javax.inject.Provider) searchNewsFragmentFactoryProvider)
          .put(EditSprayFragment.class, (javax.inject.Provider) editSprayFragmentFactoryProvider).build();
    }

    /**
     * Parents are assigned before the providers that capture them are created.
     */
    public SprayActivityComponentImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent, SprayActivity activityParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      initializeSprayActivity(activityParameter);

    }
  }

  /**
   * Injects an EditSprayFragment hosted by SprayActivity, with a child injector from that
   * activity's component and a view model factory from the spray component.
   */
  public static final class ActivityEditSprayFragmentInjectorImpl implements EditSprayFragmentInjector {
    public final ActivityEditSprayFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public void inject(EditSprayFragment childFragment) {
      injectEditSprayFragment(childFragment);
    }

    /**
     * Reads the SprayActivity component's map, not the edit component's, which is what separates
     * this class from SprayEditEditSprayFragmentInjectorImpl.
     */
    public final EditSprayFragment injectEditSprayFragment(EditSprayFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayActivityComponent.sprayActivityInjectorMapForEdit());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public ActivityEditSprayFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent,
        EditSprayFragment editSprayFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;

    }
  }

  /**
   * Injects a SearchNewsFragment hosted by SprayActivity.
   */
  public static final class ActivitySearchNewsFragmentInjectorImpl implements SearchNewsFragmentInjector {
    public final ActivitySearchNewsFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public void inject(SearchNewsFragment childFragment) {
      injectSearchNewsFragment(childFragment);
    }

    /**
     * Child injector over the SprayActivity map, then a new view model factory.
     */
    public final SearchNewsFragment injectSearchNewsFragment(SearchNewsFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayActivityComponent.sprayActivityInjectorMapForEdit());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public ActivitySearchNewsFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent,
        SearchNewsFragment searchNewsFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;

    }
  }

  /**
   * Injects an AddNewsFragment hosted by SprayActivity.
   */
  public static final class ActivityAddNewsFragmentInjectorImpl implements AddNewsFragmentInjector {
    public final ActivityAddNewsFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public void inject(AddNewsFragment childFragment) {
      injectAddNewsFragment(childFragment);
    }

    /**
     * Same order of setters as the other SprayActivity fragment injectors.
     */
    public final AddNewsFragment injectAddNewsFragment(AddNewsFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayActivityComponent.sprayActivityInjectorMapForEdit());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public ActivityAddNewsFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent,
        AddNewsFragment addNewsFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;

    }
  }

  /**
   * Injects a NewSprayFragment hosted by SprayActivity.
   */
  public static final class ActivityNewSprayFragmentInjectorImpl implements NewSprayFragmentInjector {
    public final ActivityNewSprayFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public void inject(NewSprayFragment childFragment) {
      injectNewSprayFragment(childFragment);
    }

    /**
     * The child injector and view model factory are both built for this call.
     */
    public final NewSprayFragment injectNewSprayFragment(NewSprayFragment instance) {
      SprayFragmentInjection.injectChildFragmentInjector(instance, sprayActivityComponent.sprayActivityInjectorMapForEdit());
      SprayFragmentInjection.injectViewModelFactory(instance, sprayComponent.getViewModelFactory());
      return instance;
    }

    public ActivityNewSprayFragmentInjectorImpl(AppComponentImpl appComponent,
        SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent,
        NewSprayFragment newSprayFragmentParameter) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;

    }
  }

  /**
   * Component for the news detail screens, with providers for the article, video and video EPL
   * detail activities. activityStream dispatches over those three; each activity-level component
   * below copies all three into its own map and adds a sharing dialog entry.
   */
  public static final class ActivityHostComponentImpl implements ActivityHost {
    /**
     * Copied into all three detail components' maps so any news detail screen can inject
     * ArticleDetailActivity.
     */
    public javax.inject.Provider<ArticleDetailComponent.Factory> articleDetailFactoryProvider;

    public javax.inject.Provider<VideoDetailComponent.Factory> videoDetailFactoryProvider;

    public javax.inject.Provider<VideoEplDetailComponent.Factory> videoEplDetailFactoryProvider;

    public final ActivityHostComponentImpl self = this;

    public final AppComponentImpl appComponent;

    @Override
    public dagger.android.DispatchingAndroidInjector<Activity> activityStream() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(activityInjectorMap(), ImmutableMap.of());
    }

    /**
     * Each provider's get allocates a new factory around the root and this component.
     */
    @SuppressWarnings("unchecked")
    public final void initializeInjectors() {
      this.articleDetailFactoryProvider = new javax.inject.Provider<ArticleDetailComponent.Factory>() {
        @Override
        public ArticleDetailComponent.Factory get() {
          return new ArticleDetailFactory(appComponent, self);
        }
      };
      this.videoDetailFactoryProvider = new javax.inject.Provider<VideoDetailComponent.Factory>() {
        @Override
        public VideoDetailComponent.Factory get() {
          return new VideoDetailFactory(appComponent, self);
        }
      };
      this.videoEplDetailFactoryProvider = new javax.inject.Provider<VideoEplDetailComponent.Factory>() {
        @Override
        public VideoEplDetailComponent.Factory get() {
          return new VideoEplDetailFactory(appComponent, self);
        }
      };
    }

    /**
     * Three entries, one per news detail activity.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> activityInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ArticleDetailActivity.class, (javax.inject.Provider) articleDetailFactoryProvider,
          VideoDetailActivity.class, (javax.inject.Provider) videoDetailFactoryProvider,
          VideoEplDetailActivity.class, (javax.inject.Provider) videoEplDetailFactoryProvider);
    }

    /**
     * Runs initializeInjectors at once so activityInjectorMap never meets a null provider.
     */
    public ActivityHostComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeInjectors();
    }
  }

  /**
   * Per-activity component for VideoEplDetailActivity. It adds a sharing dialog provider and gives
   * the activity a dispatching injector over the three news activity entries plus that dialog
   * entry.
   */
  public static final class VideoEplDetailComponentImpl implements VideoEplDetailComponent {
    /**
     * Each get returns a new VideoEplDetailInjectorFactory tied to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> videoEplDetailFactoryProvider;

    public final VideoEplDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    /**
     * Four-entry injector, rebuilt from videoEplInjectorMap on each call.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> injectorMapForVideoEpl() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(videoEplInjectorMap(), ImmutableMap.of());
    }

    /**
     * Must run before videoEplInjectorMap is built; the constructor calls it last.
     */
    @SuppressWarnings("unchecked")
    public final void initializeVideoEplInjector(VideoEplDetailActivity activity) {
      this.videoEplDetailFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new VideoEplDetailInjectorFactory(appComponent, activityHostComponent, self);
        }
      };
    }

    @Override
    public void inject(VideoEplDetailActivity videoEplDetailActivity) {
      injectVideoEplDetail(videoEplDetailActivity);
    }

    /**
     * Passes the dispatching injector through NewsInjection; nothing else is injected.
     */
    public final VideoEplDetailActivity injectVideoEplDetail(VideoEplDetailActivity instance) {
      NewsInjection.inject(instance, injectorMapForVideoEpl());
      return instance;
    }

    /**
     * Four entries: the parent's three activity providers and this component's dialog provider.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> videoEplInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ArticleDetailActivity.class, (javax.inject.Provider) activityHostComponent.articleDetailFactoryProvider,
          VideoDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoDetailFactoryProvider,
          VideoEplDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoEplDetailFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) videoEplDetailFactoryProvider);
    }

    /**
     * Stores both parents before the dialog provider that reads them is created.
     */
    public VideoEplDetailComponentImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent,
        VideoEplDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      initializeVideoEplInjector(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the video EPL detail screen; every dialog gets a new
   * SprayRepository and SprayViewModel.
   */
  public static final class VideoEplDetailInjectorImpl implements SprayDialogInjector {
    public final VideoEplDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final VideoEplDetailComponentImpl videoEplDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * Builds the view model for this injection and hands it to SpraySharingDialogInjector.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * API, context and dao come from the root on this call.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public VideoEplDetailInjectorImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent,
        VideoEplDetailComponentImpl videoEplDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.videoEplDetailComponent = videoEplDetailComponent;

    }
  }

  /**
   * Per-activity component for VideoDetailActivity, with the same shape as the EPL variant: three
   * news activity entries plus a sharing dialog entry.
   */
  public static final class VideoDetailComponentImpl implements VideoDetailComponent {
    /**
     * Each get returns a new VideoDetailInjectorFactory bound to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> videoDetailFactoryProvider;

    public final VideoDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    /**
     * Rebuilt from videoInjectorMap on every call.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> injectorMapForVideo() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(videoInjectorMap(), ImmutableMap.of());
    }

    /**
     * Sets the only provider this component owns; it must precede any map building.
     */
    @SuppressWarnings("unchecked")
    public final void initializeVideoInjector(VideoDetailActivity activity) {
      this.videoDetailFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new VideoDetailInjectorFactory(appComponent, activityHostComponent, self);
        }
      };
    }

    @Override
    public void inject(VideoDetailActivity videoDetailActivity) {
      injectVideoDetail(videoDetailActivity);
    }

    /**
     * Injects only the dispatching injector, through NewsInjection.
     */
    public final VideoDetailActivity injectVideoDetail(VideoDetailActivity instance) {
      NewsInjection.inject(instance, injectorMapForVideo());
      return instance;
    }

    /**
     * Same keys as the EPL map; only the dialog provider differs.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> videoInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ArticleDetailActivity.class, (javax.inject.Provider) activityHostComponent.articleDetailFactoryProvider,
          VideoDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoDetailFactoryProvider,
          VideoEplDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoEplDetailFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) videoDetailFactoryProvider);
    }

    /**
     * Parents are stored first because the dialog provider reads them on each get.
     */
    public VideoDetailComponentImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent, VideoDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      initializeVideoInjector(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the video detail screen, building a new repository and view model
   * per dialog.
   */
  public static final class VideoDetailInjectorImpl implements SprayDialogInjector {
    public final VideoDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final VideoDetailComponentImpl videoDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * The view model exists only for this injection.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * Each part of the repository is fetched from the root on this call.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public VideoDetailInjectorImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent,
        VideoDetailComponentImpl videoDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.videoDetailComponent = videoDetailComponent;

    }
  }

  /**
   * Per-activity component for ArticleDetailActivity: the three news activity entries plus a
   * sharing dialog entry, delivered to the activity as a dispatching injector.
   */
  public static final class ArticleDetailComponentImpl implements ArticleDetailComponent {
    /**
     * Each get returns a new ArticleDetailInjectorFactory bound to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> articleDetailFactoryProvider;

    public final ArticleDetailComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    /**
     * Rebuilt from articleInjectorMap on each call.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> articleDetailInjectorMap() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(articleInjectorMap(), ImmutableMap.of());
    }

    /**
     * Creates the dialog provider; must run before articleInjectorMap is first built.
     */
    @SuppressWarnings("unchecked")
    public final void initializeArticleDetail(ArticleDetailActivity activity) {
      this.articleDetailFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new ArticleDetailInjectorFactory(appComponent, activityHostComponent, self);
        }
      };
    }

    @Override
    public void inject(ArticleDetailActivity articleDetailActivity) {
      injectArticleDetail(articleDetailActivity);
    }

    /**
     * Passes only the dispatching injector to the activity.
     */
    public final ArticleDetailActivity injectArticleDetail(ArticleDetailActivity instance) {
      NewsInjection.inject(instance, articleDetailInjectorMap());
      return instance;
    }

    /**
     * Four entries: the parent's three activity providers and this component's dialog provider.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> articleInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          ArticleDetailActivity.class, (javax.inject.Provider) activityHostComponent.articleDetailFactoryProvider,
          VideoDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoDetailFactoryProvider,
          VideoEplDetailActivity.class, (javax.inject.Provider) activityHostComponent.videoEplDetailFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) articleDetailFactoryProvider);
    }

    /**
     * Parents are assigned before the provider that captures them.
     */
    public ArticleDetailComponentImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent, ArticleDetailActivity activityParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      initializeArticleDetail(activityParameter);

    }
  }

  /**
   * Sharing dialog injector for the article detail screen; every dialog receives a new
   * SprayRepository and SprayViewModel.
   */
  public static final class ArticleDetailInjectorImpl implements SprayDialogInjector {
    public final ArticleDetailInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final ArticleDetailComponentImpl articleDetailComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * Builds the view model at injection time and passes it on.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, viewModelProvider());
      return instance;
    }

    /**
     * API, context and dao in that order, each obtained from the root on this call.
     */
    public final SprayRepository createSprayRepository() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    public final SprayViewModel viewModelProvider() {
      return new SprayViewModel(createSprayRepository());
    }

    public ArticleDetailInjectorImpl(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent,
        ArticleDetailComponentImpl articleDetailComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.articleDetailComponent = articleDetailComponent;

    }
  }

  /**
   * Component for the home screen with a single HomeActivity entry; each get of its provider
   * creates a HomeActivityComponentFactory.
   */
  public static final class HomeComponentImpl implements HomeComponent {
    /**
     * Read by HomeActivityComponentImpl so its map still dispatches HomeActivity.
     */
    public javax.inject.Provider<HomeActivityComponent.Factory> homeActivityFactoryProvider;

    public final HomeComponentImpl self = this;

    public final AppComponentImpl appComponent;

    /**
     * One-entry dispatching injector, rebuilt on every call.
     */
    @Override
    public dagger.android.DispatchingAndroidInjector<Activity> getActivityHolder() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(homeInjectorMap(), ImmutableMap.of());
    }

    /**
     * The provider's get allocates a new factory around the root and this component.
     */
    @SuppressWarnings("unchecked")
    public final void initializeHomeInjectors() {
      this.homeActivityFactoryProvider = new javax.inject.Provider<HomeActivityComponent.Factory>() {
        @Override
        public HomeActivityComponent.Factory get() {
          return new HomeActivityComponentFactory(appComponent, self);
        }
      };
    }

    /**
     * Single entry: a home-group injector can only inject HomeActivity.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> homeInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          HomeActivity.class, (javax.inject.Provider) homeActivityFactoryProvider);
    }

    /**
     * Initializes the provider immediately so homeInjectorMap never holds null.
     */
    public HomeComponentImpl(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
      initializeHomeInjectors();
    }
  }

  /**
   * Per-activity component for HomeActivity. It holds providers for the sharing dialog and two
   * news feed fragment types, and builds the home view model directly from a SearchRepository and
   * a SprayRepository made through the root's get methods. Both fragments reuse its dispatching
   * injector, so anything created inside the home screen can inject the dialog and either
   * fragment.
   */
  public static final class HomeActivityComponentImpl implements HomeActivityComponent {
    /**
     * Each get returns a new HomeSprayFactory tied to this component.
     */
    public javax.inject.Provider<SprayDialogInjector.Factory> homeSprayFactoryProvider;

    /**
     * Keyed under NewsFeedFragment.class; each get yields a HomeFragmentFactory.
     */
    public javax.inject.Provider<HomeFragmentComponent.Factory> homeFragmentFactoryProvider;

    /**
     * Keyed under NewsFeedFragment2.class; each get yields a HomeBottomSheetFactory.
     */
    public javax.inject.Provider<HomeBottomSheetComponent.Factory> homeBottomSheetFactoryProvider;

    public final HomeActivityComponentImpl self = this;

    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    /**
     * Called by the activity injection and by both fragment injectors; each call builds a new
     * four-entry map.
     */
    public final dagger.android.DispatchingAndroidInjector<Object> homeInjectorMapForActivity() {
      return dagger.android.DispatchingAndroidInjector_Factory.newInstance(homeActivityInjectorMap(), ImmutableMap.of());
    }

    /**
     * All three providers must exist before homeActivityInjectorMap is built.
     */
    @SuppressWarnings("unchecked")
    public final void initializeHomeActivity(HomeActivity activity) {
      this.homeSprayFactoryProvider = new javax.inject.Provider<SprayDialogInjector.Factory>() {
        @Override
        public SprayDialogInjector.Factory get() {
          return new HomeSprayFactory(appComponent, homeComponent, self);
        }
      };
      this.homeFragmentFactoryProvider = new javax.inject.Provider<HomeFragmentComponent.Factory>() {
        @Override
        public HomeFragmentComponent.Factory get() {
          return new HomeFragmentFactory(appComponent, homeComponent, self);
        }
      };
      this.homeBottomSheetFactoryProvider = new javax.inject.Provider<HomeBottomSheetComponent.Factory>() {
        @Override
        public HomeBottomSheetComponent.Factory get() {
          return new HomeBottomSheetFactory(appComponent, homeComponent, self);
        }
      };
    }

    @Override
    public void inject(HomeActivity homeActivity) {
      injectHomeActivity(homeActivity);
    }

    /**
     * Three setters: the dispatching injector, a HomeViewModel built for this call, and the root's
     * single ImageBoConfigRepo, which the DoubleCheck provider creates on the first get.
     */
    public final HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivityInjection.inject(instance, homeInjectorMapForActivity());
      HomeActivityInjection.setViewModelFactory(instance, homeViewModel());
      HomeActivityInjection.setImageBoConfig(instance, appComponent.imageBoConfigRepoProvider.get());
      return instance;
    }

    /**
     * Four entries: the parent's HomeActivity provider and this component's dialog and two
     * fragment providers.
     */
    public final Map<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>> homeActivityInjectorMap() {
      return ImmutableMap.<Class<?>, javax.inject.Provider<dagger.android.AndroidInjector.Factory<?>>>of(
          HomeActivity.class, (javax.inject.Provider) homeComponent.homeActivityFactoryProvider,
          SpraySharingDialog.class, (javax.inject.Provider) homeSprayFactoryProvider,
          NewsFeedFragment.class, (javax.inject.Provider) homeFragmentFactoryProvider,
          NewsFeedFragment2.class, (javax.inject.Provider) homeBottomSheetFactoryProvider);
    }

    /**
     * Also called by HomeActivityInjectorImpl for the sharing dialog's view model; each call still
     * makes a new repository.
     */
    public final SprayRepository homeRepositoryHolder() {
      return new SprayRepository(appComponent.getSprayApi(), AppModule_ProvideContextFactory.provideContext(appComponent.appModule), appComponent.getSprayDao());
    }

    /**
     * Search repository first and spray repository second, the same order the provider path in
     * SprayComponentImpl uses.
     */
    public final HomeViewModel homeViewModel() {
      return new HomeViewModel(searchRepository(), homeRepositoryHolder());
    }

    /**
     * Combines a search history repository and a search data source, each obtained from the root
     * on this call.
     */
    public final SearchRepository searchRepository() {
      return new SearchRepository(appComponent.getSearchHistoryRepository(), appComponent.getSearchDataSource());
    }

    /**
     * Parents are stored before initializeHomeActivity, since the three providers read them on
     * every get.
     */
    public HomeActivityComponentImpl(AppComponentImpl appComponent,
        HomeComponentImpl homeComponent, HomeActivity activityParameter) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      initializeHomeActivity(activityParameter);

    }
  }

  /**
   * Injects NewsFeedFragment2 in the home screen with the activity component's dispatching
   * injector and the root's shared ImageBoConfigRepo, through ConsumerSetters.
   */
  public static final class HomeBottomSheetInjectorImpl implements HomeBottomSheetComponent {
    public final HomeBottomSheetInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public void inject(NewsFeedFragment2 fragment) {
      injectBottomSheet(fragment);
    }

    /**
     * The injector is rebuilt on this call, while the ImageBoConfigRepo is the same instance the
     * activity received.
     */
    public final NewsFeedFragment2 injectBottomSheet(NewsFeedFragment2 instance) {
      ConsumerSetters.setSubscriber(instance, homeActivityComponent.homeInjectorMapForActivity());
      ConsumerSetters.setScheduler(instance, appComponent.imageBoConfigRepoProvider.get());
      return instance;
    }

    public HomeBottomSheetInjectorImpl(AppComponentImpl appComponent,
        HomeComponentImpl homeComponent, HomeActivityComponentImpl homeActivityComponent,
        NewsFeedFragment2 newsFeedFragment2Parameter) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;

    }
  }

  /**
   * Injects NewsFeedFragment in the home screen through SubscriberSetters, with the same two
   * values the bottom sheet fragment gets.
   */
  public static final class HomeFragmentInjectorImpl implements HomeFragmentComponent {
    public final HomeFragmentInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public void inject(NewsFeedFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Reuses the home activity component's map, so the fragment can inject the sharing dialog and
     * the other fragment type.
     */
    public final NewsFeedFragment injectHomeFragment(NewsFeedFragment instance) {
      SubscriberSetters.setSubscriber(instance, homeActivityComponent.homeInjectorMapForActivity());
      SubscriberSetters.setScheduler(instance, appComponent.imageBoConfigRepoProvider.get());
      return instance;
    }

    public HomeFragmentInjectorImpl(AppComponentImpl appComponent,
        HomeComponentImpl homeComponent, HomeActivityComponentImpl homeActivityComponent,
        NewsFeedFragment newsFeedFragmentParameter) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;

    }
  }

  /**
   * Sharing dialog injector for the home screen; it draws its repository from the home activity
   * component.
   */
  public static final class HomeActivityInjectorImpl implements SprayDialogInjector {
    public final HomeActivityInjectorImpl self = this;

    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public void inject(SpraySharingDialog spraySharingDialog) {
      injectDialog(spraySharingDialog);
    }

    /**
     * A new SprayViewModel is built for each injected dialog.
     */
    public final SpraySharingDialog injectDialog(SpraySharingDialog instance) {
      SpraySharingDialogInjector.inject(instance, sprayViewModel());
      return instance;
    }

    /**
     * Wraps a repository returned by homeRepositoryHolder, which makes a new one on each call.
     */
    public final SprayViewModel sprayViewModel() {
      return new SprayViewModel(homeActivityComponent.homeRepositoryHolder());
    }

    public HomeActivityInjectorImpl(AppComponentImpl appComponent,
        HomeComponentImpl homeComponent, HomeActivityComponentImpl homeActivityComponent,
        SpraySharingDialog spraySharingDialogParameter) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;

    }
  }

  /**
   * Bound to one league detail component; create returns a new dialog injector carrying all three
   * parents.
   */
  public static final class LeagueDetailDialogFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    public final LeagueDetailComponentImpl leagueDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new LeagueDetailInjectorImpl(appComponent, liveScoreComponent, leagueDetailComponent, dialog);
    }

    public LeagueDetailDialogFactory(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent, LeagueDetailComponentImpl leagueDetailComponent) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      this.leagueDetailComponent = leagueDetailComponent;
    }
  }

  /**
   * Produced by LiveScoreComponentImpl's league provider; each create builds a new
   * LeagueDetailComponentImpl.
   */
  public static final class LeagueDetailInjectorFactory implements LeagueDetailHandler.Factory {
    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    @Override
    public LeagueDetailHandler create(LeagueDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new LeagueDetailComponentImpl(appComponent, liveScoreComponent, activity);
    }

    public LeagueDetailInjectorFactory(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
    }
  }

  /**
   * Bound to one team detail component; create returns a new dialog injector for that screen.
   */
  public static final class TeamDetailDialogFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    public final TeamDetailComponentImpl teamDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new TeamDetailInjectorImpl(appComponent, liveScoreComponent, teamDetailComponent, dialog);
    }

    public TeamDetailDialogFactory(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent, TeamDetailComponentImpl teamDetailComponent) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
      this.teamDetailComponent = teamDetailComponent;
    }
  }

  /**
   * Produced by LiveScoreComponentImpl's team provider; each create builds a new
   * TeamDetailComponentImpl.
   */
  public static final class TeamDetailInjectorFactory implements TeamDetailHandler.Factory {
    public final AppComponentImpl appComponent;

    public final LiveScoreComponentImpl liveScoreComponent;

    @Override
    public TeamDetailHandler create(TeamDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new TeamDetailComponentImpl(appComponent, liveScoreComponent, activity);
    }

    public TeamDetailInjectorFactory(AppComponentImpl appComponent,
        LiveScoreComponentImpl liveScoreComponent) {
      this.appComponent = appComponent;
      this.liveScoreComponent = liveScoreComponent;
    }
  }

  /**
   * Returned by the root's getLiveScoreComponentFactory; each create yields a new live score
   * component.
   */
  public static final class LiveScoreComponentFactory implements LiveScoreComponent.Factory {
    public final AppComponentImpl appComponent;

    @Override
    public LiveScoreComponent create() {
      return new LiveScoreComponentImpl(appComponent);
    }

    public LiveScoreComponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Bound to one profile activity component; create returns a new ProfileInjectorImpl for a
   * dialog.
   */
  public static final class ProfileDialogFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final ProfileComponentImpl profileComponent;

    public final ProfileActivityComponentImpl profileActivityComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new ProfileInjectorImpl(appComponent, profileComponent, profileActivityComponent, dialog);
    }

    public ProfileDialogFactory(AppComponentImpl appComponent,
        ProfileComponentImpl profileComponent, ProfileActivityComponentImpl profileActivityComponent) {
      this.appComponent = appComponent;
      this.profileComponent = profileComponent;
      this.profileActivityComponent = profileActivityComponent;
    }
  }

  /**
   * Produced by ProfileComponentImpl's provider; each create builds a new
   * ProfileActivityComponentImpl.
   */
  public static final class ProfileComponentFactory implements ProfileHandler.Factory {
    public final AppComponentImpl appComponent;

    public final ProfileComponentImpl profileComponent;

    @Override
    public ProfileHandler create(ProfileActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new ProfileActivityComponentImpl(appComponent, profileComponent, activity);
    }

    public ProfileComponentFactory(AppComponentImpl appComponent, ProfileComponentImpl profileComponent) {
      this.appComponent = appComponent;
      this.profileComponent = profileComponent;
    }
  }

  /**
   * Returned by the root's getProfileComponentFactory; create builds a new ProfileComponentImpl.
   */
  public static final class ActivityProviderFactory implements ActivityProvider.Factory {
    public final AppComponentImpl appComponent;

    @Override
    public ActivityProvider create() {
      return new ProfileComponentImpl(appComponent);
    }

    public ActivityProviderFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Produced by the spray component's edit history provider; each create builds an injector for
   * one SprayEditHistoryActivity.
   */
  public static final class SprayEditHistoryInjectorFactory implements SprayEditHistoryInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    @Override
    public SprayEditHistoryInjector create(SprayEditHistoryActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new SprayEditHistoryInjectorImpl(appComponent, sprayComponent, activity);
    }

    public SprayEditHistoryInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
    }
  }

  /**
   * Bound to one spray detail component; create returns a new dialog injector.
   */
  public static final class SprayDetailInjectorFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayDetailComponentImpl sprayDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new SprayDetailInjectorImpl(appComponent, sprayComponent, sprayDetailComponent, dialog);
    }

    public SprayDetailInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayDetailComponentImpl sprayDetailComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayDetailComponent = sprayDetailComponent;
    }
  }

  /**
   * Produced by the spray component's detail provider; each create builds a new
   * SprayDetailComponentImpl.
   */
  public static final class SprayDetailComponentFactory implements SprayDetailInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    @Override
    public SprayDetailInjector create(SprayDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new SprayDetailComponentImpl(appComponent, sprayComponent, activity);
    }

    public SprayDetailComponentFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
    }
  }

  /**
   * Bound to the edit activity's component; injectors it creates use that component's map.
   */
  public static final class SprayEditEditSprayFactory implements EditSprayFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public EditSprayFragmentInjector create(EditSprayFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new SprayEditEditSprayFragmentInjectorImpl(appComponent, sprayComponent, sprayEditComponent, fragment);
    }

    public SprayEditEditSprayFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayEditComponentImpl sprayEditComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;
    }
  }

  /**
   * Bound to the edit activity's component, for SearchNewsFragment.
   */
  public static final class SprayEditSearchNewsFactory implements SearchNewsFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public SearchNewsFragmentInjector create(SearchNewsFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new SprayEditSearchNewsFragmentInjectorImpl(appComponent, sprayComponent, sprayEditComponent, fragment);
    }

    public SprayEditSearchNewsFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayEditComponentImpl sprayEditComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;
    }
  }

  /**
   * Bound to the edit activity's component, for AddNewsFragment.
   */
  public static final class SprayEditAddNewsFactory implements AddNewsFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public AddNewsFragmentInjector create(AddNewsFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new SprayEditAddNewsFragmentInjectorImpl(appComponent, sprayComponent, sprayEditComponent, fragment);
    }

    public SprayEditAddNewsFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayEditComponentImpl sprayEditComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;
    }
  }

  /**
   * Bound to the edit activity's component, for NewSprayFragment.
   */
  public static final class SprayEditNewSprayFactory implements NewSprayFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayEditComponentImpl sprayEditComponent;

    @Override
    public NewSprayFragmentInjector create(NewSprayFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new SprayEditNewSprayFragmentInjectorImpl(appComponent, sprayComponent, sprayEditComponent, fragment);
    }

    public SprayEditNewSprayFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayEditComponentImpl sprayEditComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayEditComponent = sprayEditComponent;
    }
  }

  /**
   * Produced by the spray component's edit provider; each create builds a new
   * SprayEditComponentImpl.
   */
  public static final class SprayEditComponentFactory implements SprayEditInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    @Override
    public SprayEditInjector create(SprayEditActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new SprayEditComponentImpl(appComponent, sprayComponent, activity);
    }

    public SprayEditComponentFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
    }
  }

  /**
   * Bound to a SprayActivity component; injectors it creates use that activity's map.
   */
  public static final class ActivityEditSprayFragmentInjectorFactory implements EditSprayFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public EditSprayFragmentInjector create(EditSprayFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new ActivityEditSprayFragmentInjectorImpl(appComponent, sprayComponent, sprayActivityComponent, fragment);
    }

    public ActivityEditSprayFragmentInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;
    }
  }

  /**
   * Bound to a SprayActivity component, for SearchNewsFragment.
   */
  public static final class ActivitySearchNewsFragmentInjectorFactory implements SearchNewsFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public SearchNewsFragmentInjector create(SearchNewsFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new ActivitySearchNewsFragmentInjectorImpl(appComponent, sprayComponent, sprayActivityComponent, fragment);
    }

    public ActivitySearchNewsFragmentInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;
    }
  }

  /**
   * Bound to a SprayActivity component, for AddNewsFragment.
   */
  public static final class ActivityAddNewsFragmentInjectorFactory implements AddNewsFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public AddNewsFragmentInjector create(AddNewsFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new ActivityAddNewsFragmentInjectorImpl(appComponent, sprayComponent, sprayActivityComponent, fragment);
    }

    public ActivityAddNewsFragmentInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;
    }
  }

  /**
   * Bound to a SprayActivity component, for NewSprayFragment.
   */
  public static final class ActivityNewSprayFragmentInjectorFactory implements NewSprayFragmentInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    public final SprayActivityComponentImpl sprayActivityComponent;

    @Override
    public NewSprayFragmentInjector create(NewSprayFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new ActivityNewSprayFragmentInjectorImpl(appComponent, sprayComponent, sprayActivityComponent, fragment);
    }

    public ActivityNewSprayFragmentInjectorFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent,
        SprayActivityComponentImpl sprayActivityComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
      this.sprayActivityComponent = sprayActivityComponent;
    }
  }

  /**
   * Produced by the spray component's activity provider; each create builds a new
   * SprayActivityComponentImpl.
   */
  public static final class SprayActivityComponentFactory implements SprayActivityInjector.Factory {
    public final AppComponentImpl appComponent;

    public final SprayComponentImpl sprayComponent;

    @Override
    public SprayActivityInjector create(SprayActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new SprayActivityComponentImpl(appComponent, sprayComponent, activity);
    }

    public SprayActivityComponentFactory(AppComponentImpl appComponent, SprayComponentImpl sprayComponent) {
      this.appComponent = appComponent;
      this.sprayComponent = sprayComponent;
    }
  }

  /**
   * Returned by the root's getSprayComponentFactory; each create builds a new spray component,
   * which immediately builds its provider chain from the root's fields.
   */
  public static final class SprayComponentFactory implements SprayComponent.Factory {
    public final AppComponentImpl appComponent;

    @Override
    public SprayComponent create() {
      return new SprayComponentImpl(appComponent);
    }

    public SprayComponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Bound to one video EPL detail component; create returns a new dialog injector.
   */
  public static final class VideoEplDetailInjectorFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final VideoEplDetailComponentImpl videoEplDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new VideoEplDetailInjectorImpl(appComponent, activityHostComponent, videoEplDetailComponent, dialog);
    }

    public VideoEplDetailInjectorFactory(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent, VideoEplDetailComponentImpl videoEplDetailComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.videoEplDetailComponent = videoEplDetailComponent;
    }
  }

  /**
   * Produced by ActivityHostComponentImpl's EPL provider; each create builds a new
   * VideoEplDetailComponentImpl.
   */
  public static final class VideoEplDetailFactory implements VideoEplDetailComponent.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    @Override
    public VideoEplDetailComponent create(VideoEplDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new VideoEplDetailComponentImpl(appComponent, activityHostComponent, activity);
    }

    public VideoEplDetailFactory(AppComponentImpl appComponent, ActivityHostComponentImpl activityHostComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
    }
  }

  /**
   * Bound to one video detail component; create returns a new dialog injector.
   */
  public static final class VideoDetailInjectorFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final VideoDetailComponentImpl videoDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new VideoDetailInjectorImpl(appComponent, activityHostComponent, videoDetailComponent, dialog);
    }

    public VideoDetailInjectorFactory(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent, VideoDetailComponentImpl videoDetailComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.videoDetailComponent = videoDetailComponent;
    }
  }

  /**
   * Produced by ActivityHostComponentImpl's video provider; each create builds a new
   * VideoDetailComponentImpl.
   */
  public static final class VideoDetailFactory implements VideoDetailComponent.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    @Override
    public VideoDetailComponent create(VideoDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new VideoDetailComponentImpl(appComponent, activityHostComponent, activity);
    }

    public VideoDetailFactory(AppComponentImpl appComponent, ActivityHostComponentImpl activityHostComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
    }
  }

  /**
   * Bound to one article detail component; create returns a new dialog injector.
   */
  public static final class ArticleDetailInjectorFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    public final ArticleDetailComponentImpl articleDetailComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new ArticleDetailInjectorImpl(appComponent, activityHostComponent, articleDetailComponent, dialog);
    }

    public ArticleDetailInjectorFactory(AppComponentImpl appComponent,
        ActivityHostComponentImpl activityHostComponent, ArticleDetailComponentImpl articleDetailComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
      this.articleDetailComponent = articleDetailComponent;
    }
  }

  /**
   * Produced by ActivityHostComponentImpl's article provider; each create builds a new
   * ArticleDetailComponentImpl.
   */
  public static final class ArticleDetailFactory implements ArticleDetailComponent.Factory {
    public final AppComponentImpl appComponent;

    public final ActivityHostComponentImpl activityHostComponent;

    @Override
    public ArticleDetailComponent create(ArticleDetailActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new ArticleDetailComponentImpl(appComponent, activityHostComponent, activity);
    }

    public ArticleDetailFactory(AppComponentImpl appComponent, ActivityHostComponentImpl activityHostComponent) {
      this.appComponent = appComponent;
      this.activityHostComponent = activityHostComponent;
    }
  }

  /**
   * Returned by the root's getNewsComponentFactory; create builds a new news activity host
   * component.
   */
  public static final class ActivityHostFactory implements ActivityHost.Factory {
    public final AppComponentImpl appComponent;

    @Override
    public ActivityHost create() {
      return new ActivityHostComponentImpl(appComponent);
    }

    public ActivityHostFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }

  /**
   * Bound to one home activity component; create returns an injector for a NewsFeedFragment2.
   */
  public static final class HomeBottomSheetFactory implements HomeBottomSheetComponent.Factory {
    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public HomeBottomSheetComponent create(NewsFeedFragment2 newsFeedFragment2) {
      dagger.internal.Preconditions.checkNotNull(newsFeedFragment2);
      return new HomeBottomSheetInjectorImpl(appComponent, homeComponent, homeActivityComponent, newsFeedFragment2);
    }

    public HomeBottomSheetFactory(AppComponentImpl appComponent, HomeComponentImpl homeComponent,
        HomeActivityComponentImpl homeActivityComponent) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;
    }
  }

  /**
   * Bound to one home activity component; create returns an injector for a NewsFeedFragment.
   */
  public static final class HomeFragmentFactory implements HomeFragmentComponent.Factory {
    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public HomeFragmentComponent create(NewsFeedFragment fragment) {
      dagger.internal.Preconditions.checkNotNull(fragment);
      return new HomeFragmentInjectorImpl(appComponent, homeComponent, homeActivityComponent, fragment);
    }

    public HomeFragmentFactory(AppComponentImpl appComponent, HomeComponentImpl homeComponent,
        HomeActivityComponentImpl homeActivityComponent) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;
    }
  }

  /**
   * Bound to one home activity component; create returns a sharing dialog injector that uses that
   * component's repository builder.
   */
  public static final class HomeSprayFactory implements SprayDialogInjector.Factory {
    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    public final HomeActivityComponentImpl homeActivityComponent;

    @Override
    public SprayDialogInjector create(SpraySharingDialog dialog) {
      dagger.internal.Preconditions.checkNotNull(dialog);
      return new HomeActivityInjectorImpl(appComponent, homeComponent, homeActivityComponent, dialog);
    }

    public HomeSprayFactory(AppComponentImpl appComponent, HomeComponentImpl homeComponent,
        HomeActivityComponentImpl homeActivityComponent) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
      this.homeActivityComponent = homeActivityComponent;
    }
  }

  /**
   * Produced by HomeComponentImpl's provider; each create builds a new HomeActivityComponentImpl.
   */
  public static final class HomeActivityComponentFactory implements HomeActivityComponent.Factory {
    public final AppComponentImpl appComponent;

    public final HomeComponentImpl homeComponent;

    @Override
    public HomeActivityComponent create(HomeActivity activity) {
      dagger.internal.Preconditions.checkNotNull(activity);
      return new HomeActivityComponentImpl(appComponent, homeComponent, activity);
    }

    public HomeActivityComponentFactory(AppComponentImpl appComponent, HomeComponentImpl homeComponent) {
      this.appComponent = appComponent;
      this.homeComponent = homeComponent;
    }
  }

  /**
   * Returned by the root's getHomeComponentFactory; each create builds a new HomeComponentImpl.
   */
  public static final class HomeComponentFactory implements HomeComponent.Factory {
    public final AppComponentImpl appComponent;

    @Override
    public HomeComponent create() {
      return new HomeComponentImpl(appComponent);
    }

    public HomeComponentFactory(AppComponentImpl appComponent) {
      this.appComponent = appComponent;
    }
  }
}
