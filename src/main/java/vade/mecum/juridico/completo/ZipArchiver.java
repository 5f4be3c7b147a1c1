package vade.mecum.juridico.completo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Simple zip archiver that receives multiple files and archives them in
 * a .zip file.
 *
 */
public final class ZipArchiver {

	// the files that will be zipped
	private String[] files;
	// path to .zip of the archive
	private String zipPath;

	/**
	 * Creates a zip archiver of multiple files and its .zip file to be created.
	 *
	 * @param files Files to be zipped.
	 * @param zipFilePath Path to the .zip file to be created.
	 */
	public ZipArchiver(final String[] files, final String zipFilePath) {
		this.files = files;
		this.zipPath = zipFilePath;
	}

	/**
	 * Creates the defined .zip archive.
	 *
	 * @throws IOException when a file can't be read or the archive can't be written
	 */
	public final void createZip() throws IOException {
		// Any exception stops the archive where it is and reaches the caller; the streams are
		// closed either way.
		BufferedInputStream origin = null;
		ZipOutputStream out = null;
		try  {
			FileOutputStream dest = new FileOutputStream(zipPath);
			out = new ZipOutputStream(new BufferedOutputStream(dest));
			byte data[] = new byte[2048];

			for (int i = 0; i < files.length; i++) {
				// Null entries in files are skipped.
				if (files[i] != null) {
					FileInputStream fi = new FileInputStream(files[i]);
					origin = new BufferedInputStream(fi, 2048);

					// keeps only the file name of files[i], used as the entry name
					String filename = files[i].substring(files[i].lastIndexOf("/") + 1);

					// Two files with the same name in different folders give duplicate entry
					// names, which ZipOutputStream rejects.
					ZipEntry entry = new ZipEntry(filename);
					out.putNextEntry(entry);

					int count;

					while ((count = origin.read(data, 0, 2048)) != -1) {
						out.write(data, 0, count);
					}

					origin.close();
				}
			}

			out.close();
		}
		finally {
			if (origin != null) {
				origin.close();
			}
			if (out != null) {
				out.close();
			}
		}
	}
}
