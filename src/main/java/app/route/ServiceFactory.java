package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.skydoves.powerspinner.PowerSpinnerView;

import collections.Iterables;
import collections.Lists;
import core.ValuePair;
import core.VoidResult;
import db.DatabaseCore;
import files.ArchiveFileSystem;
import files.BufferedInput;
import files.FileAccess;
import files.FilePath;
import files.FileSystems;
import files.OpenFile;
import functions.SupplierFunction;
import holders.RefHolder;
import location.FusedClient;
import net.StreamConnection;
import paths.PathUtils;
import records.EndRecord;
import resources.ArchiveEntry;
import resources.ResourceFiles;
import runtime.LambdaBase;
import services.ApiDescriptor;
import services.ApiOptionSet;
import services.ClientConfig;
import services.OptionDefaults;
import sqlite.LazyOpenHelper;
import sqlite.OpenHelperImpl;
import statements.SharedStatement;
import streams.Streams;
import support.LocationApis;
import support.ZipSupport;
import text.TextMatch;
import tls.HandshakeInfo;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * One supplier class whose behaviour is chosen by kind. The kind fixes the runtime type target
 * must have, and a mismatch throws ClassCastException.
 */
public final class ServiceFactory extends LambdaBase implements SupplierFunction {
   public final int kind;
   public final Object target;

   public ServiceFactory(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   /**
    * Kind 9 returns target as is. Kind 10 copies the handshake certificates. Any other kind lists
    * class-path roots, with jar roots placed before directory roots.
    */
   public final List computeList() {
      try {
         int kind = this.kind;
         Object target = this.target;
         switch(kind) {
         case 9:
            return (List)target;
         case 10: {
            Iterable iterable = ((HandshakeInfo)target).certificates();
            ArrayList list = new ArrayList<>(Iterables.sizeOrDefault(iterable));
            for (Certificate certificate : (Iterable<Certificate>)iterable) {
               // Every certificate must be an X509Certificate, or this cast throws.
               list.add((X509Certificate)certificate);
            }
            return list;
         }
         default: {
            ClassLoader loader = (ClassLoader)target;
            // Plain directories on the class path
            Enumeration<URL> resources = loader.getResources("");
            List<URL> directoryUrls = Collections.list(resources);
            ArrayList list = new ArrayList<>();
            for (URL url : directoryUrls) {
               ValuePair root;
               // Non-file URLs are dropped, so only plain directories become directory roots.
               if (!"file".equals(url.getProtocol())) {
                  root = null;
               } else {
                  FileAccess system = FileSystems.SYSTEM;
                  URI uri = url.toURI();
                  FilePath path = PathUtils.fromFile(new File(uri));
                  root = new ValuePair(system, path);
               }
               if (root != null) {
                  list.add(root);
               }
            }
            // Jar files on the class path, found through their manifests
            Enumeration<URL> manifests = loader.getResources("META-INF/MANIFEST.MF");
            List<URL> manifestUrls = Collections.list(manifests);
            ArrayList list1 = new ArrayList<>();
            for (URL url : manifestUrls) {
               String s = url.toString();
               ValuePair root = null;
               if (TextMatch.startsWith(s, "jar:file:")) {
                  // Extracts the jar file URI. For example,
                  // "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" gives "file:/a/b.jar", since index 4
                  // skips "jar:".
                  int end = TextMatch.find(s, "!", 6);
                  if (end != -1) {
                     URI uri = URI.create(s.substring(4, end));
                     FilePath zipPath = PathUtils.fromFile(new File(uri));
                     FileAccess system = FileSystems.SYSTEM;
                     OpenFile handle = system.open(zipPath);
                     ArchiveFileSystem archive;
                     Throwable handleFailure = null;
                     try {
                        // Scan backwards for the end of central directory record
                        long scanOffset = handle.size() - 22;
                        if (scanOffset < 0L) {
                           throw new IOException("not a zip: size=" + handle.size());
                        }
                        // The record's comment is at most 65535 bytes, so the search goes back no
                        // further than 64 KiB before the last possible record start.
                        long stopOffset = Math.max(scanOffset - 65536L, 0L);
                        BufferedInput source;
                        int diskNumber;
                        int diskWithDirectory;
                        long entriesOnDisk;
                        long totalEntries;
                        while (true) {
                           source = Streams.buffered(handle.source(scanOffset));
                           try {
                              // This is the end record signature. The stream is left open on a
                              // match so the remaining fields can be read from it after the loop.
                              if (source.readIntLe() == 101010256) {
                                 // Unsigned 16-bit fields are masked to avoid sign extension. For
                                 // example, a stored 0xFFFF reads as 65535, not -1.
                                 diskNumber = source.readShortLe() & 0xffff;
                                 diskWithDirectory = source.readShortLe() & 0xffff;
                                 entriesOnDisk = source.readShortLe() & 0xffff;
                                 totalEntries = source.readShortLe() & 0xffff;
                                 break;
                              }
                           } catch (Throwable t) {
                              source.close();
                              throw t;
                           }
                           source.close();
                           scanOffset--;
                           if (scanOffset < stopOffset) {
                              throw new IOException("not a zip: end of central directory signature not found");
                           }
                        }

                        EndRecord record;
                        try {
                           // Only single-disk archives are accepted.
                           if (entriesOnDisk != totalEntries || diskNumber != 0 || diskWithDirectory != 0) {
                              throw new IOException("unsupported zip: spanned");
                           }
                           // Skips the 4-byte central directory size, which is not needed.
                           source.skip(4L);
                           long directoryOffset = source.readIntLe() & 0xffffffffL;
                           int commentLength = source.readShortLe() & 0xffff;
                           record = new EndRecord(commentLength, entriesOnDisk, directoryOffset);
                           // Reads past the comment. Its contents are discarded.
                           source.readText(commentLength);
                        } catch (Throwable t) {
                           source.close();
                           throw t;
                        }
                        source.close();

                        // A zip64 locator right before the record points to the zip64 record
                        long locatorOffset = scanOffset - 20;
                        if (locatorOffset > 0L) {
                           BufferedInput locator = Streams.buffered(handle.source(locatorOffset));
                           Throwable locatorFailure = null;
                           try {
                              if (locator.readIntLe() == 117853008) {
                                 int diskWithRecord = locator.readIntLe();
                                 long recordOffset = locator.readLongLe();
                                 // The total disk count must be 1 and the zip64 record must be on
                                 // disk 0.
                                 if (locator.readIntLe() != 1 || diskWithRecord != 0) {
                                    throw new IOException("unsupported zip: spanned");
                                 }
                                 BufferedInput zip64 = Streams.buffered(handle.source(recordOffset));
                                 Throwable zip64Failure = null;
                                 try {
                                    int signature = zip64.readIntLe();
                                    if (signature != 101075792) {
                                       throw new IOException("bad zip: expected "
                                             + ZipSupport.toHex(101075792) + " but was "
                                             + ZipSupport.toHex(signature));
                                    }
                                    // Skips the 8-byte record size and the two 2-byte version
                                    // fields.
                                    zip64.skip(12L);
                                    int diskNumber64 = zip64.readIntLe();
                                    int diskWithDirectory64 = zip64.readIntLe();
                                    long entries64 = zip64.readLongLe();
                                    if (entries64 != zip64.readLongLe() || diskNumber64 != 0 || diskWithDirectory64 != 0) {
                                       throw new IOException("unsupported zip: spanned");
                                    }
                                    // Skips the 8-byte central directory size.
                                    zip64.skip(8L);
                                    long directoryOffset64 = zip64.readLongLe();
                                    // The zip64 values replace the 16/32-bit ones, but the comment
                                    // length comes from the classic record.
                                    record = new EndRecord(record.commentLength, entries64, directoryOffset64);
                                 } catch (Throwable t) {
                                    zip64Failure = t;
                                    throw t;
                                 } finally {
                                    ZipSupport.closeFinally(zip64, zip64Failure);
                                 }
                              }
                           } catch (Throwable t) {
                              locatorFailure = t;
                              throw t;
                           } finally {
                              ZipSupport.closeFinally(locator, locatorFailure);
                           }
                        }

                        // Read the central directory entries
                        ArrayList entries = new ArrayList<>();
                        BufferedInput directory = Streams.buffered(handle.source(record.directoryOffset));
                        Throwable directoryFailure = null;
                        try {
                           long count = record.entryCount;
                           for (long i = 0L; i < count; i++) {
                              ArchiveEntry entry = ZipSupport.readEntry(directory);
                              // A local header at or past the central directory would overlap it,
                              // so the archive is rejected.
                              if (entry.offset >= record.directoryOffset) {
                                 throw new IOException("bad zip: local file header offset >= central directory offset");
                              }
                              if (PathUtils.keepPath(entry.path)) {
                                 entries.add(entry);
                              }
                           }
                        } catch (Throwable t) {
                           directoryFailure = t;
                           throw t;
                        } finally {
                           ZipSupport.closeFinally(directory, directoryFailure);
                        }
                        LinkedHashMap index = ZipSupport.buildIndex(entries);
                        archive = new ArchiveFileSystem(zipPath, system, index);
                     } catch (Throwable t) {
                        handleFailure = t;
                        throw t;
                     } finally {
                        // The archive file handle is closed after indexing, whether indexing
                        // succeeds or fails.
                        ZipSupport.closeFinally(handle, handleFailure);
                     }
                     root = new ValuePair(archive, ResourceFiles.ROOT);
                  }
               }
               if (root != null) {
                  list1.add(root);
               }
            }
            return Lists.plus(list1, list);
         }
         }
      } catch (Throwable thrown) {
         // Rethrows checked exceptions unchanged without declaring them. Writing "throw" here
         // tells the compiler the method does not return normally.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Kinds other than 4 and 8 treat target as a StreamConnection. A ping write failure is reported
    * to the connection instead of being thrown.
    */
   public final void release() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 4:
         ((androidx.lifecycle.j_2)target).m = null;
         return;
      case 8: {
         PowerSpinnerView view = (PowerSpinnerView)target;
         // The spinner window is dismissed only while it is showing, so repeated calls are
         // harmless.
         if (view.u) {
            PowerSpinnerView.r(view, false);
            view.getSpinnerWindow().dismiss();
            view.u = false;
         }
         return;
      }
      default: {
         StreamConnection connection = (StreamConnection)target;
         try {
            connection.writer.ping(2, 0, false);
         } catch (IOException e) {
            connection.fail(e);
         }
         return;
      }
      }
   }

   @Override
   public final Object create() {
      VoidResult done = VoidResult.INSTANCE;
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0: {
         OwnerFragment fragment = (OwnerFragment)target;
         Context context = fragment.requireContext();
         return new FragmentBinding(fragment, context);
      }
      case 1:
         return ((ContextHolder)target).context.getContentResolver();
      case 2: {
         Context applicationContext = ((MapsActivity)target).getApplicationContext();
         ApiDescriptor servicesApi = LocationApis.API;
         ApiOptionSet options = OptionDefaults.NONE;
         ClientConfig config = ClientConfig.DEFAULT;
         ApiDescriptor api = FusedClient.API;
         return new FusedClient(applicationContext, api, options, config);
      }
      case 3: {
         Context context = (Application)target;
         String fileName = "prefs".concat(".preferences_pb");
         File filesDir = context.getApplicationContext().getFilesDir();
         String relativePath = "datastore/".concat(fileName);
         // For example, this gives "<filesDir>/datastore/prefs.preferences_pb".
         return new File(filesDir, relativePath);
      }
      case 4:
         release();
         return done;
      case 5:
         return androidx.lifecycle.n1_2.d((androidx.lifecycle.a2_2)target);
      case 6: {
         SharedStatement statement = (SharedStatement)target;
         String sql = statement.createQuery();
         DatabaseCore database = (DatabaseCore)statement.database;
         // The main-thread check runs before any database access.
         database.assertNotMainThread();
         // Outside a transaction on this thread, a pending suspending transaction means access
         // from another coroutine context, which is refused.
         if (!database.getOpenHelper().getWritableDatabase().inTransaction() && database.suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
         }
         return database.getOpenHelper().getWritableDatabase().compileStatement(sql);
      }
      case 7: {
         LazyOpenHelper owner = (LazyOpenHelper)target;
         SQLiteOpenHelper helper;
         // The no-backup directory is used only when a name is set. Otherwise the name is passed
         // to the helper unchanged.
         if (owner.name != null && owner.useNoBackupDirectory) {
            Context context = owner.context;
            File noBackupFilesDir = context.getNoBackupFilesDir();
            File file = new File(noBackupFilesDir, owner.name);
            String absolutePath = file.getAbsolutePath();
            helper = new OpenHelperImpl(owner.context, absolutePath, new RefHolder(15, null), owner.callback, owner.allowDataLossOnRecovery);
         } else {
            helper = new OpenHelperImpl(owner.context, owner.name, new RefHolder(15, null), owner.callback, owner.allowDataLossOnRecovery);
         }
         helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled);
         return helper;
      }
      // Kinds 4, 8 and 11 act through release() and return the shared VoidResult.
      case 8:
         release();
         return done;
      case 9:
         return this.computeList();
      case 10:
         return this.computeList();
      case 11:
         release();
         return done;
      default:
         return this.computeList();
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
