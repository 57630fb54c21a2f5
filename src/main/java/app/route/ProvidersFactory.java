/*
 * Builds the objects that AppContainer hands out, one kind per switchId: route-point queries over
 * three DAOs, the shared Room database, a FileRepository, a LocationRepository, a fused location
 * client and a preferences DataStore. get() reads the container's config and module context, and
 * for ids 0 and 3 it fetches inputs through the container's databaseProvider and
 * locationClientProvider instead of building them here, so those fields must already be set before
 * get() runs. Every branch except id 1 returns a fresh object on each call.
 */
package app.route;

import alexander.tolmachev.mycronygps.AppDatabase;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.Objects;

import app.dao.CoordsDao;
import app.dao.DaoHolder;
import app.dao.RouteDao;
import app.data.LocationRepository;

import androidx.datastore.preferences.core.PreferenceDataStoreFactory;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class ProvidersFactory implements javax.inject.Provider {
    public final AppContainer component;
    /**
     * Chooses the branch in get(), where valid values are 0 to 5. The constructor accepts any int,
     * so an out-of-range id only fails, with AssertionError, when get() is called.
     */
    public final int switchId;

    public ProvidersFactory(AppContainer component, int switchId) {
        this.component = component;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        int id = this.switchId;
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    if (id != 3) {
                        if (id != 4) {
                            if (id != 5) {
                                throw new AssertionError(id);
                            } else {
                                AppContainer container = this.component;
                                AppConfig config = container.config;
                                // getApplicationContext() must return an Application, or this cast
                                // throws ClassCastException. It is this application context, not
                                // module.context itself, that the DataStore file producer
                                // receives.
                                Application application = (Application) container.module.context.getApplicationContext();
                                Objects.requireNonNull(application);
                                // getClass() is called only for its side effect: it throws
                                // NullPointerException when config is null. The same check recurs
                                // in ids 0, 1 and 4.
                                config.getClass();
                                ServiceFactory fileProducer = new ServiceFactory(3, application);
                                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                                // Each call makes its own scope on the IO dispatcher with a
                                // SupervisorJob, so a failed child coroutine does not cancel the
                                // scope's other work; nothing in this method ever cancels the
                                // scope.
                                CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(SupervisorKt.SupervisorJob(null)));
                                // The arguments are, in order: no corruption handler, no
                                // migrations, the scope above, and ServiceFactory(3, application)
                                // as the producer of the backing file.
                                return PreferenceDataStoreFactory.INSTANCE.create(null, Collections.emptyList(), scope, fileProducer);
                            }
                        } else {
                            AppContainer container = this.component;
                            AppConfig config = container.config;
                            Application application = (Application) container.module.context.getApplicationContext();
                            Objects.requireNonNull(application);
                            config.getClass();
                            // Every call builds a new client.
                            return LocationServices.getFusedLocationProviderClient(application);
                        }
                    } else {
                        // This binding depends on locationClientProvider. A new repository is built on every
                        // call.
                        FusedLocationProviderClient client = (FusedLocationProviderClient) this.component.locationClientProvider.get();
                        return new LocationRepository(client);
                    }
                } else {
                    Context context = this.component.module.context;
                    Objects.requireNonNull(context);
                    // Every call builds a new FileRepository.
                    return new FileRepository(context);
                }
            } else {
                AppContainer container = this.component;
                AppConfig config = container.config;
                Context context = container.module.context;
                Objects.requireNonNull(context);
                config.getClass();
                Object lock = AppDatabase.lock;
                // Fast path: once AppDatabase.instance is set, each later call returns it without
                // taking the lock.
                AppDatabase database = AppDatabase.instance;
                if (database == null) {
                    synchronized (lock) {
                        // Read again under the lock: if two threads both saw null above, the
                        // second one to enter finds the first one's database here and builds none.
                        database = AppDatabase.instance;
                        if (database == null) {
                            database = AppDatabase.instance = androidx.room.Room.databaseBuilder(context, AppDatabase.class, AppDatabase.NAME).build();
                        }
                    }
                }
                return database;
            }
        } else {
            AppContainer container = this.component;
            // databaseProvider.get() is called once for each DAO, three times in total. All three DAOs
            // come from whatever that provider returns.
            AppDatabase database = (AppDatabase) container.databaseProvider.get();
            container.config.getClass();
            // Throws, naming appDatabase, if databaseProvider returned null; the same check guards
            // each of the three fetches below.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "appDatabase");
            DaoHolder locationDao = database.locationDao();
            Objects.requireNonNull(locationDao);
            AppContainer container2 = this.component;
            AppDatabase database2 = (AppDatabase) container2.databaseProvider.get();
            container2.config.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database2, "appDatabase");
            CoordsDao coordsDao = database2.coordsDao();
            Objects.requireNonNull(coordsDao);
            AppContainer container3 = this.component;
            AppDatabase database3 = (AppDatabase) container3.databaseProvider.get();
            container3.config.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database3, "appDatabase");
            RouteDao routeDao = database3.routeDao();
            Objects.requireNonNull(routeDao);
            // The three DAOs are passed in the order location, coords, route.
            return new RoutePointQueries(locationDao, coordsDao, routeDao);
        }
    }
}
