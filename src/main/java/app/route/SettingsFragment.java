/*
 * Shows the preference screen inflated from root_preferences and attaches a change or click
 * handler to each keyed preference. It seeds the summaries of the folder and path entries and the
 * magnet switch from a lazily resolved MapViewModel. onAttach keeps the hosting context as a
 * FragmentCallback. onCreatePreferences builds the screen, and onViewCreated then looks up each
 * key on it. List preferences open an OptionDialogFragment instead of the library dialog. Each
 * handler is a SettingsPreferenceHandler or a SettingsChangeHandler built with this fragment and a
 * small integer code.
 */
package app.route;

import alexander.tolmachev.mycronygps.R;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import androidx.documentfile.provider.DocumentFile;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SettingsFragment extends androidx.preference.PreferenceFragmentCompat
{
    /**
     * Null until onAttach runs.
     */
    public FragmentCallback host;
    /**
     * Resolves the view model on the first getValue, not in the constructor.
     */
    public final ViewModelLazy viewModel;

    public SettingsFragment()
    {
        final KClass viewModelClass = Reflection.getOrCreateKotlinClass(MapViewModel.class);
        ViewModelAccessor factory = new ViewModelAccessor(18, this);
        ComponentProvider initializer = new ComponentProvider(this, 9);
        ViewModelAccessor ownerFactory = new ViewModelAccessor(19, this);

        // ViewModelLazy takes the store producer second, the factory producer third and the
        // creation-extras producer last, so the arguments follow that order whatever their local
        // names.
        this.viewModel = new ViewModelLazy(viewModelClass, factory, ownerFactory, initializer);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        // Throws ClassCastException if the host context does not implement FragmentCallback.
        this.host = (FragmentCallback)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedState)
    {
        View view = super.onCreateView(inflater, container, savedState);

        // Sets the colour on the root view the superclass returns, which holds the preference
        // list.
        view.setBackgroundColor(Color.BLACK);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedState)
    {
        super.onViewCreated(view, savedState);

        SeekBarPreference seekBarPref;

        // Each lookup is null-checked, so a key missing from the inflated XML just gets no
        // handler. A cast still throws if the key names a preference of another type.
        seekBarPref = (SeekBarPreference)findPreference("seekbar");
        if (seekBarPref != null)
        {
            seekBarPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 5));
        }

        seekBarPref = (SeekBarPreference)findPreference("distancebar");
        if (seekBarPref != null)
        {
            seekBarPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 8));
        }

        seekBarPref = (SeekBarPreference)findPreference("acceleration");
        if (seekBarPref != null)
        {
            // A code means different things in the two handler classes, and in
            // SettingsChangeHandler also by listener kind: code 1 handles the gpsfilter change and
            // the exported click.
            seekBarPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 0));
        }

        final SwitchPreferenceCompat sensorPref =
                (SwitchPreferenceCompat)findPreference("sensor");
        if (sensorPref != null)
        {
            sensorPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 9));
        }

        SwitchPreferenceCompat switchPref =
                (SwitchPreferenceCompat)findPreference("gpsfilter");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 1));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("altitude_unit");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 10));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("altitude_mode");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 11));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("showsos");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 12));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("savegps");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 2));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("kmzext");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 3));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("usegallery");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 4));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("mode");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 0));
        }

        final ListPreference listPref =
                (ListPreference)findPreference("saveroute");
        if (listPref != null)
        {
            listPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 1));
        }

        // Declared as the base Preference type so the same variable can be reused below for the
        // exported entry, which is not cast.
        Preference preference =
                (ListPreference)findPreference("showreadings");
        if (preference != null)
        {
            preference.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 2));
        }

        preference = (ListPreference)findPreference("export");
        if (preference != null)
        {
            preference.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 3));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("compass");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 4));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("magnet");
        if (switchPref != null)
        {
            // The switch is seeded from the view model here, and the change listener is attached
            // afterwards.
            final MapViewModel mapViewModel = this.getSettings();
            final boolean flag = mapViewModel.magnetEnabled;
            // Update the checked state and notify dependents only when it changes
            if (switchPref.isChecked() != flag)
            {
                switchPref.setChecked(flag);
            }
        }

        // switchPref still refers to the magnet switch, so this check guards the same preference
        // as the block above.
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 5));
        }

        switchPref = (SwitchPreferenceCompat)findPreference("mapview");
        if (switchPref != null)
        {
            switchPref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 6));
        }

        // No cast, so exported may be any Preference type; it only needs a summary and a click
        // listener.
        preference = this.findPreference("exported");
        // The summary shows only the last path segment of the export folder's document URI. A null
        // URI leaves a null summary.
        if (this.getSettings().exportFolder != null && preference != null)
        {
            DocumentFile exportFolder = this.getSettings().exportFolder;
            String lastPathSegment = null;
            if (null != exportFolder)
            {
                Uri docUri = exportFolder.getUri();
                if (docUri != null)
                {
                    lastPathSegment = docUri.getLastPathSegment();
                }
            }
            preference.setSummary(lastPathSegment);
        }

        // This runs whether or not an export folder is set, so the handler is present even before a
        // directory is chosen.
        if (preference != null)
        {
            preference.setOnPreferenceClickListener(new SettingsChangeHandler(this, 1));
        }

        // The summary is set once from getExportPath when the view is created.
        preference = (EditTextPreference)findPreference("edittext_path");
        if (preference != null)
        {
            preference.setSummary(getSettings().getExportPath());
        }

        // pref is the same edittext_path preference as above, so code 7 handles edits to the
        // export path.
        Preference pref =
                (EditTextPreference)preference;
        if (pref != null)
        {
            pref.setOnPreferenceChangeListener(new SettingsChangeHandler(this, 7));
        }

        // The import folder entry takes click handler code 2, the same code savegps uses as a
        // change handler.
        pref = this.findPreference("imported");
        // Mirrors the "exported" block, using the import folder for the "imported" summary.
        if (this.getSettings().importFolder != null && pref != null)
        {
            DocumentFile importFolder = this.getSettings().importFolder;
            String lastPathSegment = null;
            if (null != importFolder)
            {
                Uri docUri = importFolder.getUri();
                if (docUri != null)
                {
                    lastPathSegment = docUri.getLastPathSegment();
                }
            }
            pref.setSummary(lastPathSegment);
        }

        if (pref != null)
        {
            pref.setOnPreferenceClickListener(new SettingsChangeHandler(this, 2));
        }

        // Route colour reacts to clicks, not value changes, so it takes a click listener.
        pref =
                findPreference("route_color");
        if (pref != null)
        {
            pref.setOnPreferenceClickListener(new SettingsChangeHandler(this, 0));
        }

        // Speedometer and distance lists take SettingsPreferenceHandler codes 6 and 7. Their
        // dialogs come from onDisplayPreferenceDialog below.
        ListPreference speedLimitPref =
                (ListPreference)findPreference("speedometer");
        if (speedLimitPref != null)
        {
            speedLimitPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 6));
        }

        final ListPreference distancePerSecPref =
                (ListPreference)findPreference("distance");
        if (distancePerSecPref != null)
        {
            distancePerSecPref.setOnPreferenceChangeListener(new SettingsPreferenceHandler(this, 7));
        }
    }

    /**
     * ViewModelLazy caches the instance, so the first call creates or fetches the MapViewModel and
     * later calls return that same object.
     */
    public final MapViewModel getSettings()
    {
        return (MapViewModel)this.viewModel.getValue();
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference)
    {
        // Every ListPreference, including saveroute, showreadings, export, speedometer and
        // distance, opens OptionDialogFragment. Other dialog preferences such as edittext_path
        // fall through to the library.
        if (preference instanceof ListPreference)
        {
            OptionDialogFragment dialog = new OptionDialogFragment();
            Bundle bundle = new Bundle(1);
            // The dialog gets only the key, so it must look the preference up again through its
            // target fragment.
            bundle.putString("key", preference.getKey());
            dialog.setArguments(bundle);
            dialog.setTargetFragment(this);
            // Uses the same tag as the library's own preference dialogs.
            dialog.show(this.getParentFragmentManager(),
                 "androidx.preference.PreferenceFragment.DIALOG");
        } else
        {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    @Override
    public final void onCreatePreferences(Bundle savedState, String key)
    {
        createPreferences(key);
    }

    /**
     * Inflates the whole XML each call, then picks the screen to show. A null key selects the
     * root. Otherwise the key must name a nested PreferenceScreen; a missing key or one naming,
     * say, a SwitchPreference throws IllegalArgumentException, because null and non-screen objects
     * both fail instanceof.
     */
    public final void createPreferences(String key)
    {
        PreferenceManager manager = super.getPreferenceManager();
        // The manager exists only after the superclass onCreate, so calling this earlier fails
        // with this exception.
        if (manager == null)
        {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context styledContext = this.requireContext();
        // The manager holds back the writes made during inflation and applies them once.
        PreferenceScreen screen = manager.inflateFromResource(styledContext, R.xml.root_preferences, null);
        Preference preference = screen;
        if (key != null)
        {
            preference = screen.findPreference(key);
            if (!(preference instanceof PreferenceScreen))
            {
                throw new IllegalArgumentException("Preference object with key " + key + " is not a PreferenceScreen");
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen)preference;
        PreferenceGroup oldScreen = manager.getPreferenceScreen();
        // Compared by identity, so passing the screen already shown leaves it bound as it is.
        if (preferenceScreen != oldScreen)
        {
            // The old screen is detached, and the new one is bound once the list exists.
            setPreferenceScreen(preferenceScreen);
        }
    }

    /** The host under the name the preference handlers read it by. */
    public final FragmentCallback getFragmentCallback()
    {
        // Returns null before onAttach.
        return host;
    }
}
