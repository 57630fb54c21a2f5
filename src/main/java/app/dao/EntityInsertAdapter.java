package app.dao;

/**
 * One insert adapter serves three tables, chosen by kind: 0 is coords_table, 1 is location_table,
 * and any other value is routes_table. d() and g() must agree on the kind.
 */
public final class EntityInsertAdapter extends f3.m_2 {
   public final int kind;
   public final Object owner;

   public EntityInsertAdapter(Object owner, f3.d0_2 database, int kind) {
      super(database);
      this.kind = kind;
      this.owner = owner;
      e6.a_2.h(database, "database");
   }

   @Override
   public final String d() {
      String query;
      switch(this.kind) {
      case 0:
         // nullif(?, 0) stores an id of 0 as NULL, so a new entity with id 0 is never written with
         // a literal 0. With OR REPLACE, an existing id replaces that row instead.
         query = "INSERT OR REPLACE INTO `coords_table` (`id`,`title`,`latitude`,`longitude`,`status`) VALUES (nullif(?, 0),?,?,?,?)";
         break;
      case 1:
         query = "INSERT OR REPLACE INTO `location_table` (`id`,`title`,`distance`,`speedmax`,`speedavr`,`time`,`latitude`,`longitude`,`altitude`,`datetime`,`urilist`,`wayaltmax`,`wayaltmin`,`flags`,`route_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         break;
      default:
         query = "INSERT OR REPLACE INTO `routes_table` (`id`,`routename`,`routetime`,`routedescription`,`flags`,`routedistance`,`altabsroute`,`altmax`,`altmin`,`distance`,`seconds`,`secondstotal`,`maxspeed`,`timepausesum`,`pausetimestamp`,`timestamproute`,`routebreaktime`,`routeStartTime`,`routeFinishTime`,`routeNavigationPoint`,`lastitem`,`points`,`hash`,`linecolor`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      return query;
   }

   @Override
   public final void g(i3.f_2 statement, Object entity) {
      // The entity's runtime type must match kind, or the cast throws ClassCastException.
      // Placeholder n binds the n-th listed column; for example, position 15 is route_id for
      // locations and 24 is linecolor for routes.
      switch(this.kind) {
      case 0:
         CoordsEntity coords = (CoordsEntity)entity;
         statement.O(1, coords.id);
         statement.p(2, coords.title);
         statement.B(3, coords.latitude);
         statement.B(4, coords.longitude);
         statement.O(5, coords.status);
         break;
      case 1:
         LocationEntity location = (LocationEntity)entity;
         statement.O(1, location.entityId);
         statement.p(2, location.title);
         statement.B(3, location.distance);
         statement.B(4, location.speedMax);
         statement.B(5, location.speedAvg);
         statement.O(6, location.time);
         statement.B(7, location.latitude);
         statement.B(8, location.longitude);
         statement.B(9, location.altitude);
         statement.O(10, location.dateTime);
         statement.p(11, location.uriList);
         statement.O(12, location.wayAltMax);
         statement.O(13, location.wayAltMin);
         statement.O(14, location.flags);
         statement.O(15, location.routeId);
         break;
      default:
         RouteEntity route = (RouteEntity)entity;
         statement.O(1, route.entityId);
         statement.p(2, route.routeName);
         statement.O(3, route.routeDate);
         statement.p(4, route.routeDescription);
         statement.O(5, route.routeFlags);
         statement.B(6, route.routeAltDistance);
         statement.B(7, route.routeAltitudeAbs);
         statement.O(8, route.routeAltMax);
         statement.O(9, route.routeAltMin);
         statement.B(10, route.routeDistance);
         statement.O(11, route.routeTravelTimeSec);
         statement.O(12, route.routeTravelTimeSecTotal);
         statement.B(13, route.routeMaxSpeed);
         statement.O(14, route.routePauseTimeTotalSec);
         statement.O(15, route.routePauseStartTime);
         statement.O(16, route.routeTimeStamp);
         statement.O(17, route.routeBreakTime);
         statement.O(18, route.routeStartTime);
         statement.O(19, route.routeFinishTime);
         statement.O(20, route.routeNavigationPoint);
         statement.O(21, route.lastItemIndex);
         statement.O(22, route.routePoints);
         statement.O(23, route.routeHash);
         statement.O(24, route.lineColor);
      }

   }
}
