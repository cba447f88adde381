import java.util.logging.Level;

import org.eclipse.birt.core.exception.BirtException;
import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.IRenderTask;
import org.eclipse.birt.report.engine.api.IReportDocument;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.IRunTask;
import org.eclipse.birt.report.engine.api.RenderOption;

public class Demo {
	/**
	 * Names the design, the report document and the output file, all under reports/ or output/.
	 */
	private static final String	REPORT			= "ProductCatalog";
	private static final String	BIRT_RUNTIME_HOME	= "./ReportEngine";
	private static final String	LOG_DIR			= "./logs";

	public static void main(String[] args) throws BirtException {
		IReportEngine engine = null;
		EngineConfig config = null;
		IReportDocument reportDocument = null;

		try {
			// initiate BIRT
			config = new EngineConfig();

			// IMPORTANT!
			// Set the home path to your BIRT runtime home folder
			config.setBIRTHome(BIRT_RUNTIME_HOME);

			// OPTIONAL
			// Override logging
			config.setLogConfig(LOG_DIR, Level.WARNING);

			// Start BIRT
			Platform.startup(config);

			// Create the report engine
			IReportEngineFactory factory = (IReportEngineFactory) Platform
					.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
			engine = factory.createReportEngine(config);

			// Open the report design
			IReportRunnable design = engine.openReportDesign("reports/" + REPORT + ".rptdesign");

			// create task to run the report into a report document
			IRunTask task = engine.createRunTask(design);
			// The run task writes the design's output to a report document file; rendering reads
			// that file back, so the run must finish before openReportDocument.
			task.run("reports/" + REPORT + ".rptdocument");
			task.close();

			reportDocument = engine.openReportDocument("reports/" + REPORT + ".rptdocument");

			System.out.println("Started...");
			long startTime = System.currentTimeMillis();
			export(engine, "xlsx", reportDocument);
			
			// Elapsed time covers only the export call, not design opening or the run task.
			System.out.println("   " + (System.currentTimeMillis()-startTime) + "ms");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Runs on success and failure, so the document, engine and platform are released even
			// when startup or rendering throws.
			if (reportDocument != null)
				reportDocument.close();
			if (engine != null)
				engine.destroy();
			Platform.shutdown();
		}
	}

	private static void export(IReportEngine engine, final String type, IReportDocument reportDocument) throws EngineException {
		IRenderOption options = new RenderOption();
		// The emitter names each sheet by this pattern, whose %d takes the page number, giving
		// names like "ProductPage 1".
		options.setOption("sheet_name", "ProductPage %d");
		options.setOutputFormat(type);
		// The emitter ID is built from the output format, so type must match an emitter registered
		// under that prefix, e.g. "xlsx" selects com.priredex.export.birt26x.xlsx.
		options.setEmitterID("com.priredex.export.birt26x." + type);
		options.setOutputFileName("output/" + REPORT + "." + type);
		IRenderTask renderTask = engine.createRenderTask(reportDocument);

		renderTask.setRenderOption(options);
		renderTask.render();

		renderTask.close();
	}
}
