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
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreferenceCompat;

import prefs.PrefInflater;
import prefs.PrefManager;
import runtime.ClassHandle;
import runtime.ClassHandles;
import storage.DirectoryInfo;

/**
 * Settings screen whose preference listeners act on the shared MapViewModel. The host activity
 * must implement FragmentCallback.
 */
public final class SettingsFragment extends Hilt_SettingsFragment
{
    public FragmentCallback host;
    public final ViewModelLazy viewModel;

    /**
     * The view model is only wired up here. It is resolved on the first getSettings() call, so
     * that call must come after the fragment is attached.
     */
    public SettingsFragment()
    {
        final ClassHandle viewModelClass = ClassHandles.of(MapViewModel.class);
        ViewModelFactoryLambda factory = new ViewModelFactoryLambda(18, this);
        ViewModelInitializer initializer = new ViewModelInitializer(this, 9);
        ViewModelFactoryLambda ownerFactory = new ViewModelFactoryLambda(19, this);

        this.viewModel = new ViewModelLazy(viewModelClass, factory, ownerFactory, initializer);
    }

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);

        // Throws ClassCastException if the hosting context does not implement FragmentCallback.
        this.host = (FragmentCallback)context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedState)
    {
        View view = super.onCreateView(inflater, container, savedState);

        // The black background goes on whatever view the superclass built, so it must come after
        // super.onCreateView.
        view.setBackgroundColor(Color.BLACK);

        return view;
    }

    /**
     * Attaches a handler to each preference found by key. A key missing from the inflated XML
     * yields null and is skipped, so removing a preference from the XML needs no change here.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedState)
    {
        super.onViewCreated(view, savedState);

        SeekBarPreference seekBarPref;

        seekBarPref = (SeekBarPreference)findPreference("seekbar");
        if (seekBarPref != null)
        {
            seekBarPref.p = new SettingsPreferenceHandler(this, 5);
        }

        seekBarPref = (SeekBarPreference)findPreference("distancebar");
        if (seekBarPref != null)
        {
            seekBarPref.p = new SettingsPreferenceHandler(this, 8);
        }

        seekBarPref = (SeekBarPreference)findPreference("acceleration");
        if (seekBarPref != null)
        {
            seekBarPref.p = new SettingsChangeHandler(this, 0);
        }

        final SwitchPreferenceCompat switchPref =
                (SwitchPreferenceCompat)findPreference("sensor");
        if (switchPref != null)
        {
            switchPref.p = new SettingsPreferenceHandler(this, 9);
        }

        SwitchPreferenceCompat switchPref1 =
                (SwitchPreferenceCompat)findPreference("gpsfilter");
        if (switchPref1 != null)
        {
            switchPref1.p = new SettingsChangeHandler(this, 1);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("altitude_unit");
        if (switchPref1 != null)
        {
            switchPref1.p = new SettingsPreferenceHandler(this, 10);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("altitude_mode");
        if (switchPref1 != null)
        {
            switchPref1.p = new SettingsPreferenceHandler(this, 11);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("showsos");
        if (switchPref1 != null)
        {
            switchPref1.p = new SettingsPreferenceHandler(this, 12);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("savegps");
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsChangeHandler(this, 2);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("kmzext");
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsChangeHandler(this, 3);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("usegallery");
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsChangeHandler(this, 4);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("mode");
        if (switchPref1 != null)
        {
            switchPref1.p = new SettingsPreferenceHandler(this, 0);
        }

        final ListPreference listPref =
                (ListPreference)findPreference("saveroute");
        if (listPref != null)
        {
            listPref.p = new SettingsPreferenceHandler(this, 1);
        }

        Preference preference =
                (ListPreference)findPreference("showreadings");
        if (preference != null)
        {
            preference.p = new SettingsPreferenceHandler(this, 2);
        }

        preference = (ListPreference)findPreference("export");
        if (preference != null)
        {
            preference.p = new SettingsPreferenceHandler(this, 3);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("compass");
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsPreferenceHandler(this, 4);
        }

        // The switch state is copied from the view model before the change handler is attached
        // below.
        switchPref1 = (SwitchPreferenceCompat)findPreference("magnet");
        if (switchPref1 != null)
        {
            final MapViewModel mapViewModel = this.getSettings();
            final boolean flag = mapViewModel.magnetEnabled;
            // Update the checked state and notify dependents only when it changes
            if (switchPref1.A != flag)
            {
                switchPref1.A = flag;
                switchPref1.l(switchPref1.A());
                switchPref1.k();
            }
        }

        // This still refers to the "magnet" switch, so the handler is attached only when that
        // switch exists.
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsChangeHandler(this, 5);
        }

        switchPref1 = (SwitchPreferenceCompat)findPreference("mapview");
        if (switchPref1 != null)
        {
            switchPref1.p =
                    new SettingsChangeHandler(this, 6);
        }

        preference = (Preference)this.findPreference("exported");
        // The summary shows only the last path segment of the start photo's document URI. A null
        // URI leaves a null summary.
        if (this.getSettings().startPhoto != null && preference != null)
        {
            DirectoryInfo startPhoto = this.getSettings().startPhoto;
            String lastPathSegment = null;
            if (null != startPhoto)
            {
                Uri docUri = startPhoto.docUri;
                if (docUri != null)
                {
                    lastPathSegment = docUri.getLastPathSegment();
                }
            }
            preference.z(lastPathSegment);
        }

        // This runs whether or not a start photo is set, so the handler is present even before a
        // directory is chosen.
        if (preference != null)
        {
            preference.q = new SettingsChangeHandler(this, 1);
        }

        preference = (EditTextPreference)findPreference("edittext_path");
        if (preference != null)
        {
            // The summary mirrors the export path currently held by the view model.
            preference.z(getSettings().exportPath);
        }

        // This is the same object as the "edittext_path" preference. The cast only narrows the
        // type.
        Preference editTextPref =
                (EditTextPreference)preference;
        if (editTextPref != null)
        {
            editTextPref.p = new SettingsChangeHandler(this, 7);
        }

        editTextPref = this.findPreference("imported");
        // Mirrors the "exported" block, using the end photo for the "imported" summary.
        if (this.getSettings().endPhoto != null && editTextPref != null)
        {
            DirectoryInfo endPhoto = this.getSettings().endPhoto;
            String lastPathSegment = null;
            if (null != endPhoto)
            {
                Uri docUri = endPhoto.docUri;
                if (docUri != null)
                {
                    lastPathSegment = docUri.getLastPathSegment();
                }
            }
            editTextPref.z(lastPathSegment);
        }

        if (editTextPref != null)
        {
            editTextPref.q = new SettingsChangeHandler(this, 2);
        }

        editTextPref =
                findPreference("route_color");
        if (editTextPref != null)
        {
            editTextPref.q = new SettingsChangeHandler(this, 0);
        }

        ListPreference speedLimitPref =
                (ListPreference)findPreference("speedometer");
        if (speedLimitPref != null)
        {
            speedLimitPref.p = new SettingsPreferenceHandler(this, 6);
        }

        final ListPreference distancePerSecPref =
                (ListPreference)findPreference("distance");
        if (distancePerSecPref != null)
        {
            distancePerSecPref.p = new SettingsPreferenceHandler(this, 7);
        }
    }

    public final MapViewModel getSettings()
    {
        return (MapViewModel)this.viewModel.getValue();
    }

    /**
     * List preferences open OptionDialogFragment instead of the stock dialog. The preference key
     * is passed so the dialog can find its preference. All other types use the default dialog.
     */
    @Override
    public final void onDisplayPreferenceDialog(Preference preference)
    {
        if (preference instanceof ListPreference)
        {
            Preference pref = preference;
            OptionDialogFragment f = new OptionDialogFragment();
            Bundle bundle = new Bundle(1);
            bundle.putString("key", pref.w);
            f.setArguments(bundle);
            // The dialog reaches back to this fragment through its target fragment.
            f.setTargetFragment(this);
            // The tag matches the one the preference library uses for its own dialogs.
            f.show(this.getParentFragmentManager(),
                 "androidx.preference.PreferenceFragment.DIALOG");
        } else
        {
            super.onDisplayPreferenceDialog(preference);
        }
    }

    /**
     * Inflates R.xml.root_preferences and installs either the root screen or the nested screen
     * named by key.
     */
    @Override
    public final void createPreferences(String key)
    {
        PrefManager manager = super.preferenceManager;
        // The preference manager exists only after super.onCreate. Calling earlier is a
        // programming error.
        if (manager == null)
        {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context styledContext = this.requireContext();
        // While noCommit is set, writes made during inflation are held back and then applied once
        // below. It must be cleared afterwards, or later edits would not be committed.
        manager.noCommit = true;
        PrefInflater inflater = new PrefInflater(styledContext, manager);
        XmlResourceParser parser = styledContext.getResources().getXml(R.xml.root_preferences);
        PreferenceGroup screen;
        try
        {
            Object obj = inflater.inflate(parser);
            screen = (PreferenceScreen)obj;
        } finally
        {
            // The XML parser is closed even when inflation throws.
            parser.close();
        }
        Preference preference = (Preference)(PreferenceScreen)screen;
        preference.n(manager);
        SharedPreferences.Editor editor = manager.editor;
        if (editor != null)
        {
            editor.apply();
        }
        manager.noCommit = false;
        // With a null key the root screen stays selected. Otherwise the key must name a nested
        // PreferenceScreen.
        if (key != null)
        {
            preference = screen.D(key);
            if (!(preference instanceof PreferenceScreen))
            {
                throw new IllegalArgumentException(FileNames.concat("Preference object with key ", key, " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen preferenceScreen = (PreferenceScreen)preference;
        PrefManager manager1 = super.preferenceManager;
        PreferenceGroup oldScreen = manager1.screen;
        // Only a change of screen does work. Setting the same screen again has no effect.
        if (preferenceScreen != oldScreen)
        {
            if (oldScreen != null)
            {
                oldScreen.q();
            }
            manager1.screen = preferenceScreen;
            if (preferenceScreen != null)
            {
                havePrefs = true;
                // Post a single bind request once the fragment has been initialised
                if (initDone && !handler.hasMessages(1))
                {
                    handler.obtainMessage(1).sendToTarget();
                    return;
                }
            }
        }
    }
}
