/*
 * Coroutine body that copies the file fileName inside dir into the given OutputStream, 1024 bytes
 * at a time. At end of file it closes the input, then flushes and closes the output. Any exception
 * is caught and logged, and Unit is returned on every path, so callers never see the failure.
 */
package app.route;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class FileCopyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String fileName;
    public final File dir;
    public final OutputStream stream;

    public FileCopyCoroutine(File dir, String fileName, OutputStream stream, Continuation continuation) {
        super(2, continuation);
        this.dir = dir;
        this.fileName = fileName;
        this.stream = stream;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        FileCopyCoroutine coroutine = (FileCopyCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the new instance shares the same dir, fileName and
        // stream.
        return new FileCopyCoroutine(this.dir, this.fileName, this.stream, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        try {
            File file = new File(this.dir, this.fileName);
            String path = file.getAbsolutePath();
            // A missing or unreadable file throws here and goes straight to the catch below.
            InputStream fileInputStream = new FileInputStream(path);
            byte[] bytes = new byte[1024];
            while (true) {
                // read returns up to 1024 bytes, or -1 at end of file. Example: a 2500-byte file
                // gives 1024, 1024, 452, then -1.
                int read = fileInputStream.read(bytes);
                OutputStream outputStream = this.stream;
                if (read != -1) {
                    // A null stream throws NullPointerException here, which the catch below turns
                    // into a log line.
                    Intrinsics.checkNotNull(outputStream);
                    outputStream.write(bytes, 0, read);
                } else {
                    fileInputStream.close();
                    Intrinsics.checkNotNull(outputStream);
                    outputStream.flush();
                    // The caller's stream is closed here, so it cannot be written to after a
                    // successful copy.
                    outputStream.close();
                    return Unit.INSTANCE;
                }
            }
        } catch (Exception e) {
            // Only the exception's message is logged; the stack trace is dropped.
            Log.d("HeccjNehbcnj", "Database error! " + e.getMessage());
            return Unit.INSTANCE;
        }
    }
}
