/*
 * Builds and wires the app's dependency graph for Hilt. The root component keeps one memoized
 * provider for each app-wide object: preferences, package name, file helper, Drive helper, sync
 * manager and diary repository. Nested builders create retained, activity, fragment, view and view
 * model components, and each keeps a reference back to the root. Activities, fragments and views
 * receive the shared PrefsManager by direct field assignment. View models are built on demand
 * through a provider map keyed by class name. Each root provider builds its object lazily on the
 * first get() and returns that same instance afterwards.
 */
package com.zalnotec.simplediary.mydiary.diarywithlock;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.PinTaskReceiver;
import com.zalnotec.simplediary.mydiary.diarywithlock.receiver.TimeReceiver;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.MainActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.NorvoDexFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.PasscodeActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.pass_lock.SetQuestionActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.policy.PolicyActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.premium.PremiumActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.SettingFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.setting.notifications.NotificationsFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.theme.ThemeFragment;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.splash.SplashActivity;
import com.zalnotec.simplediary.mydiary.diarywithlock.ui.widget.MoodView;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import appmodule.ApplicationModule;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.internal.DoubleCheck;
import files.FileHelper;
import injectors.PinTaskReceiverInjector;
import injectors.TimeReceiverInjector;
import preference.ViewBindings;
import prefs.PrefsManager;
import app.diary.DiaryRepository;
import app.ads.DriveHelper;
import app.ads.SyncManager;
import viewmodel.savedstate.ViewModelFactories.SavedStateViewModelFactoryProvider;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

/**
 * Root of the graph; every nested component and provider reaches app-wide objects through one
 * instance of this class.
 */
public final class AppComponentImpl extends BaseService {
	/**
	 * Every inject method and view model takes its PrefsManager from here, so all of them share
	 * one instance per root component.
	 */
	public Provider<PrefsManager> sharePref;

	/**
	 * Holds a fixed application id string; in this class it is read only as the second argument
	 * when building PrefsManager.
	 */
	public Provider<String> packageName;

	public Provider<FileHelper> fileHelper;

	/**
	 * The cached DriveHelper has already had initialize() called, because the provider calls it
	 * before returning.
	 */
	public Provider<DriveHelper> driveHelper;

	public Provider<SyncManager> syncManager;

	/**
	 * The first get() here builds the whole chain beneath it: SyncManager, and through it
	 * PrefsManager, FileHelper and DriveHelper.
	 */
	public Provider<DiaryRepository> diaryRepository;

	public final ViewBindings preferenceModule;

	/**
	 * Source of the application context for every root binding and for the view model factory's
	 * Application.
	 */
	public final ApplicationContextModule appContextHolder;

	public final ApplicationModule applicationModule;

	/**
	 * Passed to providers and builders so that nested objects resolve against this same root.
	 */
	public final AppComponentImpl selfComponent = this;

	public AppComponentImpl(ApplicationContextModule applicationContextHolder,
			ViewBindings preferenceModule, ApplicationModule applicationModule) {
		this.preferenceModule = preferenceModule;
		this.appContextHolder = applicationContextHolder;
		this.applicationModule = applicationModule;

		// Each SwitchingProvider reads sibling fields only when get() runs, so assignment order
		// here does not matter as long as nothing calls get() before the constructor finishes.
		// DoubleCheck keeps the first result, so each id is built at most once.
		packageName = DoubleCheck.provider(new SwitchingProvider<String>(selfComponent, 1));

		sharePref = DoubleCheck.provider(new SwitchingProvider<PrefsManager>(selfComponent, 0));

		fileHelper = DoubleCheck.provider(new SwitchingProvider<FileHelper>(selfComponent, 4));

		driveHelper = DoubleCheck.provider(new SwitchingProvider<DriveHelper>(selfComponent, 5));

		syncManager = DoubleCheck.provider(new SwitchingProvider<SyncManager>(selfComponent, 3));

		// Example: diaryRepository.get() runs case 2, which calls syncManager.get() (case 3). That
		// in turn calls sharePref.get() (case 0, which reads packageName, case 1),
		// fileHelper.get() (case 4) and driveHelper.get() (case 5). Later calls for any of these
		// return the cached objects.
		diaryRepository = DoubleCheck.provider(new SwitchingProvider<DiaryRepository>(selfComponent, 2));

	}

	@Override
	public final void onAppInitialized(App app) {
		// This is usually the first sharePref.get(), so the PrefsManager is created here during
		// app start.
		app.preferences = sharePref.get();
	}

	@Override
	public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
		// Each call returns a new builder, and each build() on it creates a new retained component
		// with its own lifecycle.
		return new ActivityRetainedBuilderImpl(selfComponent);
	}

	@Override
	public final void injectPinTaskReceiver(PinTaskReceiver receiver) {
		// The receiver gets the same cached PrefsManager that activities and view models use.
		PinTaskReceiverInjector.injectSharePref(receiver, sharePref.get());
	}

	@Override
	public final void injectTimeReceiver(TimeReceiver receiver) {
		TimeReceiverInjector.injectSharePref(receiver, sharePref.get());
	}

	/**
	 * Collects the activity, then creates an activity component tied to the root and to the
	 * retained component it came from.
	 */
	public static final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public Activity activity;

		public ActivityComponentBuilderImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
		}

		@Override
		public final ActivityComponentBuilder activity(Activity activity) {
			this.activity = activity;
			return this;
		}

		@Override
		public final ActivityComponent build() {
			return new ActivityComponentImpl(component, retainedComponent);
		}
	}

	public static final class ActivityRetainedBuilderImpl implements ActivityRetainedComponentBuilder {
		public final AppComponentImpl component;

		public ActivityRetainedBuilderImpl(AppComponentImpl component) {
			this.component = component;
		}

		@Override
		public final ActivityRetainedComponent build() {
			// A new retained component is made per build() call; it shares only the root
			// singletons with other retained components.
			return new ActivityRetainedComponentImpl(component);
		}
	}

	/**
	 * Retained scope: sits between the root and activity components and owns one lifecycle object.
	 */
	public static final class ActivityRetainedComponentImpl extends BaseComponentActivity {
		public final AppComponentImpl component;

		/**
		 * Holds the DoubleCheck-wrapped lifecycle provider, so getActivityRetainedLifecycle()
		 * returns the same object for as long as this component exists.
		 */
		public Provider lifecycleProvider;

		public final ActivityRetainedComponentImpl selfRetainedComponent = this;

		public ActivityRetainedComponentImpl(AppComponentImpl component) {
			this.component = component;

			// The lifecycle object is produced through the same DoubleCheck wrapper that the
			// root bindings use.
			lifecycleProvider = DoubleCheck.provider(new RetainedBuilderProvider<>());
		}

		@Override
		public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			return (ActivityRetainedLifecycle) lifecycleProvider.get();
		}

		@Override
		public final ActivityComponentBuilder activityComponentBuilder() {
			// Activity components built from here share this retained component and therefore its
			// single lifecycle object.
			return new ActivityComponentBuilderImpl(component, selfRetainedComponent);
		}

		// Supplies the lifecycle object kept for the retained component.
		public static final class RetainedBuilderProvider<T> implements Provider<T> {
			/**
			 * Each call makes a new lifecycle object; lifecycleProvider keeps only the first one.
			 */
			@Override
			@SuppressWarnings("unchecked")
			public final T get() {
				return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
			}
		}
	}

	/**
	 * Activity scope: puts the root PrefsManager into activity fields and builds the view model
	 * factory and the child builders.
	 */
	public static final class ActivityComponentImpl extends BaseActivity {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public final ActivityComponentImpl selfActivityComponent = this;

		public ActivityComponentImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
		}

		@Override
		public final void injectMainActivity(MainActivity mainActivity) {
			mainActivity.sharePref = component.sharePref.get();
		}

		@Override
		public final void injectPremiumActivity(PremiumActivity premiumActivity) {
			premiumActivity.sharePref = component.sharePref.get();
		}

		@Override
		public final void injectSplashActivity(SplashActivity splashActivity) {
			// Both fields receive the same cached PrefsManager instance, because sharePref is
			// memoized.
			splashActivity.sharePref = component.sharePref.get();
			splashActivity.prefs = component.sharePref.get();
		}

		@Override
		public final void inject(PasscodeActivity passcodeActivity) {
			passcodeActivity.sharePref = component.sharePref.get();
		}

		@Override
		public final void inject(SetQuestionActivity setQuestionActivity) {
			setQuestionActivity.sharePref = component.sharePref.get();
		}

		@Override
		public final void injectPolicyActivity(PolicyActivity policyActivity) {
			policyActivity.sharePref = component.sharePref.get();
			policyActivity.preferences = component.sharePref.get();
		}

		@Override
		public final SavedStateViewModelFactoryProvider getFactory() {
			// Turns the stored application context into the Application. requireNonNull then
			// throws NullPointerException with the given message if that lookup returns null.
			Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder));
			Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
			// These six names must match the keys in
			// ViewModelComponentImpl.getViewModelProviderMap; add or remove a view model in both
			// places.
			ImmutableSet<String> immutableSet = ImmutableSet.of(
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleViewModel",
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel",
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel",
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel",
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncViewModel",
					"com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel");

			// A new factory provider is built on every call. Its builder creates a fresh
			// ViewModelComponentImpl over the same root and retained components.
			return new SavedStateViewModelFactoryProvider(application,
					immutableSet, new ViewModelComponentBuilderImpl(component, retainedComponent));
		}

		@Override
		public final FragmentComponentBuilder fragmentComponentBuilder() {
			// Fragment components keep this activity component, which lets them reuse its view
			// model factory.
			return new FragmentComponentBuilderImpl(component, retainedComponent,
					selfActivityComponent);
		}

		@Override
		public final ViewComponentBuilder viewComponentBuilder() {
			return new ViewComponentBuilderImpl(component, retainedComponent, selfActivityComponent);
		}
	}

	public static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public final ActivityComponentImpl activityComponent;

		public Fragment fragment;

		public FragmentComponentBuilderImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public final FragmentComponentBuilder fragment(Fragment fragment) {
			this.fragment = fragment;
			return this;
		}

		@Override
		public final FragmentComponent build() {
			// The built fragment component links to the root, the retained component and the
			// activity component given at construction.
			return new FragmentComponentImpl2(component, retainedComponent, activityComponent);
		}
	}

	/**
	 * Fragment scope: puts PrefsManager into fragment fields and forwards factory requests to the
	 * owning activity component.
	 */
	public static final class FragmentComponentImpl2 extends BaseFragment {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public final ActivityComponentImpl activityComponent;

		public final FragmentComponentImpl2 selfFragmentComponent = this;

		public FragmentComponentImpl2(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent,
				ActivityComponentImpl activityComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public final void inject() {
		}

		@Override
		public final void injectFragment(SettingFragment settingFragment) {
			// The field gets the root's single PrefsManager, the same one the host activity
			// received.
			settingFragment.preferences = component.sharePref.get();
		}

		@Override
		public final void injectNotificationsFragment(
				NotificationsFragment notificationsFragment) {
			notificationsFragment.preferences = component.sharePref.get();
		}

		@Override
		public final SavedStateViewModelFactoryProvider getFactory() {
			// Delegates, so a fragment's factory covers the same six view models as its
			// activity's, again as a new object per call.
			return activityComponent.getFactory();
		}

		@Override
		public final void injectWriteDiaryFragment2() {
		}

		@Override
		public final void injectFragment() {
		}

		@Override
		public final void injectSyncFragment() {
		}

		@Override
		public final void injectHomeFragment() {
		}

		@Override
		public final void inject(ThemeFragment themeFragment) {
			// Theme, mood-style and NorvoDex fragments all read the same shared PrefsManager.
			themeFragment.prefs = component.sharePref.get();
		}

		@Override
		public final void inject(ChangeMoodStyleFragment changeMoodStyleFragment) {
			changeMoodStyleFragment.prefs = component.sharePref.get();
		}

		@Override
		public final void inject(NorvoDexFragment norvoDexFragment) {
			norvoDexFragment.prefs = component.sharePref.get();
		}
	}

	/**
	 * Builds view components for custom views; the result keeps only the root component.
	 */
	public static final class ViewComponentBuilderImpl implements ViewComponentBuilder {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public final ActivityComponentImpl activityComponent;

		public View view;

		public ViewComponentBuilderImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent, ActivityComponentImpl activityComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public final ViewComponentBuilder view(View view) {
			this.view = view;
			return this;
		}

		@Override
		public final ViewComponent build() {
			return new ViewComponentImpl(component);
		}
	}

	/**
	 * View scope: its only injection target is MoodView, which takes the shared PrefsManager.
	 */
	public static final class ViewComponentImpl extends BaseWorker {
		public final AppComponentImpl component;

		public ViewComponentImpl(AppComponentImpl component) {
			this.component = component;
		}

		@Override
		public final void inject(MoodView moodView) {
			moodView.preferences = component.sharePref.get();
		}
	}

	/**
	 * Creates a ViewModelComponentImpl each time build() is called, one per view model request
	 * handled through the factory.
	 */
	public static final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
		public final AppComponentImpl component;

		public final ActivityRetainedComponentImpl retainedComponent;

		public ViewModelComponentBuilderImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent) {
			this.component = component;
			this.retainedComponent = retainedComponent;
		}

		@Override
		public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
			return this;
		}

		@Override
		public final ViewModelComponent build() {
			return new ViewModelComponentImpl(component, retainedComponent);
		}
	}

	/**
	 * View model scope: holds one provider per view model and exposes them as a map keyed by fully
	 * qualified class name.
	 */
	public static final class ViewModelComponentImpl extends BaseViewModel {
		/**
		 * These providers are not wrapped in DoubleCheck, so each get() constructs a new view
		 * model; only their dependencies are shared singletons.
		 */
		public SwitchingProvider changeMoodStyleViewModel;

		public SwitchingProvider exportViewModel;

		public SwitchingProvider homeViewModel;

		public SwitchingProvider itemDiaryViewModel;

		public SwitchingProvider syncViewModel;

		public SwitchingProvider writeDiaryViewModel;

		public ViewModelComponentImpl(AppComponentImpl component,
				ActivityRetainedComponentImpl retainedComponent) {
			// The ids here are this nested SwitchingProvider's own cases 0 to 5; they are
			// unrelated to the root provider ids.
			changeMoodStyleViewModel = new SwitchingProvider<ChangeMoodStyleViewModel>(component, 0);
			exportViewModel = new SwitchingProvider<ExportViewModel>(component, 1);
			homeViewModel = new SwitchingProvider<HomeViewModel>(component, 2);
			itemDiaryViewModel = new SwitchingProvider<ItemDiaryViewModel>(component, 3);
			syncViewModel = new SwitchingProvider<SyncViewModel>(component, 4);
			writeDiaryViewModel = new SwitchingProvider<WriteDiaryViewModel>(component, 5);
		}

		@Override
		public final Map<String, Provider<ViewModel>> getViewModelProviderMap() {
			// The map is built anew on each call with the six providers; each key is the view
			// model's class name and matches the set in getFactory.
			return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(6).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.change_mood.ChangeMoodStyleViewModel", (Provider) changeMoodStyleViewModel).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.export.ExportViewModel", (Provider) exportViewModel).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.HomeViewModel", (Provider) homeViewModel).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.item.ItemDiaryViewModel", (Provider) itemDiaryViewModel).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.sync.SyncViewModel", (Provider) syncViewModel).put("com.zalnotec.simplediary.mydiary.diarywithlock.ui.feature.write.WriteDiaryViewModel", (Provider) writeDiaryViewModel).build();
		}

		// Creates the view model selected by id from the singleton bindings.
		public static final class SwitchingProvider<T> implements Provider<T> {
			public final AppComponentImpl component;

			public final int id;

			public SwitchingProvider(AppComponentImpl component, int id) {
				this.component = component;
				this.id = id;
			}

			@SuppressWarnings("unchecked")
			@Override
			public final T get() {
				// Each case pulls its dependencies from the root's memoized providers, so the
				// first view model created may trigger creation of the repository chain.
				switch (id) {
				case 0:
					return (T) new ChangeMoodStyleViewModel(component.diaryRepository.get(), component.sharePref.get());

				case 1:
					return (T) new ExportViewModel(component.diaryRepository.get());

				case 2:
					return (T) new HomeViewModel(component.diaryRepository.get());

				case 3:
					return (T) new ItemDiaryViewModel(component.diaryRepository.get(), component.fileHelper.get(), component.sharePref.get());

				case 4:
					// Example: SyncViewModel receives the same SyncManager that DiaryRepository
					// was built with, because both come from the one cached syncManager provider.
					return (T) new SyncViewModel(component.diaryRepository.get(), component.sharePref.get(), component.driveHelper.get(), component.syncManager.get());

				case 5:
					DiaryRepository repository = component.diaryRepository.get();
					component.sharePref.get();
					return (T) new WriteDiaryViewModel(repository);

				default:
					// An id outside 0 to 5 fails at once with AssertionError carrying the bad id.
					throw new AssertionError(id);
				}
			}
		}
	}

	// Creates the singleton binding selected by id.
	public static final class SwitchingProvider<T> implements Provider<T> {
		public final AppComponentImpl component;

		public final int id;

		public SwitchingProvider(AppComponentImpl component, int id) {
			this.component = component;
			this.id = id;
		}

		@SuppressWarnings("unchecked")
		@Override
		public final T get() {
			// Called only through DoubleCheck wrappers in the root constructor, so each case runs
			// at most once per root component.
			switch (id) {
			case 0:
				// Needs the application context and the package name string, which is taken from
				// case 1 through packageName.
				return (T) new PrefsManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder), component.packageName.get());

			case 1:
				// Constant string; its DoubleCheck wrapper caches it like any other binding.
				return (T) "com.zalnotec.simplediary.mydiary.diarywithlock";

			case 2:
				return (T) new DiaryRepository(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder), component.syncManager.get());

			case 3:
				// Pulls three other singletons; none of them depends back on SyncManager or
				// DiaryRepository, so the chain has no cycle.
				return (T) new SyncManager(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder), component.sharePref.get(), component.fileHelper.get(), component.driveHelper.get());

			case 4:
				return (T) new FileHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder));

			case 5:
				DriveHelper driveHelper = new DriveHelper(ApplicationContextModule_ProvideContextFactory.provideContext(component.appContextHolder), component.sharePref.get());
				// initialize() runs before the object is returned, so DoubleCheck caches a Drive
				// helper that is already initialized.
				driveHelper.initialize();
				return (T) driveHelper;

			default:
				// Guards against an id with no matching case in the root constructor.
				throw new AssertionError(id);
			}
		}
	}
}
