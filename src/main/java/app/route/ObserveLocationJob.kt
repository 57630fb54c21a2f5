/*
 * Passes every location the client's flow emits to a LocationCollector bound to this service; with
 * return type Nothing, this only ends by cancellation or an exception.
 */
package app.route

import alexander.tolmachev.mycronygps.LocationUpdateService

suspend fun LocationUpdateService.observeLocation(): Nothing {
    locationRepository.client.locationFlow.collect(LocationCollector(this@observeLocation))
}
