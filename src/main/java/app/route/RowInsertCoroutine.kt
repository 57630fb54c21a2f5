/*
 * Each helper builds one route row, statistic or name from an array's leading entries and emits it
 * to the receiving flow collector.
 */
package app.route

import app.dao.RouteName
import app.dao.RouteRow
import app.dao.RouteStat
import kotlinx.coroutines.flow.FlowCollector

/**
 * The array needs at least ten entries; a shorter one throws ArrayIndexOutOfBoundsException before
 * anything is emitted, and extra entries are ignored.
 */
suspend fun FlowCollector<RouteRow>.routeRowInsertCoroutine(rows: Array<String>) =
    emit(
        RouteRow(
            rows[0],
            rows[1],
            rows[2],
            rows[3],
            rows[4],
            rows[5],
            rows[6],
            rows[7],
            rows[8],
            rows[9]
        )
    )

suspend fun FlowCollector<RouteStat>.routeStatInsertCoroutine(stats: Array<Int>) =
    emit(
        RouteStat(
            stats[0],
            stats[1]
        )
    )

suspend fun FlowCollector<RouteName>.routeNameInsertCoroutine(names: Array<String>) =
    emit(
        RouteName(
            names[0],
            names[1]
        )
    )
