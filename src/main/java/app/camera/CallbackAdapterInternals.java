/*
 * Serves several callback interfaces from one class. variant picks the branch in a, c and p, and
 * target holds the object that each branch casts and acts on. The branches hand futures and
 * completers to their targets, pass image frames on from an image source, and move a session
 * between two sets before releasing the surfaces of earlier sessions. Each p branch returns a
 * fixed or target-derived string naming the pending operation. Both fields must be set before any
 * callback runs, because every branch casts target without checking it.
 */
package app.camera;

// CameraX internals merged into app.route.CallbackAdapter (its a, a_4, c, d and p callbacks), moved
// here unchanged: they use CameraX classes that are not public, and no job reaches them. This file
// stays in pom.xml's exclude list.
final class CallbackAdapterInternals {
    /**
     * Read by a, c and p to choose a branch; a_4 and d ignore it.
     */
    int variant;
    /**
     * Each branch casts this field to its own type, so a target that does not match the variant
     * throws ClassCastException at the cast.
     */
    Object target;
    @Override
    public a7.a_2 a(Object obj) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    b0.u0_2 task = (b0.u0_2) target;
                    Boolean isEnabled = (Boolean) obj;
                    // A null task throws NullPointerException here, before any future is created.
                    task.getClass();
                    a7.a_2 future;
                    // Only Boolean.TRUE starts the wait. Null or false return an already-completed
                    // future holding null.
                    if (Boolean.TRUE.equals(isEnabled)) {
                        long timeoutNanos = task.g;
                        ResultCheck check = new ResultCheck(3);
                        // toMillis truncates, so 1_500_000 ns becomes 1 ms, and anything under
                        // 1_000_000 ns becomes 0.
                        long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos);
                        b0.x0_2 waiter = new b0.x0_2(check);
                        b0.p_2 control = task.d;
                        // The waiter is handed to control before the runnable is attached to its
                        // result future.
                        control.l(waiter);
                        CameraTaskRunnable runnable = new CameraTaskRunnable(control, 10, waiter);
                        i1.l_2 resultFuture = waiter.b;
                        resultFuture.m.a(runnable, control.c);
                        // The returned future is built from the truncated timeout, resultFuture
                        // and task.c. The method returns it without waiting on it.
                        future = f5.a_2.u(new m0.i_2(timeoutMillis, resultFuture, task.c));
                    } else {
                        future = m0.m_2.d(null);
                    }
                    return future;
                }
            // Every variant other than 0 lands here, so target must be an f8.l_2, and the value of
            // function.i must be an a7.a_2.
            default:
                {
                    f8.l_2 function = (f8.l_2) target;
                    z0.d_2 instance = z0.d_2.h;
                    e6.a_2.h(function, "$tmp0");
                    return (a7.a_2) function.i(obj);
                }
        }
    }

    @Override
    public Object a_4(Object obj) {
        // Always casts target to f8.l_2, whatever variant holds. The result must be a z0.d_2, or
        // the cast throws.
        f8.l_2 function = (f8.l_2) this.target;
        e6.a_2.h(function, "$tmp0");
        return (z0.d_2) function.i(obj);
    }

    @Override
    public void c(j0.e1_2 imageReader) {
        switch (variant) {
            case 0:
                {
                    b0.d3_2 zslControl = (b0.d3_2) this.target;
                    // A null zslControl throws NullPointerException before the try block, so it is
                    // not caught there.
                    zslControl.getClass();
                    try {
                        // A null image is skipped. IllegalStateException while acquiring is logged
                        // and swallowed so the callback never throws.
                        h0.o0_2 imageProxy = imageReader.j();
                        if (imageProxy != null) {
                            zslControl.b.c(imageProxy);
                        }
                    } catch (IllegalStateException e) {
                        s5.i_2.h("ZslControlImpl",
                                "Failed to acquire latest image IllegalStateException = " + e.getMessage());
                    }
                    return;
                }
            case 1:
                {
                    h0.t0_2 reader = (h0.t0_2) this.target;
                    // Only the counter update is under reader.l. f runs after the lock is
                    // released.
                    synchronized (reader.l) {
                        // The counter rises once per callback, before reader.f is called with the
                        // same source.
                        reader.n++;
                    }
                    reader.f(imageReader);
                    return;
                }
            // Every variant other than 0 and 1 lands here, and its target must be a y0.a_2.
            default:
                {
                    y0.a_2 processor = (y0.a_2) this.target;
                    synchronized (processor.a) {
                        // The whole handoff runs under processor.a. Once d is set, frames are no
                        // longer acquired or queued. A null proxy or null Image is dropped.
                        if (!processor.d) {
                            h0.o0_2 imageProxy = imageReader.s();
                            if (imageProxy != null) {
                                Image image = imageProxy.H();
                                if (image != null) {
                                    if (processor.g) {
                                        long timestamp = processor.h;
                                        // -1 means no timestamp is set. The override applies only
                                        // when g is true and h holds a real value.
                                        if (timestamp != -1L) {
                                            image.setTimestamp(timestamp);
                                        }
                                    }
                                    // The Image itself is queued, not its proxy, with the
                                    // timestamp already overridden when that applies.
                                    processor.b.queueInputImage(image);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    public void d(b0.u2_2 session) {
        // Casts target first, so a wrong type throws before requireNonNull or any lock.
        b0.v2_2 current = (b0.v2_2) this.target;
        // Fails before any set is touched, so a missing f leaves repository unchanged.
        Objects.requireNonNull(current.f);
        b0.t1_2 repository = current.b;
        // Adding to c and removing from e happen under one lock, so the session is never seen in
        // both sets or in neither.
        synchronized (repository.b) {
            ((Set) repository.c).add(current);
            ((Set) repository.e).remove(current);
        }
        // Release the deferred surfaces of every session created before this one.
        for (b0.u2_2 other : (ArrayList<b0.u2_2>) repository.c()) {
            // Sessions after current are left alone. If current is absent from the list, every
            // session gets released.
            if (other == current) {
                break;
            }
            b0.v2_2 otherSession = (b0.v2_2) other;
            // Each earlier session is locked on its own a while its k is read and cleared, one
            // session at a time.
            synchronized (otherSession.a) {
                List surfaces = otherSession.k;
                if (surfaces != null) {
                    // Each surface's b() runs while that session's lock is held.
                    for (j0.t0_2 surface : (List<j0.t0_2>) surfaces) {
                        surface.b();
                    }
                    // Nulling k makes a later pass skip the already-released surfaces. u.d() still
                    // runs when k was null.
                    otherSession.k = null;
                }
            }
            otherSession.u.d();
        }
        // f is notified only after every earlier session has been released.
        current.f.e(session);
    }

    /**
     * Returns a tag string describing the pending operation. Variants not listed fall to the
     * default branch and need an r0.t_2 target.
     */
    @Override
    public String p(i1.i_2 completer) {
        int variant = this.variant;
        Object target = this.target;
        switch (variant) {
            case 2:
                {
                    b0.p_2 control = (b0.p_2) target;
                    control.getClass();
                    CameraTaskRunnable runnable = new CameraTaskRunnable(control, 4, completer);
                    // The tag is returned without waiting for the runnable handed to
                    // control.c.execute.
                    control.c.execute(runnable);
                    return "updateSessionConfigAsync";
                }
            case 3:
                {
                    b0.o0_2 task = (b0.o0_2) target;
                    task.a.h.c(completer);
                    // b is set only after the completer is handed to h.c.
                    task.b.b = true;
                    return "AePreCapture";
                }
            case 4:
                {
                    ((b0.q0_2) target).b.i.c();
                    // Completes with null as soon as c() returns.
                    completer.a(null);
                    return "invokePostCaptureFuture";
                }
            // Only stores the completer; this branch completes nothing.
            case 5:
                ((b0.x0_2) target).a = completer;
                return "waitFor3AResult";
            case 6:
                {
                    AtomicReference reference = (AtomicReference) target;
                    int unused = b0.a1_2.g;
                    // A new b0.z0_2 built from 0 and the completer replaces whatever the reference
                    // held; only the tag is returned.
                    reference.set(new b0.z0_2(0, completer));
                    return "OnScreenFlashUiApplied";
                }
            case 7:
                {
                    b0.a1_2 flashTask = (b0.a1_2) target;
                    // Both paths complete with null. The torch is turned on only when B() is true.
                    if (!flashTask.e.B()) {
                        completer.a(null);
                    } else {
                        s5.i_2.f("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
                        flashTask.a.n(true);
                        completer.a(null);
                    }
                    return "EnableTorchInternal";
                }
            // Hands the completer over with true and completes nothing here.
            case 8:
                ((b0.c1_2) target).a.j.a(completer, true);
                return "TorchOn";
            case 9:
                {
                    b0.f2_2 session = (b0.f2_2) target;
                    session.getClass();
                    CameraTaskRunnable runnable = new CameraTaskRunnable(session, 11, completer);
                    // As in case 2, the tag returns without waiting for the runnable passed to
                    // session.b.execute.
                    session.b.execute(runnable);
                    return "triggerAePrecapture";
                }
            case 12:
                {
                    c0.f_2 listener = (c0.f_2) target;
                    listener.c = completer;
                    // The tag embeds the listener's toString(), so it differs per listener.
                    return "RequestCompleteListener[" + listener + "]";
                }
            case 13:
                {
                    r0.r_2 surface = (r0.r_2) target;
                    surface.p = completer;
                    // The tag carries the surface's hashCode and is built after p has been set.
                    return "SettableFuture hashCode: " + surface.hashCode();
                }
            default:
                ((r0.t_2) target).v = completer;
                return "SurfaceOutputImpl close future complete";
        }
    }
}
