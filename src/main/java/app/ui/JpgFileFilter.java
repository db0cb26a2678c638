/*
 * Accepts names ending in ".jpg"; the check is case-sensitive and ignores the directory.
 */
package app.ui;

import java.io.File;
import java.io.FilenameFilter;

public final class JpgFileFilter implements FilenameFilter {
	/*Filter to list jpg files*/
	public final boolean accept(File file, String s) {
		return s.endsWith(".jpg");
	}

	public JpgFileFilter() {
	}

	public static final JpgFileFilter INSTANCE = new JpgFileFilter();

}
