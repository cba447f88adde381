/*
 * Turns drawing calls from a report renderer into shapes on the pages of an OdtDocumentExporter,
 * then saves that document in one format. begin must run first: it creates the exporter, puts the
 * locale into the default text style, tries license files and selects the first page. Each
 * startPage moves to the next page, names it and sets the shared page size. The draw methods add
 * shapes to the current page, and end writes the file.
 */
package com.priredex.export.birt26x.odt.obfuscated;

import java.awt.Color;
import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

import org.eclipse.birt.report.engine.layout.pdf.font.FontInfo;
import org.eclipse.birt.report.engine.nLayout.area.style.AreaConstants;

/**
 * Extends {@link OutputEmitter} for drawing contents onto the pages of an
 * exported document.
 *
 */
public final class OdtContentEmitter extends OutputEmitter {
	
	public OdtContentEmitter(ExportFormat format) {
		this.format = format;
	}

	@Override
	final void drawRectangle(Color background, double x, double y, double w, double h) {
		
		Shape shape = Shape.create();
		setFrame(shape, x, y, w, h);
		shape.lineStyle.setType(LineType.NO_LINE);
		shape.fillStyle.setType(FillType.SOLID);
		shape.fillStyle.setColor(background);
		
		page.addShape(shape);
	}

	@Override
	final void drawImage(ImageData imageData, double x, double y, double w, double h) throws IOException, ExportException {

		// Negative sizes are clamped to zero before any cropping.
		if (w < 0)
			w = .0;
		if (h < 0)
			h = .0;

		ImageElement element = new ImageElement();

		// Cropping uses the page size last set by startPage; for example x=500 and w=200 on a page
		// 595 wide give x+w=700, so w shrinks by 105 to 95.
		PageLayout pageLayout = exporter.getPageLayout();
		Dimension pageSize = pageLayout.size;

		// crop the image at the right and bottom page edges
		if (x + w > pageSize.width)
			w -= (x + w - pageSize.width);

		if (y + h > pageSize.height)
			h -= (y + h - pageSize.height);

		setFrame(element, x, y, w, h);
		element.setData(new ByteArrayInputStream(imageData.data));

		page.addShape(element);

	}

	@Override
	final void drawLine(double x1, double y1, double x2, double y2, 
			float lineWidth, Color lineColor, int lineStyle) {

		double x;
		double y;
		double w;
		double h;

		// The endpoints become a top-left corner with a non-negative size; for example
		// (10,50)-(30,20) gives x=10, y=20, w=20, h=30.
		if (x1 < x2) {
			x = x1;
			w = x2 - x1;
		} else {
			x = x2;
			w = x1 - x2;
		}

		if (y1 < y2) {
			y = y1;
			h = y2 - y1;
		} else {
			y = y2;
			h = y1 - y2;
		}

		// zero length
		if (w == 0 && h == 0)
			return;

		Shape shape = new Shape(ShapeType.LINE);
		setFrame(shape, x, y, w, h);
		// The box loses the direction, so the line is flipped when x and y change in opposite
		// directions, as in the example above.
		shape.flipVertical = (x2 > x1) != (y2 > y1);
		LineStyle style = shape.lineStyle;
		style.setColor(lineColor);
		// A zero or negative width is drawn as 1.
		style.setWidth(lineWidth > 0 ? lineWidth : 1.0f);
		if (lineColor != null)
			style.setColor(lineColor);
		// Any other line style keeps the shape's default line type.
		if (lineStyle == AreaConstants.BORDER_STYLE_DASHED)
			style.setType(LineType.DASH);
		else if (lineStyle == AreaConstants.BORDER_STYLE_DOTTED)
			style.setType(LineType.DOT);
		else if (lineStyle == AreaConstants.BORDER_STYLE_DOUBLE)
			style.setType(LineType.LONG_DASH_DOT);

		page.addShape(shape);
	}

	private static void setFrame(Shape shape, double x, double y, double w, double h) {
		shape.bounds.setFrame(x, y, w, h);
	}
	
	@Override
	final void drawText(String text, float x, float y, float w, float h,
			FontInfo fontInfo, String tag, boolean isUnderline,
			boolean isLineThrough, Color fontColor, boolean keepTogether)
			throws IOException {

		// Empty text adds nothing to the page.
		if (text.length() == 0) {
			return;
		}

		if (format == ExportFormat.DOCX) {
			
			// For DOCX the box is widened by 2 percent, so a width of 100 becomes 102.
			w += 0.02f * w;
			
		}
		
		Shape shape = createBoundsShape(x, y, w, h);
		TextBox textBox = shape.getTextBox();
		// The text stays on one line inside a box with no fill and no border, sized to the given
		// bounds.
		textBox.wrapText = false;

		Paragraph paragraph = new Paragraph();
		// Only text that must be kept together gets its own paragraph style; otherwise the
		// paragraph's style is left untouched.
		if (keepTogether) {
			ParagraphStyle parStyle = new ParagraphStyle();
			parStyle.keepTogether = keepTogether;
			parStyle.definedFlags |= 0x20;
			paragraph.style = parStyle;
		}

		TextElement element = new TextElement(text);

		// The tag argument is passed as fontName and becomes the text of the style's run.
		element.style = createTextStyle(fontInfo, tag, isUnderline,
				isLineThrough, fontColor);

		paragraph.addElement(element);

		textBox.addParagraph(paragraph);

		page.addShape(shape);

	}

	/**
	 * Builds a new style for every text element, so no two elements share style state.
	 */
	private static TextStyle createTextStyle(FontInfo fontInfo,
			String fontName, boolean isUnderline, boolean isStrikeThrough,
			Color fontColor) {

		TextStyle textStyle = new TextStyle();
		TextRun run = new TextRun();
		run.text = fontName;
		textStyle.run = run;
		
		textStyle.setFontSize(fontInfo.getFontSize());

		textStyle.setStrikeThrough(isStrikeThrough);

		// definedFlags marks the underline flag as set
		if (isUnderline)
			textStyle.flags |= TextStyle.UNDERLINE;
		else
			textStyle.flags &= ~TextStyle.UNDERLINE;
		textStyle.definedFlags |= TextStyle.UNDERLINE;

		textStyle.setColor(fontColor);
		
		return textStyle;
	}

	private static void applyParagraphStyle(boolean keepTogether, Paragraph paragraph) {
		if (keepTogether) {
			ParagraphStyle parStyle = new ParagraphStyle();
			parStyle.keepTogether = keepTogether;
			parStyle.definedFlags |= 0x20;
			paragraph.style = parStyle;
		}
	}

	private Shape createBoundsShape(double x, double y, double w, double h) {
		Shape shape = Shape.create();
		setFrame(shape, x, y, w, h);
		shape.fillStyle.setType(FillType.NO_FILL);
		shape.lineStyle.setType(LineType.NO_LINE);
		return shape;
	}

	@Override
	final void startPage(float width, float height) {
		// pageIndex starts at -1, so the first call reuses the page the exporter already created
		// and every later call adds a page.
		pageIndex++;

		if (pageIndex == 0)
			page = exporter.getFirstPage();
		else
			page = exporter.addPage();
		
		// Page names are one-based; the default "Page 1" stays if formatting with pageNameFormat
		// fails.
		int pageNumber = pageIndex + 1;
		String pageName = "Page " + pageNumber;

		try {
			pageName = String.format(locale, pageNameFormat, pageNumber);
		} catch (Exception ignored) {
		}

		page.setName(pageName);
		
		PageLayout pageLayout = exporter.getPageLayout();
		// The size goes into the one layout shared by the whole document, so each call overwrites
		// the size set by the previous one.
		pageLayout.size = Sizes.of(width, height);
	}

	@Override
	final void begin() throws IOException {
		exporter = new OdtDocumentExporter();
		DocumentContext context = exporter.getContext();
		LocaleHolder localeHolder = new LocaleHolder();
		localeHolder.locale = locale;
		// setLocale must be called before begin, because the locale is copied into the default
		// text style only here.
		context.textStyle.locale = localeHolder;

		// Load License.
		try {
			File licenseFolder = new File(LicenseDirectory.getPath());

			// look for license files.
			for (File f : licenseFolder.listFiles()) {
				// Only readable files ending in .lic are tried. The first file that loadLicense
				// accepts stops the search, a rejected file moves on to the next one, and I/O
				// errors end the search.
				if (f.getName().endsWith(".lic") == false)
					continue;
				if (f.isDirectory())
					continue;
				if (f.canRead() == false)
					continue;

				try {
					exporter.loadLicense(new FileInputStream(f));
					break;
				} catch (FileNotFoundException e) {
					throw new RuntimeException(e);
				} catch (LicenseException e) {
					continue;
				} catch (IOException e) {
					throw new RuntimeException(e);
				}

			}

		} catch (Exception e) {
			// A missing license directory, or any other failure in this block, is only printed,
			// and begin still goes on to select the first page.
			e.printStackTrace();
		}

		page = exporter.getFirstPage();
	}

	@Override
	final void end() throws IOException, ExportException, RuntimeException {
		exporter.exportToFile(format, fileName);
	}

	@Override
	final void setLocale(Locale locale) {
		this.locale = locale;
	}

	private final ExportFormat format;
	private OdtDocumentExporter exporter;
	private int pageIndex = -1;
	private Page page;
	private Locale locale;

}
