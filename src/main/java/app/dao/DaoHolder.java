/*
 * Keeps one RoomDatabase and, during construction, builds the objects that act on it. These are an
 * EntityInsertAdapter, which also receives this holder, and a series of LocationUpdateStatements,
 * each given the same database plus its own integer. Every field is public and final, so the set
 * of objects is fixed once the constructor returns.
 */
package app.dao;

import androidx.room.RoomDatabase;

public final class DaoHolder {
    /**
     * EntityQuery opens its cursors through this field, so those queries and the statements built
     * here all use this one database.
     */
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final LocationUpdateStatements deleteById;
    public final LocationUpdateStatements updateStats;
    public final LocationUpdateStatements updatePoint;
    public final LocationUpdateStatements updateTitleAndFlags;
    public final LocationUpdateStatements updateLastPoint;
    public final LocationUpdateStatements updateFlags;
    public final LocationUpdateStatements clearFlagsAt;
    public final LocationUpdateStatements updateTitle;
    public final LocationUpdateStatements updateUriList;
    public final LocationUpdateStatements updateLastFlags;

    public DaoHolder(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // The holder is passed in before the later fields are assigned. Any of those fields read
        // from it during the adapter's own constructor would therefore still be null.
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 1);
        this.deleteById = new LocationUpdateStatements(roomDatabase, 6);
        this.updateStats = new LocationUpdateStatements(roomDatabase, 7);
        this.updatePoint = new LocationUpdateStatements(roomDatabase, 8);
        this.updateTitleAndFlags = new LocationUpdateStatements(roomDatabase, 9);
        this.updateLastPoint = new LocationUpdateStatements(roomDatabase, 10);
        new LocationUpdateStatements(roomDatabase, 11);
        this.updateFlags = new LocationUpdateStatements(roomDatabase, 12);
        this.clearFlagsAt = new LocationUpdateStatements(roomDatabase, 13);
        this.updateTitle = new LocationUpdateStatements(roomDatabase, 0);
        new LocationUpdateStatements(roomDatabase, 1);
        this.updateUriList = new LocationUpdateStatements(roomDatabase, 2);
        this.updateLastFlags = new LocationUpdateStatements(roomDatabase, 3);
        new LocationUpdateStatements(roomDatabase, 4);
        new LocationUpdateStatements(roomDatabase, 5);
    }
}
