/*
 * Starts one BIRT platform and engine for the class and runs the ProductCatalog design once into a
 * report document. Each test renders that document with one emitter and inspects the package it
 * writes. ODS, ODP, PPTX and DOCX are checked for one table, slide or page per report page. ODT is
 * checked for where its shapes are anchored, and XLSX for page ranges and option precedence.
 * Engine and document are shared statics, so a test that changes engine config or system
 * properties undoes the change in finally.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IRenderTask;
import org.eclipse.birt.report.engine.api.IReportDocument;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IRunTask;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;

/** Renders reports/ProductCatalog.rptdesign through each emitter, behind the licence check, with one engine. */
class ExportFormatsTest {

	static IReportEngine engine;
	static IReportDocument document;

	@BeforeAll
	static void startEngine() throws Exception {
		EngineConfig config = new EngineConfig();
		Platform.startup(config);
		engine = ((IReportEngineFactory) Platform.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY))
				.createReportEngine(config);
		IRunTask run = engine.createRunTask(engine.openReportDesign("reports/ProductCatalog.rptdesign"));
		// Running the design once here means each test only renders. The run task is closed before
		// its output is opened.
		run.run("target/ProductCatalog.rptdocument");
		run.close();
		document = engine.openReportDocument("target/ProductCatalog.rptdocument");
	}

	@AfterAll
	static void stopEngine() {
		document.close();
		engine.destroy();
		Platform.shutdown();
	}

	@Test
	void odsHasANamedTableForEachPage() throws Exception {
		try (ZipFile zip = render("ods")) {
			assertTrue(Exports.read(zip, "content.xml").contains(">Product 41<"));
			// The attribute is matched together with its element name, so only table names are
			// collected, in document order.
			assertEquals(List.of("Page 1", "Page 2", "Page 3"), names(zip, "content.xml", "table:table table:name"));
		}
	}

	@Test
	void odpHasANamedSlideForEachPage() throws Exception {
		try (ZipFile zip = render("odp")) {
			assertTrue(Exports.read(zip, "content.xml").contains(">Product 41<"));
			assertEquals(List.of("Page 1", "Page 2", "Page 3"), names(zip, "content.xml", "draw:page draw:name"));
		}
	}

	@Test
	void odtAnchorsShapesToTheirPage() throws Exception {
		try (ZipFile zip = render("odt")) {
			String content = Exports.read(zip, "content.xml");
			// (?s) lets .* cross line breaks. The text box holding Product 41 must be anchored to
			// page 2.
			assertTrue(content.matches("(?s).*text:anchor-page-number=\"2\"><draw:text-box><text:p><text:span [^>]*>Product 41<.*"));
			// Splitting yields one more piece than there are matches, so minus one counts them:
			// two styled paragraphs give three pieces.
			assertEquals(2, content.split("<text:p text:style-name=").length - 1);
		}
	}

	@Test
	void pptxHasASlideForEachPage() throws Exception {
		try (ZipFile zip = render("pptx")) {
			assertEquals(3, Exports.read(zip, "ppt/presentation.xml").split("<p:sldId ").length - 1);
			assertTrue(Exports.read(zip, "ppt/slides/slide2.xml").contains(">Product 41<"));
		}
	}

	@Test
	void docxHasAPageForEachPage() throws Exception {
		try (ZipFile zip = render("docx")) {
			String document = Exports.read(zip, "word/document.xml");
			assertEquals(3, document.split("<w:pageBreakBefore ").length - 1);
			assertTrue(document.contains(">Product 41<"), document);
		}
	}

	/** Report pages outside pages_range are skipped, but still counted, so the range names report pages. */
	@Test
	void skipsPagesOutsideTheRange() throws Exception {
		// Keeping report pages 2 and 3 yields two sheets named Page 1 and Page 2. The first
		// drawing then holds Product 41 and not the Product Catalog text.
		try (ZipFile zip = render("xlsx", "pages_range", "2-3")) {
			String drawing = Exports.read(zip, "xl/drawings/drawing1.xml");
			assertTrue(drawing.contains(">Product 41<") && !drawing.contains(">Product Catalog<"), drawing);
			assertEquals(List.of("Page 1", "Page 2"), sheetNames(zip));
		}
	}

	/** sheet_name and pages_range come from the provider properties, then the emitter config, then the render option. */
	@Test
	void takesOptionsFromPropertiesThenEmitterConfigThenRenderOption() throws Exception {
		// An empty option set is registered as the xlsx emitter config first. At the first render
		// only the system properties apply, so range 1 gives one sheet, Provider 1.
		RenderOption config = new RenderOption();
		engine.getConfig().getEmitterConfigs().put("xlsx", config);
		System.setProperty("sheet_name", "Provider %d");
		System.setProperty("pages_range", "1");
		try {
			assertEquals(List.of("Provider 1"), sheetNames(render("xlsx")));
			// Once the config has values it wins over the properties, and range 1-2 gives Config 1
			// and Config 2. The render options then win over both, and page 3 alone gives Option
			// 1.
			config.setOption("sheet_name", "Config %d");
			config.setOption("pages_range", "1-2");
			assertEquals(List.of("Config 1", "Config 2"), sheetNames(render("xlsx")));
			assertEquals(List.of("Option 1"), sheetNames(render("xlsx", "sheet_name", "Option %d", "pages_range", "3")));
		} finally {
			engine.getConfig().getEmitterConfigs().remove("xlsx");
			System.clearProperty("sheet_name");
			System.clearProperty("pages_range");
		}
	}

	static List<String> sheetNames(ZipFile zip) throws Exception {
		// The leading < restricts matches to the name attributes of sheet elements.
		return names(zip, "xl/workbook.xml", "<sheet name");
	}

	/** The values of an attribute, given with what stands before it, in an entry of a package, which is closed. */
	static List<String> names(ZipFile zip, String entry, String attribute) throws Exception {
		// The try closes the zip it is given, so callers can pass render(...) straight in and
		// still have the file closed.
		try (zip) {
			// The attribute text is used as a regex. Group 1 is the quoted value, and values come
			// in order of appearance.
			return Pattern.compile(attribute + "=\"([^\"]*)\"").matcher(Exports.read(zip, entry)).results()
					.map(match -> match.group(1)).collect(Collectors.toList());
		}
	}

	/** Renders the report in a format, with options given as names and values, into target/exports and opens it. */
	static ZipFile render(String format, String... settings) throws Exception {
		RenderOption options = new RenderOption();
		// Settings are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
		// last name.
		for (int i = 0; i < settings.length; i += 2)
			options.setOption(settings[i], settings[i + 1]);
		options.setOutputFormat(format);
		options.setEmitterID("com.priredex.export.birt26x." + format);
		File file = new File("target/exports/ProductCatalog." + format);
		options.setOutputFileName(file.getPath());
		// Only JarVerifier objects created inside this block are mocks, so the licence check
		// passes for this render only. The caller owns the returned zip.
		try (MockedConstruction<JarVerifier> verifier = Mockito.mockConstruction(JarVerifier.class)) {
			IRenderTask task = engine.createRenderTask(document);
			task.setRenderOption(options);
			task.render();
			task.close();
		}
		return new ZipFile(file);
	}
}
