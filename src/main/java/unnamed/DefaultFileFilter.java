package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the sound files of a snd/<lang>/ folder, named word + one of AudioExtensions, and
 * directories so collectFiles can descend into them.
 */
final class DefaultFileFilter implements FileFilter {
	@Override
	public final boolean accept(final File f) {
		if (f.isDirectory())
			return true;
		for (String ext : AudioExtensions.extensions) {
			if (f.getName().endsWith(ext))
				return true;
		}
		return false;
	}
}
