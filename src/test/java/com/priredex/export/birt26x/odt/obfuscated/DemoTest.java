/*
 * Runs Demo.main with JarVerifier construction mocked, then checks the workbook it writes: two
 * named product sheets, product and evaluation text in the first drawing, and an XML declaration
 * at the very start.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.zip.ZipFile;

import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;

class DemoTest {

	/** Demo, behind the licence check, writes one sheet a report page, named as it asks. */
	@Test
	void writesProductCatalogAsXlsx() throws Exception {
		File output = new File("output/ProductCatalog.xlsx");
		// Removing any earlier file ensures that the zip read below comes from this run.
		output.delete();
		try (MockedConstruction<JarVerifier> verifier = Mockito.mockConstruction(JarVerifier.class)) {
			// Demo sits in the unnamed package, so it can only be reached by reflection. The cast
			// passes the empty array as the one argument rather than spreading it as varargs.
			Class.forName("Demo").getMethod("main", String[].class).invoke(null, (Object) new String[0]);
		}
		try (ZipFile zip = new ZipFile(output)) {
			String workbook = Exports.read(zip, "xl/workbook.xml");
			assertTrue(workbook.contains("name=\"ProductPage 1\"") && workbook.contains("name=\"ProductPage 2\""), workbook);
			String drawing = Exports.read(zip, "xl/drawings/drawing1.xml");
			assertTrue(drawing.contains(">Product 1<") && drawing.contains(">Sample Docs evaluation version<"), drawing);
			assertEquals(0, Exports.read(zip, "xl/workbook.xml").indexOf("<?xml"));
		}
	}
}
