package alexander.tolmachev.mycronygps

import app.dao.LocationEntity
import app.dao.RouteEntity
import app.route.MapViewModel
import app.route.insert
import app.route.persistPoints
import kotlinx.coroutines.runBlocking

/**
 * Console `route NAME`: a finished 1.5 km walk as recording leaves it (three titled points between
 * two fixes), put in through the app's repository: a shortcut for trying the routes screens
 * without recording a route from GPS fixes.
 */
object ConsoleRoute {
    @JvmStatic
    fun record(vm: MapViewModel, name: String): Long = runBlocking {
        val start = System.currentTimeMillis() - 2_100_000
        val id = vm.repository.routeDao.insert(RouteEntity(0, name, start, "walk", 0, 1500.0, 0.0, 0, 0, 1500.0,
            1800, 1800, 5f, 300, 0, 0, 300_000, start, start + 2_100_000, 0, 0, 5, 0, 0))
        val legs = listOf("" to 0.0, "Bridge" to 400.0, "Summit" to 500.0, "Spring" to 600.0, "" to 0.0)
        vm.persistPoints(legs.mapIndexed { i, (title, leg) ->
            LocationEntity(0, title, leg, 3f, 1f, (leg * 1.2).toInt(), 55.70 + i / 100.0, 37.60 + i / 100.0,
                120.0 + i, start + i * 500_000L, "", 0, 0, 0, id)
        })
        id
    }
}
