/*
 * Wraps a non-null File as a Glide Resource that holds no releasable memory.
 */
package app.resources;

import java.io.File;
import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class FileResource implements Resource {
   public final Object file;

   public FileResource(File file) {
      Objects.requireNonNull(file, "Argument must not be null");
      this.file = file;
   }

   @Override
   public final Class getResourceClass() {
      // Reports the runtime class of the stored file.
      return this.file.getClass();
   }

   @Override
   public final Object get() {
      return this.file;
   }

   /**
    * Always 1, whatever the file's length on disk.
    */
   @Override
   public final int getSize() {
      return 1;
   }

   @Override
   public final void recycle() {
   }
}
