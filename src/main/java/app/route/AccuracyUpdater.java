/*
 * Turns a metre value into the map's accuracy display on MapFragment. Each invoke builds a fresh
 * instance through create, which stores the value in radius, then runs invokeSuspend once with no
 * suspension point. That run converts the screen width to centimetres, scales the value per
 * centimetre, resizes the location circle, saves its radius on the view model and writes a
 * formatted distance label.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import app.viewbinding.FragmentMapBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.yandex.mapkit.geometry.Circle;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CircleMapObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AccuracyUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MapFragment fragment;
    /**
     * The metre value for one run, set by create and read once by invokeSuspend.
     */
    public float radius;

    public AccuracyUpdater(MapFragment mapFragment, Continuation continuation) {
        super(2, continuation);
        fragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is unboxed through Number, so any numeric box works and anything else
        // throws ClassCastException; each call gets its own instance, so calls never share radius.
        return ((AccuracyUpdater) create(Float.valueOf(((Number) obj).floatValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AccuracyUpdater accuracyUpdater = new AccuracyUpdater(fragment, continuation);
        accuracyUpdater.radius = ((Number) obj).floatValue();
        return accuracyUpdater;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        float metres = radius;
        MapFragment mapFragment = fragment;
        mapFragment.getClass();
        // Screen width in centimetres
        double width = ScreenMetricsKt.getScreenRect().width() / ScreenMetricsKt.getDisplayMetrics().xdpi;
        double screenWidthCm = width / 0.3937007874d;
        // Circle radius is half of metres per centimetre of screen. For example, metres = 100 and screenWidthCm = 6.53
        // give about 7.66.
        double circleSize = (0.5f / screenWidthCm) * metres;
        // Zero hides the icon and label (4 is INVISIBLE, so their layout space is kept) and skips
        // the circle and view-model update, leaving the previous circle drawn.
        if (metres == 0.0f) {
            FragmentMapBinding mapBinding = mapFragment.getBinding();
            Intrinsics.checkNotNull(mapBinding);
            mapBinding.distanceIcon.setVisibility(4);
            FragmentMapBinding mapBinding2 = mapFragment.getBinding();
            Intrinsics.checkNotNull(mapBinding2);
            mapBinding2.distanceText.setVisibility(4);
        } else {
            FragmentMapBinding mapBinding3 = mapFragment.getBinding();
            Intrinsics.checkNotNull(mapBinding3);
            mapBinding3.distanceIcon.setVisibility(0);
            FragmentMapBinding mapBinding4 = mapFragment.getBinding();
            Intrinsics.checkNotNull(mapBinding4);
            mapBinding4.distanceText.setVisibility(0);
            // Metres per screen centimetre, twice circleSize: metres = 2000 on a 6.53 cm screen
            // gives about 306.3, with circleSize about 153.1.
            float metresPerCm = (float) (metres / screenWidthCm);
            float circleRadius = (float) circleSize;
            // The radius is saved even when locationCircle is null, and the circle is redrawn at
            // the view model's saved centre, not at a new point.
            mapFragment.getViewModel().circleRadius = circleRadius;
            CircleMapObject circleMapObject = mapFragment.locationCircle;
            if (circleMapObject != null) {
                circleMapObject.setGeometry(new Circle(new Point(mapFragment.getViewModel().circleLat, mapFragment.getViewModel().circleLng), circleRadius));
            }
            String string;
            // The kilometre branch is chosen by metres, but the value shown is metresPerCm / 1000. Values under
            // 10 use the accuracy format, and larger ones use mapdist.
            if (metres >= 1000.0f) {
                float km = metresPerCm / 1000.0f;
                // Continuing the example, metres = 2000 takes this branch with km about 0.306, so
                // the accuracy format with the kilometre unit is used.
                if (km < 10.0f) {
                    string = mapFragment.getString(R.string.accuracy, Float.valueOf(km), mapFragment.getString(R.string.dist_km));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                } else {
                    string = mapFragment.getString(R.string.mapdist, Float.valueOf(km), mapFragment.getString(R.string.dist_km));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                }
            } else if (metresPerCm < 10.0f) {
                string = mapFragment.getString(R.string.accuracy, Float.valueOf(metresPerCm), mapFragment.getString(R.string.dist_m));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            } else {
                string = mapFragment.getString(R.string.mapdist, Float.valueOf(metresPerCm), mapFragment.getString(R.string.dist_m));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            }
            FragmentMapBinding mapBinding5 = mapFragment.getBinding();
            Intrinsics.checkNotNull(mapBinding5);
            // The binding is read again before each use, and checkNotNull throws
            // NullPointerException if it is null at that moment.
            mapBinding5.distanceText.setText(string);
        }
        return Unit.INSTANCE;
    }
}
