package app.route;

import alexander.tolmachev.mycronygps.AppDatabase;

import android.app.Application;
import android.content.Context;

import java.util.List;

import app.dao.CoordsDao;
import app.dao.DaoHolder;
import app.dao.LocationDatabase;
import app.location.LocationRepository;

/**
 * One class serves several bindings. switchId selects what get builds, and only 0 through 5 are
 * valid.
 */
public final class ProvidersFactory implements u7.c_2 {
    public final AppContainer component;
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
                                int unknownId = this.switchId;
                                // Any unmapped id fails loudly and carries the id in the error.
                                throw new AssertionError(unknownId);
                            } else {
                                AppContainer container = this.component;
                                p6.e_2 config = container.config;
                                Application application = j6.k_2.k(container.module.a);
                                com.bumptech.glide.f_2.c(application);
                                config.getClass();
                                // Every call builds a new store, scope and Job. get does no
                                // caching, so reuse has to come from the caller.
                                ServiceFactory fileProducer = new ServiceFactory(3, application);
                                w7.o_2 emptyList = w7.o_2.l;
                                v8.c_2 dispatcher = p8.e0_2.b;
                                p8.m1_2 job = new p8.m1_2(null);
                                dispatcher.getClass();
                                u8.e_2 scope = o5.g_2.a(j6.k_2.r(dispatcher, job));
                                l2.g_2 storage = new l2.g_2(m9.n_2.a, new n2.d_2(fileProducer, 0));
                                p6.e_2 handler = new p6.e_2();
                                List initializers = h5.e_2.h(new j2.e_2(emptyList, null));
                                j2.q0_2 store = new j2.q0_2(storage, initializers, handler, scope);
                                n2.c_2 wrapped = new n2.c_2(store);
                                return new n2.c_2(wrapped);
                            }
                        } else {
                            AppContainer container = this.component;
                            p6.e_2 config = container.config;
                            Application application = j6.k_2.k(container.module.a);
                            com.bumptech.glide.f_2.c(application);
                            config.getClass();
                            x4.e_2 servicesApi = m5.c_2.a;
                            x4.a_2 options = x4.b_2.a;
                            x4.g_2 settings = x4.g_2.b;
                            x4.e_2 api = k5.b_2.i;
                            // Every call builds a new k5.b_2 client.
                            return new k5.b_2(application, api, options, settings);
                        }
                    } else {
                        // This binding depends on providerFour. A new repository is built on every
                        // call.
                        m5.a_2 client = (m5.a_2) this.component.providerFour.get();
                        return new LocationRepository(client);
                    }
                } else {
                    Context context = this.component.module.a;
                    com.bumptech.glide.f_2.c(context);
                    // Every call builds a new ImageSaver2.
                    return new ImageSaver2(context);
                }
            } else {
                AppContainer container = this.component;
                p6.e_2 config = container.config;
                Context context = container.module.a;
                com.bumptech.glide.f_2.c(context);
                config.getClass();
                // Double-checked creation. The instance is checked without the lock, then checked
                // again while holding it, so threads that race past the first check still create
                // only one database.
                Object lock = AppDatabase.lock;
                AppDatabase database = AppDatabase.instance;
                if (database == null) {
                    synchronized (lock) {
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
            // providerOne.get() is called once for each DAO, three times in total. All three DAOs
            // come from whatever that provider returns.
            AppDatabase database = (AppDatabase) container.providerOne$delegate.get();
            container.config.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database, "appDatabase");
            DaoHolder routeDao = database.locationDao();
            com.bumptech.glide.f_2.c(routeDao);
            AppContainer container2 = this.component;
            AppDatabase database2 = (AppDatabase) container2.providerOne$delegate.get();
            container2.config.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database2, "appDatabase");
            CoordsDao locationDao = database2.coordsDao();
            com.bumptech.glide.f_2.c(locationDao);
            AppContainer container3 = this.component;
            AppDatabase database3 = (AppDatabase) container3.providerOne$delegate.get();
            container3.config.getClass();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(database3, "appDatabase");
            LocationDatabase coordsDao = database3.routeDao();
            com.bumptech.glide.f_2.c(coordsDao);
            return new RoutePointQueries(routeDao, locationDao, coordsDao);
        }
    }
}
