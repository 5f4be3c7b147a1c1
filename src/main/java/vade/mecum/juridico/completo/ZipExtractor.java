package vade.mecum.juridico.completo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * This Util Class is used to unzip a file.
 *
 */
public final class ZipExtractor {

	/**
	 * This Method extracts a Zip File into a folder
	 * 
	 * @param zipFile -
	 *            zip File Path
	 * @param location -
	 *            Zip File Extraction to Location
	 * @throws IOException when the zip can't be read or an entry can't be written; the
	 *            extraction stops there
	 */
	public static void unzip(String zipFile, String location) throws IOException {
		// Entries are copied 1024 bytes at a time.
		byte[] buffer = new byte[1024];
		ZipInputStream zin = null;
		try {
			File f = new File(location);
			if (!f.exists()) {
				// mkdir creates only the last folder, so the parents of location must already
				// exist.
				f.mkdir();
			}
			zin = new ZipInputStream(new FileInputStream(
					zipFile));
			ZipEntry ze = null;
			while ((ze = zin.getNextEntry()) != null) {
				String path = location + File.separator + ze.getName();

				// skip entries that would be written outside the target folder
				if (!new File(path).getCanonicalPath().startsWith(
						f.getCanonicalPath() + File.separator)) {
					continue;
				}
				System.out.println("file unzip : "
						+ new File(path).getAbsoluteFile());
				int count = 0;
				// A folder entry ("notas/") is made as a folder.
				if (ze.isDirectory()) {
					new File(path).mkdirs();
					continue;
				}
				// Creates any subfolders named in the entry path before the file is written.
				new File(new File(path).getParent()).mkdirs();
				FileOutputStream fout = new FileOutputStream(
						new File(path));
				try {
					// read returns -1 at the end of each entry, which ends this copy.
					while ((count = zin.read(buffer)) > 0) {
						fout.write(buffer, 0, count);
					}
				} finally {
					fout.close();
				}
			}
			zin.closeEntry();
			System.out.println("Done");
		} finally {
			if (zin != null) {
				zin.close();
			}
		}
	}
}
