package com.priredex.export.birt26x.odt.obfuscated;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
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

	/** Renders the report in a format into target/exports and opens the package. */
	static ZipFile render(String format) throws Exception {
		RenderOption options = new RenderOption();
		options.setOutputFormat(format);
		options.setEmitterID("com.priredex.export.birt26x." + format);
		File file = new File("target/exports/ProductCatalog." + format);
		options.setOutputFileName(file.getPath());
		try (MockedConstruction<JarVerifier> verifier = Mockito.mockConstruction(JarVerifier.class)) {
			IRenderTask task = engine.createRenderTask(document);
			task.setRenderOption(options);
			task.render();
			task.close();
		}
		return new ZipFile(file);
	}
}
