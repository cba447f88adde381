package com.priredex.export.birt26x.odt.obfuscated;

import org.eclipse.birt.report.engine.api.IHTMLActionHandler;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.eclipse.birt.report.engine.api.RenderOption;
import org.eclipse.birt.report.engine.api.impl.Action;
import org.eclipse.birt.report.engine.api.script.IReportContext;
import org.eclipse.birt.report.engine.content.IHyperlinkAction;
import org.eclipse.birt.report.engine.emitter.IEmitterServices;
import org.eclipse.birt.report.engine.nLayout.area.IArea;

/**
 * Describes the text or image area being drawn, for {@link PageGraphic#setElement}: its hyperlink.
 */
final class ImageElements {

	/** Returns the link of the area, through the action handler of the render when there is one, or null. */
	static String create(IArea area, IEmitterServices services, IReportRunnable runnable, IReportContext context) {
		IHyperlinkAction action = area.getAction();
		// An area with no action has no link.
		if (action == null)
			return null;
		// The handler comes from the render options. The action is named with the report name, or
		// null when there is no runnable.
		Object handler = services.getOption(RenderOption.ACTION_HANDLER);
		if (handler instanceof IHTMLActionHandler)
			return ((IHTMLActionHandler) handler).getURL(
					new Action(runnable == null ? null : runnable.getReportName(), action), context);
		// Without a handler, the raw hyperlink is returned, which may itself be null.
		return action.getHyperlink();
	}
}
