/*
 * Builds and edits a camera option set held in the config field, and every setter writes straight
 * into it. The constructor path depends on the type and on which constructor is used. Types 2 and
 * 3 through the public one-argument constructor, and every call to the two-argument constructor,
 * check and stamp a target class and a generated name. The getters each wrap the result of
 * o1_2.r(config) in a new b_2, g0.d_2 or e_2 on every call. The setters key their values by c_2
 * options built from CaptureRequest keys.
 */
package app.camera;

import app.camera.b_2;

import android.hardware.camera2.CaptureRequest;

import b0.r_2;

import h0.c0_2;
import h0.x_2;

import j0.c_2;
import j0.j1_2;
import j0.o0_2;
import j0.o1_2;
import j0.p0_2;
import j0.s2_2;
import j0.t2_2;
import j0.v2_2;

import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

import n0.l_2;

import v0.d_2;
import v0.e_2;

public final class CameraCaptureConfig implements c0_2, s2_2
{
    /**
     * The one instance that a() returns and that every setter writes into.
     */
    public final j1_2 config;
    /**
     * Read only by the private constructor: 3 takes the d_2 branch, any other value the x_2
     * branch, and only when target setup runs.
     */
    public int type;

    /**
     * Type 1 skips target setup, so useCaseConfig.f receives an r_2 built from a bare instance,
     * the number 3 and the source config.
     */
    public static CameraCaptureConfig from(p0_2 useCaseConfig)
    {
        CameraCaptureConfig creator = new CameraCaptureConfig(1);
        useCaseConfig.f(new r_2(creator, 3, useCaseConfig));
        return creator;
    }

    public CameraCaptureConfig(int i)
    {
        // Types 2 and 3 also set up the target class and name.
        this(j1_2.s(), i, i == 2 || i == 3);
    }

    /**
     * Runs the target setup for any i, even 1, and works on the given config instead of j1_2.s().
     */
    public CameraCaptureConfig(j1_2 config, int i)
    {
        this(config, i, true);
    }

    private CameraCaptureConfig(j1_2 config, int i, boolean withTarget)
    {
        this.type = i;
        this.config = config;
        // With withTarget false only type and config are set and no option is touched.
        if (!withTarget)
        {
            return;
        }
        Class cls = null;
        Object name = null;
        // Any type but 3 takes this x_2 branch; 3 takes the d_2 branch, which also stores
        // v2_2.STREAM_SHARING under t2_2.z.
        if (i != 3)
        {
            // An IllegalArgumentException from the lookup leaves cls null, so a missing entry
            // counts as unset instead of failing.
            try
            {
                cls = (Class) (config.d(l_2.E));
            } catch (IllegalArgumentException exception)
            {
            }
            // A preset class other than x_2 throws; null or x_2 falls through and x_2 is written
            // under l_2.E.
            if (cls != null && !cls.equals(x_2.class))
            {
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
            } else
            {
                a().v(l_2.E, x_2.class);
                o1_2 options = a();
                try
                {
                    name = options.d(l_2.D);
                } catch (IllegalArgumentException exception)
                {
                }
                // A name already present is kept; otherwise one is made from the canonical class
                // name, a dash and a random UUID, so separate instances get distinct names.
                if (name == null)
                {
                    Class camera2Impl = x_2.class;
                    String mString = camera2Impl.getCanonicalName() + "-" + UUID.randomUUID();
                    a().v(l_2.D, mString);
                }
            }
        } else
        {
            c_2 option = l_2.E;
            try
            {
                cls = (Class) (config.d(option));
            } catch (IllegalArgumentException exception) { }
            // Same rule as the x_2 branch, but the only preset class allowed here is d_2.
            if (cls != null && !cls.equals(d_2.class))
            {
                throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + cls);
            } else
            {
                j1_2 option2 = a();
                c_2 opt3 = t2_2.z;
                v2_2 STREAM_SHARING = v2_2.STREAM_SHARING;
                option2.v(opt3, STREAM_SHARING);
                a().v(l_2.E, d_2.class);
                o1_2 options = a();
                try
                {
                    name = options.d(l_2.D);
                } catch (IllegalArgumentException exception)
                {
                }
                if (name == null)
                {
                    String mString = d_2.class.getCanonicalName() + "-" + UUID.randomUUID();
                    a().v(l_2.D, mString);
                }
            }
        }
    }

    @Override
    public final j1_2 a()
    {
        return config;
    }

    @Override
    public final t2_2 b()
    {
        return new e_2(o1_2.r(config));
    }

    public final b_2 getCaptureOptions()
    {
        return new b_2(o1_2.r(config), 0);
    }

    public final g0.d_2 getPreviewOptions()
    {
        return new g0.d_2(o1_2.r(config), 0);
    }

    public final g0.d_2 getImageOptions()
    {
        return new g0.d_2(o1_2.r(config));
    }

    /**
     * Writes each option that otherConfig.c() yields into config under the given priority; c()
     * must return a Set of c_2 or the casts throw.
     */
    public final void copyOptionsFrom(p0_2 otherConfig, o0_2 priority)
    {
        Iterator it = ((Set) otherConfig.c()).iterator();
        while (it.hasNext())
        {
            c_2 option = (c_2) it.next();
            config.u(option, priority, otherConfig.d(option));
        }
    }

    public final void setCaptureRequestOption(CaptureRequest.Key key, Object value)
    {
        // The option comes from b_2.r, unlike setCaptureRequestOptionByName, which builds its own.
        c_2 option = b_2.r(key);
        config.v(option, value);
    }

    public final void setCaptureRequestOptionByName(CaptureRequest.Key key, Object value)
    {
        // The option id is the prefix plus key.getName(): a key named android.control.aeMode gives
        // camera2.captureRequest.option.android.control.aeMode, with value type Object and the key
        // passed as the third argument.
        StringBuilder sb = new StringBuilder();
        StringBuilder append = sb.append("camera2.captureRequest.option.");
        String keyName = key.getName();
        StringBuilder append2 = append.append(keyName);
        String mString = sb.toString();
        Class objectClass = Object.class;
        c_2 option = new c_2(mString, objectClass, key);
        config.v(option, value);
    }

    public final void setCaptureRequestOptionWithPriority(CaptureRequest.Key key, Object value, o0_2 priority)
    {
        // Same option as setCaptureRequestOption, but written through u with a priority instead of
        // v.
        c_2 option = b_2.r(key);
        config.u(option, priority, value);
    }

}
