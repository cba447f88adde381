/*
 * Exercises the exporter, JarVerifier and emitter directly, without a report engine. It covers the
 * licence refusals, page-name uniqueness, watermark placement by page size, cropping of an image
 * past the page edge, and closing the file after a failed export. exporter() mocks JarVerifier
 * construction only while the constructor runs.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doThrow;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.spy;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.mockito.MockedConstruction;

class LicenceAndModelTest {

	@Test
	void exporterRefusesToStartWithoutSignedJar() {
		// Built without the mock, so a real JarVerifier runs and the constructor is expected to
		// throw.
		assertThrows(LicenseInitException.class, OdtDocumentExporter::new);
	}

	@Test
	void jarVerifierRefusesFolderUnsignedJarAndMissingCertificate(@TempDir Path dir) throws Exception {
		X509Certificate certificate = mock(X509Certificate.class);
		assertThrows(SecurityException.class, () -> new JarVerifier(dir.toUri().toURL()).verify(certificate));
		Path jar = dir.resolve("plain.jar");
		// The jar gets one entry and no signature, so it counts as unsigned.
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar))) {
			out.putNextEntry(new JarEntry("a.txt"));
			out.write(1);
		}
		assertThrows(SecurityException.class, () -> new JarVerifier(jar.toUri().toURL()).verify(certificate));
		// The same jar must also be refused when no certificate is given.
		assertThrows(SecurityException.class, () -> new JarVerifier(jar.toUri().toURL()).verify(null));
	}

	@Test
	void refusesDuplicatePageName() {
		OdtDocumentExporter exporter = exporter();
		// Setting the same name again on the same page is allowed; only another page taking it
		// throws.
		exporter.getFirstPage().setName("Sheet");
		exporter.getFirstPage().setName("Sheet");
		assertThrows(IllegalArgumentException.class, () -> exporter.addPage().setName("Sheet"));
	}

	/** A page of at least 550 x 850 points is tiled with watermarks; a smaller one gets one in the middle. */
	@Test
	void watermarksLargePagesTiledAndSmallPagesInTheMiddle() throws Exception {
		// A 600 x 900 page meets both minimums, so six watermark shapes are tiled. A 400 x 300
		// page falls below them and gets one shape.
		assertEquals(6, watermarked(600, 900).size());
		List<Shape> shapes = watermarked(400, 300);
		assertEquals(1, shapes.size());
		// The shape is half the page each way and centred: width 400/2 = 200 at x (400 - 200)/2 =
		// 100, and height 300/2 = 150 at y 75.
		assertEquals(new Rectangle2D.Double(100, 75, 200, 150), shapes.get(0).bounds);
		assertEquals("Sample Docs evaluation version", shapes.get(0).getTextBox().paragraphs.get(0).elements.get(0).text);
	}

	/** With a licence file in the licence folder, which is refused, the export still carries the watermark. */
	@Test
	void emitterCropsImagesAtThePageEdgeAndWatermarksWithARefusedLicence(@TempDir Path dir) throws Exception {
		Files.write(dir.resolve("a.lic"), new byte[] { 1, 2, 3 });
		// The property points at a folder holding only this three-byte file. It is cleared in
		// finally so other tests do not see it.
		System.setProperty("license.dir", dir.toString());
		try (MockedConstruction<JarVerifier> verifier = mockConstruction(JarVerifier.class)) {
			OdtContentEmitter emitter = new OdtContentEmitter(ExportFormat.XLSX);
			emitter.fileName = dir.resolve("out.xlsx").toString();
			emitter.pageNameFormat = "Sheet %d";
			emitter.setLocale(Locale.ROOT);
			emitter.begin();
			emitter.startPage(600, 800);
			emitter.drawImage(new ImageData(new byte[] { 1 }), 500, 750, 200, 100);
			emitter.end();
		} finally {
			System.clearProperty("license.dir");
		}
		try (ZipFile zip = new ZipFile(dir.resolve("out.xlsx").toFile())) {
			String drawing = Exports.read(zip, "xl/drawings/drawing1.xml");
			// The image at 500,750, sized 200 x 100 on a 600 x 800 page, keeps 100 x 50 points. At
			// 12700 EMU per point that is 1270000 by 635000.
			assertTrue(drawing.contains("<xdr:ext cx=\"1270000\" cy=\"635000\"/><xdr:pic>"), drawing);
			assertTrue(drawing.contains("Sample Docs evaluation version"), drawing);
		}
	}

	/** A failed export leaves no handle open on its file. */
	@Test
	void exportToFileClosesTheFileWhenWritingFails(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("out.xlsx");
		OdtDocumentExporter exporter = spy(exporter());
		// Only the stream export is made to fail, so the test covers just how exportToFile handles
		// its file.
		doThrow(new IOException("disk full")).when(exporter).exportToStream(any(), any());
		assertThrows(IOException.class, () -> exporter.exportToFile(ExportFormat.XLSX, file.toString()));
		// /proc/self/fd lists this process's open descriptors on Linux. Each one is resolved to
		// its target, and none may be the output file.
		for (File open : new File("/proc/self/fd").listFiles())
			assertNotEquals(file.toFile().getCanonicalPath(), open.getCanonicalPath());
	}

	private static List<Shape> watermarked(int width, int height) throws Exception {
		OdtDocumentExporter exporter = exporter();
		// The size is set before export, and the watermark shapes are read from the first page
		// once the export has run.
		exporter.getPageLayout().size = new Dimension(width, height);
		exporter.getFirstPage().setName("Sheet");
		exporter.exportToStream(ExportFormat.XLSX, new ByteArrayOutputStream());
		return exporter.getFirstPage().getShapes();
	}

	private static OdtDocumentExporter exporter() {
		try (MockedConstruction<JarVerifier> verifier = mockConstruction(JarVerifier.class)) {
			return new OdtDocumentExporter();
		}
	}
}
