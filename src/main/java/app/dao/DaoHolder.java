package app.dao;

import androidx.room.RoomDatabase;

/**
 * Every statement object is built against the same database. The number passed to each
 * LocationUpdateStatements selects its variant, and the field names do not follow those numbers in
 * order.
 */
public final class DaoHolder {
    /**
     * EntityQuery reads this field for every query it runs.
     */
    public final RoomDatabase database;
    public final EntityInsertAdapter helper;
    public final LocationUpdateStatements locationQuery;
    public final LocationUpdateStatements routeQuery;
    public final LocationUpdateStatements pointQuery;
    public final LocationUpdateStatements summaryQuery;
    public final LocationUpdateStatements statsQuery;
    public final LocationUpdateStatements countQuery;
    public final LocationUpdateStatements idQuery;
    public final LocationUpdateStatements latestQuery;
    public final LocationUpdateStatements rangeQuery;
    public final LocationUpdateStatements lookupQuery;

    public DaoHolder(RoomDatabase appDatabase2) {
        this.database = appDatabase2;
        // The adapter receives this holder as well as the database.
        this.helper = new EntityInsertAdapter(this, appDatabase2, 1);
        this.locationQuery = new LocationUpdateStatements(appDatabase2, 6);
        this.routeQuery = new LocationUpdateStatements(appDatabase2, 7);
        this.pointQuery = new LocationUpdateStatements(appDatabase2, 8);
        this.summaryQuery = new LocationUpdateStatements(appDatabase2, 9);
        this.statsQuery = new LocationUpdateStatements(appDatabase2, 10);
        new LocationUpdateStatements(appDatabase2, 11);
        this.countQuery = new LocationUpdateStatements(appDatabase2, 12);
        this.idQuery = new LocationUpdateStatements(appDatabase2, 13);
        this.latestQuery = new LocationUpdateStatements(appDatabase2, 0);
        new LocationUpdateStatements(appDatabase2, 1);
        this.rangeQuery = new LocationUpdateStatements(appDatabase2, 2);
        this.lookupQuery = new LocationUpdateStatements(appDatabase2, 3);
        new LocationUpdateStatements(appDatabase2, 4);
        new LocationUpdateStatements(appDatabase2, 5);
    }
}
