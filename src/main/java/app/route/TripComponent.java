package app.route;

import d7.e_2;
import u7.b_2;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the two dependencies used to build requests, and self refers to this same instance.
 */
public final class TripComponent implements CameraBinder, ComponentProvider, q7.a_2, r7.h_2, t7.a_2
{

    public final AppComponent cameraFactory;
    public final ConfigHolder config;
    public final TripComponent self;


    public TripComponent(AppComponent cameraFactory, ConfigHolder config)
    {
        self = this;
        this.cameraFactory = cameraFactory;
        this.config = config;
    }

    public final e_2 createRequest()
    {
        // Each call builds a new request with a one-entry option map, "a.p4" set to true.
        Map map = Collections.singletonMap("a.p4", Boolean.TRUE);
        return new e_2(new b_2(map), new RequestFactory(cameraFactory, config, 0), 0);
    }
}
