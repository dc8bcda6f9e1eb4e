/*
 * Accepts a directory entry when its name starts with a fixed prefix. It is meant to be passed to
 * File.list or File.listFiles, which call accept once for each entry.
 */
package aldeLin;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter
  {
  /* --------------------------------------------------------- */
  /* Member variables -----------------------------------------
  /* --------------------------------------------------------- */
  public final String prefix;
    
  /* --------------------------------------------------------- */
  /* Constructor ----------------------------------------------
  /* --------------------------------------------------------- */
  public PrefixFilenameFilter(final String prefixIn)
    {
    prefix = prefixIn;
    }
    
  /* --------------------------------------------------------- */
  /* FilenameFilter -------------------------------------------
  /* --------------------------------------------------------- */
  @Override
  public final boolean accept(final File dir,
                              final String filename)
    {
    // The directory argument is ignored and the match is case-sensitive. An empty prefix accepts
    // every name, and a null prefix makes startsWith throw NullPointerException.
    return filename.startsWith(prefix);
    }
  }
