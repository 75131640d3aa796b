/*
 * Extracts a zip archive into a target directory, and the constructor creates that directory if
 * needed. unzip streams every entry, creating directories for directory entries and for each
 * parent path of a file entry, and copies file data through a BUF_SIZE buffer. The first exception
 * stops extraction, and files written before it stay on disk.
 */
package drarorel.mocktest.Library;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import drarorel.mocktest.YagnaCommonLibs;
import drarorel.mocktest.YagnaGlobalVars;

public class YagnaUnZip {
	private String _zipFile;
	private String _location;
	private int per = 0;

	public YagnaUnZip( String zipFile, String location) {
		_zipFile = zipFile;
		_location = location;

		_dirChecker("");
	}

	/** Returns false when the archive could not be unpacked completely. */
	public boolean unzip() {
		byte[] bufferarray = new byte[YagnaGlobalVars.BUF_SIZE];
        ZipInputStream zin = null;
        FileOutputStream out = null;
		try {
            FileInputStream fin = new FileInputStream(_zipFile);
            zin = new ZipInputStream(fin);
            ZipEntry ze = null;

			while ((ze = zin.getNextEntry()) != null) {

				Log.v("Decompress", "Unzipping " + ze.getName());

				if (ze.isDirectory()) {
					_dirChecker(ze.getName());
				} else {

					File outFile = new File(_location + File.separator+ze.getName());
					// skip entries whose path would leave the target directory
					if (!outFile.getCanonicalPath().startsWith(new File(_location).getCanonicalPath() + File.separator)) {
						zin.closeEntry();
						continue;
					}

					// Entry names use '/'; for "a/b/c.txt" the loop creates "a/" and then "a/b/".
					String[] pathName = ze.getName().split("/"); 
                    String path = "";
					for(int i =0 ; i < pathName.length-1 ;i++) {
	                    path +=pathName[i] + File.separator ;
						_dirChecker(path);
					}

                    out = new FileOutputStream(outFile);
					for (int c = zin.read(bufferarray); c != -1;) {
                        out.write(bufferarray, 0, c);
						c = zin.read(bufferarray);
                    }
                    zin.closeEntry();
                    out.close();
				}

			}

            zin.close();
        } catch (Exception e) {
			Log.e("Decompress", "unzip", e);
			YagnaCommonLibs.closeQuietly(out, zin);
			return false;
		}
		return true;
	}

	/**
	 * Returns true only when it created the directory; an existing directory and a failed mkdirs
	 * both give false.
	 */
	private boolean _dirChecker(String dir) {
		File f = new File(_location + File.separator+ dir);
		if (!f.isDirectory()) {
			boolean ret = f.mkdirs();
			if (ret == false)
				Log.e("Unzip",String.format("ERROR: Unable to Create Directory %s",_location + dir));
			return ret;
		}
		return false;
	}
}
