package app.route;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.Map;

/**
 * The activity component: holds the application component, and self refers to this same instance.
 */
public final class TripComponent implements FragmentState, AppMarker
{

    public final AppComponent appComponent;
    public final TripComponent self;


    public TripComponent(AppComponent appComponent)
    {
        self = this;
        this.appComponent = appComponent;
    }

    public final ViewModelProvider.Factory createRequest()
    {
        // Each call builds a new factory with a one-entry key map, the view model's class name.
        Map map = Collections.singletonMap(MapViewModel.class.getName(), Boolean.TRUE);
        SessionHolder session = new SessionHolder((AppContainer) appComponent, null);
        return new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                if (!map.containsKey(modelClass.getName())) {
                    throw new IllegalArgumentException("No view model " + modelClass.getName());
                }
                return modelClass.cast(session.provider.get());
            }
        };
    }
}
