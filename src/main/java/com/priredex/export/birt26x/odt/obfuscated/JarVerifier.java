package com.priredex.export.birt26x.odt.obfuscated;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Checks that the jar at a URL is signed, entry by entry, by a certificate.
 */
final class JarVerifier {

	JarVerifier(URL url) {
		this.url = url;
	}

	/** Throws unless every entry outside META-INF is signed by the certificate; no certificate or no jar is refused. */
	void verify(X509Certificate certificate) throws IOException {
		// A null certificate is refused before the file is touched.
		if (certificate == null)
			throw new SecurityException("No certificate to verify " + url);
		File file;
		try {
			// Only file URLs convert. Any other URL, such as a jar: URL, ends up as an
			// IOException.
			file = new File(url.toURI());
		} catch (URISyntaxException | IllegalArgumentException e) {
			throw new IOException(e);
		}
		if (!file.isFile())
			throw new SecurityException("Not a jar: " + url);
		// Opened with verification on, so signatures are checked as entries are read.
		try (JarFile jar = new JarFile(file, true)) {
			// One buffer is reused for every entry; its contents are discarded.
			byte[] buffer = new byte[8192];
			boolean signed = false;
			for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements();) {
				JarEntry entry = entries.nextElement();
				// META-INF holds the signature files themselves, and directories have no content
				// to sign.
				if (entry.isDirectory() || entry.getName().startsWith("META-INF/"))
					continue;
				// certificates are known once the entry has been read to its end
				try (InputStream in = jar.getInputStream(entry)) {
					while (in.read(buffer) != -1)
						;
				}
				Certificate[] certificates = entry.getCertificates();
				// Passes when this certificate is among the signers, even if other certificates
				// also signed the entry.
				if (certificates == null || !Arrays.asList(certificates).contains(certificate))
					throw new SecurityException("Not signed by the certificate: " + entry.getName());
				signed = true;
			}
			// A jar holding only META-INF files or directories is refused.
			if (!signed)
				throw new SecurityException("No signed entries in " + url);
		}
	}

	private final URL url;
}
