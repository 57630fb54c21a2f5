package alexander.tolmachev.mycronygps;

/**
 * Implemented by MapsActivity: the shutdown receiver casts its context to it.
 */
public interface ShutDownListener {
}
