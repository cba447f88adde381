package com.priredex.export.birt26x.odt.obfuscated;

import java.util.Locale;
import java.util.Properties;

import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.emitter.IEmitterServices;
import org.eclipse.birt.report.engine.layout.emitter.PageDeviceRender;
import org.eclipse.birt.report.engine.layout.emitter.PageEmitter;

/**
 * The emitter that plugin.xml registers for every format: renders pages through a {@link PageSheetEmitter} for the
 * format of the render option.
 */
public final class OdtProvider extends PageEmitter {

	@Override
	public PageDeviceRender createRender(IEmitterServices services) throws EngineException {
		String format = services.getRenderOption().getOutputFormat();
		// The format name is upper-cased in the root locale to match an ExportFormat constant, so
		// "odt" gives ODT. A name with no matching constant makes valueOf throw
		// IllegalArgumentException.
		return new PageSheetEmitter(format, services, new Settings(ExportFormat.valueOf(format.toUpperCase(Locale.ROOT))));
	}

	/** The provider properties, pages_range and sheet_name: the system properties, set with -D. */
	static Properties getProperties() {
		return System.getProperties();
	}
}
