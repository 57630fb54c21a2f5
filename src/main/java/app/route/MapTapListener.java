/*
 * Answers taps on map objects by reporting every one as handled, whatever kind of object was
 * tapped.
 */
package app.route;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

public final class MapTapListener implements MapObjectTapListener
{

    @Override
    public final boolean onMapObjectTap(MapObject mapObject, Point point)
    {
        boolean isCircle = mapObject instanceof CircleMapObject;
        // Every tap is consumed.
        return true;
    }
}
