/*
 * Gives Room's insertion adapter the SQL and parameter binding for one of three tables, so that
 * insertAndReturnId writes an entity as a single row. createQuery() picks an INSERT OR REPLACE
 * statement by kind. bind() then fills its placeholders in column order from the matching entity
 * type.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.internal.Intrinsics;

/**
 * One insert adapter serves three tables, chosen by kind: 0 is coords_table, 1 is location_table,
 * and any other value is routes_table. createQuery() and bind() must agree on the kind.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {
   public final int kind;
   public final Object owner;

   /**
    * The kind is fixed at construction, so a given adapter always writes to the same table.
    */
   public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
      super(database);
      this.kind = kind;
      this.owner = owner;
      Intrinsics.checkNotNullParameter(database, "database");
   }

   @Override
   public final String createQuery() {
      String query;
      switch(this.kind) {
      case 0:
         // nullif(?, 0) turns an id of 0 into NULL instead of inserting key 0. With OR REPLACE, a
         // nonzero id that clashes with an existing row replaces that row. For example, a
         // CoordsEntity from the no-arg constructor has id 0 and is sent with a NULL id.
         query = "INSERT OR REPLACE INTO `coords_table` (`id`,`title`,`latitude`,`longitude`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
         break;
      case 1:
         // Fifteen columns, so bind() for kind 1 must fill placeholders 1 through 15 in exactly
         // this order.
         query = "INSERT OR REPLACE INTO `location_table` (`id`,`title`,`distance`,`speedmax`,`speedavr`,`time`,`latitude`,`longitude`,`altitude`,`datetime`,`urilist`,`wayaltmax`,`wayaltmin`,`flags`,`route_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      default:
         // Twenty-four columns, matched one to one by bind positions 1 to 24 in the default branch
         // of bind().
         query = "INSERT OR REPLACE INTO `routes_table` (`id`,`routename`,`routetime`,`routedescription`,`flags`,`routedistance`,`altabsroute`,`altmax`,`altmin`,`distance`,`seconds`,`secondstotal`,`maxspeed`,`timepausesum`,`pausetimestamp`,`timestamproute`,`routebreaktime`,`routeStartTime`,`routeFinishTime`,`routeNavigationPoint`,`lastitem`,`points`,`hash`,`linecolor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Object entity) {
      // The kind selects the cast, so an entity of another type throws ClassCastException.
      // Positions are 1-based and follow the column lists in createQuery().
      switch(this.kind) {
      case 0:
         CoordsEntity coords = (CoordsEntity)entity;
         // The id is bound as stored; the nullif in the SQL is what maps 0 to NULL.
         statement.bindLong(1, coords.id);
         statement.bindString(2, coords.title);
         statement.bindDouble(3, coords.latitude);
         statement.bindDouble(4, coords.longitude);
         statement.bindLong(5, coords.status);
         break;
      case 1:
         LocationEntity location = (LocationEntity)entity;
         statement.bindLong(1, location.entityId);
         statement.bindString(2, location.title);
         statement.bindDouble(3, location.distance);
         statement.bindDouble(4, location.speedMax);
         statement.bindDouble(5, location.speedAvg);
         statement.bindLong(6, location.time);
         statement.bindDouble(7, location.latitude);
         statement.bindDouble(8, location.longitude);
         statement.bindDouble(9, location.altitude);
         statement.bindLong(10, location.dateTime);
         statement.bindString(11, location.uriList);
         statement.bindLong(12, location.wayAltMax);
         statement.bindLong(13, location.wayAltMin);
         statement.bindLong(14, location.flags);
         statement.bindLong(15, location.routeId);
         break;
      default:
         RouteEntity route = (RouteEntity)entity;
         statement.bindLong(1, route.entityId);
         statement.bindString(2, route.routeName);
         statement.bindLong(3, route.routeDate);
         statement.bindString(4, route.routeDescription);
         statement.bindLong(5, route.routeFlags);
         statement.bindDouble(6, route.routeAltDistance);
         statement.bindDouble(7, route.routeAltitudeAbs);
         statement.bindLong(8, route.routeAltMax);
         statement.bindLong(9, route.routeAltMin);
         statement.bindDouble(10, route.routeDistance);
         statement.bindLong(11, route.routeTravelTimeSec);
         statement.bindLong(12, route.routeTravelTimeSecTotal);
         statement.bindDouble(13, route.routeMaxSpeed);
         statement.bindLong(14, route.routePauseTimeTotalSec);
         statement.bindLong(15, route.routePauseStartTime);
         statement.bindLong(16, route.routeTimeStamp);
         statement.bindLong(17, route.routeBreakTime);
         statement.bindLong(18, route.routeStartTime);
         statement.bindLong(19, route.routeFinishTime);
         statement.bindLong(20, route.routeNavigationPoint);
         statement.bindLong(21, route.lastItemIndex);
         statement.bindLong(22, route.routePoints);
         statement.bindLong(23, route.routeHash);
         statement.bindLong(24, route.lineColor);
      }

   }
}
