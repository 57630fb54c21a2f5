/*
 * Closes a list of camera surfaces when any of three close reasons is set, and reports whether an
 * error coincides with an abort or a timeout.
 */
package app.camera.compat;

import cameracore.CameraSurface;

import java.util.Iterator;
import java.util.List;

import log.LogUtil;

public final class DeferredSurfaceCloser {
	
    public boolean closeOnError;
    public boolean closeOnTimeout;
    public boolean closeOnAbort;

    
    /**
     * Needs `closeOnError` plus `closeOnAbort` or `closeOnTimeout`. For example, error with
     * timeout gives true, while error alone or abort alone gives false.
     */
    public final boolean shouldForceClose() {
        boolean z;
        if (!this.closeOnAbort && !this.closeOnTimeout) {
            z = false;
        } else {
            z = true;
        }
        if (z && this.closeOnError) {
            return true;
        }
        return false;
    }

    public final void forceCloseSurfaces(List list) {
        boolean shouldClose = false;
        // Any one flag is enough here, unlike `shouldForceClose`. A null list closes nothing and
        // logs nothing.
        if (this.closeOnAbort || this.closeOnTimeout || this.closeOnError) {
            shouldClose = true;
        }
        if (shouldClose && list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                ((CameraSurface) it.next()).close();
            }
            LogUtil.debug("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
