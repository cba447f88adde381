/*
 * Renders BIRT page layout areas through a PageDeviceRender subclass, skipping pages outside a
 * configured page range. The constructor stores format and settings, then initialize takes the
 * report, context and output stream from the emitter services, fills the shared Settings with
 * locale, output stream and sheet name, and builds the page range. Page range and sheet name come
 * first from provider properties, then are overridden by the format's emitter configuration and
 * last by the render options. start resets the page counter and visitPage advances it for every
 * page, drawn or not. Image and text visits attach an element to the page graphic only while the
 * parent's visit runs.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.birt.report.engine.api.EngineException;
import org.eclipse.birt.report.engine.api.IRenderOption;
import org.eclipse.birt.report.engine.api.script.IReportContext;
import org.eclipse.birt.report.engine.content.IReportContent;
import org.eclipse.birt.report.engine.emitter.EmitterUtil;
import org.eclipse.birt.report.engine.emitter.IEmitterServices;
import org.eclipse.birt.report.engine.layout.emitter.IPageDevice;
import org.eclipse.birt.report.engine.layout.emitter.PageDeviceRender;
import org.eclipse.birt.report.engine.nLayout.area.IImageArea;
import org.eclipse.birt.report.engine.nLayout.area.ITextArea;
import org.eclipse.birt.report.engine.nLayout.area.impl.CellArea;
import org.eclipse.birt.report.engine.nLayout.area.impl.PageArea;
import org.eclipse.birt.report.engine.nLayout.area.style.BackgroundImageInfo;
import org.eclipse.birt.report.engine.nLayout.area.style.BoxStyle;
import org.eclipse.birt.report.engine.nLayout.area.style.TextStyle;
import org.eclipse.birt.report.model.api.ReportDesignHandle;

/**
 * Page sheet emitter.
 */
public final class PageSheetEmitter extends PageDeviceRender
{
    /**
     * Passed to every PageDevice created; initialize writes locale, output stream and sheet name
     * into it.
     */
    private final Settings
    	settings;

    private PageRange
    	pageRange;

    private OutputStream
    	outputStream = null;

    private final String
    	outputFormat;

    /**
     * Prefix of the document name used to obtain the output stream; with format odt the name
     * becomes Report.odt.
     */
    private static String
    	REPORT_PREFIX = "Report.";

    /**
     * 1-based number of the page being visited; set by start and checked against pageRange in
     * visitPage.
     */
    private int pageNumber;

    public final IPageDevice createPageDevice(
    	String path,
    	String text,
    	String subject,
    	String description,
    	IReportContext context,
    	IReportContent content
    )
        throws Exception
    {
        // A failure while creating the device is printed and null is returned instead of the
        // exception being thrown.
        try
        {
            return new PageDevice(settings, outputStream, path, text, description, subject);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public final String getOutputFormat()
    {
        return this.outputFormat;
    }

    /**
     * initialize runs here, so format and settings must be assigned before it.
     */
    public PageSheetEmitter(final String format, final IEmitterServices service, final Settings settings)
        throws EngineException
    {
        this.outputFormat = format;
        this.settings = settings;

        initialize(service);
    }

    private void initialize(IEmitterServices service) throws EngineException
    {
        this.services = service;
        this.reportRunnable = this.services.getReportRunnable();

        // Without a runnable, reportDesign is not assigned here.
        if (this.reportRunnable != null)
        {
            this.reportDesign = (ReportDesignHandle) this.reportRunnable.getDesignHandle();
        }

        context = service.getReportContext();
        // context must be assigned on the line above, since the locale is read from it.
        settings.setLocale(this.context.getLocale());

        //Get the output stream's objects.
        String docName = REPORT_PREFIX + this.outputFormat;
        // The stream is looked up under the name built above and kept both here and in settings.
        this.outputStream = EmitterUtil.getOuputStream(this.services, docName);
        settings.setOutputStream(this.outputStream);

        final Properties properties = OdtProvider.getProperties();
        // When the property is absent, null is passed to the parser.
        String pages = properties.getProperty("pages_range", null);
        pageRange = new PageRange(PageRangeParser.parse(pages));

        //sheet name
        String sheetName = resolveSheetName(properties, this.services);

        settings.setSheetName(sheetName);

        // The per-format config may be a plain Map or an IRenderOption; either way its options go
        // to applyEmitterConfig, so a pages_range there replaces the provider value.
        Object object = service.getEmitterConfig().get(this.outputFormat);
        if (object instanceof Map)
        {
            this.applyEmitterConfig((Map) object);
        }
        else if (object instanceof IRenderOption )
        {
            this.applyEmitterConfig(((IRenderOption) object).getOptions());
        }

        // Render options are applied last, so their pages_range wins over both earlier sources.
        Map renderOptions = service.getRenderOption().getOptions();
        this.applyEmitterConfig(renderOptions);
    }

    private String resolveSheetName(Properties properties, IEmitterServices services)
    {
        // The default Page %d applies when no source supplies a sheet name.
        Object sheetNameProperty = properties.getProperty("sheet_name", "Page %d");
        Object configuredSheetName = services.getEmitterConfig().get(this.outputFormat);

        if (configuredSheetName instanceof Map )
        {
            Object sheetName = ((Map) configuredSheetName).get("sheet_name");
            // Only a non-null entry overrides the provider value.
            if (sheetName != null) sheetNameProperty = sheetName;
        }

        // A render option sheet_name, when present, overrides every earlier source.
        Object renderOption = services.getRenderOption();
        if (renderOption != null)
            renderOption = ((IRenderOption) renderOption).getOption("sheet_name");
        if (renderOption != null)
            sheetNameProperty = renderOption;

        // Whatever type was found, its toString form becomes the sheet name.
        return sheetNameProperty.toString();
    }

    @Override
	public final void start(IReportContent report)
    {
    	// Reset before the parent starts so the first visited page counts as page 1.
    	pageNumber = 1;
    	super.start(report);
    }

    private void applyEmitterConfig(Map emitterConf)
    {
        if (emitterConf == null)
        {
            return;
        }
        // Only pages_range is read; a map without it leaves the current range as it is.
        Object pageRangeOption = emitterConf.get("pages_range");
        if (pageRangeOption != null)
        {
            this.pageRange = new PageRange(PageRangeParser.parse(pageRangeOption));
        }
    }

    @Override
    protected final void visitPage(PageArea page)
    {
        // If the range holds only page 2, page 1 is skipped and page 2 is drawn.
        if (pageRange.contains(pageNumber))
        {
            page.setScale(1.0F);
            super.visitPage(page);
        }
        // Incremented for skipped pages too, so the count follows the report's page order.
        pageNumber += 1;
    }

    @Override
    public final void visitImage(IImageArea image)
    {
        // The cast relies on the page graphic being a PageGraphic.
        PageGraphic graphic = (PageGraphic) this.pageGraphic;
        graphic.setElement(ImageElements.create(image, this.services, this.reportRunnable, context));
        super.visitImage(image);
        // Cleared after the parent's visit so the element applies only to this image's drawing.
        graphic.setElement(null);
    }

    @Override
    public final void visitText(ITextArea text)
    {
        PageGraphic graphic = (PageGraphic) this.pageGraphic;
        graphic.setElement(ImageElements.create(text, this.services, this.reportRunnable, context));
        super.visitText(text);
        // Cleared so the element does not carry over to the next area drawn.
        graphic.setElement(null);
    }

    @Override
    protected final void drawTextAt(ITextArea text, int x, int y, int width, int height, TextStyle style)
    {
        // Passes the text in logical order to the page graphic.
        super.pageGraphic.drawText(text.getLogicalOrderText(), x, y, width, height, style);
    }

    /* (non-Javadoc)
     * @see org.eclipse.birt.report.engine.layout.emitter.PageDeviceRender#drawCell(org.eclipse.birt.report.engine.nLayout.area.impl.CellArea)
     */
    @Override
    protected final void drawCell(CellArea cell)
    {
        // Layers go diagonal, row color, row image, cell color, cell image, so each later layer
        // paints over the earlier ones.
        drawCellDiagonal(cell);
        Color rowBgColor = null;
        BackgroundImageInfo rowBackgroundImage = null;
        BoxStyle rowStyle = null;

        // Row style comes from the top of the row style stack; with an empty stack only the cell's
        // own backgrounds are used.
        if (this.rowStyleStack.size() > 0)
        {
            rowStyle = (BoxStyle) this.rowStyleStack.peek();
            if (rowStyle != null)
            {
                rowBgColor = rowStyle.getBackgroundColor();
                rowBackgroundImage = rowStyle.getBackgroundImage();
            }
        }

        BoxStyle style = cell.getBoxStyle();
        Color cellBgColor = style.getBackgroundColor();
        BackgroundImageInfo cellBackgroundImage = style.getBackgroundImage();

        // When neither row nor cell has a background, no geometry is computed and nothing is
        // drawn.
        if (rowBgColor != null || rowBackgroundImage != null
                || cellBgColor != null || cellBackgroundImage != null)
        {
            // Cell coordinates are offset by the current drawing origin.
            int x = this.currentX + getX(cell);
            int y = this.currentY + getY(cell);
            int width = getWidth(cell);
            int height = getHeight(cell);

            if (rowBgColor != null)
            {
                this.pageGraphic.drawBackgroundColor(rowBgColor, x, y, width, height);
            }

            if (rowBackgroundImage != null)
            {
                paintBackgroundImage(rowBackgroundImage, x, y, width, height);
            }

            // A cell color equal to the row color is not painted a second time.
            if (cellBgColor != null && !cellBgColor.equals(rowBgColor))
            {
                this.pageGraphic.drawBackgroundColor(cellBgColor, x, y, width, height);
            }

            if (cellBackgroundImage != null)
            {
                paintBackgroundImage(cellBackgroundImage, x, y, width, height);
            }
        }
    }

    /**
     * paint the background image.
     *
     * @param bi
     *            the background image information.
     * @param x
     *            x coordinate.
     * @param y
     *            y coordinate.
     * @param w
     *            width.
     * @param h
     *            height.
     */
    private void paintBackgroundImage(BackgroundImageInfo bi, int x, int y,
            int w, int h)
    {
        try
        {
            // Only the image offsets are scaled; the image width and height are passed as they
            // are.
            this.pageGraphic.drawBackgroundImage(x, y, w, h,
                    bi.getWidth(), bi.getHeight(), bi.getRepeatedMode(),
                    bi.getUrl(), bi.getImageData(),
                    getScaledValue(bi.getXOffset() ),
                    getScaledValue(bi.getYOffset() ));
        }
        catch (Exception e)
        {
            // A failing image is logged as a warning and drawing goes on without it.
            log(e, Level.WARNING);
        }
    }
}
